/*
 * Dispatches a row button's click by the status string captured when the row was bound. The
 * four-argument constructor carries the order id for the status button. The three-argument one
 * leaves orderId unset and is used with the pseudo-status delete_order for the cancel button.
 * Depending on status, a click opens shipping, the price editor, a logistics web page, a toast or
 * the cancel confirmation.
 */
package com.cylezo.ddle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.activity.ShipActivity;

//商户订单页面用
class OrderButtonClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	/**
	 * orderId stays null when the three-argument constructor is used.
	 */
	private String orderId, status;
	private int position;

	public OrderButtonClickListener(OrderAdapter adapter, String status, int position) {
		super();
		this.adapter = adapter;
		this.status = status;
		this.position = position;
	}

	public OrderButtonClickListener(OrderAdapter adapter,String status,String orderId,int position){
		super();
		this.adapter=adapter;
		this.status=status;
		this.orderId=orderId;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		if (status.equals(AppConfig.codeTwenty)) {// 去发货
			// Opens ShipActivity in seller mode for this order id.
			adapter.context
					.startActivity(new Intent(adapter.context, ShipActivity.class).putExtra("orderid", orderId).putExtra("src", "seller"));
		} else if (status.equals(AppConfig.codeEleven)) {//修改价格
			// The price editor needs the row position, because it reads the order map from the
			// adapter's list.
			adapter.showPrizeEditor(position);
		} else if (status.equals(AppConfig.codeNone)) {// 确认
			// Only shows a short toast with the order id.
			Toast.makeText(adapter.context, "点击    确       认:" + orderId, Toast.LENGTH_SHORT).show();
		} else if (status.equals(AppConfig.codeThirty)) {// 查看物流

			//编辑url
			String url="https://shop.example/m.php?mod=wuliu&action=wuliu&order_id="
			+orderId+"&u_token="+AppHelper.getUserPrefs().getUserToken();

			// The logistics page URL is built from the order id and the current user token, and
			// the context is cast to Activity to open it.
			AppHelper.openWebPage(url,(Activity)adapter.context);

		} else if (status.equals(AppConfig.codeForty)) {
            //确认完成
		} else if (status.equals("delete_order")) {
			// The pseudo-status set on the cancel button leads to the cancel confirmation dialog.
			adapter.confirmCancel(position);
		}
	}

	

}
