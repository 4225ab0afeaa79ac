/*
 * Searches the user's sales records by keyword through the shop API and lists the results.
 * onCreate binds views with ButterKnife, then initViews attaches an empty-state view and an
 * adapter backed by the shared results list. Tapping search sends request code 1, and a successful
 * response replaces the list contents. The searching flag keeps at most one request in flight, and
 * searchCount counts taps since the last response to decide when a "querying" toast appears.
 */
package com.cylezo.ddle.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.OrderAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

//销货记录搜索
public class SalesRecSearchActivity extends BaseActivity {

	/**
	 * This request code matches search responses in onLoadStrSuccess.
	 */
	private final int searchRequestCode = 1;
	/**
	 * The flag is true from sending until either callback runs, which blocks duplicate requests.
	 */
	private boolean searching;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.tv_to_search)
	TextView tvToSearch;
	@Bind(R.id.ll_edit_bg)
	LinearLayout llEditBg;
	@Bind(R.id.lv_container)
	ListView lvContainer;
	/**
	 * The count of search taps since the last response or resume; both callbacks and onResume
	 * reset it to zero.
	 */
	private int searchCount;

	private String type = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		setContentView(R.layout.sales_search_result);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		// Keywords are capped at 20 characters.
		etSearch.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		TextView emptyTextView = new TextView(this);
		emptyTextView.setText("暂无搜索结果.");
		emptyTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		emptyTextView.setTextColor(Color.GRAY);
		emptyTextView.setGravity(Gravity.CENTER);
		emptyTextView.setTextSize(15);
		((ViewGroup) lvContainer.getParent()).addView(emptyTextView);

		lvContainer.setEmptyView(emptyTextView);

		// The adapter shares the results list, so later clear, addAll and notifyDataSetChanged
		// refresh it without a new adapter.
		adapter = new OrderAdapter(this, results);
		lvContainer.setAdapter(adapter);
		lvContainer.setOnItemClickListener(new SalesRecSearchItemClickListener(this));
	}

	ArrayList results = new ArrayList();
	private OrderAdapter adapter;

	@Override
	protected void onLoadStrError(String info, int requestCode) {
		searching = false;
		searchCount = 0;
		LoadingHelper.dismissLoading();
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata backdata, int requestCode) {
		searching = false;
		searchCount = 0;

		LoadingHelper.dismissLoading();
		switch (requestCode) {

		case searchRequestCode:
			// Each response replaces the earlier results instead of appending to them.
			results.clear();

			results.addAll(backdata.getDataListArray());
			// The "goods_pre" value becomes the base URL for item images.
			adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_pre"));
			adapter.notifyDataSetChanged();
			if (backdata.getDataListNum() == 0)
				Toast.makeText(this, "抱歉,未找到搜索内容", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}

	}

	/**
	 * 搜索 请求
	 *
	 * @param keyword
	 */
	private void searchGoods(String keyword) {

		// The keyword passes through escapeAmpersand before it is joined into the query string
		// with t=0.
		getHtmlFromServer(AppConfig.shopApiUrl,
				"mod=ordermy&action=mystore&u_token=" + AppHelper.getUserPrefs().getToken() + "&keyword=" + HttpManager.escapeAmpersand(keyword, AppConfig.shopApiUrl) + "&t=0",
				searchRequestCode);
		LoadingHelper.showLoading(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({ R.id.tv_to_search, R.id.rl_back })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_to_search:
			// Commas are stripped after trimming, so a keyword made only of commas becomes empty
			// and is rejected.
			String keyword = etSearch.getText().toString().trim().replace(",", "");
			if (TextUtils.isEmpty(keyword)) {
				Toast.makeText(this, "搜索不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// Example: the first tap sets the count to 1 and sends a request; a second tap
				// before the reply (count 2) does nothing; a third (count 3) shows the toast
				// without sending.
				searchCount++;
				if (!searching) {
					searching = true;
					searchGoods(keyword);
				}
				if (searchCount >= 3) {
					// search 事件小于3次 时不提醒。
					Toast.makeText(this, "正在查询", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.rl_back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The count restarts on resume, so taps made before the screen was left do not count
		// toward the toast.
		searchCount = 0;
	}
}
