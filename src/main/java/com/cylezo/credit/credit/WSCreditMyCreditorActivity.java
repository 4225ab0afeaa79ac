/*
 * Searches for creditors by keyword and lists them with avatars. Tapping the search icon shows a
 * loading indicator and sends the text of et_sousuo33 as "content" under request code 1000. A
 * successful reply replaces the list contents and refreshes the adapter, and both success and
 * error hide the indicator. The delete button only empties the local list.
 */
package com.cylezo.credit.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cylezo.ddle.adapter.AvatarListAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class WSCreditMyCreditorActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;

    /**
     * This list is passed to the adapter when it is created; replies refill it in place instead of
     * creating a new list.
     */
    private ArrayList creditors = new ArrayList();
    AvatarListAdapter creditorAdapter = null;
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_wenshidai_zhidingshur);

        initViews();
    }

    /**
     * @return void
     * @Description 初始化UI控件
     */
    private void initViews() {
        findViewById(R.id.img_fangfaj).setOnClickListener(this);
        intent = getIntent();
        listView = (ListView) findViewById(R.id.lv_phonenumbers);

        creditorAdapter = new AvatarListAdapter(this, creditors);
        listView.setAdapter(creditorAdapter);
        listView.setOnItemClickListener(new CreditorItemClickListener(this));
    }

    /**
     * 查找债权人
     */
    private void searchCreditor(String content) {
        String[] params = {"content"};
        String[] values = {content};
        // The reply is matched by code 1000 in onLoadStrSuccess.
        getHtmlFromServer(AppConfig.apiUrl, params, values, 1000);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
        switch (requestCode) {
            case 1000:
                // Each search replaces the earlier results instead of appending to them.
                creditors.clear();
                creditors.addAll(data.getDataListArray());
                creditorAdapter.notifyDataSetChanged();
                LoadingHelper.dismissLoading();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errorMessage, int requestCode) {
        showLong(errorMessage);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_fangfaj:
                // 搜索
                LoadingHelper.showLoading(this);
                searchCreditor(getTextValue(R.id.et_sousuo33));
                break;
            case R.id.tv_shanchuanniu:
                // Clears the results locally without calling the server.
                creditors.clear();
                creditorAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
