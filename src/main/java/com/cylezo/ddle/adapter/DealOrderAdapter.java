/*
 * Lists a user's orders as rows, and turns taps on them into screens, dialogs or order requests.
 * getView reads each order Map and picks a single- or multi-goods layout. It sets button labels
 * from the parsed status fields and writes click data into view tags as '#'-separated fields.
 * onClick splits those tags and either starts an activity or shows a dialog through AlertLauncher.
 * Before every show it registers a DealDialogCallback, which posts the matching request through
 * requestSender. orderType, set by the caller, decides which flag the cancel and delete dialogs
 * carry.
 */
package com.cylezo.ddle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.MyDealsActivity;
import com.cylezo.ddle.activity.OrderCommentActivity;
import com.cylezo.ddle.activity.ShipActivity;
import com.cylezo.ddle.activity.StoreActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.view.impl.ShopOrderFormActivity;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.AlertLauncher;
import com.cylezo.ddle.util.DdleAlert;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

/**
 * Each element of orders must be a HashMap of String values, keyed like "order_id", "status" and
 * "goods" (a serialized goods list); these are read again on every bind.
 */
@SuppressLint("UseValueOf")
public class DealOrderAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;

	/**
	 * DealDialogCallback uses this both to send order requests and as a switch: when it is null,
	 * every dialog choice does nothing.
	 */
	BaseFragment requestSender;
	Context context;
	ArrayList orders;
	private String imageBaseUrl;
	private int orderType;
	private boolean pendingRefresh = false;
	private AlertDialog.Builder dialogBuilder = null;
	private AlertLauncher dialogHelper;
	/**
	 * Rewritten on each multi-goods bind, so it only holds the thumbnail URLs of the row bound
	 * last.
	 */
	String[] imageUrls;
	/**
	 * Created once in the constructor and handed to dialogHelper again before each dialog.
	 */
	AlertCallback dialogListener;

	/**
	 * Called right before every dialogHelper.show, so the launcher reports choices to this
	 * adapter's DealDialogCallback.
	 */
	private void registerDialogListener() {
		dialogHelper.setCallback(dialogListener);
	}

	private void createDialogListener() {
		dialogListener = new DealDialogCallback(this);
	}


	/**
	 * createDialogListener runs here so the listener exists before any click tries to register it.
	 */
	public DealOrderAdapter(BaseFragment sender, Context context, ArrayList orders) {

		this.requestSender = sender;
		this.context = context;
		dialogBuilder = new AlertDialog.Builder(context);
		this.orders = orders;
		inflater = LayoutInflater.from(context);
		dialogHelper = new AlertLauncher(context);
		createDialogListener();
	}

	/**
	 * Picks the dialog flag: cancel uses 0 or 1 and delete uses 0 or 2. With any other value, that
	 * dialog is not shown.
	 */
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	/**
	 * Swaps the list without notifying, so the caller must call notifyDataSetChanged for the rows
	 * to change.
	 */
	public void setOrders(ArrayList orders) {
		this.orders = orders;
	}


	/**
	 * Prefix for every goods image path. Set it before the first bind, because joining a null
	 * prefix yields the text "null".
	 */
	public void setImageBaseUrl(String baseImgUrl) {
		this.imageBaseUrl = baseImgUrl;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int arg0) {

		return getOrder(arg0);

	}

	/**
	 * A row that is not a Map throws ClassCastException here.
	 */
	public Map getOrder(int position) {
		return (Map) orders.get(position);

	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		DealViewHolder viewHolder;


		// A new row inflates item_deal_one and caches its views in a holder kept as the view's
		// tag. A recycled row gets that holder back from getTag.
		if (convertView == null) {
			viewHolder = new DealViewHolder(this);
			convertView = inflater.inflate(R.layout.item_deal_one, null);
			viewHolder.shopNameView = (TextView) convertView.findViewById(R.id.tv_dianpumingc);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_shangpinzhuangt);
			viewHolder.amountView = (TextView) convertView.findViewById(R.id.tv_goumaizhuant);
			viewHolder.postageView = (TextView) convertView.findViewById(R.id.tv_shangpin_youif);
			viewHolder.layoutButtons = (RelativeLayout) convertView.findViewById(R.id.rl_btns);
			viewHolder.sureButton = (Button) convertView.findViewById(R.id.btn_qierensh);
			viewHolder.cancelButton = (Button) convertView.findViewById(R.id.btn_quxiaodindang);
			viewHolder.deleteButton = (Button) convertView.findViewById(R.id.btn_quxiaodindang_del);

			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);

			viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.img_shangpintu);
			viewHolder.chatImage = (ImageView) convertView.findViewById(R.id.img_lianxishangjia);
			viewHolder.goodsNameView = (TextView) convertView.findViewById(R.id.tv_shangpinmc);
			viewHolder.goodsPriceView = (TextView) convertView.findViewById(R.id.tv_shangpinjiage);
			viewHolder.goodsCountView = (TextView) convertView.findViewById(R.id.tv_good_count);
			// This looks up the same rl_item view as itemLayout. Hiding it for multi-goods orders
			// therefore also hides the view carrying the "ship#" tag, so multiLayout gets its own
			// ShipClickListener.
			viewHolder.singleItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			viewHolder.multiLayout = (LinearLayout) convertView.findViewById(R.id.ll_multi);
			int[] imageIds = new int[]{
					R.id.iv_multi_first,
					R.id.iv_multi_second,
					R.id.iv_multi_third,
					R.id.iv_multi_fourth,
					R.id.iv_multi_fifth
			};
			// The holder's array started with empty slots, so these assignments are what make
			// multiImages usable.
			for (int i = 0; i < imageIds.length; i++) {
				viewHolder.multiImages[i] = (SimpleDraweeView) convertView.findViewById(imageIds[i]);
			}

			viewHolder.multiImageFirst = (SimpleDraweeView) convertView.findViewById(R.id.iv_multi_first);
			viewHolder.multiImageSecond = (SimpleDraweeView) convertView.findViewById(R.id.iv_multi_second);
			viewHolder.multiImageThird = (SimpleDraweeView) convertView.findViewById(R.id.iv_multi_third);
			viewHolder.multiImageFourth = (SimpleDraweeView) convertView.findViewById(R.id.iv_multi_fourth);
			viewHolder.multiImageFifth = (SimpleDraweeView) convertView.findViewById(R.id.iv_multi_fifth);
			viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.img_shangpintu);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DealViewHolder) convertView.getTag();
		}

		// goodsnum goes through Integer.parseInt, unlike the status fields below, so it must be a
		// numeric string. For example, "3" takes the multi-goods path and "1" the single one.
		if (Integer.parseInt((String) ((HashMap) this.orders.get(position)).get("goodsnum")) > 1) {


			// Each entry of the decoded goods list is a Map whose "goods_image" path is appended
			// to imageBaseUrl. With 7 goods, imageUrls gets 7 entries, but the loop below shows
			// only the first five.
			ArrayList goodsList = Httpbackdata.StringToListArray(
					(String) ((HashMap) this.orders.get(position)).get("goods"));

			imageUrls = new String[goodsList.size()];
			for (int i = 0; i < imageUrls.length; i++) {
				imageUrls[i] = imageBaseUrl
						+ (String) ((HashMap) goodsList.get(i)).get("goods_image");
			}

			viewHolder.singleItemLayout.setVisibility(View.GONE);
			viewHolder.multiLayout.setVisibility(View.VISIBLE);
			viewHolder.multiLayout.setOnClickListener(new ShipClickListener(this, position));

			// at most five thumbnails fit in the multi-goods row; slots past the goods are hidden so
			// a recycled row shows no old images
			for (int i = 0; i < 5; i++) {
				if (i < imageUrls.length) {
					viewHolder.multiImages[i].setVisibility(View.VISIBLE);
					HttpManager.displayMiddleAvatar(imageUrls[i], viewHolder.multiImages[i]);
				} else {
					viewHolder.multiImages[i].setVisibility(View.GONE);
				}

			}


		} else {

			// The single-goods layout is used only when the goods list holds exactly one entry.
			// The string is decoded a second time to fill it.
			if (Httpbackdata.StringToListArray(
					(String) ((HashMap) this.orders.get(position))
							.get("goods")).size() == 1) {
				viewHolder.singleItemLayout.setVisibility(View.VISIBLE);
				viewHolder.multiLayout.setVisibility(View.GONE);

				ArrayList goods = Httpbackdata.StringToListArray(
						(String) ((HashMap) this.orders.get(position))
								.get("goods"));

				// Texts are built by concatenation. For example, price "9.90" shows as the rmb
				// string followed by 9.90, and quantity "2" shows as "×2".
				HttpManager.displayAvatar(imageBaseUrl
						+ (String) ((HashMap) goods.get(0)).get("goods_image"), viewHolder.goodsImage);
				viewHolder.goodsNameView.setText((String) ((HashMap) goods.get(0))
						.get("goods_name"));
				viewHolder.goodsPriceView
						.setText(context.getResources().getString(
								R.string.rmb)
								+ (String) ((HashMap) goods.get(0)).get("price"));
				viewHolder.goodsCountView
						.setText("×"
								+ (String) ((HashMap) goods.get(0)).get("quantity"));
			}
		}


		viewHolder.statusView.setText((String) ((HashMap) this.orders.get(position)).get("statusString"));
		viewHolder.status = (String) ((HashMap) this.orders.get(position)).get("status");
		// These parsed ints, not the raw strings, drive the three button methods and the click
		// tags below.
		int intStatus = NumberUtils.parseIntSafe(viewHolder.status);
		viewHolder.hbStatus = (String) ((HashMap) this.orders.get(position)).get("hb_status");
		int hbStatus = NumberUtils.parseIntSafe(viewHolder.hbStatus);
		viewHolder.isBtn = (String) ((HashMap) this.orders.get(position)).get("is_btn");
		int isBtn = NumberUtils.parseIntSafe(viewHolder.isBtn);
		viewHolder.shopNameView.setText((String) ((HashMap) this.orders.get(position)).get("seller_name"));
		viewHolder.orderId = (String) ((HashMap) this.orders.get(position)).get("order_id");
		viewHolder.amountView.setText("实付："
				+ context.getResources().getString(R.string.rmb)
				+ (String) ((HashMap) this.orders.get(position)).get("order_amount"));
		viewHolder.postageView.setText("(邮费："
				+ (String) ((HashMap) this.orders.get(position)).get("order_extm") + ")");
		// onClick reads the second field of these tags as the order id for ship, and as the seller
		// id for chat and store.
		viewHolder.itemLayout.setTag("ship#" + viewHolder.orderId);
		viewHolder.itemLayout.setOnClickListener(this);
		viewHolder.chatImage.setTag("chat#" + (String) ((HashMap) this.orders.get(position)).get("seller_id"));
		viewHolder.chatImage.setOnClickListener(this);
		viewHolder.shopNameView.setTag("store#" + (String) ((HashMap) this.orders.get(position)).get("seller_id"));
		viewHolder.shopNameView.setOnClickListener(this);
		// Only status 20 shows the delete button.
		if (intStatus == 20) {
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.deleteButton.setVisibility(View.GONE);
		}
		// Both button methods first restore the button's saved background, so a colour set for an
		// earlier order does not stay on a recycled row.
		updateButtonState(viewHolder.cancelButton, intStatus, hbStatus, isBtn);

		updatePrimaryButton(viewHolder.sureButton, intStatus, hbStatus, isBtn);
		updateLayoutVisibility(viewHolder.layoutButtons, intStatus, isBtn);

		// click data is carried in the view tags as '#'-separated fields, parsed again in onClick
		String buttonText = viewHolder.statusView.getText().toString();
		String orderId = viewHolder.orderId;
		// For status 10, order 123 and hb status 0, the tag is "btnQuxiao#10#123#0".
		// handleCancelClick reads index 1 as the status, 2 as the order id and 3 as the hb status.
		viewHolder.cancelButton.setTag("btnQuxiao#" + intStatus + "#" + orderId + "#" + hbStatus);
		viewHolder.deleteButton.setTag("btnQuxiaodel#" + intStatus + "#" + orderId + "#" + hbStatus);
		viewHolder.cancelButton.setOnClickListener(this);
		// Six fields, read back by index in onClick: kind, status, shown status text, order id,
		// zipcode after a space, and hb status.
		viewHolder.sureButton.setTag("btnsure#" + intStatus + "#" + buttonText + "#"
				+ orderId + "# " + (String) ((HashMap) this.orders.get(position)).get("order_extm_zipcode") + "#" + hbStatus);
		viewHolder.sureButton.setOnClickListener(this);
		viewHolder.deleteButton.setOnClickListener(this);
		return convertView;
	}

	/**
	 * DealDialogCallback passes the dialog and its flag here. The dialog serves as the Context
	 * that starts MyDealsActivity on that tab.
	 */
	void openMyDeals(DdleAlert alert, int tag) {
		// The red-packet notice (flag -4) names no tab, so its button only closes the dialog.
		if (tag < 0) {
			return;
		}
		alert.startActivity(new Intent(alert,
				MyDealsActivity.class).putExtra("tag", tag).putExtra("from", "deal"));
	}

	/**
	 * Hides the button panel for status 20 and 0. For status 50 it shows the panel only when
	 * is_btn is non-zero, and for every other status it shows it.
	 */
	private void updateLayoutVisibility(RelativeLayout panel, int status, int isBtn) {
		switch (status) {
			case 20:
			case 0:

				panel.setVisibility(View.GONE);
				break;
			case 50:
				if (isBtn != 0) {
					panel.setVisibility(View.VISIBLE);
				} else {
					panel.setVisibility(View.GONE);
				}

				break;
			default:
				panel.setVisibility(View.VISIBLE);
				break;

		}

	}

	/**
	 * The first call on a button caches its original background state under the R.id.rl_btns tag
	 * key. Later calls put back a fresh drawable from that state, undoing a setBackgroundColor
	 * from an earlier bind.
	 */
	private void resetBackground(Button button) {
		Object saved = button.getTag(R.id.rl_btns);
		if (saved == null) {
			button.setTag(R.id.rl_btns, button.getBackground().getConstantState());
		} else {
			button.setBackgroundDrawable(((Drawable.ConstantState) saved).newDrawable());
		}
	}

	/**
	 * Sets the secondary button. Status 40 with a non-zero is_btn shows the red-packet label and
	 * colour, chosen by whether the hb status is 0. Statuses 10 and 11 show cancel, 30 shows
	 * logistics, and any other status hides the button.
	 */
	private void updateButtonState(Button button, int status, int hbStatus, int isBtn) {
		resetBackground(button);
		switch (status) {

			case 40:
				if (isBtn != 0) {
					button.setVisibility(View.VISIBLE);
					button.setText(hbStatus == 0 ? "领取红包" : "红包已领取");
					button.setBackgroundColor(context.getResources().getColor(hbStatus == 0 ? R.color.yes_hongbao : R.color.no_hongbao));
				} else {
					button.setVisibility(View.GONE);
				}
				break;
			case 11:
			case 10:
				button.setVisibility(View.VISIBLE);
				button.setText("取消订单");
				break;
			case 30:
				button.setVisibility(View.VISIBLE);
				button.setText("查看物流");
				break;
			default:
				button.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Same pattern for the confirm button. Statuses 10 and 11 ask for payment, 30 for receipt and
	 * 40 for a review, while 50 carries the red-packet state under is_btn. Any other status hides
	 * the button and clears its label.
	 */
	private void updatePrimaryButton(Button button, int status, int hbStatus, int isBtn) {
		resetBackground(button);
		switch (status) {
			case 10:
			case 11:
				button.setText("确认付款");
				button.setVisibility(View.VISIBLE);
				break;
			case 30:
				button.setVisibility(View.VISIBLE);
				button.setText("确认收货");
				break;
			case 40:
				button.setVisibility(View.VISIBLE);
				button.setText("待评价");
				break;
			case 50:
				if (isBtn != 0) {
					button.setVisibility(View.VISIBLE);
					button.setText(hbStatus == 0 ? "领取红包" : "红包已领取");
					button.setBackgroundColor(context.getResources().getColor(hbStatus == 0 ? R.color.yes_hongbao : R.color.no_hongbao));
				} else {
					button.setVisibility(View.GONE);
				}

				break;
			default:
				button.setVisibility(View.GONE);
				button.setText("");
				break;
		}
	}


	/**
	 * Branches on the first '#' field of the tag. ship, chat and store start activities, btnsure
	 * goes to handleAction, btnQuxiao goes to handleCancelClick, and btnQuxiaodel shows the delete
	 * dialog.
	 */
	@Override
	public void onClick(final View view) {
		if (view.getTag() == null) {
			return;
		}

		String tag = view.getTag().toString();
		String[] tagParts = tag.split("#");


		if (tagParts[0].equals("ship")) {
			this.context.startActivity(new Intent(this.context, ShipActivity.class).putExtra("orderid", tagParts[1]));

		} else if (tagParts[0].equals("chat")) {

			this.context.startActivity(new Intent(this.context, ChatActivity.class).putExtra("cqid", "b_" + tagParts[1]).putExtra("root", DealOrderAdapter.class.getName()));

		} else if (tagParts[0].equals("store")) {
			this.context.startActivity(new Intent(this.context, StoreActivity.class).putExtra("id", tagParts[1]));

		} else if (tagParts[0].equals("btnsure")) {
			int status = NumberUtils.parseIntSafe(tagParts[1]);

			// tagParts[4] carries the leading space added in getView, hence the trim.
			handleAction(status, tagParts[2], tagParts[3], tagParts[4].trim(), tagParts[5]);
		} else if (tagParts[0].equals("btnQuxiao")) {

			handleCancelClick(tagParts);

		} else if (tagParts[0].equals("btnQuxiaodel")) {
			// orderType 0 gives flag 0 and orderType 2 gives flag 2, and DealDialogCallback turns
			// both into the delorder request. With any other orderType, no dialog appears.
			registerDialogListener();
			Map message = new HashMap<>();
			message.put("orderId", tagParts[2]);
			String title = "取消订单";
			String cancelButtonText = "取消";
			if (orderType == 0) {
				dialogHelper
						.show(0, message, 2,
								new String[]{
										title,
										"确认取消订单吗？",
										"确认", cancelButtonText});
			} else if (orderType == 2) {
				dialogHelper
						.show(2, message, 2,
								new String[]{
										title,
										"确认取消订单吗？",
										"确认", cancelButtonText});
			}

		}
	}

	/**
	 * tagParts holds kind, status, order id and hb status, in that order.
	 */
	private void handleCancelClick(String[] tagParts) {


		// Status 10 and 11 ask to cancel, 30 opens logistics in a web page, and 40 handles the red
		// packet. Every other status ignores the click.
		int status = NumberUtils.parseIntSafe(tagParts[1]);
		String hbStatus;
		switch (status) {
			case 10:
			case 11:

				registerDialogListener();
				Map message = new HashMap<>();
				message.put("orderId", tagParts[2]);
				String title = "取消订单";
				String cancelButtonText = "取消";


				// orderType 0 or 1 becomes the dialog flag, and both lead to the same delorder
				// request. With orderType 2 this dialog is not shown.
				if (orderType == 0) {
					dialogHelper
							.show(0, message, 2,
									new String[]{
											title,
											"确认取消订单吗？",
											"确认", cancelButtonText});
				} else if (orderType == 1) {
					dialogHelper
							.show(1, message, 2,
									new String[]{
											title,
											"确认取消订单吗？",
											"确认", cancelButtonText});
				}
				break;
			case 30:
				// The order id and the user's token are passed as query parameters of the
				// logistics page.
				String logisticsUrl = "https://store.example/m.php?mod=wuliu&action=wuliu&order_id="
						+ tagParts[2]
						+ "&u_token=" + AppHelper.getUserPrefs().getToken();

				// The context must be an Activity here, or the cast throws.
				AppHelper.openWebPage(logisticsUrl, (Activity) this.context);
				break;
			case 40:
				hbStatus = tagParts[3];
				handleRedPacket(hbStatus, tagParts[2]);
				break;
			default:
				break;
		}
	}

	/**
	 * An hb status of "0" opens a two-button confirm with flag 4 and the order id;
	 * DealDialogCallback then sends the hongbao request with code 111. Any other value shows a
	 * one-button notice with flag -4 and no params, which only closes.
	 */
	private void handleRedPacket(String hbStatus, String orderId) {
		if (hbStatus.equals("0")) {

			registerDialogListener();
			Map message = new HashMap<>();
			message.put("orderId", orderId);
			String title = "领取红包";
			String cancelButtonText = "取消";
			String button = "确认";

			dialogHelper.show(4, message, 2, new String[]{
					title,
					"领取红包后将不能退货！！确定领取红包吗？",
					button, cancelButtonText});
		} else {


			registerDialogListener();
			String title = "红包已领取";
			String button = "知道了";
			dialogHelper.show(-4, null, 1, new String[]{
					title,
					"你的红包已经领取！不能重复领取",
					button});
		}
	}

	/**
	 * zipcode arrives trimmed. Status 0 and 30 open the confirm-receipt dialog (flag 3), and
	 * 11 goes to payment only with a zipcode. 10 and 20 just toast the status text.
	 */
	private void handleAction(int status, String text, String orderId, String zipcode, String hbStatus) {
		switch (status) {

			case 0:
			case 30:
				// Flag 3 makes DealDialogCallback send the mygetgoods request with code 103 and
				// open tab 4. The message text is left empty.
				registerDialogListener();
				Map message = new HashMap<>();
				message.put("orderId", orderId);
				message.put("input", "3");
				String title = "确认收货";
				String cancelButtonText = "取消";
				String button = "确认收货";

				dialogHelper.show(3, message, 2, new String[]{
						title,
						"",
						button, cancelButtonText});
				break;
			case 11:
				// A zipcode made only of spaces was trimmed to empty in onClick, so it counts as
				// missing and leads to the order form instead of payment.
				if (!TextUtils.isEmpty(zipcode)) {
					AppHelper.openPayment((Activity) this.context, orderId);
				} else {

					Toast.makeText(this.context, "此订单还没有收货人信息，请先完善", Toast.LENGTH_SHORT).show();
					this.context.startActivity(new Intent(this.context, ShopOrderFormActivity.class));
				}
				break;
			case 10:

				Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
				break;
			case 20:

				Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
				break;
			case 40:
				// A status-40 click opens the comment screen for this order id.
				this.context.startActivity(new Intent(this.context, OrderCommentActivity.class).putExtra("order_id", orderId));
				break;
			case 50:
				handleRedPacket(hbStatus, orderId);
				break;
			default:
				break;
		}


	}

}
