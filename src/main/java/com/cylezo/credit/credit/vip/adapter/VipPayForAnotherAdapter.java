/*
 * Shows a list of `VipBill` rows in one of two layouts and turns a tap on a row's operate button
 * into a pay callback. The `type` given to the constructor picks the layout: with 1, `getView`
 * inflates the overdue item into a `ViewHolder`; with any other value it uses `ViewHolderVip`.
 * `getView` stores the row position in the button's tag, and the holder's click reads it back. The
 * click then opens one of three `MessageDialog`s. Confirming a dialog reads the bill at that
 * position and calls the registered `OnPayListener`, or, when no trade password is set, opens
 * `MoneyPasswordActivity`.
 */
package com.cylezo.credit.credit.vip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.credit.vip.VipPayForAnother;
import com.cylezo.credit.credit.vip.bean.VipBill;
import com.cylezo.ddle.activity.MoneyPasswordActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

import java.util.List;

import ren.android.ddle.R;

public class VipPayForAnotherAdapter extends BaseListAdapter{
    @Bind(R.id.cv_avatar) // 头像
    CircularImageView cvAvatar;
    @Bind(R.id.tv_name) // 名字
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_operate)
    TextView tvOperate;
    @Bind(R.id.ll_contents)
    RelativeLayout llContents;
    @Bind(R.id.v_divider)
    View vDivider;
    @Bind(R.id.tv_orderid) // 订单号
    TextView tvOrderid;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_new_friend)
    RelativeLayout rlNewFriend;

    /**
     * May be null; both confirm handlers check it and then skip the callback, so confirming does
     * nothing until `setOnPayLisenter` is called.
     */
    OnPayListener listener;

    /**
     * Set by the constructor and read on every `getView` and click; 1 selects the `ViewHolder`
     * layout, and only 2 enables the `ViewHolderVip` button. It is passed unchanged to `onPay`.
     */
    int type=0;
    /**
     * Inner class, yet it keeps an explicit adapter reference and calls `showAlert` through it.
     */
    class ViewHolder
    {
        final VipPayForAnotherAdapter adapter;
        @Bind(R.id.cv_avatar) // 头像
        CircularImageView cvAvatar;
        @Bind(R.id.tv_name) // 名字
        TextView tvName;
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.tv_operate)
        TextView tvOperate;

        @OnClick(R.id.tv_operate)
        void onclick()
        {
            // Unboxes the Integer tag set in `getView`, so it is the position of the row's latest
            // bind, not of its first; a tag of null would throw NullPointerException here.
            int position = (int)tvOperate.getTag();
            adapter.showAlert(position);
        }
        @Bind(R.id.ll_contents)
        RelativeLayout llContents;

        @Bind(R.id.tv_total)
        TextView tvTotal;

        @Bind(R.id.tv_shopname)
        TextView tvShopname;
        @Bind(R.id.tv_yqsj)
        TextView tvYqsj;

        @Bind(R.id.tv_yqts)
        TextView tvYqts;
        @Bind(R.id.ll_detail)
        LinearLayout llDetail;

        @Bind(R.id.v_divider)
        View vDivider;

        @Bind(R.id.tv_yqddh)
        TextView tvYqddh;
        @Bind(R.id.rl_new_friend)
        RelativeLayout rlNewFriend;

        /**
         * `bind` fills the fields and attaches the click listener; `adapter` is assigned first, so
         * `onclick` always finds it.
         */
        ViewHolder(VipPayForAnotherAdapter adapter,View view)
        {
            this.adapter = adapter;
            ButterKnife.bind(this,view);
        }

    }


    /**
     * The recycled row's tag is cast to the holder type of the current branch. That only works
     * while every row was built by the same branch, which holds as long as `type` keeps its
     * constructor value.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(type==1){
            ViewHolder holder;
            if (convertView == null)
            {
                convertView = View.inflate(context,R.layout.vip_person_overdue_item,null);
                holder = new ViewHolder(this,convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            // These logs report the button's top and layout size each time a type-1 row is bound;
            // they don't change the row.
            Logger.warn("wii",holder.tvOperate.getTop() +" getTop");
            ViewGroup.LayoutParams layoutParams = holder.tvOperate.getLayoutParams();
            Logger.warn("wii",layoutParams.width +" - width ");
            Logger.warn("wii",layoutParams.height +" - height ");
            // The tag is reset on every call because a recycled row may now show a different
            // position; without it a click would pay the wrong bill.
            holder.tvOperate.setTag(position);
            // 绑定数据
            VipBill bill = (VipBill)list.get(position);
            // The type-1 row loads the avatar from `getU_avatar`, while the other branch passes
            // `getUid` to the same method.
            HttpManager.displayAvatar(bill.getU_avatar(),holder.cvAvatar);
            holder.tvName.setText(bill.getUsername());

            holder.tvTotal.setText(bill.getMoney());
            holder.tvYqsj.setText(bill.getUpdate_time());
            holder.tvYqts.setText(bill.getYqyays());
            // The order number is shown after a fixed label, for example an order "A1" yields
            // "逾期订单号:A1".
            holder.tvYqddh.setText("逾期订单号:"+bill.getOrder_sn());
        } else {
            // Taken for every `type` other than 1, including 0 and 2.
            ViewHolderVip holder;

            if (convertView == null)
            {
                convertView = View.inflate(context,R.layout.vip_overdue_list_item,null);
                holder = new ViewHolderVip(this,convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolderVip)convertView.getTag();
            }
            holder.tvOperate.setTag(position);
            // 绑定数据
            VipBill bill = (VipBill)list.get(position);
            HttpManager.displayAvatar(bill.getUid(),holder.cvAvatar);
            holder.tvName.setText(bill.getTitle());
            holder.tvPhone.setText(bill.getBqyh());
            holder.tvTime.setText(bill.getUpdate_time());
        }

        return convertView;
    }

    /**
     * Static, so it reaches the adapter's `type`, `mContext` and dialogs only through `adapter`.
     */
    static class ViewHolderVip
    {
        final VipPayForAnotherAdapter adapter ;
        @Bind(R.id.cv_avatar) // 头像
        CircularImageView cvAvatar;
        @Bind(R.id.tv_name) // 名字
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.tv_operate)
        TextView tvOperate;

        @OnClick(R.id.tv_operate)
        void onclick()
        {
            int position = (int)tvOperate.getTag();
            System.out.println("-- "+position+" --");
            // With type 2 the action depends on the host's status, and `mContext` must be a
            // `VipPayForAnother`, or the cast throws. Status "0" opens the set-password prompt,
            // and "1" opens password entry for this position. Any other value, or null (since
            // `"0".equals(null)` is false), does nothing.
            if(adapter.type==2){
                if("0".equals(((VipPayForAnother)adapter.mContext).getStatus())){
                    adapter.showSetPsdAlert();
                }else if("1".equals(((VipPayForAnother)adapter.mContext).getStatus())){
                    adapter.showAlertEdit(position);
                }
            }

        }
        @Bind(R.id.ll_contents)
        RelativeLayout llContents;

        @Bind(R.id.v_divider)
        View vDivider;

        @Bind(R.id.tv_orderid) // 订单号
        TextView tvOrderid;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.rl_new_friend)
        RelativeLayout rlNewFriend;

        ViewHolderVip(VipPayForAnotherAdapter adapter,View view)
        {
            this.adapter = adapter;
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Both arguments go to `BaseListAdapter`, which supplies `list`, `context` and `mContext` used
     * throughout.
     */
    public VipPayForAnotherAdapter(Context context, List list,int type)
    {
        super(list,context);
        this.type = type;
    }

    /**
     * Shows a password-entry dialog; only a non-empty password reaches `onPayPsw`.
     */
    final void showAlertEdit(final int position){
        final MessageDialog dialog = new MessageDialog(mContext,8);
        dialog.setInputHint("请输入交易密码");
        dialog.setTitleText("提示");
        dialog.setMessageText("您确定要还款吗？");
        dialog.setNegativeText("取消");
        dialog.setPositiveText("确定");
        dialog.setCancelable(true);
        dialog.setNegativeListener(new DialogClickListener()
        {
            @Override
            public void onclick()
            {
                dialog.dismiss();
            }
        });

        dialog.setPositiveListener(new DialogClickListener()
        {
            @Override
            public void onclick()
            {
                // The dialog is dismissed before the input is checked, so an empty password closes
                // it as well; the user must tap the button again to retry.
                dialog.dismiss();
                if (TextUtils.isEmpty(dialog.getInputText())) {
                    Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    if(listener!=null){
                        // The list is read when the user confirms, so the bill is whatever item is
                        // at position at that moment; type is always 2 here.
                        listener.onPayPsw(((VipBill)list.get(position)).getId(),2,dialog.getInputText());
                    }
                }

            }
        });

        dialog.show();
    }

    /**
     * Asks whether to set a trade password; confirming opens `MoneyPasswordActivity`, and the list
     * is left unchanged.
     */
    final void showSetPsdAlert(){
        MessageDialog dialog = new MessageDialog(mContext).setTitleText("提示").setMessageText("你还没有设置交易密码，去设置交易密码吗?").setNegativeText("取消").setPositiveText("确定");

        dialog.setNegativeListener(new DialogClickListener()
        {
            @Override
            public void onclick()
            {
                dialog.dismiss();
            }
        });

        dialog.setPositiveListener(new DialogClickListener()
        {
            @Override
            public void onclick()
            {
                dialog.dismiss();
                // The extra key "jypass" and value 2 are passed as they stand;
                // `MoneyPasswordActivity` reads them.
                mContext.startActivity(new Intent(mContext,MoneyPasswordActivity.class).putExtra("jypass",2));
            }
        });

        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * Plain yes/no confirmation for a `ViewHolder` row; the bill is read at confirm time, so a
     * list changed while the dialog is open pays whatever item is then at `position`.
     */
    final void showAlert(final int position){
        final MessageDialog dialog = new MessageDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setMessageText("您确定替TA还款吗？");
        dialog.setNegativeText("取消");
        dialog.setPositiveText("确定");
        dialog.setCancelable(true);
        dialog.setNegativeListener(new DialogClickListener()
        {
            @Override
            public void onclick()
            {
                dialog.dismiss();
            }
        });

        dialog.setPositiveListener(new DialogClickListener()
        {
            @Override
            public void onclick()
            {
                dialog.dismiss();
                // Reads the same list item twice, for its id and its uid, and passes the adapter's
                // current `type`.
                if(listener!=null)
                listener.onPay(((VipBill)list.get(position)).getId(),((VipBill)list.get(position)).getUid(),type);
            }
        });

        dialog.show();
    }

    /**
     * Replaces any earlier listener; passing null turns off both callbacks.
     */
    public void setOnPayLisenter(OnPayListener listener){
        this.listener = listener;

    }
    /**
     * `onPay` receives taps confirmed in `showAlert` with the bill's id, its uid and the adapter
     * type. `onPayPsw` receives the id, the fixed type 2 and the entered non-empty password from
     * `showAlertEdit`.
     */
    public interface OnPayListener{
        void onPay(String id,String uid,int type);
        void onPayPsw(String id,int type,String password);

    }

}
