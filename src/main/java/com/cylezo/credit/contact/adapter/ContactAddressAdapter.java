/*
 * Binds contacts into recycler rows showing the name, a state label styled by getIs_hy(), and an
 * avatar that opens the person's profile screen when tapped.
 */
package com.cylezo.credit.contact.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Logger;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.List;

import ren.android.ddle.R;

public class ContactAddressAdapter extends BaseRecyclerAdapter<ContactPerson> {
	public ContactAddressAdapter(Context mContext, List<ContactPerson> list) {
		super(mContext, list, R.layout.contact_address_list_item);
	}

	@Override
	protected void convert(CommonViewHolder holder, ContactPerson data) {
		bindItem(holder,data);
	}

	protected void bindItem(CommonViewHolder holder, ContactPerson data) {
		holder.setText(R.id.tv_name,data.getName());
		TextView tvState = (TextView) holder.getView(R.id.tv_state);
		// Codes "0" and "2" give white text on the add or invite drawable, and "1" and "3" give
		// grey or yellow text with no background. Any other code leaves the label's colour and
		// background as they were.
		switch (data.getIs_hy()) {
			case "0":
				setStateBackground(holder, Build.VERSION.SDK_INT, R.drawable.seletor_contact_add);
				tvState.setTextColor(context.getResources().getColor(R.color.white));

				break;
			case "1":
				tvState.setTextColor(context.getResources().getColor(R.color.txt_999));
				// Below Jelly Bean the platform has no setBackground, so the older
				// setBackgroundDrawable is used.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					tvState.setBackgroundDrawable(null);
				} else {
					tvState.setBackground(null);
				}
				break;
			case "2":
				setStateBackground(holder, Build.VERSION.SDK_INT, R.drawable.seletor_contact_invite);
				tvState.setTextColor(context.getResources().getColor(R.color.white));
				break;
			case "3":
				tvState.setTextColor(context.getResources().getColor(R.color.text_color_yellow));
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					tvState.setBackgroundDrawable(null);
				} else {
					tvState.setBackground(null);
				}
				break;
		}
		// The label text comes from getStatusStr() for every code, whatever styling was applied
		// above.
		tvState.setText(data.getStatusStr());
		ImageView imageContact = (ImageView) holder.getView(R.id.cv_avatar);
		// An empty avatar URL skips the image load and leaves the view's current image.
		if (!TextUtils.isEmpty(data.getU_avatar()))
			HttpManager.displayAvatar(data.getU_avatar(), imageContact);
		// A new listener is attached on each bind and captures this row's ContactPerson.
		imageContact.setOnClickListener(new ContactAddressClickListener(this,data));
		
	}

	/**
	 * The sdk argument, not a fresh read of the platform version, picks between the drawable and
	 * resource setters.
	 */
	private void setStateBackground(CommonViewHolder holder, int sdk, int id) {
		TextView tvState = (TextView) holder.getView(R.id.tv_state);
		if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
			Logger.error("sdk", "" + Build.VERSION.SDK_INT);
			tvState.setBackgroundDrawable(context.getResources().getDrawable(id));
		} else {
			Logger.error("sdk", "" + Build.VERSION.SDK_INT);
			tvState.setBackgroundResource(id);
		}
	}
}
