/*
 * Comment screen for the item named by the cqid extra, with a header of background image, comment
 * count and liked-user avatars, a pull-to-refresh comment list, and a box for posting. Loading
 * runs as a chain keyed by request id. loadCommentList (321) replaces the list and header, then
 * loadLikeList (322) fills the like row and dismisses the loading view. Posting (323) restarts the
 * chain, and loadCommentPage (324) appends the next page. page and isRefreshing are kept across
 * these replies.
 */
package com.cylezo.credit.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.adapter.CommentAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.AvatarListAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.HorizontalListView;

import java.util.ArrayList;

import ren.android.ddle.R;

public class TakeMessageActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	private ImageView bgImage;
	private TextView commentCountView;
	private TextView likeCountView;
	private TextView addressView;
	private TextView companyAddressView;
	private LinearLayout headerView;
	private EditText inputEdit;
	private CommentAdapter commentAdapter;
	private HorizontalListView likeListView;
	AvatarListAdapter likeAdapter;
	/**
	 * Each reply and error path ends the pull animation and clears this flag, but only when it is
	 * true.
	 */
	Boolean isRefreshing;
	/**
	 * The next page number to send as n, reset to 1 by a full reload and raised after each page
	 * reply.
	 */
	private int page;
	private ArrayList comments = new ArrayList();
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.credit_z_qiye_liuyan);
		// The keyboard stays hidden until the user taps the input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		isRefreshing = false;
		initViews();
		loadCommentList();
	}
	
	private void initViews(){
		setTextValue(R.id.tv_title, "评论");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.tv_fasongbtn).setOnClickListener(this);
		listView = (PullToRefreshListView)findViewById(R.id.lv_take_message);
		headerView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.credit_n_company_pinglun_head, null);
		// The header sits inside the list as its first row, so it scrolls with the comments.
		listView.getRefreshableView().addHeaderView(headerView);
		inputEdit = (EditText)findViewById(R.id.et_shurukuang);
		bgImage = (ImageView)headerView.findViewById(R.id.img_tiezitupian);
		addressView = (TextView)headerView.findViewById(R.id.tv_pinglgongsidizhi);
	     companyAddressView = (TextView)headerView.findViewById(R.id.tv_pinglgongsidizhi);
	     likeCountView = (TextView)headerView.findViewById(R.id.tv_dianzanshu);
	     commentCountView = (TextView)headerView.findViewById(R.id.pinglun);
		likeListView = (HorizontalListView)headerView.findViewById(R.id.horizon_listview);
		// Pulling works only from the top edge.
		listView.setMode(Mode.PULL_FROM_START);
		likeListView.setOnItemClickListener(new TakeMessageItemClickListener(this));
		listView.setOnRefreshListener(new TakeMessagePullRefreshListener(this));
		listView.setOnLastItemVisibleListener(new TakeMessageLastItemListener(this));
	}
	
	final void loadCommentPage(){
		String[] reqKeys = { "mod", "action", "uid", "u_token" ,"n"};
		String[] reqValues = { "pinglun", "getplist", getIntent().getStringExtra("cqid"),AppHelper.getUserPrefs().getUserToken(),page+""};
		// Example: after a full load page is 1, so this sends n=1, and its reply raises page to 2
		// for the next call.
		getHtmlFromServer(AppConfig.apiUrl, reqKeys, reqValues,324,2);	
	}
	
	final void loadCommentList(){
		// Without cqid there is nothing to load, so the screen closes.
		if( getIntent().hasExtra("cqid") ){
			String[] reqKeys = { "mod", "action", "uid", "u_token"};
			String[] reqValues = { "pinglun", "plist", getIntent().getStringExtra("cqid"),AppHelper.getUserPrefs().getUserToken()};	
			getHtmlFromServer(AppConfig.apiUrl, reqKeys, reqValues,321);		
			// This loading view is dismissed by the 322 reply, once the like list arrives.
			LoadingHelper.showLoading(this);
		}else{
			finish();
		}
	}
	
	private void loadLikeList(){
		String[] reqKeys = { "mod", "action", "id"};
		String[] reqValues = { "pinglun", "zanlist", getIntent().getStringExtra("cqid")};	
		getHtmlFromServer(AppConfig.apiUrl, reqKeys, reqValues,322);	
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int requestId){
		switch(requestId){
		case 321:
			page = 1;
			if(isRefreshing) {
			    isRefreshing = false;
			    listView.onRefreshComplete();
			    
			}
			// The old list is emptied only when the reply has rows, but it is replaced by the
			// reply's list either way.
			if( result.getDataListNum() > 0 ){
				comments.clear();
			}
			comments = result.getDataListArray();
			// Each full reload builds a new adapter, while page replies reuse it through setItems.
			commentAdapter = new CommentAdapter(TakeMessageActivity.this, comments);
			listView.setAdapter(commentAdapter);
			HttpManager.displayAvatar(result.getDataMapValueByKey("bgimg"), bgImage);
			commentCountView.setText("评论   "+result.getDataMapValueByKey("count"));
			setTextValue(R.id.tv_title, result.getDataMapValueByKey("showname"));
			// The like request is sent only after a successful comment load.
			loadLikeList();
			break;
		case 322:
			// A "0" under key "0" hides the like row, and any other value shows the count and
			// avatars.
			if( result.getDataMapValueByKey("0").equals("0") ){
				headerView.findViewById(R.id.dianzanyem).setVisibility(View.GONE);
			}else{
				headerView.findViewById(R.id.dianzanyem).setVisibility(View.VISIBLE);
				likeCountView.setText("赞   "+result.getDataMapValueByKey("zan_count"));
				likeAdapter = new AvatarListAdapter(TakeMessageActivity.this, result.getDataListArray());
				likeListView.setAdapter(likeAdapter);
			}
			LoadingHelper.dismissLoading();
			break;
		case 323:
			inputEdit.setText("");
			showLong("评论成功");
			LoadingHelper.dismissLoading();
			// A full reload after posting, so the new comment and count appear.
			loadCommentList();
			break;
		case 324:
			page++;
			for(int i = 0; i < result.getDataListNum();i++){
				// Page rows are appended to the list the adapter was built on and then pushed to
				// it with setItems.
				comments.add(result.getDataListArrayByIndex(i));
			}
			commentAdapter.setItems(comments);
			if(isRefreshing) {
			    listView.onRefreshComplete();
			    isRefreshing = false;
			}
			break;
		}
	}
	
	
	@Override
	protected void onLoadStrError(String errorInfo, int requestId){
		showLong(errorInfo);
		if(isRefreshing) {
		    listView.onRefreshComplete();
		    isRefreshing = false;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fasongbtn:
			// Empty input marks the field with an error and sends nothing.
			if( TextUtils.isEmpty(inputEdit.getText().toString()) ){
				inputEdit.setError("输入内容不能为空！");
			}else{
				String[] reqKeys = { "mod", "action", "u_token", "type","sid","txt" };
				// The comment is sent with type "0" and the cqid as sid.
				String[] reqValues = { "pinglun", "addpl", AppHelper.getUserPrefs().getUserToken(), "0",getIntent().getStringExtra("cqid"), inputEdit.getText().toString()};
				getHtmlFromServer(AppConfig.apiUrl, reqKeys, reqValues,323);
				LoadingHelper.showLoading(this);
			}
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}
}
