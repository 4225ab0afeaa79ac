/*
 * Binds each Close in the adapter's list to a row showing its name, phone and relation text, and
 * sends taps on the row's edit button to itemListener along with that row's position.
 */
package com.cylezo.credit.upload.close;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;

import java.util.ArrayList;

import ren.android.ddle.R;

public class CloseAdapter extends BaseListAdapter {

	private Context context;
	OnItemEditListener itemListener;
	
	public void setItemListener(OnItemEditListener listener) {
		this.itemListener = listener;
	}
	
	public CloseAdapter(ArrayList list,Context context) {
		super(list);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CloseItemHolder holder ;
		// A row is inflated only when there is no view to recycle; recycled rows get their view
		// holder back from the tag.
		if(convertView==null){
			holder = new CloseItemHolder();
			convertView = View.inflate(context, R.layout.close_manager_item, null);
		    holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
		    holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
		    holder.relationText = (TextView) convertView.findViewById(R.id.tv_relationship);
		    holder.editButton = (TextView) convertView.findViewById(R.id.tv_edit);
			convertView.setTag(holder);
		}else{
			holder = (CloseItemHolder) convertView.getTag();
		}
	    Close c = (Close) list.get(position);
		holder.nameText.setText(c.getName());
		holder.phoneText.setText(c.getPhone());
		holder.relationText.setText(c.getTypeStr());
		// A new listener is attached on every bind, so a recycled button reports its current
		// position rather than an old one.
		holder.editButton.setOnClickListener(new EditClickListener(this, position));
		return convertView;
	}

}
