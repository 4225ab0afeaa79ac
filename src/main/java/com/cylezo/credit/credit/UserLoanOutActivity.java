/*
 * Shows one user's investment records for the uid extra. It follows the same layout and flow as
 * LoanUserCountActivity, but uses action loancount and UserLoanOutAdapter. Request 101 is sent
 * once in onCreate with the loading view shown, and either reply path dismisses it. An empty list
 * or an error shows the empty text.
 */
package com.cylezo.credit.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.credit.credit.adapter.UserLoanOutAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class UserLoanOutActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private TextView emptyView;
	UserLoanOutAdapter adapter;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Shares its layout with LoanUserCountActivity, so only the title and empty text change
		// here.
		setContentView(R.layout.credit_user_loan_count_activity);
		initViews();
		loadLoanOutList();
	}
	
	private void initViews(){
		setTextValue(R.id.tv_title, "用户投资列表");
		findViewById(R.id.ll_back).setOnClickListener(this);
		
		listView = (ListView)findViewById(R.id.lv_user_loan);
		emptyView = (TextView)findViewById(R.id.tv_show_no);
		emptyView.setText("该用户暂无投资记录");
		listView.setOnItemClickListener(new UserLoanOutItemClickListener(this));
	}
	
	private void loadLoanOutList(){
		String[] reqKeys = { "mod", "action", "u_token","uid"};
		// Same request shape as the loan list, with action loancount.
		String[] reqValues = { "loanmoney", "loancount", AppHelper.getUserPrefs().getUserToken(),getIntent().getStringExtra("uid") };
		getHtmlFromServer(AppConfig.apiUrl, reqKeys, reqValues, 101);
		LoadingHelper.showLoadingFromRoot(this);
	}
	
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata httpData, int requestId) {
		if( httpData != null ){
			adapter = new UserLoanOutAdapter(UserLoanOutActivity.this, httpData.getDataListArray());
			listView.setAdapter(adapter);
		}
		// An empty list leaves the new adapter with no rows and shows the empty text.
		if( httpData.getDataListArray().size() == 0 ){
			emptyView.setVisibility(View.VISIBLE);
		}
		LoadingHelper.dismissLoading();
	}
	
	@Override
	protected void onLoadStrError(String errorInfo, int requestId){
		LoadingHelper.dismissLoading();
		showLong(errorInfo);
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
