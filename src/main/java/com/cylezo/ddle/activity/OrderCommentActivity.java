/*
 * Lets the user rate and comment on a purchased order identified by the "order_id" extra. On start
 * it requests the order's product summary (type 61) and fills in the name, seller, amount and
 * image. The rating is chosen by tapping one of three views, and that view's tag becomes the
 * evaluation value. Submitting sends the trimmed comment with the evaluation (type 62); on success
 * it opens MyDealsActivity with tag 4.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {

	private EditText commentInput;
	private ImageView productImage;
	private String orderId;
	/**
	 * Stays empty until a rating view is tapped; submitComment refuses to send while it is empty.
	 */
	private String evaluation = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_goumaipingjia);
		if (getIntent().hasExtra("order_id")) {
			orderId = getIntent().getStringExtra("order_id");
		} else {
			showLong("订单不存在");
			finish();
		}
		initViews();
		loadInfo();
	}

	private void initViews() {
		setTextValue(R.id.tv_pinglunlj, "交易评论");
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.ll_1).setOnClickListener(this);
		findViewById(R.id.ll_2).setOnClickListener(this);
		findViewById(R.id.ll_3).setOnClickListener(this);
		findViewById(R.id.btn_pingltijiao).setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.et_msg);
		productImage = (ImageView) findViewById(R.id.img_chanpintp);

	}

	private void loadInfo() {
		String[] key = { "mod", "action", "order_id", "u_token" };
		String[] value = { "ordermy", "pinfotopj", orderId, AppHelper.getUserPrefs().getShopToken() };
		// Type 61 identifies the summary reply in onLoadStrSuccess. Shop requests authenticate
		// with the shop token, not the main token.
		this.getHtmlFromServer(AppConfig.shopApiUrl, key, value, 61);
		LoadingHelper.showLoadingFromRoot(this);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int type) {
		switch (type) {
			case 61 :
				setTextValue(R.id.tv_chanpinmc, httpbackdata.getDataMapValueByKey("goods_name"));
				setTextValue(R.id.tv_chanpinxr, httpbackdata.getDataMapValueByKey("seller_name"));
				setTextValue(R.id.tv_chanpinjiag, httpbackdata.getDataMapValueByKey("order_amount"));
				HttpManager.displayAvatar(httpbackdata.getDataMapValueByKey("goods_image"), productImage);
				LoadingHelper.dismissLoading();
				break;
			case 62 :
				showLong("评价成功");
				LoadingHelper.dismissLoading();
				// This activity is not finished here, so it stays on the back stack beneath
				// MyDealsActivity.
				startActivity(new Intent(OrderCommentActivity.this, MyDealsActivity.class).putExtra("tag", 4));
				break;
		}
	}

	@Override
	protected void onLoadStrError(String response, int type) {
		showLong(response);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back :
				finish();
				break;
			case R.id.ll_1 :
			case R.id.ll_2 :
			case R.id.ll_3 :
				// Each of ll_1 to ll_3 must carry a tag in the layout; its string form is sent to
				// the server as "evaluation".
				evaluation = v.getTag().toString();
				selectRating(v);
				break;
			case R.id.btn_pingltijiao :

				submitComment();
				break;
		}

	}

	private void selectRating(View view) {
		// All three views are reset to the plain border first, so only the tapped one ends up
		// marked as selected.
		findViewById(R.id.ll_1).setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_biankuang));
		findViewById(R.id.ll_2).setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_biankuang));
		findViewById(R.id.ll_3).setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_biankuang));
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_biankuang_selected));
	}

	private void submitComment() {
		// A missing rating and a blank comment show the same prompt. The comment is trimmed before
		// both the check and the send, so input made only of spaces counts as empty.
		if (evaluation.equals("")) {
			showLong("请评价");
		} else if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
			showLong("请评价");
		} else {
			String[] key = { "mod", "action", "order_id", "comment", "evaluation", "u_token" };
			String[] value = { "ordermy", "ggoodspj", orderId, commentInput.getText().toString().trim(), evaluation,
					AppHelper.getUserPrefs().getShopToken() };
			this.getHtmlFromServer(AppConfig.shopApiUrl, key, value, 62);
			LoadingHelper.showLoadingFromRoot(this);
		}
	}

}
