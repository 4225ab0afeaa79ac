/*
 * Screen that shows a user's friends and starts a contact sync as soon as it opens. onCreate
 * registers this activity in CurrentActivityHolder, creates a ContactFriendPresenter that shares
 * this activity's handler, and starts SyncContactsService with tag 1. The presenter reports back
 * through setFriendList, which stores a non-empty list and posts message 0 to the handler.
 * showEmptyPopup builds a full-screen popup whose taps are routed through onClick: dismissing it,
 * opening this app's settings page, or opening the system contacts. onDestroy stops the presenter
 * and clears the holder only if it still points here.
 */
package com.cylezo.credit.contact.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylezo.credit.contact.presenter.ContactFriendPresenter;
import com.cylezo.credit.contact.service.SyncContactsService;
import com.cylezo.credit.friend.FriendAdapter;
import com.cylezo.credit.view.avloading.AVLoadingIndicatorView;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;
import com.cylezo.ddle.view.MultiGridView;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ContactFriendActivity extends BaseActivity implements View.OnClickListener, ContactCallback {

	/**
	 * Replaced as a whole by setFriendList rather than refilled in place, so anything holding the
	 * old list keeps the old rows.
	 */
	ArrayList friendList = new ArrayList();
	MultiGridView gridView;
	FriendAdapter friendAdapter;
    AVLoadingIndicatorView loadingIndicator;
	private ContactFriendPresenter presenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CurrentActivityHolder.getInstance().setActivity(this);
		setContentView(R.layout.activity_contact_friend);
		initViews();
		presenter = new ContactFriendPresenter(this, handler);
		startSyncService();
	}

	private void initViews() {
		findViewById(R.id.btn_invite).setOnClickListener(this);
		findViewById(R.id.tv_skip).setOnClickListener(this);
		gridView = (MultiGridView) findViewById(R.id.gridviewlist);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.indicator_loading);
	}

	@Override
	protected void onDestroy() {
		// The presenter is stopped before the holder is cleared and before the base teardown runs.
		presenter.stop();
		clearTopActivity();
		super.onDestroy();
	}

	private void clearTopActivity() {
		Activity activity = CurrentActivityHolder.getInstance().getActivity();
		// The holder is cleared only while it still refers to this activity, so an activity that
		// registered itself later is left in place.
		if (this == activity || this.equals(activity)) {
			CurrentActivityHolder.getInstance().setActivity(null);
		}
	}

	/**
	 * No request in this class goes through getHtmlFromServer, so both server callbacks are left
	 * empty.
	 */
	@Override
	protected void onLoadStrSuccess(Httpbackdata hd, int requesetId) {
	}

	@Override
	protected void onLoadStrError(String msg, int requesetId) {
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		// These popup fields are only assigned in showEmptyPopup, which is also the only place the
		// rl_container listener is attached, so this branch can only run after they exist.
		case R.id.rl_container:
			emptyPopup.dismiss();
			addButton.clearAnimation();
			grantTopText.clearAnimation();
			grantMidText.clearAnimation();
			grantBottomText.clearAnimation();
			break;
		case R.id.ll_grand :
			// The package is fixed inside openAppSettings, so the packageName argument does not change
			// the intent.
			openAppSettings(this, "ren.android.ddle");
			break;
		case R.id.btn_invite:
			startActivity(new Intent(ContactFriendActivity.this, ContactListActivity.class));
			break;
		case R.id.tv_skip:
			finish();
			break;
		// tv_add exists only in the popup layout; it opens the device contacts list.
		case R.id.tv_add:
			openContacts();
			break;
		}
	}

	/**
	 * Receives message 0 from setFriendList and is also handed to the presenter, so both post to
	 * the same queue.
	 */
	private Handler handler = new ContactFriendHandler(this);
	@Override
	public void setFriendList(ArrayList friendList) {
		// An empty list is dropped: the previous list stays and no message is posted.
		if (friendList.size() > 0) {
			this.friendList = friendList;
			handler.sendEmptyMessage(0);
		}

	}

	private void startSyncService() {
		Logger.info("contact", "主线程ID：" + Thread.currentThread().getName() + " " + Thread.currentThread().getId());
		Intent service = new Intent(this, SyncContactsService.class);
		// Tag 1 marks a sync started from this screen; ContactListActivity starts the same service
		// with tag 2.
		service.putExtra("tag", 1);
		startService(service);
	}

    private PopupWindow emptyPopup;
    private TextView grantTopText;
    private TextView grantMidText;
    private TextView grantBottomText;
    private TextView addButton;
    private LinearLayout grandLayout;
    private View contentContainer;

    /**
     * Each call builds a new popup and reassigns all popup fields, so onClick always acts on the
     * most recently shown popup.
     */
    final void showEmptyPopup() {
        contentContainer = findViewById(R.id.content_container);
        emptyPopup = new PopupWindow(this);

        LayoutInflater inflater = getLayoutInflater();
        View emptyPopupView = inflater.inflate(R.layout.contacts_empty_pop, null);
        grandLayout = (LinearLayout) emptyPopupView.findViewById(R.id.ll_grand);
        grantTopText = (TextView) emptyPopupView.findViewById(R.id.tv_grant);
        grantMidText = (TextView) emptyPopupView.findViewById(R.id.tv_grant_mid);
        grantBottomText = (TextView) emptyPopupView.findViewById(R.id.tv_grant_bottom);
        addButton = (TextView) emptyPopupView.findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);
        grandLayout.setOnClickListener(this);
        emptyPopupView.findViewById(R.id.rl_container).setOnClickListener(this);
        emptyPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        emptyPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // An empty BitmapDrawable gives the popup a non-null background; on older platform
        // versions PopupWindow only handles outside touches and the back key when a background is
        // set.
        emptyPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        emptyPopup.setFocusable(true);
        emptyPopup.setOutsideTouchable(true);
        emptyPopup.setContentView(emptyPopupView);
        Animation topAnim = AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right);
        // Each of the four views gets its own animation instance from the same resource, so they
        // slide in from the right together but can be cleared one by one.
        grantTopText.startAnimation(topAnim);
        grantMidText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right));
        grantBottomText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right));
        addButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right));
        // With MATCH_PARENT in both directions the popup covers the window; content_container is
        // used only to supply the window token.
        emptyPopup.showAtLocation(contentContainer, Gravity.BOTTOM, 0, 0);
    }

    public void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package","ren.android.ddle", null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * A VIEW intent on ContactsContract.Contacts.CONTENT_URI opens whatever app handles the
     * contacts list, normally the system contacts app.
     */
    public void openContacts() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivity(intent);
    }
}
