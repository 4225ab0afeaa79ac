/*
 * Shows the user's orders, one row each. An order with more than one goods item shows up to five
 * thumbnails built on each bind; an order with exactly one shows a single image. Status "40"
 * reveals the delete icon, the completed icon and the left button. The right button's label and
 * visibility come from the status's first digit. Every row view that carries an order id as a
 * String tag routes taps to onClick, which opens ShipActivity for that order. setOrders swaps in a
 * new list and redraws.
 */
package com.cylezo.ddle.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.activity.ShipActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.bean.Order;
import com.cylezo.ddle.util.DeviceUtils;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ShopOrderAdapter extends BaseAdapter implements View.OnClickListener {

	private ArrayList orders;
	LayoutInflater inflater = null;
	private Context context;

	public ShopOrderAdapter(Context context, ArrayList orders) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return orders.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int i, View convertView, ViewGroup viewgroup) {
		ShopOrderHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopmyorder_item, null);
			holder = new ShopOrderHolder(this);
			holder.multiLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_multi);
			// This first tag is an Integer, which onClick ignores. Only a multi-goods order
			// replaces it with its order id.
			holder.multiLayout.setTag(Integer.valueOf(i));

			holder.singleLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_single);

			holder.storeNameText = (TextView) convertView
					.findViewById(R.id.tv_store_name);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_status);

			holder.goodsNameText = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tv_actual_amount);

			holder.rightButton = (TextView) convertView
					.findViewById(R.id.tv_operation_right);
			holder.leftButton = (TextView) convertView
					.findViewById(R.id.tv_operation_left);

			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.iv_delete);
			holder.completedIcon = (ImageView) convertView
					.findViewById(R.id.iv_completed);
			holder.firstImage = (ImageView) convertView
					.findViewById(R.id.iv_multi_first);
			holder.secondImage = (ImageView) convertView
					.findViewById(R.id.iv_multi_second);
			holder.thirdImage = (ImageView) convertView
					.findViewById(R.id.iv_multi_third);
			holder.fourthImage = (ImageView) convertView
					.findViewById(R.id.iv_multi_fourth);
			holder.fifthImage = (ImageView) convertView
					.findViewById(R.id.iv_multi_fifth);

			holder.singleImage = (ImageView) convertView
					.findViewById(R.id.iv_single_img);

			convertView.setTag(holder);
		} else {
			holder = (ShopOrderHolder) convertView.getTag();
		}
		Order order = (Order) orders.get(i);

		int goodsnum = order.getGoodsnum();

		// A goodsnum of 0 hides both layouts. setViewVisible also makes this adapter the click
		// handler of each view it touches.
		setViewVisible(holder.multiLayout, goodsnum > 1);
		setViewVisible(holder.singleLayout, goodsnum == 1);

		if (goodsnum > 1) {

			// A recycled row still holds the previous order's thumbnails, so they are cleared
			// before new ones are added.
			holder.multiLayout.removeAllViews();
			holder.multiLayout.setTag(order.getOrder_id());
			holder.multiLayout.setOnClickListener(this);

			String imgs[] = order.getImgs();
			// at most five thumbnails
			for (int j = 0; j < imgs.length && j < 5; j++) {

				ImageView imageView = new ImageView(context);
				// Each thumbnail is 70 dp square in pixels; at density 2.0 that is 140 px. The
				// margins of 2 are raw pixels.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) (DeviceUtils.getDensity() * 70f),
						(int) (DeviceUtils.getDensity() * 70f));
				params.setMargins(2, 2, 2, 2);
				imageView.setLayoutParams(params);
				// View.setBackground exists only from API 16 (Jelly Bean), so older devices use
				// the older setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					imageView.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.bj_huisekuang_wudi));
				} else {
					imageView.setBackground(context.getResources().getDrawable(
							R.drawable.bj_huisekuang_wudi));
				}

				// Image paths are stored relative to a fixed base URL and joined here.
				HttpManager
						.displayMiddleAvatar(
								"http://mall.example/" + imgs[j],
								imageView);
				holder.multiLayout.addView(imageView);
			}
		} else if (goodsnum == 1) {
			holder.singleLayout.setTag(order.getOrder_id());
			holder.singleLayout.setOnClickListener(this);
			HttpManager.displayMiddleAvatar("http://mall.example/" + order.getGoods()
					.getGoods_image(), holder.singleImage);

		}

		// 订单状态
		setViewVisible(holder.deleteIcon,
				order.getStatus().equals("40"));
		// completedIcon never gets a tag, so a tap on it reaches onClick and is ignored.
		setViewVisible(holder.completedIcon,
				order.getStatus().equals("40"));
		setViewVisible(holder.leftButton,
				order.getStatus().equals("40"));

		holder.deleteIcon.setOnClickListener(this);
		// The buttons and the delete icon open the order too, where it is paid or deleted.
		holder.leftButton.setTag(order.getOrder_id());
		holder.deleteIcon.setTag(order.getOrder_id());
		holder.rightButton.setTag(order.getOrder_id());
		holder.rightButton.setOnClickListener(this);

		holder.storeNameText.setText(order.getSeller_name());
		holder.statusText.setText(order.getStatusString());

		holder.amountText.setText(order.getOrder_amount());

		holder.storeNameText.setText(order.getSeller_name());
		holder.storeNameText.setText(order.getSeller_name());
		holder.storeNameText.setText(order.getSeller_name());
		
		// The right button's tag and listener are set just above, so its visibility alone decides
		// whether it can open the order.
		setStatusText(holder.rightButton, order);
		
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		// The goods areas, the buttons and the delete icon carry the order id as their tag;
		// other views tapped do nothing.
		if (!(v.getTag() instanceof String)) {
			return;
		}
		final Intent intent = new Intent(context, ShipActivity.class);
		intent.putExtra("orderid", (String) v.getTag());
		// Starting an activity from a context that is not an Activity requires this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * Replaces the list by reference and redraws every row.
	 */
	public void setOrders(ArrayList orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}
	
	private void setViewVisible(View v, boolean isVisible) {
		v.setOnClickListener(this);
		v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Uses the status's first digit as an index: "10" gives 1, so the pay label shows; "40" gives
	 * 4, so the buy-again label shows; "20" gives 2, so the button is hidden. The first character
	 * must be a digit from 0 to 4, or parseInt or the array lookup throws.
	 */
	private void setStatusText(TextView tView, Order order){
		int status = Integer.parseInt(order.getStatus().substring(0, 1));
		String labels[] = {"", "去支付", "", "", "再次购买"};
		tView.setVisibility((status == 1 || status == 4) ? View.VISIBLE : View.GONE );
		tView.setText(labels[status]);
	}
	
}
