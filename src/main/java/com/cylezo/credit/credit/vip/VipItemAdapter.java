/*
 * Renders Vip rows for a list whose type chooses what is shown. Type 1 shows phone, apply time
 * and, for rows whose is_vip is "0", approve and refuse buttons. Type 2 shows address, create time
 * and a passed marker when status is "3". Pressing a button opens a confirmation dialog whose
 * positive action calls passVip, which sends the decision through the adapter's own HtmlLoader.
 * When that request succeeds, the loader's callback, matched on TAG_OPERATE, notifies the
 * IPassListener.
 */
package com.cylezo.credit.credit.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.request.HtmlLoader;
import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.sutra.ActivityCallback;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.MessageDialog;
import com.cylezo.ddle.view.DialogClickListener;

import java.util.List;

import ren.android.ddle.R;

public class VipItemAdapter extends BaseListAdapter implements View.OnClickListener{

	/**
	 * There is one loader per adapter, and its callback is installed in the constructor, so every
	 * passVip response comes back there.
	 */
	HtmlLoader baseModel= new HtmlLoader();
	// 1: VIP verification, 2: IC verification
	private int type;
	private final int TAG_OPERATE = 1;
	IPassListener listener;
	public VipItemAdapter(List<?> list,Context mContext,int type) {
		super(list, mContext);
		this.type = type;
		baseModel.setCallBack(new ActivityCallback() {
			
			@Override
			public void FragementActivityCallBack(Httpbackdata parser, int requestTag) {
				switch (requestTag) {
				case TAG_OPERATE:
					// This fires for both approval and refusal, because both share TAG_OPERATE; if
					// no listener is set, the result is ignored.
					if(listener!=null){
						listener.onPass();
					}
					break;

				default:
					break;
				}
			}
		});
	}
	public void setIPassListener(IPassListener listener){
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Row views are recycled: child views are looked up once and cached in the tag. Because of
		// this, each type branch below sets the visibility of all three buttons, so a reused row
		// does not keep the previous item's buttons.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.vip_verify_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.cv_avatar = (CircularImageView) convertView.findViewById(R.id.cv_avatar);
			holder.tv_operate = (TextView) convertView.findViewById(R.id.tv_operate);
			holder.tv_refuse = (TextView)convertView.findViewById(R.id.tv_refuse);
			holder.tv_passed = (TextView)convertView.findViewById(R.id.tv_passed);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Vip vip = (Vip) list.get(position);
		String uid = vip.getUid();
		holder.tv_name.setText(vip.getShowname());
		HttpManager.displayAvatar(vip.getU_avatar(), holder.cv_avatar);
		if(type==1){
			holder.tv_time.setText("申请时间:"+vip.getAddtime());
			holder.tv_phone.setText(vip.getU_phone());
			// Only an entry that is not yet a VIP gets clickable buttons; this adapter is their
			// listener and tells the two apart by view id in onClick.
			if("0".equals(vip.getIs_vip())){
				holder.tv_operate.setVisibility(View.VISIBLE);
				holder.tv_refuse.setVisibility(View.VISIBLE);
				holder.tv_passed.setVisibility(View.GONE);
				holder.tv_operate.setOnClickListener(this);
				holder.tv_refuse.setOnClickListener(this);
			}else{
				holder.tv_operate.setVisibility(View.GONE);
				holder.tv_refuse.setVisibility(View.GONE);
				holder.tv_passed.setVisibility(View.VISIBLE);
			}
			// The uid is stored on both buttons so onClick can read it back from the clicked view;
			// for example, approving a row with uid "42" sends uid=42 and st=1.
			holder.tv_operate.setTag(uid);
			holder.tv_refuse.setTag(uid);
		}else if(type==2){
			if("3".equals(vip.getStatus())){
				holder.tv_passed.setVisibility(View.VISIBLE);
			}else{
				holder.tv_passed.setVisibility(View.GONE);
			}
			holder.tv_phone.setText(vip.getAddress());
			holder.tv_time.setText("申请时间:"+vip.getCreate_time());
			// IC rows never show approve or refuse buttons, so no listeners or uid tags are set on
			// them.
			holder.tv_operate.setVisibility(View.GONE);
			holder.tv_refuse.setVisibility(View.GONE);
		}
		return convertView;
	}



	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.tv_operate:
			if (mContext!=null) {
				final MessageDialog dialog = new MessageDialog(mContext).setTitleText("提示").setMessageText("您确定审核通过TA成为VIP吗?")
						.setNegativeText("取消").setPositiveText("确定");
				dialog.setNegativeListener(new DialogClickListener() {
					@Override
					public void onclick() {
						dialog.dismiss();

					}
				});
				dialog.setPositiveListener(new DialogClickListener() {
					@Override
					public void onclick() {
						// 审核通过
						passVip(((String) view.getTag()),"1");
						dialog.dismiss();
					}
				});
				dialog.setOutsideCancelable(true);
				dialog.show();
			}
			break;
		case R.id.tv_refuse:
			if (mContext!=null) {
				final MessageDialog dialog = new MessageDialog(mContext).setTitleText("提示").setMessageText("您确定审核拒绝TA成为VIP吗?")
						.setNegativeText("取消").setPositiveText("确定");
				dialog.setNegativeListener(new DialogClickListener() {
					@Override
					public void onclick() {
						dialog.dismiss();

					}
				});
				dialog.setPositiveListener(new DialogClickListener() {
					@Override
					public void onclick() {
						// 审核拒绝
						passVip(((String) view.getTag()),"2");
						dialog.dismiss();
					}
				});
				dialog.setOutsideCancelable(true);
				dialog.show();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Builds the request with mod vipuser and action vippass; the response is routed through the
	 * constructor's callback under TAG_OPERATE.
	 */
	final void passVip(String uid,String status){
		String[] key= {"mod","u_token","action","uid","st"};
		String[] value={"vipuser",AppHelper.getUserPrefs().getToken(),"vippass",uid,status};
		
		baseModel.getHtmlFromServer(AppConfig.apiUrl,key,value,TAG_OPERATE);
	}

	public interface IPassListener {
		void onPass();
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_phone;
		TextView tv_time;
		TextView tv_refuse;
		TextView tv_operate;
		CircularImageView cv_avatar;
		TextView tv_passed;
	}

}
