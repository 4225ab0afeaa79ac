/*
 * Adapter for a list of shipping addresses, each a HashMap. getView fills a recycled row with the
 * consignee, a phone line and the region plus address, and binds the edit and delete buttons to
 * the row position. showDeleteDialog offers confirm and cancel buttons. requestDelete sends a
 * deladdr request for the row's addr_id to the shop API through the hosting
 * AddressManagerActivity. checkedStates keeps one false flag per position and grows as rows are
 * appended.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.activity.AddressManagerActivity;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 收货地址列表的适配器
 */
public class AddressAdapter extends BaseListAdapter {

    /**
     * Reassigned on every getView call, so it only holds the row being bound during that call.
     */
    private ItemViewHolder holder;

    private LayoutInflater inflater;

    private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    public AddressAdapter(Context ctx, ArrayList items) {
        super(items, ctx);
        inflater = LayoutInflater.from(ctx);
        // list and mContext are inherited from BaseListAdapter. Three initial items give keys 0, 1
        // and 2.
        for (int i = 0; i < list.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    /** 追加地址列表 */
    public void appendAddresses(ArrayList items) {
        // Keys are computed before addAll, so they continue after the old rows: with 3 rows and 2
        // new ones the keys are 3 and 4.
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(list.size() + i, false);
        }
        list.addAll(items);
        notifyDataSetChanged();
    }

    /** 获取指定地址 */
    public HashMap getAddress(int position) {
        return (HashMap) list.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            holder = new ItemViewHolder(this);
            view = inflater.inflate(R.layout.item_address, null);
            holder.consigneeView = (TextView) view.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) view.findViewById(R.id.tv_phone);
            holder.addressView = (TextView) view.findViewById(R.id.tv_address);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
            holder.editButton = (TextView) view.findViewById(R.id.tv_edit);
            holder.deleteButton = (TextView) view.findViewById(R.id.tv_delete);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        holder.consigneeView.setText((CharSequence) ((HashMap) list.get(position)).get("consignee"));
        boolean mobIsEmpty = TextUtils.isEmpty((CharSequence) ((HashMap) list.get(position)).get("phone_mob"));
        boolean telIsEmpty = TextUtils.isEmpty((CharSequence) ((HashMap) list.get(position)).get("phone_tel"));
        String phoneNum;
        // With both numbers the text is "mob ; tel"; with one number it is shown alone; with
        // neither, a fixed placeholder text appears. TextUtils.isEmpty treats both null and "" as
        // missing.
        if (!mobIsEmpty && !telIsEmpty) {
            phoneNum = (String) ((HashMap) list.get(position)).get("phone_mob") + " ; "
                    + (String) ((HashMap) list.get(position)).get("phone_tel");
        } else if (!mobIsEmpty && telIsEmpty) {
            phoneNum = (String) ((HashMap) list.get(position)).get("phone_mob");
        } else if (mobIsEmpty && !telIsEmpty) {
            phoneNum = (String) ((HashMap) list.get(position)).get("phone_tel");
        } else {
            phoneNum = "未填写联系电话";
        }
        holder.phoneView.setText(phoneNum);
        // region_name and address are joined with no separator.
        holder.addressView
                .setText((String) ((HashMap) list.get(position)).get("region_name")
                        + (String) ((HashMap) list.get(position)).get("address"));
        // New listeners are made on each bind, so a recycled row acts on its current position
        // rather than the one it was first inflated for.
        holder.editButton.setOnClickListener(new AddressClickListener(this, position));
        holder.deleteButton.setOnClickListener(new PositionClickListener(this, position));
        return view;
    }

    final void showDeleteDialog(int position) {
        new AlertDialogBuilder(mContext).setTitle("提醒").setMessage("您确认要删除该收货地址吗？")
                .setPositiveButton("确认", new DeleteDialogListener(this, position))
                .setNegativeButton("取消", new EmptyDialogListener(this)).create().show();
    }

    /**
     * keys and values pair up by index. mContext must be an AddressManagerActivity, or the cast
     * throws ClassCastException. 69 is passed to getHtmlFromServer as is.
     */
    final void requestDelete(int position) {
        String[] keys = {
                "mod", "action", "addr_id", "u_token"
        };
        String[] values = {
                "saveaddress", "deladdr", (String) ((HashMap) list.get(position)).get("addr_id"),
                AppHelper.getUserPrefs().getToken()
        };
        // Same server as the list and the saveaddress/saveaddr save (the shop API).
        ((AddressManagerActivity) mContext).getHtmlFromServer(AppConfig.shopApiUrl, keys, values,
                69);
    }

}
