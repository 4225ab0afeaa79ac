/*
 * Fragment showing the app's home web page: initView inflates the game layout into the base
 * fragment's root, sets up the WebView with JavaScript and GameWebViewClient, and loads a fixed
 * index URL. The page is reloaded each time the fragment resumes or becomes visible again. Clicks
 * on the home-page image open the home activity and finish the host, and HTTP replies from the
 * base class only dismiss the loading indicator.
 */
package com.cylezo.ddle.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.DdleHomePageActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.web.WebViewHelper;

import ren.android.ddle.R;

@SuppressLint({"SetJavaScriptEnabled","JavascriptInterface"})
public class WebFragment extends BaseFragment implements View.OnClickListener {

	private WebView webView;
	private TextView titleView;
	
	@Override
	public void initView() {
		getRootLayout().addView(getInflater().inflate(R.layout.game_activity, null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		
		initWebView();
	}
	
	@Override
	public void initData() {
		
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume so the page is refreshed whenever the user returns; webView must
		// already be set by initView.
		webView.reload();
	}

	private void initWebView() {
		
		titleView = (TextView) findView(R.id.tv_head_dating);
		findView(R.id.img_array).setVisibility(View.GONE);
		setTextById(R.id.tv_head_dating, "点点乐首页");
		findView(R.id.rl_change_dating).setOnClickListener(this);
		webView = (WebView) findView(R.id.webview_game);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());

		webView.setWebViewClient(new GameWebViewClient(webView, getActivity()));
		
		// Applied after the clients are set and before loadUrl, so the first load uses these
		// settings.
		WebViewHelper.applySettings(webView);
		webView.loadUrl("http://m.vendor.example/app/show.php?mod=androidindex");
		findView(R.id.img_main_page).setOnClickListener(this);
	}


	@Override
	protected void onHttpError(String errorMsg, int requestCode) {
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onHttpResult(Httpbackdata data, int requestCode) {
		LoadingHelper.dismissLoading();
	}


	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.ll_back:
			// Both cases start the home activity and finish the host, so back navigation doesn't
			// return to this screen.
			startActivity(new Intent(getActivity(),DdleHomePageActivity.class));
			getActivity().finish();
			break;
		case R.id.img_main_page:
			startActivity(new Intent(getActivity(),DdleHomePageActivity.class));
			getActivity().finish();
			break;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden)
			webView.reload();
	}

}
