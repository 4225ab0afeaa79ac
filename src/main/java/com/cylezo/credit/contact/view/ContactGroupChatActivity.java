/*
 * Lists chat groups and keeps the list current. Every onResume sends request groupType for the
 * group list and shows a loading indicator. A successful reply dismisses the indicator and
 * replaces the adapter with one built from the reply's data list. A memberType reply triggers the
 * same reload. Push messages, enabled in onCreate, re-sort the current adapter by last message
 * time.
 */
package com.cylezo.credit.contact.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.credit.friend.ChatGroupAdapter;

import java.util.Map;

import ren.android.ddle.R;

public class ContactGroupChatActivity extends BaseActivity {
    private TextView titleView = null;
    private PullToRefreshListView groupListView;
    /**
     * Both ids are final ints set from constants, which makes them compile-time constants that can
     * serve as case labels in onLoadStrSuccess.
     */
    private final int groupType = 1;
    private final int memberType = 2;
    ChatGroupAdapter groupAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_group_chat);
        initViews();
        // Turns on delivery of push messages to OnReceviePushMessage below.
        this.setReceviePushMessage(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means the list is fetched again each time the
        // user comes back to this screen.
        loadGroupList();
    }

    private void loadGroupList() {
        String[] params = new String[]{"mod", "action", "u_token"};
        String[] value = new String[]{"discovery", "areaqunlist", AppHelper.getUserPrefs().getToken()};
        this.getHtmlFromServer(AppConfig.apiUrl, params, value, groupType);
        // The indicator is dismissed in onLoadStrSuccess.
        LoadingHelper.showLoading(this);
    }

    private void initViews() {
        this.setTextValue(R.id.tv_contact_title, "群组");

        this.findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
        groupListView = (PullToRefreshListView) findViewById(R.id.ptr_invest_group);
        groupListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        groupListView.setOnItemClickListener(new ContactGroupChatItemClickListener(this));
        // The empty view is inflated without a parent; the list shows "暂无消息" while it has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_alert, null);
        ((TextView)emptyView.findViewById(R.id.tv_msg)).setText("暂无消息");
        groupListView.setEmptyView(emptyView);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata hd, int requestId) {
        LoadingHelper.dismissLoading();
        switch(requestId) {
            case groupType:
                // Each successful load builds a new adapter and sets it, so the previous adapter
                // and its ordering are dropped.
                groupAdapter = new ChatGroupAdapter(this, hd.getDataListArray());
                groupListView.setAdapter(groupAdapter);
                break;
            case memberType:
                // Joined a group: reload so its row shows the joined state.
                loadGroupList();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String msg, int requestId) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.img_contact_fanhui:
                this.finish();
                break;
        }
    }

    @Override
    public void OnReceviePushMessage(Map data) {
        super.OnReceviePushMessage(data);
        // The adapter is null until the first group list arrives, so a push received before then
        // changes nothing.
        if (groupAdapter != null) {
            groupAdapter.sortByLastTime();
            groupAdapter.notifyDataSetChanged();
        }
    }
}
