package com.cylezo.credit.credit.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.adapter.ConversationAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.NotificationHelper;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import java.util.Map;

import ren.android.ddle.R;

/**
 * @title MessageFragment
 * @description 消息
 */
@SuppressLint("ValidFragment")
public class MessageFragment extends BaseFragment {

    private String lastTag = "";
 private Context context;

    public MessageFragment() {
    }

    public MessageFragment(Context context) {
        super();

        this.context = context;
    }

    ConversationAdapter adapter;


    @Override
    public void initView() {
        getRootLayout().addView(getInflater().inflate(R.layout.fragment_msg, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        context = DdleApplication.getContext();
        // The adapter must exist before initListView, which hands it to the list, and before
        // onResume reloads it.
        adapter = new ConversationAdapter(context, "0");
        setPushEnabled(true);
        setLocationEnabled(true);
        initListView();
        setBindEnabled(true);

        // Runs refreshMessages 1500 ms after the view is set up, on the looper of the thread
        // calling initView.
        new Handler().postDelayed(new MessageRefreshTask(this), 1500);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        adapter.loadItems();
        adapter.notifyDataSetChanged();

    }

    private PullToRefreshListView listView;

    private void initListView() {
        listView = (PullToRefreshListView) this.findView(R.id.msg_xlistview);

        View emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_msg_tips, null);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.getRefreshableView().requestFocus();
        // Pull gestures are off, so the refresh listener below fires only if the mode is changed
        // later.
        listView.setMode(Mode.DISABLED);

        listView.setOnRefreshListener(new PullRefreshListener(this));

        listView.getRefreshableView()
                .setOnItemClickListener(new MessageItemClickListener(this));
    }

    /**
     * Asks the server for the user's new messages; the reply (300) updates the unread count and
     * reloads the conversations.
     */
    final void refreshMessages() {
        if (!AppHelper.isLoggedIn()) {
            return;
        }
        String[] keys = {"mod", "action", "u_token"};
        String[] values = {"message", "unread", AppHelper.getUserPrefs().getToken()};
        sendRequest(AppConfig.apiUrl, keys, values, 300);
    }

    @Override
    public void OnReceviePushMessage(Map map) {

        adapter.loadItems();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Push delivery is active only between onStart and onStop.
        this.setPushEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.setPushEnabled(true);
        // Reloads the list as if a push had arrived; the map is not read, so passing null is
        // accepted.
        OnReceviePushMessage(null);
    }

    @Override
    public void OnRevevieBindInfo(String info) {
        super.OnRevevieBindInfo(info);
    }

    @Override
    protected void onHttpResult(Httpbackdata backdata, int requestCode) {
        // Only request code 300 is handled; replies for any other code are ignored.
        switch (requestCode) {
            case 300:

                if (backdata != null) {
                    // A notification is shown only for a non-empty list, but the unread count is
                    // overwritten even when it is zero.
                    if (backdata.getDataListNum() > 0)
                        NotificationHelper.showDefaultNotification(DdleApplication.getContext());

                    AppHelper.getDefaultPrefs().setCreditNoticeMsg(backdata.getDataListNum());
                    CurrentActivityHolder.getInstance().getBaseActivity().updateUnreadState(2);
                    for (int i = 0; i < backdata.getDataListNum(); i++)
                    {

                    }
                    adapter.loadItems();

                   listView.requestLayout();
                    adapter.notifyDataSetChanged();
                    // Ends any pull-to-refresh indicator.
                    if (listView != null)
                        listView.onRefreshComplete();
                }

                break;
        }
    }

    @Override
    protected void onHttpError(String errorMsg, int requestCode) {
        // Shows the error text and stops any refresh indicator, so the list does not stay in its
        // refreshing state.
        this.showToast(errorMsg);
        if (listView != null)
            listView.onRefreshComplete();
    }
}
