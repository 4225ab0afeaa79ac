/*
 * Builds the personal-center screen: a title with the user's credits, order-count badges, two
 * preference switches, rows that open order, store, money and web pages, and rows shown only when
 * the stored store flag is "1". initView and each onResume send two requests, code 2 for the
 * credit figure and order counts and code 4 for user info. onHttpResult fills views from each
 * reply and caches the VIP, instalment and balance values, which onClick later reads to choose a
 * page or show a MessageDialog.
 */
package com.cylezo.ddle.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.credit.credit.bill.view.ShopBillMainActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.AddressManagerActivity;
import com.cylezo.ddle.activity.CreateStoreReferralActivity;
import com.cylezo.ddle.activity.FootTraceActivity;
import com.cylezo.ddle.activity.MoneyManagerActivity;
import com.cylezo.ddle.activity.MyCareActivity;
import com.cylezo.ddle.activity.MyDealsActivity;
import com.cylezo.ddle.activity.StoreActivity;
import com.cylezo.ddle.activity.StoreManagerActivity;
import com.cylezo.ddle.facetoface.FaceToFaceMainActivity;
import com.cylezo.ddle.facetoface.instalmentcenter.InstalmentMainActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.view.MessageDialog;

import ren.android.ddle.R;

@SuppressLint("ResourceAsColor")
public class UserCenterFragment extends BaseFragment implements
		android.view.View.OnClickListener {

	/**
	 * Status labels for the sound and kaipai switches, found in bindViews and rewritten by onClick
	 * after each toggle.
	 */
	TextView shengyinStatusView;
	TextView kaipaiStatusView;
	/**
	 * Balance from the latest non-empty money value in a code 4 reply; it is 0 until then, which
	 * sends the money-manager row to the com.cylezo.credit page.
	 */
	private double balance = 0;
	private String vip_flag = "";// 是否是vip 标志
	private String fenqi_flag = "";// 是否开通了分期购物

	/**
	 * isloaded is only ever set to true and never reset while the fragment lives; isvip and
	 * hasfenqi follow the latest user info reply. isloaded gates the payer and payee rows.
	 */
	private boolean isvip;
	private boolean isloaded;
	private boolean hasfenqi;

	@Override
	public void initView() {
		LinearLayout.LayoutParams lay1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View view = getInflater().inflate(R.layout.z_gerenzhongxin, null);
		getRootLayout().addView(view, lay1);

		bindViews();

		// Both requests are sent again on every onResume, so this first load is repeated once the
		// fragment resumes.
		requestCreditData();
		requestUserInfo();

	}

	/**
	 * Code 2 asks for the credit figure and the four order counts shown as badges.
	 */
	private void requestCreditData() {
		String[] keys = { "mod", "action", "u_token" };
		String[] values = { "buy", "sum", AppHelper.getUserPrefs().getToken() };
		sendRequest(AppConfig.shopApiUrl, keys, values, 2);
	}

	private void bindViews() {

		// Each row registered here is handled by id in onClick; a view left out of this list does
		// not react to taps.
		findView(R.id.rl_d_all).setOnClickListener(this);
		findView(R.id.all_deals).setOnClickListener(this);
		findView(R.id.rl_daifu).setOnClickListener(this);
		findView(R.id.rl_daifa).setOnClickListener(this);
		findView(R.id.rl_daishou).setOnClickListener(this);
		findView(R.id.rl_daiping).setOnClickListener(this);

		findView(R.id.ly_wodeguanzhu).setOnClickListener(this);
		findView(R.id.ly_wodetuiguang).setOnClickListener(this);
		findView(R.id.ly_shengyin).setOnClickListener(this);
		findView(R.id.ly_laipai).setOnClickListener(this);

		// Labels are seeded from the stored preferences so they match before any toggle.
		this.shengyinStatusView = (TextView) findView(R.id.tv_shengyin_status);
		setSwitchText(shengyinStatusView, AppHelper.getDefaultPrefs()
				.isSoundOn());
		this.kaipaiStatusView = (TextView) findView(R.id.tv_kaipai_status);
		setSwitchText(kaipaiStatusView, AppHelper.getDefaultPrefs()
				.isKaipaiOn());

		// 我的店铺
		findView(R.id.ll_my_store).setOnClickListener(this);
		// 店铺管理
		findView(R.id.ll_store_manager).setOnClickListener(this);
		// 足迹
		findView(R.id.ly_foot_trace).setOnClickListener(this);
		// 资金管理
		findView(R.id.ll_money_manager).setOnClickListener(this);
		// 销售管理
		findView(R.id.ll_store_sale_manager).setOnClickListener(this);
		// 红包
		findView(R.id.ll_red_packeg).setOnClickListener(this);
		findView(R.id.ll_fenqi).setOnClickListener(this);
		findView(R.id.ly_wodeshpihuzizhi).setOnClickListener(this);
		findView(R.id.ll_payee).setOnClickListener(this);
		findView(R.id.ll_payer).setOnClickListener(this);
		findView(R.id.ll_store_stage_list).setOnClickListener(this);
		findView(R.id.ll_statis).setOnClickListener(this);
		
		

		// Store-only rows are shown for store flag "1" and hidden otherwise; onResume repeats this
		// with the divider views added, so the flag is checked again on each return.
		if (AppHelper.getUserPrefs().getStoreFlag()
				.equals("1")) {
			findView(R.id.ll_store_manager).setVisibility(View.VISIBLE);
			findView(R.id.ll_statis).setVisibility(View.VISIBLE);
			findView(R.id.ll_store_stage_list).setVisibility(View.VISIBLE);
			findView(R.id.ll_store_sale_manager).setVisibility(View.VISIBLE);

		} else {
			findView(R.id.ll_store_manager).setVisibility(View.GONE);
			findView(R.id.ll_statis).setVisibility(View.GONE);
			findView(R.id.ll_store_stage_list).setVisibility(View.GONE);
			findView(R.id.ll_store_sale_manager).setVisibility(View.GONE);

		}

	}

	/**
	 * Code 4 fetches the VIP and instalment flags, the balance, red-packet visibility and the
	 * care, footprint, account and red-packet counts.
	 */
	private void requestUserInfo() {
		String[] keys = { "mod", "action", "u_token" };
		String[] values = { "myinfos", "index",
				AppHelper.getUserPrefs().getToken() };
		sendRequest(AppConfig.shopApiUrl, keys, values, 4);
	}

	@Override
	public void initData() {

		// E.g. credit 120 gives the title 个人中心[我的积分120]; a logged-out user gets the bare title.
		if (LoginManager.isLoggedIn()) {

			setTextById(R.id.tv_title, "个人中心"
					+ "[我的积分"
					+ AppHelper.getUserPrefs().getUserCred()
					+ "]");
		} else {
			setTextById(R.id.tv_title, "个人中心");
		}

	}

	@Override
	protected void onHttpResult(Httpbackdata httpbackdata, int requestCode) {

		LoadingHelper.dismissLoading();

		switch (requestCode) {
		case 2:
			setTextById(R.id.tv_last_credit, httpbackdata.getDataMapValueByKey
					("syed"));
			// Each count is parsed and passed to setBadgeCount, so a zero count hides its badge
			// instead of showing 0.
			setBadgeCount(
					NumberUtils.parseIntSafe(httpbackdata
							.getDataMapValueByKey("unpay")),
					(TextView) findView(R.id.tv_daifuk));
			setBadgeCount(NumberUtils.parseIntSafe(httpbackdata
					.getDataMapValueByKey("waitgood")), (TextView) findView(R.id.tv_daifahuo));
			setBadgeCount(
					NumberUtils.parseIntSafe(httpbackdata
							.getDataMapValueByKey("waitreceive")),
					(TextView) findView(R.id.tv_daishouhuo));
			setBadgeCount(
					NumberUtils.parseIntSafe(httpbackdata
							.getDataMapValueByKey("waitcomment")),
					(TextView) findView(R.id.tv_daipingjia));
			break;

		case 4:

			isloaded = true;
			vip_flag = httpbackdata.getDataMapValueByKey("is_vip");

			// Only the exact string "1" counts as VIP; any other value, e.g. "0" or "2", clears
			// isvip. The same rule applies to if_fenqi below.
			isvip = vip_flag.equals("1");

			fenqi_flag = httpbackdata.getDataMapValueByKey("if_fenqi");

			hasfenqi = fenqi_flag.equals("1");

			String flag = httpbackdata.getDataMapValueByKey("ishb_show");

			// An empty "money" leaves balance at its previous value.
			if (!TextUtils.isEmpty(httpbackdata.getDataMapValueByKey
					("money"))) {
				balance = Double.parseDouble(httpbackdata.getDataMapValueByKey
						("money"));
			}

			// Only "0" hides the red-packet row; any other value, null included, shows it.
			if ("0".equals(flag)) {
				findView(R.id.ll_red_packeg).setVisibility(View.GONE);
			} else {
				findView(R.id.ll_red_packeg).setVisibility(View.VISIBLE);
			}

			setTextById(R.id.tv_care_fives, httpbackdata.getDataMapValueByKey
					("mygznums"));
			setTextById(R.id.tv_foottrace_five, httpbackdata
					.getDataMapValueByKey("myzjnums"));
			setTextById(R.id.tv_account_lost_n, httpbackdata
					.getDataMapValueByKey("mykpockentnums"));
			setTextById(R.id.tv_red_packeg_sum, httpbackdata
					.getDataMapValueByKey("hbnums"));
			break;

		}

	}

	@Override
	protected void onHttpError(String error, int requestCode) {
		// A failed request of either code only toasts the error text; cached flags and views keep
		// their last values.
		showToast(error);
	}

	/**
	 * Hides the badge for zero or negative counts, e.g. 0 hides it and 3 shows "3"; a hidden badge
	 * keeps its old text.
	 */
	private void setBadgeCount(int num, TextView tv) {
		if (num > 0) {
			tv.setText(num + "");
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Opens the bill page without checking hasfenqi; that flag only gates ll_payee.
		case R.id.ll_fenqi:
			startActivity(
					new Intent(getActivity(), ShopBillMainActivity.class));
			break;

		case R.id.ll_statis:

			// Both uid and luid carry the current user's id.
			String url = "http://stats.example/salescount-detail?_sp=1&uid="
					+ AppHelper.getUserPrefs()
							.getUserIdValue()
					+ "&luid="
					+ AppHelper.getUserPrefs()
							.getUserIdValue();
			AppHelper.openWebPage(url,
					this.getActivity());
			break;

		case R.id.ll_store_stage_list:

			startActivity(
					new Intent(getActivity(), InstalmentMainActivity.class));

			break;

		case R.id.ll_my_store:

			// Flag "1" opens StoreActivity with the user id as extra "id"; any other flag opens
			// the store-creation page.
			if (AppHelper.getUserPrefs().getStoreFlag()
					.equals("1")) {

				// 跳转已商户的店铺信息
				startActivity(
						new Intent(getActivity(), StoreActivity.class).putExtra(
								"id",
								AppHelper.getUserPrefs()
										.getUserIdValue()));

			} else {
				// 未开通店铺 ，跳转创建工具
				startActivity(
						new Intent(getActivity(),
								CreateStoreReferralActivity.class));

			}

			break;

		case R.id.ll_payee:

			// isloaded is false before the first code 4 reply, and a tap does nothing then.
			if (isloaded) {

				// With the instalment flag, opens the face-to-face page with id "S"; otherwise it
				// shows a notice whose button only closes it.
				if (hasfenqi) {
					Intent intent = new Intent(getActivity(),
							FaceToFaceMainActivity.class);// 商家
					intent.putExtra("id", "S");
					getActivity().startActivity(intent);
				} else {

					final MessageDialog dialog = new MessageDialog(
							getActivity(), 2);
					dialog.setTitleColor("#ff0000");
					dialog.setCancelable(true);
					dialog.setOutsideCancelable(true);
					dialog.setTitleText("错误消息").setMessageText("抱歉,您还不是商家~")
							.setPositiveText("知道了");
					dialog.setPositiveListener(new DismissDialogListener(this, dialog));
					dialog.show();

				}

			}

			break;

		case R.id.ll_payer:

			if (isloaded) {

				// With the VIP flag, opens the same face-to-face page with id "C"; otherwise it
				// shows a notice whose button opens VipAdvActivity through OpenVipPageListener.
				if (isvip) {
					Intent i = new Intent(getActivity(),
							FaceToFaceMainActivity.class);// 会员
					i.putExtra("id", "C");
					getActivity().startActivity(i);
				} else {

					final MessageDialog dialog = new MessageDialog(
							getActivity(), 2);
					dialog.setTitleColor("#ff0000");
					dialog.setCancelable(true);
					dialog.setOutsideCancelable(true);
					dialog.setTitleText("错误消息").setMessageText("抱歉,您还不是vip~")
							.setPositiveText("成为vip");
					dialog.setPositiveListener(new OpenVipPageListener(this, dialog));
					dialog.show();

				}

			}

			break;

		case R.id.ll_store_manager:

			// 跳转已商户的店铺管理

			startActivity(
					new Intent(getActivity(), StoreManagerActivity.class));

			break;

		case R.id.ll_store_sale_manager:

			AppHelper.openWebPage("https://mall.example/m.php?mod=moneyback&action=backlist&u_token="
					+ AppHelper.getUserPrefs()
							.getToken(),
					this.getActivity());

			break;

		// 足迹
		case R.id.ly_foot_trace:
			startActivity(
					new Intent(getActivity(), FootTraceActivity.class));
			break;

		// 我的关注
		case R.id.ly_wodeguanzhu:
			startActivity(
					new Intent(getActivity(), MyCareActivity.class));
			break;

		// 资金管理
		case R.id.ll_money_manager:

			// A balance above 0 opens com.cylezo.ddle's MoneyManagerActivity; 0 or less, including
			// before any code 4 reply, opens com.cylezo.credit's.
			if (balance > 0) {

				startActivity(
						new Intent(getActivity(), MoneyManagerActivity.class));

			} else {

				startActivity(
						new Intent(getActivity(),
								com.cylezo.credit.money.MoneyManagerActivity.class));
			}

			break;

		case R.id.ly_wodeshpihuzizhi:
			Intent intent = new Intent(getActivity(),
					AddressManagerActivity.class);
			startActivity(intent);
			break;

		// 我的推广
		case R.id.ly_wodetuiguang:
			String regurl = "http://mall.example/m.php?mod=share&action=share&uid="
					+ AppHelper.getUserPrefs()
							.getUserIdValue();
			AppHelper.openWebPage(regurl,
					this.getActivity());

			break;

		// 声音
		case R.id.ly_shengyin:
			// Reads the stored value, saves its inverse and repaints the label from the same
			// inverse, so label and preference stay in step.
			boolean isShengyinOn = AppHelper.getDefaultPrefs()
					.isSoundOn();
			AppHelper.getDefaultPrefs().setSoundOn(
					!isShengyinOn);
			setSwitchText(shengyinStatusView, !isShengyinOn);
			break;

		// 来派
		case R.id.ly_laipai:
			// Same toggle as the sound switch, applied to the kaipai preference.
			boolean isKaipaiOn = AppHelper.getDefaultPrefs()
					.isKaipaiOn();
			AppHelper.getDefaultPrefs().setKaipaiOn(!isKaipaiOn);
			setSwitchText(kaipaiStatusView, !isKaipaiOn);
			break;

		// Each order entry opens MyDealsActivity with extra tag selecting its tab: 0 for both
		// overview entries, then 1 to 4 for the four status rows.
		case R.id.rl_d_all:
		case R.id.all_deals:
			// 我的订单
			startActivity(new Intent(getActivity(), MyDealsActivity.class)
					.putExtra("tag", 0));
			break;
		case R.id.rl_daifu:
			// 待付款
			startActivity(new Intent(getActivity(), MyDealsActivity.class)
					.putExtra("tag", 1));
			break;

		case R.id.rl_daifa:
			startActivity(new Intent(getActivity(), MyDealsActivity.class)
					.putExtra("tag", 2));

			break;

		case R.id.rl_daishou:
			startActivity(new Intent(getActivity(), MyDealsActivity.class)
					.putExtra("tag", 3));
			break;

		case R.id.rl_daiping:
			startActivity(new Intent(getActivity(), MyDealsActivity.class)
					.putExtra("tag", 4));
			break;

		}

	}

	/**
	 * Both labels carry trailing spaces; on uses color kaiqi_lvse and off uses guanbi_hongse.
	 */
	private void setSwitchText(TextView tv, boolean on) {
		tv.setText(on ? "已开启     " : "已关闭     ");
		if (on) {
			tv.setTextColor(getResources().getColor(R.color.kaiqi_lvse));
		} else {
			tv.setTextColor(getResources().getColor(R.color.guanbi_hongse));
		}
	}

	@Override
	public void onResume() {
		// Only ShopMallHomeActivity has the header to adjust; MainActivity also hosts this fragment.
		super.onResume();
		if (getActivity() instanceof ShopMallHomeActivity)
		((ShopMallHomeActivity) getActivity()).setHeaderVisibility(View.GONE,
				View.VISIBLE, View.GONE);

		// Re-applies store-only visibility on each resume, this time including the two divider
		// views that bindViews leaves alone.
		if (AppHelper.getUserPrefs().getStoreFlag()
				.equals("1")) {
			findView(R.id.ll_store_manager).setVisibility(View.VISIBLE);
			findView(R.id.ll_store_stage_list).setVisibility(View.VISIBLE);
			findView(R.id.ll_store_sale_manager).setVisibility(View.VISIBLE);
			findView(R.id.div_sale_manager).setVisibility(View.VISIBLE);
			findView(R.id.div_store_manager).setVisibility(View.VISIBLE);

		} else {
			findView(R.id.ll_store_stage_list).setVisibility(View.GONE);
			findView(R.id.ll_store_manager).setVisibility(View.GONE);
			findView(R.id.ll_store_sale_manager).setVisibility(View.GONE);
			findView(R.id.div_sale_manager).setVisibility(View.GONE);
			findView(R.id.div_store_manager).setVisibility(View.GONE);
		}

		requestCreditData();
		requestUserInfo();

	}

}
