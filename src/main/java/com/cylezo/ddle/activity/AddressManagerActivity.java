/*
 * Lists the user's saved delivery addresses and reloads them from the shop API (tag 31) each time
 * the screen resumes. Because of this, returning from the address form shows any changes. "添加"
 * opens AddAddressActivity without an "id" extra, so the form creates a new address. A reply with
 * tag 69 shows a deletion message and triggers a reload. The addresses list is shared with the
 * adapter.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.AddressAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The adapter is built on this same list, and it is cleared before each reload's rows are
	 * appended.
	 */
	private ArrayList addresses = new ArrayList();
	private ListView listView;
	AddressAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_manager);
		initViews();
	}
	
	private void initViews(){
		findViewById(R.id.tv_other).setVisibility(View.VISIBLE);
		setTextValue(R.id.tv_other, "添加");
		setTextValue(R.id.tv_title, "收货地址");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.tv_other).setOnClickListener(this);
		listView = (ListView)this.findViewById(R.id.lv_address);
		adapter = new AddressAdapter(
				this, addresses);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AddressManagerItemClickListener(this));
		
		// A placeholder view is added to the list's parent and set as its empty view, so the text
		// appears only when there are no addresses.
		View v = LayoutInflater.from(this).inflate(R.layout.z_wuxinxi, null);
		v.setBackgroundColor(0xFFEDEDED);
		((TextView)v.findViewById(R.id.tv_wuxinxi)).setText("您还没有添加收货地址");
		((ViewGroup)listView.getParent()).addView(v);
		listView.setEmptyView(v);
	}
	
	/**
	 * 载入地址信息
	 */
	private void loadAddresses(){
        String[] keys = new String[]{"mod", "action", "u_token"};
        String[] values = new String[]{"Raddress", "showall", AppHelper.getUserPrefs().getToken()};

        getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 31);
		LoadingHelper.showLoading(this);
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int tag) {
		switch (tag) {
		case 31:
			LoadingHelper.dismissLoading();
			// The shared list is cleared first, so the rows appended next replace the earlier load
			// instead of adding to it.
			addresses.clear();
			adapter.appendAddresses(httpbackdata.getDataListArray());
			break;
		case 69:
			showLong("删除成功");
			loadAddresses();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onLoadStrError(String errorinfo, int tag) {
		showLong(errorinfo);
		LoadingHelper.dismissLoading();
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_delete:
			// Shows the tapped view's tag as a message.
			showLong(""+view.getTag());
			break;
		case R.id.tv_other:
			startActivity(new Intent(this, AddAddressActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate covers both the first display and every return from
		// another screen.
		loadAddresses();
	}

}
