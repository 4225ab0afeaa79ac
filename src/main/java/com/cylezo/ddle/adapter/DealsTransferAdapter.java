/*
 * Binds order records into rows that show the seller, the first goods item, the amount paid, a
 * time text and a fund-transfer button, and it handles taps on those rows. Each clickable view
 * gets a string tag shaped "kind#value...", and the adapter is the one click listener for all of
 * them. onClick splits the tag and either opens a ship, chat or store screen or shows a dialog.
 * Confirming that dialog reaches transferMoney through DealsTransferAlertListener, which sends the
 * order id to the server through the hosting DealsMoneyTransferActivity.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.activity.DealsMoneyTransferActivity;
import com.cylezo.ddle.activity.ShipActivity;
import com.cylezo.ddle.activity.StoreActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.AlertLauncher;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class DealsTransferAdapter extends BaseAdapter implements View.OnClickListener{
	private LayoutInflater inflater;

	private Context context;
	/**
	 * Each element is cast to a HashMap of strings for one order; getView reads keys such as
	 * seller_id, order_id, goods, lqstatus and money_status from it.
	 */
	private ArrayList data;
	/**
	 * Shared across calls and overwritten on every getView, so it only refers to the row currently
	 * being bound.
	 */
	private DealsTransferViewHolder holder;
	private String imageBaseUrl;
	/**
	 * Created once in the constructor and handed to alertHelper again just before each dialog is
	 * shown.
	 */
	AlertCallback callback;
	private AlertLauncher alertHelper;

	public DealsTransferAdapter(Context context, ArrayList data){
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
		alertHelper = new AlertLauncher(context);
		initCallback();
	}
	private void attachAlertCallback() {
		alertHelper.setCallback(callback);
	}

	private void initCallback() {
		callback =  new DealsTransferAlertListener(this);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Must be set before rows are drawn; otherwise goods image URLs are built by concatenating
	 * with null and begin with "null".
	 */
	public void setImageBaseUrl (String baseUrl){
		imageBaseUrl = baseUrl;
	}
	
	public Map getRecord(int position){
		return (Map) data.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//获得视图
	public View getView(final int position, View convertView,ViewGroup parent) {
		// Only a freshly inflated row looks up its child views; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new DealsTransferViewHolder(this);
			convertView = inflater.inflate(R.layout.item_deals_transfer, null);
			holder.sellerName = (TextView) convertView.findViewById(R.id.tv_dianpumingc);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_shangpinzhuangt);
			holder.totalText = (TextView) convertView.findViewById(R.id.tv_goumaizhuant);
			holder.tagText = (TextView) convertView.findViewById(R.id.tv_shangpin_youif);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_quxiaodindang);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.img_shangpintu);
			holder.contactImage = (ImageView) convertView.findViewById(R.id.img_lianxishangjia);
			holder.goodsName = (TextView) convertView.findViewById(R.id.tv_shangpinmc);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_shangpinjiage);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_good_count);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_qierensh);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_show_time);
			convertView.setTag(holder);
		} else {
			holder = (DealsTransferViewHolder) convertView.getTag();
		}

		holder.statusText.setText((CharSequence) ((HashMap) data.get(position)).get("statusString"));

		// The goods field is a string turned into a list of maps, and only entry 0 is shown, so
		// every order needs at least one goods entry.
		ArrayList goods_record = Httpbackdata.StringToListArray((String) ((HashMap) data.get(position)).get("goods"));

		holder.sellerName.setText((CharSequence) ((HashMap) data.get(position)).get("seller_name"));
		holder.goodsName.setText((CharSequence) ((HashMap) goods_record.get(0)).get("goods_name"));
		holder.priceText.setText(context.getResources().getString(R.string.rmb)+(String) ((HashMap) goods_record.get(0)).get("price"));
		holder.countText.setText("×"+(String) ((HashMap) goods_record.get(0)).get("quantity"));

		HttpManager.displayAvatar(imageBaseUrl + (String) ((HashMap) goods_record.get(0)).get("goods_image"), holder.goodsImage);

		holder.totalText.setText("实付："+context.getResources().getString(R.string.rmb)+(String) ((HashMap) data.get(position)).get("order_amount"));

		// Tags encode an action and its id; for example "chat#42" splits in onClick into
		// tag[0]="chat" and tag[1]="42".
		holder.sellerName.setTag("storename#" + (String) ((HashMap) data.get(position)).get("seller_id"));
		holder.sellerName.setOnClickListener(this);
		holder.contactImage.setTag("chat#" + (String) ((HashMap) data.get(position)).get("seller_id"));
		holder.contactImage.setOnClickListener(this);
		holder.itemLayout.setTag("ship#" + (String) ((HashMap) data.get(position)).get("order_id"));
		holder.itemLayout.setOnClickListener(this);

		String lqstatus = (String) ((HashMap) data.get(position)).get("lqstatus");

		holder.timeText.setText((CharSequence) ((HashMap) data.get(position)).get("lqtime"));

		// money_status "0" makes the button an active transfer action, and any other value marks
		// it as already transferred; a record without money_status throws here.
		if (((String) ((HashMap) data.get(position)).get("money_status")).equals("0")) {

			// The tag carries the position, the displayed lqtime text and lqstatus. For example,
			// row 3 with time "2h" and lqstatus "1" gives "btnstatue#3#2h#1".
			holder.actionButton.setTag("btnstatue#" + position+'#'+holder.timeText.getText().toString()+'#'+lqstatus);
			holder.actionButton.setClickable(true);
			holder.actionButton.setText("转移资金");
			holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.queding_btn));
			holder.actionButton.setOnClickListener(this);
		} else {
			holder.actionButton.setText("已经转移");
			holder.actionButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_quxiao_bj));
			// A recycled button keeps its earlier tag and listener; turning clickability off keeps
			// them from acting on this row.
			holder.actionButton.setClickable(false);

		}

		return convertView;
	}
	
	/**
	 * The context must be a DealsMoneyTransferActivity or the cast throws; the two parallel arrays
	 * pair each parameter name with its value, including the current user's token.
	 */
	final void transferMoney(int position){
		((DealsMoneyTransferActivity) context).getHtmlFromServer(
				AppConfig.shopApiUrl, 
				new String[] { "mod", "action", "order_id", "u_token" }, 
				new String[] { "getmoney", "index",(String) ((HashMap) data.get(position)).get("order_id"), AppHelper.getUserPrefs().getToken() }, 
				123);
	}
	
	public void onClick(View v) {
		if (v.getTag()!=null){
			// The -1 limit keeps trailing empty fields, so an empty lqtime still leaves lqstatus
			// at index 3.
			String[] tag = v.getTag().toString().split("#", -1);
			// Ship gets the order id, chat gets the seller id prefixed with "b_" plus this class
			// name as root, and storename gets the seller id.
			if (tag[0].equals("ship"))
				context.startActivity(new Intent(context, ShipActivity.class).putExtra("orderid", tag[1]));
			else if (tag[0].equals("chat"))
				context.startActivity(new Intent(context, ChatActivity.class).putExtra("cqid", "b_" + tag[1]).putExtra("root", DealsTransferAdapter.class.getName()));
			else if (tag[0].equals("storename"))
				context.startActivity(new Intent(context, StoreActivity.class).putExtra("id", tag[1]));
			else if (tag[0].equals("btnstatue") && AvatarUrls.isNumeric(tag[1])) {
				// The callback is set on the alert launcher right before showing, so the dialog's
				// choices come back to this adapter.
				attachAlertCallback();
				Map dialogExtra = new HashMap();
				dialogExtra.put("position", tag[1]);
				// lqstatus "1" shows a confirm dialog with a confirm and a cancel label, and "0"
				// shows a one-button notice. Any other value shows nothing.
				if("1".equals(tag[3])){
					alertHelper.show(1, dialogExtra, 2,
							new String[] { "转移资金",  tag[2] + "\n!确认转移资金吗？","确认","取消" });
				} else if("0".equals(tag[3])){
					alertHelper.show(0, dialogExtra, 1,
							new String[] { "转移资金",  tag[2] + "\n!资金暂时不能领取！！","知道了" });
				}
			}
		}
	}
}
