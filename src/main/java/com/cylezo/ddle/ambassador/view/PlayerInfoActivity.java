/*
 * Shows a player's summary card and links to the related screens. The player id and an optional
 * rank label come from the intent. The info request runs again on every onResume, so the counts
 * refresh when the user returns from another screen. The ids in the reply (shId, groupId) feed the
 * later clicks: detail, voter list, comments, group chat and share. Request codes 1114 (info),
 * 1117 (join group chat) and 18 (share) are matched as literals in onLoadStrSuccess.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.ambassador.AmbLeaveWordActivity;
import com.cylezo.ddle.ambassador.AmbVoterActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.ShareUtils;

import ren.android.ddle.R;

public class PlayerInfoActivity extends BaseActivity implements OnClickListener {

	/**
	 * shId, groupId, userId, phone and avatarUrl are set only from the info reply, so clicks made
	 * before it arrives pass null.
	 */
	private String shId;
	private String groupId;
	private String userId;
	private String phone;
	private PopupWindow menuPopup;
	private String avatarUrl;
	private String playerId;
	private String score;
	private String rankTitle;
	private String supportNum;

	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.amb_player_info_layout);
		playerId = getIntent ().getStringExtra ("id");
		// "mc" wins over "mc_search". For example, mc "3" becomes 第3名; mc_search is shown as
		// given; with neither, the label stays null until the reply's "mingci" replaces it.
		if (!TextUtils.isEmpty (getIntent ().getStringExtra ("mc"))) {
			rankTitle = "第" + getIntent ().getStringExtra ("mc") + "名";
		} else if (!TextUtils.isEmpty (getIntent ().getStringExtra ("mc_search"))) {
			rankTitle = getIntent ().getStringExtra ("mc_search");
		}
		score = getIntent ().getStringExtra ("ps");
		setTextValue (R.id.tv_sh_zengjmc, rankTitle);
		bindClickListeners ();
	}

	@Override
	protected void onResume () {
		super.onResume ();
		// Reloading in onResume rather than onCreate keeps the support and comment counts current
		// after the user comes back from voting or commenting.
		loadInfo ();
	}

	private void bindClickListeners () {
		findViewById (R.id.img_back).setOnClickListener (this);
		findViewById (R.id.ll_shobj_chat_room).setOnClickListener (this);
		findViewById (R.id.ly_shxiangmuzc).setOnClickListener (this);
		findViewById (R.id.tv_toupiaotp).setOnClickListener (this);
		findViewById (R.id.ly_shzhic_dj).setOnClickListener (this);
		findViewById (R.id.iv_more).setOnClickListener (this);
		findViewById (R.id.ly_shliuyanzc).setOnClickListener (this);
		findViewById (R.id.tv_formore).setOnClickListener (this);
		((TextView) findViewById (R.id.tv_toupiaotp)).setText ("投Ta一票");
	}

	private void loadInfo () {
		final String[] names = { "mod", "action", "id" };
		final String[] values = { "ds_info", "index", playerId };
		getHtmlFromServer (AppConfig.apiUrl, names, values, 1114);
		// Shown after the request is sent; every success branch and the error handler dismiss it.
		LoadingHelper.showLoading (this);
	}

	@Override
	public void onClick (final View v) {
		switch (v.getId ()) {
		case R.id.img_back:
			finish ();
			break;
		case R.id.iv_more:
			showMenu (R.id.iv_more);
			break;
		case R.id.tv_formore:
		// Both the "more" link and the vote text open the detail screen, where the vote happens.
		case R.id.tv_toupiaotp:
			startActivity (new Intent (this, PlayerDetailActivity.class).putExtra ("shid", shId));
			break;
		// This row and the support row below both open the voter list.
		case R.id.ly_shzhic_dj:
			startActivity (new Intent (this, AmbVoterActivity.class).putExtra ("shid", shId));
			break;
		case R.id.ly_shxiangmuzc:
			startActivity (new Intent (this, AmbVoterActivity.class).putExtra ("shid", shId));
			break;
		case R.id.ly_shliuyanzc:
			startActivity (new Intent (this, AmbLeaveWordActivity.class).putExtra ("shid", shId).putExtra (
					"u_img", avatarUrl));
			break;
		case R.id.ll_shobj_chat_room:
			openGroupChat ();
			break;
		}
	}

	private void showMenu (final int res) {
		// Built lazily, once. The background drawable together with outside-touchable lets a tap
		// outside close the focusable popup.
		if (menuPopup == null) {
			final View v = getLayoutInflater ().inflate (R.layout.amb_playerinfo_popup, null);
			menuPopup = new PopupWindow (v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			menuPopup.setBackgroundDrawable (new BitmapDrawable ());
			menuPopup.setOutsideTouchable (true);
			menuPopup.setTouchable (true);
		}
		// Anchored under the "more" icon and shifted 40 px to the right.
		menuPopup.showAsDropDown (findViewById (R.id.iv_more), 40, 0);
	}

	public void onClickMenu (final View v) {
		// The popup is closed before any handling; only the share item triggers a request.
		menuPopup.dismiss ();
		switch (v.getId ()) {
		case R.id.neiye_wy_xuanx_fasonggpy:
			shareInfo ();
			break;
		}
	}

	@Override
	protected void onLoadStrSuccess (final Httpbackdata mHttpbackdata, final int requestCode) {
		switch (requestCode) {
		case 1114:
			LoadingHelper.dismissLoading ();
			phone = mHttpbackdata.getDataMapValueByKey ("phone");
			avatarUrl = mHttpbackdata.getDataMapValueByKey ("u_img");
			userId = mHttpbackdata.getDataMapValueByKey ("uid");
			shId = mHttpbackdata.getDataMapValueByKey ("id");
			groupId = mHttpbackdata.getDataMapValueByKey ("qid");
			supportNum = mHttpbackdata.getDataMapValueByKey ("num");
			// 投票-支持 不显示
			if (supportNum.equals ("0")) {
				findViewById (R.id.ly_shxiangmuzc).setVisibility (View.GONE);
			} else {
				findViewById (R.id.ly_shxiangmuzc).setVisibility (View.VISIBLE);
			}
			HttpManager.displayAvatar (mHttpbackdata.getDataMapValueByKey ("u_img"),
					(ImageView) findViewById (R.id.rl_touxiang_zz));
			setTextValue (R.id.tv_zuoz_name, mHttpbackdata.getDataMapValueByKey ("name"));
			// The leading spaces indent the first line of the introduction.
			setTextValue (R.id.tv_zuoj_jiesao, "       " + mHttpbackdata.getDataMapValueByKey ("subject"));
			setTextValue (R.id.tv_support, mHttpbackdata.getDataMapValueByKey ("num"));

			setTextValue (R.id.tv_shchujierlb, mHttpbackdata.getDataMapValueByKey ("num") + "人支持");
			setTextValue (R.id.tv_shqunliaors, mHttpbackdata.getDataMapValueByKey ("qnum") + "人");
			setTextValue (R.id.tv_shliuyanlb, mHttpbackdata.getDataMapValueByKey ("plnum") + "条");
			// The server's rank overwrites the label built from the intent extras.
			setTextValue (R.id.tv_sh_zengjmc, mHttpbackdata.getDataMapValueByKey ("mingci"));

			break;
		case 1117:
			LoadingHelper.dismissLoading ();
			// The "cqid" returned from joining the group is what ChatActivity opens.
			startActivity (new Intent (this, ChatActivity.class).putExtra ("cqid",
					mHttpbackdata.getDataMapValueByKey ("cqid")));
			break;
		case 18:
			LoadingHelper.dismissLoading ();
			ShareUtils.shareOneKey (this, mHttpbackdata.getDataMapValueByKey ("title"),
					mHttpbackdata.getDataMapValueByKey ("msg"),
					mHttpbackdata.getDataMapValueByKey ("thumbUrl"), mHttpbackdata.getDataMapValueByKey ("url"));
			break;
		}
	}

	@Override
	protected void onLoadStrError (final String msg, final int requestCode) {
		LoadingHelper.dismissLoading ();
		// Empty error messages are not shown, but the loading indicator is still dismissed.
		if (!TextUtils.isEmpty (msg)) {
			Toast.makeText (this, msg, Toast.LENGTH_SHORT).show ();
		}
	}

	private void openGroupChat () {
		final String[] names = { "mod", "action", "qid", "u_token" };
		// Joins the group given by the info reply's "qid"; the user's token identifies who joins.
		final String[] values = { "qun", "addone", groupId, AppHelper.getUserPrefs ().getToken () };
		getHtmlFromServer (AppConfig.apiUrl, names, values, 1117);
	}

	private void shareInfo () {
		final String[] names = { "mod", "t", "id" };
		final String[] values = { "share", "dszm", shId };
		getHtmlFromServer (AppConfig.apiUrl, names, values, 18);
	}
}
