/*
 * Lists Work entries as either text or image rows, chosen by the entry's type code. Image rows get
 * a tag of the form imgclick#url and the adapter itself as click listener; a click rebuilds the
 * list of image urls and opens an image viewer at the clicked one's index.
 */
package com.cylezo.ddle.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.bean.Work;

import java.util.ArrayList;

import ren.android.ddle.R;

public class WorkAdapter extends BaseListAdapter implements View.OnClickListener {

	private WorkHolder holder;
	private Activity activity;

	public WorkAdapter(ArrayList list, Activity activity) {
		super(list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new WorkHolder(this);
			convertView = View.inflate(context,
					R.layout.shopmall_goods_detail_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_work);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (WorkHolder) convertView.getTag();
		}
		Work work = (Work) list.get(position);
		// Type 1 shows the value as text and hides the image; type 2 loads the value as an image
		// url. Any other type leaves the recycled row as it was.
		if (work.getT().equals("1")) {
			holder.title.setText(work.getVal());
			holder.image.setImageBitmap(null);
			holder.title.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
		} else if (work.getT().equals("2")) {
			// A placeholder drawable is set before loading so a recycled row does not keep showing
			// its previous image.
			holder.image.setImageResource(R.drawable.bj_weixianshi);
			HttpManager.displayAvatar(
					work.getVal(), holder.image);
			holder.image.setTag("imgclick#" + work.getVal());
			holder.image.setOnClickListener(this);
			holder.title.setText("");
			holder.title.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * 得到需要显示的图片的url
	 */
	public ArrayList getImageUrls() {
		ArrayList<String> lstImageItem = new ArrayList<String>();
		int size = getCount();
		for (int i = 0; i < size; i++) {
			if (((Work) list.get(i)).getT().equals("2")) {
				lstImageItem.add(((Work) list.get(i)).getVal());
			}
		}
		return lstImageItem;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			String[] tagParts = v.getTag().toString().split("#");
			if (tagParts[0].equals("imgclick")) {
				// The viewer's start index comes from indexOf, so when one url appears twice the
				// first occurrence opens.
				ArrayList lstImageItem = getImageUrls();
				// 显示图片
				AppHelper.openImageViewerWithTitle(activity,
						(String[]) lstImageItem.toArray(new String[lstImageItem
								.size()]), lstImageItem.indexOf(tagParts[1]), "产品详情");
			}
		}
	}
}
