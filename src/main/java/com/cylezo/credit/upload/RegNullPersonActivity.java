package com.cylezo.credit.upload;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cylezo.credit.base.BaseWebActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import org.obvevo.android.web.CreditWebViewCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ren.android.ddle.R;

/**
 * Web page (string extra "url") where the user signs in to an outside site; the page script hands
 * the page it reached back through the bridge (sendHtml), and that page goes to the app server
 * (regnull/jiexi with the page address) the same way the call-detail screens upload theirs.
 */
public class RegNullPersonActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_null_person);
        setTextValue(R.id.tv_title, "资料认证");
        findViewById(R.id.img_back).setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.wb_show);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new CreditWebViewCallback(this), AppConfig.moduleName);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /** Called from the page script with the page HTML and its address. */
    public void sendHtml(final String html, final String baseURL) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String query = "mod=regnull&action=jiexi&u_token=" + AppHelper.getUserPrefs().getUserToken()
                            + "&url=" + URLEncoder.encode(baseURL == null ? "" : baseURL, "utf-8")
                            + "&html=" + URLEncoder.encode(html == null ? "" : html, "utf-8");
                    LoadingHelper.showLoading(RegNullPersonActivity.this);
                    getHtmlFromServer(AppConfig.apiUrl, query, 1);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int code) {
        LoadingHelper.dismissLoading();
        String msg = data.getDataMapValueByKey("msg");
        Toast.makeText(this, msg == null || msg.length() == 0 ? "提交成功" : msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onLoadStrError(String msg, int code) {
        LoadingHelper.dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onWebError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageStarted() {
    }

    @Override
    public void setTitle(String title) {
        setTextValue(R.id.tv_title, title);
    }

    @Override
    public void setBackButtonName(String title) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onCmdFromJs(String value) {
    }
}
