/*
 * Collects a new bank card and posts it to the server. Bank, province and city are all picked
 * through one shared Spinner, whose tag ("yinhangka", "sheng" or "shi") is set to name the list it
 * currently holds. The branch is picked from a dialog list, and the holder name and card number
 * come from text fields. Every request carries a flag that onLoadStrSuccess branches on: 10 is the
 * bank list, 11 the add result, 12 provinces, 13 cities and 14 branches. Choosing a higher level
 * clears the choices below it, and both the branch lookup and submit refuse to run until the ids
 * they need are set.
 */
package com.cylezo.credit.money;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.SelectItemAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class MoneyCardAddActivity extends BaseActivity implements View.OnClickListener {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_z_wodeqianbao_yinhangka_two);

		initViews();

		loadBankList();

		initDialog();
	}

	Spinner spinner;
	SelectItemAdapter adapter;
	TextView bankText;
	ImageView bankImage;

	/**
	 * bankId starts as null. submit tests it with == null, while the branch lookup uses
	 * TextUtils.isEmpty.
	 */
	String bankId;
	/**
	 * These ids start as empty strings, so the isEmpty checks pass them as unset and
	 * branchId.equals in submit is not called on null while they keep their initial values.
	 */
	String provinceId = "";
	String cityId = "";
	String branchId = "";
	EditText branchNameInput;

	View dialogView;
	AlertDialog dialog;
	/**
	 * Keeps the bank list from the flag-10 reply, so the bank picker can be rebuilt without a new
	 * request after the spinner has held provinces or cities.
	 */
	private ArrayList bankList = new ArrayList();

	/**
	 * dialogItems is the very list given to the dialog's SimpleAdapter and is refilled in place.
	 * cachedItems holds a separate copy of the full branch reply.
	 */
	ArrayList dialogItems = new ArrayList();
	ArrayList pendingItems = new ArrayList();
	ArrayList cachedItems = new ArrayList();

	boolean initialized = true;

	ListView dialogListView;
	SimpleAdapter dialogAdapter;
	EditText dialogInput;


	private void initDialog() {
		dialogView = LayoutInflater.from(this).inflate(R.layout.credit_dialog_select_zhihang, null);

		dialogListView = (ListView) dialogView.findViewById(R.id.listView_dialog);
		dialogInput = (EditText) dialogView.findViewById(R.id.et_input);

		// SimpleAdapter reads each item's "name" and "address" keys into the two text views, so
		// branch items must be maps that carry those keys.
		dialogAdapter = new SimpleAdapter(this, dialogItems, R.layout.credit_item_dialog_select_zhihang, new String[]{"name", "address"}, new int[]{R.id.textView1, R.id.textView2});
		dialogListView.setOnItemClickListener(new BankListClickListener(this));
		dialogListView.setAdapter(dialogAdapter);


		dialog = new AlertDialog.Builder(this).create();

		dialog.setView(dialogView, 0, 0, 0, 0);

		dialogInput.addTextChangedListener(new BankSearchWatcher(this));

	}


	private void loadBankList() {

		String[] keys = new String[]{"mod", "action", "u_token"};
		String[] values = new String[]{"p2pmybank", "getbanklists", AppHelper.getUserPrefs().getToken()};

		// The flag-10 reply fills the notice text, the bank spinner and the holder's real name.
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 10);

	}

	private void initViews() {
		setTextValue(R.id.tv_title, "添加银行卡");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ly_select_sheng).setOnClickListener(this);
		findViewById(R.id.ly_select_shi).setOnClickListener(this);
		findViewById(R.id.ly_money_tixian).setOnClickListener(this);
		findViewById(R.id.btn_wanchengliaobiao).setOnClickListener(this);
		findViewById(R.id.ly_select_zhihang).setOnClickListener(this);


		branchNameInput = (EditText) findViewById(R.id.et_zhmc);

		bankText = (TextView) findViewById(R.id.ly_money_tixian_txt);
		bankImage = (ImageView) findViewById(R.id.ly_money_tixian_img);


		spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(new BankSpinnerListener(this));

	}


	@Override
	protected void onLoadStrSuccess(Httpbackdata result, final int flag) {

		LoadingHelper.dismissLoading();

		switch (flag) {

			case 10:

				setTextValue(R.id.tishi, result.getDataMapValueByKey("notice"));

				// The tag is set before the adapter is attached, so it already names the bank list
				// when the spinner reports a selection from it.
				spinner.setTag("yinhangka");
				// This list is appended to, not replaced. The request is only made from onCreate.
				bankList.addAll(result.getDataListArray());

				adapter = new SelectItemAdapter(this, result.getDataListArray());
				spinner.setAdapter(adapter);

				// The real name is prefilled into et_zsxm, and submit reads it back from there as
				// the account holder.
				setTextValue(R.id.et_zsxm, result.getDataMapValueByKey("realname"));
				break;

			case 11:

				showLong("添加成功");
				finish();

				break;

			case 12:

				spinner.setTag("sheng");

				adapter = new SelectItemAdapter(this, result.getDataListArray());
				spinner.setAdapter(adapter);
				// performClick opens the dropdown right away, so the province list appears as soon
				// as the reply arrives. Flag 13 does the same for cities.
				spinner.performClick();

				break;

			case 13:

				spinner.setTag("shi");

				adapter = new SelectItemAdapter(this, result.getDataListArray());
				spinner.setAdapter(adapter);
				spinner.performClick();

				break;

			case 14:

				showBranches(result.getDataListArray());

				break;


		}

	}

	@Override
	protected void onLoadStrError(String errorMsg, final int flag) {

		LoadingHelper.dismissLoading();
		showLong(errorMsg);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.ly_select_zhihang:

				// Branches are looked up by bank, province and city together, so all three must be
				// set first.
				if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {

					showLong("请选择银行和开户城市");

					return;
				}

				String[] branchKeys = new String[]{"mod", "action", "bankid", "provinceid", "cityid", "u_token"};
				String[] branchValues = new String[]{"getBranchBanks", "index", bankId, provinceId, cityId, AppHelper.getUserPrefs().getToken()};

				getHtmlFromServer(AppConfig.apiUrl, branchKeys, branchValues, 14);

				break;


			case R.id.ly_money_tixian:

				// A new bank makes the old branch invalid. The branch id, the manual-name field
				// and the label are reset, while province and city are kept.
				branchId = "";
				branchNameInput.setVisibility(View.GONE);
				setTextValue(R.id.ly_money_card_zhihang, "请选择支行");


				adapter = null;
				spinner.setTag("yinhangka");

				// Rebuilt from the cached bankList, because the spinner may currently hold
				// provinces or cities.
				adapter = new SelectItemAdapter(this, bankList);
				spinner.setAdapter(adapter);
				spinner.performClick();
				break;

			case R.id.ll_back:
				finish();
				break;

			case R.id.ly_select_sheng:


				// A new province makes the city and the branch stale. Both are cleared so a city
				// from another province can't be submitted. provinceId itself is not changed here.
				cityId = "";

				setTextValue(R.id.ly_money_tixian_txt1, "选择城市");

				branchId = "";
				branchNameInput.setVisibility(View.GONE);
				setTextValue(R.id.ly_money_card_zhihang, "请选择支行");


				String[] keys = new String[]{"mod", "action", "u_token"};
				String[] values = new String[]{"getBranchBanks", "provinces", AppHelper.getUserPrefs().getToken()};
				getHtmlFromServer(AppConfig.apiUrl, keys, values, 12);

				break;

			case R.id.ly_select_shi:


				// Cities are requested by province id, sent as "pid", so a province must be chosen
				// first.
				if (TextUtils.isEmpty(provinceId)) {
					showLong("请先选中省份");
					return;
				}

				branchId = "";
				branchNameInput.setVisibility(View.GONE);
				setTextValue(R.id.ly_money_card_zhihang, "请选择支行");


				String[] cityKeys = new String[]{"mod", "action", "pid", "u_token"};
				String[] cityValues = new String[]{"getBranchBanks", "citys", provinceId, AppHelper.getUserPrefs().getToken()};
				getHtmlFromServer(AppConfig.apiUrl, cityKeys, cityValues, 13);

				break;


			case R.id.btn_wanchengliaobiao:

				submit();

				break;


		}

	}


	/**
	 * Checks run in order and stop at the first failure: bank, region, branch, the text fields,
	 * and then the typed name for an "other" branch. For example, with branchId "other" and
	 * et_zhmc empty, the result is the "请输入支行名称" notice.
	 */
	private void submit() {

		if (bankId == null) {
			showLong("请选择银行");
			return;
		}

		if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {

			showLong("请选择地区");

			return;
		}


		if (TextUtils.isEmpty(branchId)) {

			showLong("请选择支行");

			return;
		}

		String branchName = ((TextView) findViewById(R.id.et_zhmc)).getText().toString();
		String realName = ((TextView) findViewById(R.id.et_zsxm)).getText().toString();
		String cardNumber = ((TextView) findViewById(R.id.et_yhkh)).getText().toString();
		String confirmCardNumber = ((TextView) findViewById(R.id.et_qryhkh)).getText().toString();


		// The card numbers are compared exactly, so "6222" against "6223", or against "6222 " with
		// a trailing space, fails with the one combined message.
		if (realName.length() == 0
				|| cardNumber.length() == 0
				|| confirmCardNumber.length() == 0
				|| !confirmCardNumber.equals(cardNumber)) {

			showLong("请确保，每一项都不能为空，并且两次卡号一致");
			return;

		}

		if (branchId.equals("other") && branchName.length() == 0) {

			showLong("请输入支行名称");
			return;

		}


		/* For "other" the typed branch name is sent, else the selected one. */
		if (!branchId.equals("other")) {

			branchName = ((TextView) findViewById(R.id.ly_money_card_zhihang)).getText().toString();

		}


		// Keys and values pair by index, and both arrays hold nine entries. bank_name carries the
		// branch name, account the real name, and bank_type the bankId.
		String[] keys = new String[]{"mod", "action", "u_token", "bank_name", "account", "card_number",
				"bank_type", "province", "city"};

		String[] values = new String[]{"P2pmybanknew", "addbank", AppHelper.getUserPrefs().getToken(),
				branchName, realName, cardNumber,
				bankId, provinceId, cityId};


		getHtmlFromServer(AppConfig.apiUrl, keys, values, 11);
		LoadingHelper.showLoading(this);

	}

	private void showBranches(ArrayList dataListArray) {


		// Both lists are cleared before refilling, so a second lookup replaces the earlier
		// branches instead of adding to them.
		cachedItems.clear();
		cachedItems.addAll(dataListArray);

		dialogItems.clear();
		dialogItems.addAll(dataListArray);
		dialogAdapter.notifyDataSetChanged();


		// The same dialog instance is reused for every branch lookup.
		dialog.show();


	}

}
