/*
 * Binds seller orders into list rows. Each order is a HashMap of strings, including a serialized
 * goods list. A row shows either one goods image or up to five thumbnails, plus a button whose
 * label and action depend on the order status. Button clicks go through OrderButtonClickListener,
 * which may open ShipActivity, the price editor popup or the cancel confirmation. Those paths end
 * in deleteOrder or changePrice, which post to AppConfig.shopApiUrl through the fragment callback
 * if one is set, else through the hosting BaseActivity. The popup and its input field are created
 * once and reused for every order, so showPrizeEditor must run before changePrice reads the input.
 */
package com.cylezo.ddle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.DecimalInputBinder;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class OrderAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, start activities and show dialogs. deleteOrder always casts it to
	 * Activity, and sendRequest casts it to BaseActivity when no callback is set.
	 */
	Context context;
	/**
	 * Raw list of order HashMaps, shared with the listeners in this package, which read entries by
	 * position and remove them.
	 */
	ArrayList orders;

	public OrderAdapter(Context context, ArrayList orders) {
		super();
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Prefix joined to each goods_image path, so it should be set before any row is bound.
	 */
	private String imageBaseUrl;

	public void setImageBaseUrl(String imageBaseUrl) {
		this.imageBaseUrl = imageBaseUrl;
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	private BaseFragment callback;

	/**
	 * The fragment that sends deleteOrder/changePrice requests and anchors showPrizeEditor. An
	 * activity host that sets none (SalesRecSearchActivity) sends them itself.
	 */
	public void setCallback(BaseFragment callback) {
		this.callback = callback;
	}

	/**
	 * The requestCode lets the receiver tell replies apart: deleteOrder passes 100 and changePrice
	 * passes 107.
	 */
	private void sendRequest(String[] ks, String[] vs, int requestCode) {
		if (callback != null) {
			callback.sendRequest(AppConfig.shopApiUrl, ks, vs, requestCode);
		} else {
			((BaseActivity) context).getHtmlFromServer(AppConfig.shopApiUrl, ks, vs, requestCode);
		}
	}

	@Override
	public int getCount() {
		return orders.size();

	}

	public Map getOrder(int position) {
		return (Map) orders.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	/**
	 * Rewritten on every bind of a multi-goods row, so it only holds the thumbnail URLs of the row
	 * bound last.
	 */
	String[] imageUrls;
	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderViewHolder holder;
		 {

		// Child views are looked up only when a new row is inflated; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			convertView = inflater.inflate(R.layout.z_item_store_manager_one, null);

			holder.city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_shangpinzhuangt);
			holder.orderTime = (TextView) convertView.findViewById(R.id.tv_dingdanshijian);
			holder.confirmButton = (Button) convertView.findViewById(R.id.btn_qierensh);
			holder.cancelButton = (Button) convertView.findViewById(R.id.btn_quxiaodindang);
			holder.buttonsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_btns);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.img_shangpintu);
			holder.goodsName = (TextView) convertView.findViewById(R.id.tv_shangpinmc);
			holder.goodsCount = (TextView) convertView.findViewById(R.id.tv_good_count);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_dianhua);
			holder.singleItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.multiItemLayout = (LinearLayout) convertView.findViewById(R.id.ll_multi);

			// The holder's array starts with five empty slots, so this loop fills them from the
			// five thumbnail ids in order.
			int[] ids = { R.id.iv_multi_first, R.id.iv_multi_second, R.id.iv_multi_third, R.id.iv_multi_fourth,
					R.id.iv_multi_fifth};
			for (int i = 0; i < ids.length; i++) {
				holder.multiImages[i] = (ImageView) convertView.findViewById(ids[i]);
				
			}

			// These named fields are set separately from the array; getView draws thumbnails only
			// through multiImages.
			holder.multiImage1=(ImageView) convertView.findViewById(R.id.iv_multi_first);
			holder.multiImage2=(ImageView) convertView.findViewById(R.id.iv_multi_second);
			holder.multiImage3=(ImageView) convertView.findViewById(R.id.iv_multi_third);
			holder.multiImage4=(ImageView) convertView.findViewById(R.id.iv_multi_fourth);
			holder.multiImage5=(ImageView) convertView.findViewById(R.id.iv_multi_fifth);
			holder.goodsImage=(ImageView) convertView.findViewById(R.id.img_shangpintu);
			
			
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		//判断是订单否有2件以上商品
		if (Integer.parseInt((String) ((HashMap) orders.get(position)).get("goodsnum")) > 1) {
			// Entered when goodsnum, which must be a decimal integer string or parseInt throws, is
			// above 1; for example "3" selects the thumbnail layout. Each parsed goods entry is
			// read as a HashMap.
			ArrayList goodsInfos = Httpbackdata.StringToListArray((String) ((HashMap) orders.get(position)).get("goods"));

			// One URL per goods entry, with imageBaseUrl prepended; with seven entries, seven URLs
			// are built but only the first five are drawn.
			imageUrls = new String[goodsInfos.size()];
			for (int i = 0; i < imageUrls.length; i++) {
				imageUrls[i] = imageBaseUrl + (String) ((HashMap) goodsInfos.get(i)).get("goods_image");
			}

			holder.singleItemLayout.setVisibility(View.GONE);
			holder.multiItemLayout.setVisibility(View.VISIBLE);
			holder.multiItemLayout.setOnClickListener(new OpenShipClickListener(this, position));
			
			// At most five thumbnails are shown. With three goods entries, slots 0 to 2 are made
			// visible and loaded, and slots 3 and 4 are hidden so a recycled row shows no old images.
			for (int i = 0; i < 5; i++) {
				if (i >= imageUrls.length) {
					holder.multiImages[i].setVisibility(View.GONE);
					continue;
				}
				holder.multiImages[i].setVisibility(View.VISIBLE);
				HttpManager.displayMiddleAvatar(imageUrls[i], holder.multiImages[i]);
			}
		} else {

			// With goodsnum of 1 or less, the single-goods layout is switched on only when goods
			// parses to exactly one entry; any other size leaves both layouts as the recycled row
			// had them.
			if (Httpbackdata.StringToListArray((String) ((HashMap) orders.get(position)).get("goods")).size() == 1) {
				holder.singleItemLayout.setVisibility(View.VISIBLE);
				holder.multiItemLayout.setVisibility(View.GONE);
			}
		}

		// Parsed again for the shared fields below; get(0) needs at least one goods entry.
		ArrayList goodsInfos = Httpbackdata.StringToListArray((String) ((HashMap) orders.get(position)).get("goods"));

		holder.statusText.setText((CharSequence) ((HashMap) orders.get(position)).get("statusString"));
		holder.goodsName.setText((CharSequence) ((HashMap) orders.get(position)).get("buyer_name"));
		// Only the first goods entry's quantity is shown; a quantity of "2" displays as 共2件商品.
		holder.goodsCount.setText("共" + (String) ((HashMap) goodsInfos.get(0)).get("quantity") + "件商品");
		holder.orderTime.setText((CharSequence) ((HashMap) orders.get(position)).get("add_time"));
		holder.city.setText((CharSequence) ((HashMap) orders.get(position)).get("ginfoaddress"));
		holder.phone.setText((CharSequence) ((HashMap) orders.get(position)).get("ginfophone_mob"));
		HttpManager.displayAvatar(
				imageBaseUrl + (String) ((HashMap) goodsInfos.get(0)).get("goods_image"),
				holder.goodsImage);
		
		
		// Status must be non-null, since it is compared with equals here and in the listener.
		updateStatusButton(holder.confirmButton, (String) ((HashMap) orders.get(position)).get("status"),
				holder.buttonsLayout);

		// Listeners are replaced on every bind, so a recycled row never keeps the status, order id
		// or position of the order it showed before.
		holder.confirmButton.setOnClickListener(new OrderButtonClickListener(this,
				(String) ((HashMap) orders.get(position)).get("status"),
				(String) ((HashMap) orders.get(position)).get("order_id"), position));
		// The cancel button carries the pseudo-status delete_order and is hidden first, then shown
		// only for the codeEleven status, so recycled rows reset correctly.
		holder.cancelButton.setOnClickListener(new OrderButtonClickListener(this, "delete_order", position));
		holder.cancelButton.setVisibility(View.GONE);
		if (((String) ((HashMap) orders.get(position)).get("status")).equals(AppConfig.codeEleven)) {
			holder.cancelButton.setVisibility(View.VISIBLE);
		}

	}
		return convertView;
	}

	/**
	 * Maps a status code to the button label. codeForty and any unknown code hide both the button
	 * and its layout. Visibility is reset to VISIBLE first because rows are recycled.
	 * buttonsLayout may be null and is checked before each use.
	 */
	private void updateStatusButton(Button btnConfrim, String status, RelativeLayout buttonsLayout) {
		btnConfrim.setVisibility(View.VISIBLE);
		if (buttonsLayout != null) {
			buttonsLayout.setVisibility(View.VISIBLE);
		}
		if (status.equals(AppConfig.codeTwenty)) {
			btnConfrim.setText("去  发  货");
		} else if (status.equals(AppConfig.codeThirty)) {
			btnConfrim.setText("查看物流");
		} else if (status.equals(AppConfig.codeEleven)) {
			btnConfrim.setText("修改价格");
		} else if (status.equals(AppConfig.codeNone)) {
			btnConfrim.setText("确       认");
		} else if (status.equals(AppConfig.codeForty)) {
			btnConfrim.setText("");
			btnConfrim.setVisibility(View.GONE);
			if (buttonsLayout != null) {
				buttonsLayout.setVisibility(View.GONE);
			}
		} else {
			btnConfrim.setVisibility(View.GONE);
			btnConfrim.setText("");
			if (buttonsLayout != null) {
				buttonsLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * The positive button sends the delete and removes the row through ConfirmDeleteListener; the
	 * negative button goes to CancelDialogListener.
	 */
	public void confirmCancel(int position) {
		new AlertDialogBuilder(context).setTitle("提醒").setMessage("您确认要取消此订单吗？")
				.setPositiveButton("确认", new ConfirmDeleteListener(this, position))
				.setNegativeButton("取消", new CancelDialogListener(this)).create().show();

	}

	/**
	 * Posts mod=ordermy, action=delstoredd with the order's id and the user token as request 100,
	 * then shows a loading overlay on the hosting activity.
	 */
	final void deleteOrder(int position) {
		String[] ks = { "mod", "action", "order_id", "u_token" };

		String[] vs = { "ordermy", "delstoredd", (String) ((HashMap) orders.get(position)).get("order_id"),
				AppHelper.getUserPrefs().getUserToken() };
		sendRequest(ks, vs, 100);

		LoadingHelper.showLoadingFromRoot((Activity) context);
	}

	/**
	 * Created on the first showPrizeEditor call and reused afterwards; ChangePrizeClickListener
	 * dismisses it.
	 */
	PopupWindow prizePopup;

	

	/**
	 * Refills the shared popup for the given order and shows it centred. It sits over the
	 * callback's layout_root view, or over the activity's decor view when no callback is set.
	 */
	public void showPrizeEditor(final int position) {

		// Built only once; later calls reuse the same content view and only refresh its texts and
		// button listener.
		if (prizePopup == null) {
			View popupView = inflater.inflate(R.layout.pop_order_edit_prize, null);
			popupView.setFocusable(true);
			popupView.setFocusableInTouchMode(true);

			prizePopup = new PopupWindow(context);

			// 设置窗口内容view
			prizePopup.setContentView(popupView);
			// 设置窗口大小
			prizePopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
			prizePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			prizePopup.setFocusable(true);
			prizePopup.setOutsideTouchable(false);

			prizePopup.setAnimationStyle(R.style.anim_menu_bottombar);

		}
		// Re-fetched on each show. changePrice reads this field, so it is only set once the editor
		// has been shown.
		prizeInput = ((EditText) prizePopup.getContentView().findViewById(R.id.et_goods_sum));
		DecimalInputBinder.bindDecimalFilter(prizeInput);

		setTextViewText(prizePopup.getContentView(), R.id.tv_goods_name,
				(String) ((HashMap) orders.get(position)).get("seller_name"));
		setTextViewText(prizePopup.getContentView(), R.id.tv_buyer,
				(String) ((HashMap) orders.get(position)).get("buyer_name"));

		// The price field is an EditText, which is a TextView, so setTextViewText can prefill it
		// with the current order_amount.
		setTextViewText(prizePopup.getContentView(), R.id.et_goods_sum,
				(String) ((HashMap) orders.get(position)).get("order_amount"));

		prizePopup.showAtLocation(callback != null ? callback.findView(R.id.layout_root)
				: ((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		// The listener is replaced on each show, so the submit button always acts on the order
		// opened most recently.
		prizePopup.getContentView().findViewById(R.id.btn_change_prize)
				.setOnClickListener(new ChangePrizeClickListener(this, position));

	}

	/**
	 * The price input of the shared popup, read by changePrice.
	 */
	private EditText prizeInput;

	/**
	 * Casts the found view to TextView, so resId must name a TextView or subclass inside parent.
	 */
	private void setTextViewText(View parent, int resId, String text) {
		((TextView) parent.findViewById(resId)).setText(text);
	}

	

	/**
	 * Posts mod=ordermy, action=storechangprice with the trimmed input as gaicounts. For example,
	 * input " 12.50 " is sent as "12.50".
	 */
	final void changePrice(int position) {
		String[] ks = { "mod", "action", "order_id", "gaicounts", "u_token" };
		String[] vs = { "ordermy", "storechangprice", (String) ((HashMap) orders.get(position)).get("order_id"),
				prizeInput.getText().toString().trim(), AppHelper.getUserPrefs().getUserToken() };
		// Request code 107 marks the reply as a price change.
		sendRequest(ks, vs, 107);

		((HashMap) orders.get(position)).put("order_amount", prizeInput.getText().toString().trim());
		// The same trimmed text is written into order_amount before this refresh, without waiting
		// for the server reply.
		this.notifyDataSetChanged();
	}

}
