/*
 * Paged contacts list fed by ContactListPresenter through ContactLoadCallback. onCreate binds
 * views, creates the presenter, shows the loading indicator, and registers a receiver for a
 * broadcast action equal to this class's name. onResume resets to the first page and loads.
 * Scrolling to the end triggers onLoadMore. Each non-empty result replaces the shown rows, and a
 * load result also updates the two header counts from its first row. v_search starts
 * SyncContactsService with tag 2. The activity registers itself in CurrentActivityHolder while it
 * lives.
 */
package com.cylezo.credit.contact.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cylezo.credit.blacklist.BlackSearchActivity;
import com.cylezo.credit.contact.adapter.ContactAddressAdapter;
import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.contact.presenter.ContactListPresenter;
import com.cylezo.credit.contact.service.SyncContactsService;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ContactListActivity extends Activity implements View.OnClickListener, ContactLoadCallback, OnRefreshListener, OnLoadMoreListener {

    private TextView titleView = null;
    /**
     * The same list object is handed to the adapter and refilled in place, so clear and addAll
     * change what the adapter shows.
     */
    ArrayList contactList = new ArrayList();
    @Bind(R.id.tv_lianxirrs) TextView tv_lianxirrs;
    @Bind(R.id.tv_lianxirhay) TextView tv_lianxirhay;
    private ContactListBroadcastReceiver syncReceiver;
    private IntentFilter filter;
    ContactListPresenter presenter;
    ContactAddressAdapter contactAdapter;
    private SwipeToLoadLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_address_list);
        // Must run after setContentView, because it looks up tv_lianxirrs and tv_lianxirhay in the
        // inflated layout.
        ButterKnife.bind(this);
        initViews();
        presenter = new ContactListPresenter(this);
        LoadingHelper.showLoading(this);
        syncReceiver = new ContactListBroadcastReceiver(this);
        filter = new IntentFilter(ContactListActivity.class.getName());
        // The action is this class's fully qualified name, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching the receiver.
        registerReceiver(syncReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        CurrentActivityHolder.getInstance().setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting first makes every return to the screen load from the first page rather than
        // continue from the last page reached.
        presenter.resetPage();
        presenter.loadContacts();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(syncReceiver);
        clearTopActivity();
        super.onDestroy();
    }

    private void clearTopActivity() {
        Activity activity = CurrentActivityHolder.getInstance().getActivity();
        if (this == activity || this.equals(activity)) {
            CurrentActivityHolder.getInstance().setActivity(null);
        }
    }

    private void initViews() {
        findViewById(R.id.et_seacher).setOnClickListener(this);
        findViewById(R.id.v_search).setOnClickListener(this);
        findViewById(R.id.v_search).setOnClickListener(this);
        findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
        refreshLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        // Pull-to-refresh is switched off, so rows change only through onResume, load-more and the
        // sync broadcast; onRefresh stays wired but is not triggered by a pull.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // LoadMoreListener watches the RecyclerView's scrolling and drives the load-more state of
        // refreshLayout, which calls onLoadMore.
        recyclerView.addOnScrollListener(new LoadMoreListener(refreshLayout));
        contactAdapter = new ContactAddressAdapter(this, contactList);
        recyclerView.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(new ContactListItemCallback(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_alert, null);
        ((TextView)emptyView.findViewById(R.id.tv_msg)).setText("读取失败");
        contactAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_seacher:
                Logger.debug("click", "v_search");
                // Opens BlackSearchActivity with tag "1" and shows the loading indicator on this
                // screen as well.
                startActivity(new Intent(this, BlackSearchActivity.class).putExtra("tag", "1"));
                LoadingHelper.showLoading(this);
                break;
            case R.id.v_search:
                startSyncService();
                break;
            case R.id.img_contact_fanhui:
                finish();
                break;
            // Popup views exist only after showEmptyPopup, which is the only place this listener
            // is attached.
            case R.id.rl_container:
                emptyPopup.dismiss();
                addButton.clearAnimation();
                grantTopText.clearAnimation();
                grantMidText.clearAnimation();
                grantBottomText.clearAnimation();
                break;
            case R.id.tv_add:
                openContacts();
                break;
        }
    }

    @Override
    public void onLoadSuccess(ArrayList data) {
        hideRefreshing();
        // The header counts come from the first row of the new data. With no rows the headers keep
        // their text.
        if(data.size()>0){
            tv_lianxirrs.setText(((ContactPerson) data.get(0)).getNum()+"位联系人");
            if(((ContactPerson) data.get(0)).getCount() != null){
                tv_lianxirhay.setText(((ContactPerson) data.get(0)).getCount()+"位已注册");
            }else{
                tv_lianxirhay.setText("");
            }
        }

        // An empty batch only shows "no more" and leaves the rows as they were. Otherwise the rows
        // become exactly this batch, so 20 shown rows followed by a batch of 5 leave 5.
        if (data.size() == 0) Toast.makeText(this, getResources().getString(R.string.no_more), Toast.LENGTH_SHORT).show();
        else {
            contactList.clear();
            contactList.addAll(data);
            // setItems passes the refilled list back to the adapter, while onRefreshSuccess only
            // calls notifyDataSetChanged.
            contactAdapter.setItems(contactList);
        }
    }

    @Override
    public void onRefreshSuccess(ArrayList data) {
        hideRefreshing();
        if (data.size() > 0) {
            contactList.clear();
            contactList.addAll(data);
            contactAdapter.notifyDataSetChanged();
        }
        else
            Toast.makeText(this, getResources().getString(R.string.no_more), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadError(String msg) {
        // Both indicators are stopped on error, so a failed page does not leave a spinner running.
        hideRefreshing();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void startSyncService() {
        Logger.info("contact", "主线程ID：" + Thread.currentThread().getName() + " " + Thread.currentThread().getId());
        Intent service = new Intent(this, SyncContactsService.class);
        // Tag 2 marks a sync requested from this list; ContactFriendActivity uses tag 1.
        service.putExtra("tag", 2);
        startService(service);
    }

    @Override
    public void onLoadMore() {
        // The page is not reset here, so the presenter continues from its current page.
        presenter.loadContacts();
    }

    @Override
    public void onRefresh() {
        presenter.resetPage();
        presenter.loadContacts();
    }

    /**
     * Clears both the refresh and the load-more indicator, so whichever one is active stops.
     */
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
    }

    private PopupWindow emptyPopup;
    private TextView grantTopText;
    private TextView grantMidText;
    private TextView grantBottomText;
    private TextView addButton;
    private LinearLayout grandLayout;
    private View emptyPopupAnchor;

    /**
     * Same popup as in ContactFriendActivity, anchored at lv_contact_common. Here only tv_add and
     * rl_container get click listeners.
     */
    final void showEmptyPopup() {
        emptyPopupAnchor = findViewById(R.id.lv_contact_common);
        emptyPopup = new PopupWindow(this);

        LayoutInflater inflater = getLayoutInflater();
        View emptyPopupView = inflater.inflate(R.layout.contacts_empty_pop, null);
        grandLayout = (LinearLayout) emptyPopupView.findViewById(R.id.ll_grand);
        grantTopText = (TextView) emptyPopupView.findViewById(R.id.tv_grant);
        grantMidText = (TextView) emptyPopupView.findViewById(R.id.tv_grant_mid);
        grantBottomText = (TextView) emptyPopupView.findViewById(R.id.tv_grant_bottom);
        addButton = (TextView) emptyPopupView.findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);
        emptyPopupView.findViewById(R.id.rl_container).setOnClickListener(this);
        emptyPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        emptyPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A non-null empty background lets the popup handle outside touches and the back key on
        // older platform versions.
        emptyPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        emptyPopup.setFocusable(true);
        emptyPopup.setOutsideTouchable(true);
        emptyPopup.setContentView(emptyPopupView);
        Animation topAnim = AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right);
        grantTopText.startAnimation(topAnim);
        grantMidText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right));
        grantBottomText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right));
        addButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right));
        emptyPopup.showAtLocation(emptyPopupAnchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A VIEW intent on the contacts content URI opens the app that handles the contacts list.
     */
    public void openContacts() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivity(intent);
    }
}
