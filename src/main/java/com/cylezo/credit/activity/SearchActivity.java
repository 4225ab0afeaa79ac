/*
 * Runs a keyword search against the app's API and shows the matches in a list. A tap on the search
 * button, or an "ic_code" intent extra at start-up, trims the input, rejects an empty keyword and
 * sends the request tagged 101. The success callback either fills the list through a
 * SearchResultAdapter or hides it and shows a "user not found" message. The loading spinner is
 * shown after each request and dismissed in both the success and error callbacks.
 */
package com.cylezo.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.credit.credit.adapter.SearchResultAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class SearchActivity extends BaseActivity {
    private TextView titleView;
    private ListView resultList;
    private EditText keywordInput;
    SearchResultAdapter adapter;
    private TextView searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        initViews();
        // The empty-string test comes first, but "".equals(null) is false, so a missing extra
        // still reaches the null test; auto-search runs only for a non-null, non-empty code.
        if(!"".equals(getIntent().getStringExtra("ic_code"))&&getIntent().getStringExtra("ic_code")!=null){
            keywordInput.setText(getIntent().getStringExtra("ic_code"));
            // Passing the real search button sends the pre-filled code through the same validation
            // and request path as a manual tap.
            onClick(findViewById(R.id.tv_search));
        }
    }

    private void initViews(){
        titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("信用查询");
        findViewById(R.id.ll_back).setOnClickListener(this);
        searchButton = (TextView)findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        keywordInput = (EditText)findViewById(R.id.et_search);
        resultList = (ListView)findViewById(R.id.lv_search);
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        // Hidden until a search returns at least one row, so a fresh screen shows no empty list.
        resultList.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata back, int source) {
        LoadingHelper.dismissLoading();
        switch (source) {
            case 101:
                // An empty result array hides any list left from an earlier search instead of
                // keeping stale rows visible.
                if (back.getDataListArray().size() > 0) {
                    resultList.setVisibility(View.VISIBLE);
                    adapter = new SearchResultAdapter(this, back.getDataListArray());
                    resultList.setAdapter(adapter);
                } else {
                    resultList.setVisibility(View.GONE);
                    showLong("用户不存在");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String strMsg, int source) {
        showLong(strMsg);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                if (keywordInput.getText().toString().trim().equals("")) {
                    keywordInput.setError("请输入查找内容");
                    break;
                }
                // Keys and values are parallel arrays matched by index, giving mod=index,
                // action=search, keyword=<trimmed text>.
                String[] keys = { "mod", "action", "keyword" };
                String[] vals = { "index", "search",
                        keywordInput.getText().toString().trim() };
                // Request code 101 is what routes the response to the matching case in
                // onLoadStrSuccess.
                getHtmlFromServer(AppConfig.apiUrl, keys, vals, 101);
                LoadingHelper.showLoading(this);
            // The search case has no break and falls through to default, which does nothing.
            default:
                break;
        }
    }
}
