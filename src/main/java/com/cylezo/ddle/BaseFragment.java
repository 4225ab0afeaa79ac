/*
 * Base fragment with the same pattern as the activity base. onCreateView inflates a RelativeLayout
 * root, empties it, registers with ReceiverManager, and then calls initView and initListener in
 * that order. When no network is available it adds a retry overlay inside that root. Requests go
 * through HttpManager with a FragmentHandler that calls onHttpResult or onHttpError back, and
 * onDestroyView unregisters and resets the overlay flags. The receiver flags default to false and
 * are turned on with the protected setters. The page hooks onPageShown, onShown and onTipUpdate
 * lead to loadData or initData.
 */
package com.cylezo.ddle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.image.ResultCallback;
import com.cylezo.ddle.receiver.ReceiverListener;
import com.cylezo.ddle.receiver.ReceiverManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.NetworkUtil;

import java.util.Map;

import ren.android.ddle.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, ReceiverListener {
  private String tag;
  private RelativeLayout rootLayout;
  private LayoutInflater inflater;

  /**
   * Set in onCreate and null before it; not updated afterwards.
   */
  public Activity activity;

  public abstract void initView();

  public abstract void initData();

  private boolean noNetInflated = false;
  private boolean firstLoad = true;
  private View noNetView;
  private boolean noNetAdded = false;
  private Handler handler = new FragmentHandler(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    tag = getClass().getSimpleName();
    // Inflated with no parent and then cleared, so the root starts with no children.
    rootLayout = (RelativeLayout) inflater.inflate(R.layout.comm_fragment, null);
    this.inflater = inflater;
    rootLayout.removeAllViews();
    // Uses up the first-load flag here, so any later call to isFirstLoad returns false.
    isFirstLoad();
    ReceiverManager.getInstance().addListener(this);
    // Subclass views are set up before the overlay is added, so the overlay becomes the root's
    // last child and is drawn over them.
    initView();
    initListener();

    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
      if (noNetInflated == false) {
        noNetInflated = true;
        // Uses the inflater saved from onCreateView above.
        noNetView = getInflater().inflate(R.layout.z_wuwangluo_shuaxin, null);
        noNetView.findViewById(R.id.tv_refash).setOnClickListener(new RetryClickListener(this));
        rootLayout.addView(noNetView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        noNetAdded = true;
      }
    } else {
      if (noNetAdded) {
        noNetView.setVisibility(View.GONE);
      }
    }
    return rootLayout;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = getActivity();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregisters with the view, so receiver messages stop while the fragment has no view.
    ReceiverManager.getInstance().removeListener(this);
    // Cleared with the view, so the next onCreateView, which builds a new root, adds a fresh
    // overlay if still offline.
    noNetInflated = false;
    noNetAdded = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The page name is the class simple name set in onCreateView; the pair ends in onPause.
    MobclickAgent.onPageStart(tag);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(tag);
  }

  protected void onHttpResult(Httpbackdata result, int requestCode) {

  }

  protected void onHttpError(String errorMsg, int requestCode) {

  }

  public void showLoading() {
    Toast.makeText(getActivity(), "玩命加载中...", Toast.LENGTH_SHORT).show();
  }

  /**
   * Returns true only the first time per instance, then false. The flag is not reset when the view
   * is destroyed.
   */
  public boolean isFirstLoad() {
    boolean bFirst = false;
    if (firstLoad) {
      firstLoad = false;
      bFirst = true;

    }
    return bFirst;
  }

  public void onReload() {

  }

  /** Sets up listeners after initView. */
  public void initListener() {
  }

  public void init() {
  }

  /** Loads (or reloads) the fragment's data. */
  public void loadData() {
  }

  /** The pager shows this fragment's page: load its data. */
  public void onPageShown() {
    loadData();
  }

  /** The host shows this fragment again: refresh its data. */
  public void onShown() {
    initData();
  }

  /** New content arrived for this fragment's tab while it is shown: refresh its data. */
  public void onTipUpdate() {
    initData();
  }

  /**
   * Relaunches the host activity's class and finishes the host. It needs the fragment to be
   * attached, because getActivity() is used without a null check.
   */
  public void restartActivity() {
    if (NetworkUtil.isNetworkAvailable(getActivity())) {
      startActivity(new Intent(getActivity(), getActivity().getClass()));
      getActivity().finish();
    }

  }

  /**
   * Falls back to inflating from the application context when onCreateView has not set the root
   * yet.
   */
  protected RelativeLayout getRootLayout() {
    if (rootLayout == null) {
      rootLayout = (RelativeLayout) LayoutInflater.from(DdleApplication.getContext()).inflate(R.layout.comm_fragment, null);

    }

    return rootLayout;
  }

  /**
   * Falls back to the application context's inflater before onCreateView has stored one.
   */
  protected LayoutInflater getInflater() {
    if (inflater == null) {
      inflater = LayoutInflater.from(DdleApplication.getContext());
    }

    return inflater;
  }

  public void sendRequest(String url, String param, int requestCode) {
    // GET form: the parameters arrive as one prebuilt string.
    HttpManager.get(url, param, requestCode, handler);
  }

  public void sendRequest(String url, String[] keyArray, String[] valueArray, int requestCode) {
    HttpManager.post(url, keyArray, valueArray, requestCode, handler);
  }

  public void sendRequest(String url, String[] keyArray, String[] valueArray, ResultCallback resultCallback) {
    // The result callback is handed to HttpManager along with the handler.
    HttpManager.postWithCallback(url, keyArray, valueArray, handler, resultCallback);
  }


  @Override
  public void onClick(View v) {

  }

  public void showToast(String str) {
    // Does nothing while detached, when getActivity() returns null.
    if (getActivity() != null)
      Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT)
        .show();
  }

  protected void setTextById(int id, String text) {
    TextView textView = (TextView) findView(id);
    textView.setText(text);
  }

  protected void setViewText(View rootView, int id, String text) {
    TextView textView = (TextView) rootView.findViewById(id);
    textView.setText(text);
  }

  protected void setViewTextValue(View rootView, int id, String text) {
    TextView textView = (TextView) rootView.findViewById(id);
    textView.setText(text);
  }

  public View findView(int id) {
    // Searches only the root layout; it throws NullPointerException if called while rootLayout is
    // still null.
    return rootLayout.findViewById(id);
  }

  protected String getUserToken() {
    // Reads the token from the shared user preferences.
    return AppHelper.getUserPrefs().getToken();
  }

  private boolean pushEnabled = false;
  private boolean netInfoEnabled = false;
  private boolean locationEnabled = false;
  private boolean bindEnabled = false;

  /**
   * Opts in to one receiver message type; the matching can... method returns the value set here.
   */
  protected void setPushEnabled(boolean enabled) {
    this.pushEnabled = enabled;
  }

  protected void setNetInfoEnabled(boolean enabled) {
    this.netInfoEnabled = enabled;
  }

  protected void setLocationEnabled(boolean enabled) {
    this.locationEnabled = enabled;
  }

  protected void setBindEnabled(boolean enabled) {
    this.bindEnabled = enabled;
  }

  @Override
  public boolean canReceviePushMessage() {
    return pushEnabled;
  }

  @Override
  public boolean canRevevieNetInfoMessage() {
    return netInfoEnabled;
  }

  @Override
  public boolean canRevevieLocationInfo() {
    return locationEnabled;
  }

  @Override
  public boolean canRevevieBindInfo() {
    return bindEnabled;
  }

  @Override
  public void OnRevevieNetInfoMessage(boolean netState) {
  }

  @Override
  public void OnRevevieBindInfo(String code) {
  }

  @Override
  public void OnReceviePushMessage(Map paramMap) {
  }

  @Override
  public void OnRevevieLocationInfo(int type, double latitude, double longtitude, String addr, String key) {
  }


}
