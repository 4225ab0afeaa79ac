/*
 * Fetches the current user's share image and link with one request (tag 101) and shows them. The
 * user id and token from the stored preferences go with the request. The loading dialog is
 * dismissed on success or on error.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class ShareActivity extends BaseActivity { 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_share);
		 initViews();
		 loadShareInfo();
	}
	
	private ImageView shareImage;
	private void initViews(){
		findViewById(R.id.ll_back).setOnClickListener(this);
		setTextValue(R.id.tv_title, "分享给好友");
		shareImage = (ImageView)findViewById(R.id.imageView1);
	}

	private void loadShareInfo(){
		String[] k = { "mod", "action", "uid", "u_token" };
		String[] v = { "tgurl", "index", AppHelper.getUserPrefs().getUserIdValue(), AppHelper.getUserPrefs().getUserToken() };
		// Tag 101 is the only tag handled in onLoadStrSuccess.
		getHtmlFromServer(AppConfig.shopApiUrl,k,v,101);
		LoadingHelper.showLoading(this);
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata backdata, int tag) {
		switch (tag) {
		case 101: //分享信息
			String imgUrl = backdata.getDataMapValueByKey("tgimg");
			// The image is loaded into imageView1 through the avatar display helper, and the
			// "tgurl" value is shown as text in tv_link.
			HttpManager.displayAvatar(imgUrl, shareImage);
			setTextValue(R.id.tv_link,backdata.getDataMapValueByKey("tgurl"));
			LoadingHelper.dismissLoading();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onLoadStrError(String errorMsg, int tag) {
		this.showLong(errorMsg);
		LoadingHelper.dismissLoading();

	}

	@Override
	public void onClick(View v) {
	  // initViews registers only the back button for clicks.
	  switch(v.getId()){
	  case R.id.ll_back:
		  finish();
	  }
	}

}
