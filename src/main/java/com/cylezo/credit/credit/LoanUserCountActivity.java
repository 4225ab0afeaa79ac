/*
 * Shows one user's loan records, fetched once at creation for the uid extra. loadLoanList sends
 * request 101 and puts up the loading view, and onLoadStrSuccess or onLoadStrError takes it down.
 * A null result, an empty list or any error leaves the list bare and shows the empty-view text.
 */
package com.cylezo.credit.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.credit.credit.adapter.UserLoanAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class LoanUserCountActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private TextView emptyView;
	UserLoanAdapter adapter;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.credit_user_loan_count_activity);
		initViews();
		loadLoanList();
	}
	
	private void initViews(){
		setTextValue(R.id.tv_title, "用户借款列表");
		findViewById(R.id.ll_back).setOnClickListener(this);
		
		listView = (ListView)findViewById(R.id.lv_user_loan);
		emptyView = (TextView)findViewById(R.id.tv_show_no);
		emptyView.setText("该用户暂无借款记录");
		listView.setOnItemClickListener(new LoanUserCountItemListener(this));
	}
	
	private void loadLoanList(){
		String[] reqKeys = { "mod", "action", "u_token","uid"};
		// The uid comes from the intent extra, and the token is the signed-in user's.
		String[] reqValues = { "loanmoney", "getZbloanlist", AppHelper.getUserPrefs().getUserToken(),getIntent().getStringExtra("uid") };
		getHtmlFromServer(AppConfig.apiUrl, reqKeys, reqValues, 101);
		LoadingHelper.showLoadingFromRoot(this);
	}
	
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata httpData, int requestId) {
		if( httpData != null ){
			adapter = new UserLoanAdapter(LoanUserCountActivity.this, httpData.getDataListArray());
			listView.setAdapter(adapter);
		}
		// The || stops before size() when the result is null, so a null result only shows the
		// empty text and never builds an adapter.
		if( httpData == null || httpData.getDataListArray().size() == 0 ){
			emptyView.setVisibility(View.VISIBLE);
		}
		LoadingHelper.dismissLoading();
	}
	
	@Override
	protected void onLoadStrError(String errorInfo, int requestId){
		LoadingHelper.dismissLoading();
		showLong(errorInfo);
		// After a failed load the empty text stays on screen, because this class makes no second
		// request.
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}
}
