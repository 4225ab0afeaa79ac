/*
 * Shows the details of one bank card, looked up by the "id" extra of the launching Intent.
 * onCreate reads the id, wires the back button and sends a single flag-11 request. Its reply fills
 * five text views with province, city, bank_name, account and card number. Any error is shown as a
 * short toast.
 */
package com.cylezo.credit.money;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class MoneyCardInfoActivity extends BaseActivity implements View.OnClickListener {

	private String cardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_yinhangxinxiqr);


		// Without the extra, cardId stays null and is still placed in the request values as "id".
		if (getIntent().hasExtra("id")) {
			cardId = getIntent().getStringExtra("id");
		}

		initViews();
		loadCardInfo();

	}

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(this);
		setTextValue(R.id.tv_title, "银行卡详情");

	}

	private void loadCardInfo() {

		String[] keys = new String[]{"mod", "action", "id", "u_token"};
		String[] values = new String[]{"p2pmybank", "getbankinfo", cardId, AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 11);

		LoadingHelper.showLoading(this);

	}


	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int flag) {
		LoadingHelper.dismissLoading();

		switch (flag) {
			case 11:

				setTextValue(R.id.tv_yhshengf, result.getDataMapValueByKey("province"));
				setTextValue(R.id.tv_yhchengs, result.getDataMapValueByKey("city"));
				// bank_name appears in the detailed-address field. MoneyCardAddActivity sends the
				// branch name under this key.
				setTextValue(R.id.tv_xiangxidz, result.getDataMapValueByKey("bank_name"));
				setTextValue(R.id.tv_zhanghumc, result.getDataMapValueByKey("account"));
				setTextValue(R.id.tv_yhkahao, result.getDataMapValueByKey("card_number"));

				break;
		}

	}

	@Override
	protected void onLoadStrError(String errorMsg, int flag) {
		LoadingHelper.dismissLoading();
		switch (flag) {
			default:
				Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
		}

	}


}
