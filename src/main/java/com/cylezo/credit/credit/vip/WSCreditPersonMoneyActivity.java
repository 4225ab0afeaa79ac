/*
 * Shows an account screen whose figures and permission flags come from one server request, run
 * each time the pull-to-refresh frame refreshes, starting with a refresh posted shortly after the
 * view is built. initView wires the refresh frame and registers the activity as click listener for
 * the menu rows, and onClick either opens another activity or, for deposit and withdrawal, checks
 * the flags set by onLoadStrSuccess. Results arrive through the BaseActivity callbacks
 * onLoadStrSuccess and onLoadStrError, which both end the refresh animation. Until the first
 * successful load the flags keep their defaults, so deposit and withdrawal show the dialog from
 * showNoICDialog.
 */
package com.cylezo.credit.credit.vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.credit.activity.UploadInfoActivity;
import com.cylezo.credit.credit.WSCreditGuaranteeActivity;
import com.cylezo.credit.credit.WSCreditMainActivity;
import com.cylezo.credit.credit.ptop.AutoBidActivity;
import com.cylezo.credit.credit.ptop.MyBidListActivity;
import com.cylezo.credit.credit.ptop.MyFangBidActivity;
import com.cylezo.credit.money.MoneyManagerActivity;
import com.cylezo.credit.money.MoneyPutActivity;
import com.cylezo.credit.money.MoneyTixianActivity;
import com.cylezo.credit.money.transfer.TransferMainActivity;
import com.cylezo.credit.upload.UpLoadActivity;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.DensityUtils;
import com.cylezo.ddle.util.RefreshHandler;
import com.cylezo.ddle.util.RefreshHandlerBase;
import com.cylezo.ddle.view.MScrollView;
import com.cylezo.ddle.view.MaterialHeader;
import com.cylezo.ddle.view.PtrFrameLayout;
import com.cylezo.ddle.view.AlertDialogBuilder;

import ren.android.ddle.R;

public class WSCreditPersonMoneyActivity extends BaseActivity {
	protected PtrFrameLayout mPtrFrameLayout;
	/**
	 * TAG_INIT_DATA is passed with the request in initData and switched on in onLoadStrSuccess to
	 * tell which request answered.
	 */
	private final int TAG_INIT_DATA = 1, TAG_PRE_SHARE = 4;

	private LinearLayout layout;
	private TextView title;
	private MScrollView scrollView;

	/**
	 * 0 until the first successful load, 2 when u_trade_password is "0", 1 otherwise; onClick
	 * shows a message for 0 and for 2 and opens the next screen only on 1.
	 */
	private int jypassset = 0;
	private boolean isICOK = false;// 是否认证通过
	private boolean canTransfer = false;// 是否能转账
	private boolean canChong = false;// 是否能充值

	public WSCreditPersonMoneyActivity() {

	}

	/**
	 * noicmsg is the dialog text for a blocked action; it stays empty until a load sets it from
	 * the msg field.
	 */
	private String noicmsg="",rzurl;// 未认证信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_account_2);

		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initView() {
		scrollView = (MScrollView) findViewById(R.id.scrollView1);
		mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);

		final MaterialHeader header = new MaterialHeader(this);
		header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
		// A full-width header as tall as its content.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		// Padding is given in dp and converted to pixels, so the header spacing matches across
		// screen densities.
		header.setPadding(0, DensityUtils.dpToPx(20.0F), 0, DensityUtils.dpToPx(10.0F));
		header.setPtrFrameLayout(mPtrFrameLayout);

		mPtrFrameLayout.setLoadingMinTime(1000);
		mPtrFrameLayout.setDurationToCloseHeader(1000);
		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
		mPtrFrameLayout.setPinContent(true);
		mPtrFrameLayout.setDurationToClose(100);
		mPtrFrameLayout.setOffsetToKeepHeaderWhileLoading(100);
		// The first load is started by this delayed auto-refresh of the frame, whose handler below
		// calls initData, not by onCreate or onResume.
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrameLayout.autoRefresh(false);
			}
		}, 100);

		mPtrFrameLayout.setPtrHandler(new RefreshHandler() {
			@Override
			public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
				// Whether a pull may start is left to RefreshHandlerBase.
				return RefreshHandlerBase.canRefresh(frame, content, header);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				initData();
			}
		});
		findViewById(R.id.ll_autobid).setOnClickListener(this);
		findViewById(R.id.ll_tranfer).setOnClickListener(this);
		findViewById(R.id.ll_my_loan).setOnClickListener(this);
		findViewById(R.id.ll_my_repay).setOnClickListener(this);
		findViewById(R.id.rl_jrqb).setOnClickListener(this);
		findViewById(R.id.ll_go_bid).setOnClickListener(this);
		findViewById(R.id.ll_shouyi).setOnClickListener(this);
		findViewById(R.id.ll_mybid).setOnClickListener(this);
		findViewById(R.id.ll_credit_apply).setOnClickListener(this);
		//借款协议
		findViewById(R.id.ll_credit_xieyi).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_pendding).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_already).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_refuse).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_all).setOnClickListener(this);

		findViewById(R.id.ll_guarantee_pendding).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_already).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_refuse).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_all).setOnClickListener(this);
		findViewById(R.id.rl_money_putin).setOnClickListener(this);
		findViewById(R.id.rl_tixian).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_tranfer:
				startActivity(new Intent(this, TransferMainActivity.class));
				break;
			case R.id.rl_jrqb:
				startActivity(new Intent(this, MoneyManagerActivity.class));
				break;
			case R.id.rl_money_putin:
				// Deposit needs canChong and then jypassset 1; jypassset 2 and 0 each show a
				// message instead. The if without braces owns the whole inner chain, so the else
				// below pairs with if (canChong) and shows the dialog when it is false.
				if (canChong)
					if (jypassset == 2) {
						showLong("请先设置交易密码,点击交易密码即可设置");
					} else if (jypassset == 0) {
						showLong("网络未设置");
					} else {
						startActivity(new Intent(this, MoneyPutActivity.class));
					}
				else {
					showNoICDialog();
				}
				break;
			case R.id.rl_tixian:
				// Withdrawal runs the same checks as deposit but is gated on isICOK, which comes
				// from can_tixian.
				if (isICOK)
					if (jypassset == 2) {
						showLong("请先设置交易密码,点击交易密码即可设置");
					} else if (jypassset == 0) {
						showLong("网络未设置");
					} else {
						startActivity(new Intent(this, MoneyTixianActivity.class));
					}
				else {
					showNoICDialog();
				}
				break;
			case R.id.ll_autobid:
				startActivity(new Intent(this, AutoBidActivity.class));
				break;
			case R.id.ll_go_bid:
				startActivity(new Intent(this, WSCreditMainActivity.class));
				break;
			case R.id.ll_mybid:
				startActivity(new Intent(this, MyBidListActivity.class));
				break;
			case R.id.ll_shouyi:
				// Opens the same screen as ll_mybid, with the tag extra picking a different list.
				startActivity(new Intent(this, MyBidListActivity.class).putExtra("tag", "nextrepay"));
				break;
			case R.id.ll_credit_apply:
				startActivity(new Intent(this, UpLoadActivity.class));
				break;
			case R.id.ll_my_loan:
				startActivity(new Intent(this, MyFangBidActivity.class));
				break;
			case R.id.ll_my_repay:
				startActivity(new Intent(this, MyFangBidActivity.class).putExtra("tag", "huankuanzhong"));
				break;
			case R.id.ll_credit_xieyi:
				AppHelper.openWebPageWithColor("http://site.example/zengxinxieyi.html?_sp=1",this, WSCreditPersonMoneyActivity.class.getName());
				break;
			case R.id.ll_guarantee_all:
				// dstate picks the list shown: "-1" for the all row and "0", "1", "2" for the
				// pending, already and refuse rows.
				startActivity(new Intent(this, WSCreditGuaranteeActivity.class).putExtra("dstate", "-1"));
				break;
			case R.id.ll_guarantee_pendding:
				startActivity(new Intent(this, WSCreditGuaranteeActivity.class).putExtra("dstate", "0"));
				break;
			case R.id.ll_guarantee_already:
				startActivity(new Intent(this, WSCreditGuaranteeActivity.class).putExtra("dstate", "1"));
				break;
			case R.id.ll_guarantee_refuse:
				startActivity(new Intent(this, WSCreditGuaranteeActivity.class).putExtra("dstate", "2"));
				break;
		}
	}

	final void initData() {
		// keys and values are parallel arrays: mod is sent as Usernum and u_token as the stored
		// user token.
		String[] keys = {"mod", "u_token"};
		String[] values = {"Usernum", AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, TAG_INIT_DATA);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata json, int tag) {
		// The refresh animation is stopped first, for any tag.
		mPtrFrameLayout.refreshComplete();
		switch (tag) {
			case TAG_INIT_DATA:
				setTextValue(R.id.tv_remain_money, json.getDataMapValueByKey("fund"));
				if (json.getDataMapValueByKey("u_trade_password").equals("0")) {
					jypassset = 2;// 没有设置交易密码
				} else {
					jypassset = 1;
				}
				// Each flag is true unless its field equals "0", so any other value enables the
				// action.
				isICOK = !json.getDataMapValueByKey("can_tixian").equals("0");
				canTransfer = !json.getDataMapValueByKey("can_zhuanzhang").equals("0");
				canChong = !json.getDataMapValueByKey("can_chongzhi").equals("0");
				noicmsg = json.getDataMapValueByKey("msg");
				rzurl = json.getDataMapValueByKey("renzhenglink");
				break;
		}
	}

	@Override
	protected void onLoadStrError(String error, int tag) {
		// On error only the animation ends; the flags and messages keep the values from the last
		// successful load.
		mPtrFrameLayout.refreshComplete();
	}


	private void showNoICDialog() {
		// The message is the msg field from the last successful load, empty before any load; the
		// positive button opens UploadInfoActivity.
		new AlertDialogBuilder(this)
				.setTitle("提 示").setMessage(noicmsg)
				.setPositiveButton("去认证", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(WSCreditPersonMoneyActivity.this, UploadInfoActivity.class));
					}
				}).create()
				.show();
	}
}
