/*
 * Shows a paged list of guarantee records from the server, using either the normal query for the
 * current state or a separate overdue query. Every request goes through getHtmlFromServer with a
 * request code, and onLoadStrSuccess dispatches the reply by that code. Codes 1 and 2 replace or
 * append the normal list, and 64 and 128 do the same for the overdue list. Codes 8 and 16 report
 * accept or refuse and reload, 32 chains into an accept update, and 256 reports a repayment and
 * reloads the overdue list. overdueMode picks which loaders refresh and load-more call, and
 * pageIndex tracks the page number. Dialogs for pay confirmation, password entry and alerts are
 * built here and hand their input to listeners that receive this activity.
 */
package com.cylezo.credit.credit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.request.adapter.LoadMoreListener;
import com.cylezo.credit.credit.domin.Guarantee;
import com.cylezo.credit.credit.ptop.adapter.GuaranteeAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.AlertDialogBuilder;
import com.cylezo.ddle.view.MessageDialog;
import com.cylezo.ddle.view.tab.TabIndicatorLayout;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * OptionClickListener sends code 32 as a literal, so changing requestPay means changing it
 * there too.
 */
public class WSCreditGuaranteeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These codes and the literals 8, 16 and 256 used in onLoadStrSuccess are distinct powers of
     * two, so each reply maps to exactly one switch case.
     */
    private final int requestFirstPage = 1;
    private final int requestSecondPage = 2;
    private final int requestPay = 32;
    private final int requestOverdueRefresh = 64;
    private final int requestOverdueMore = 128;

    private SwipeToLoadLayout swipeLayout;

    private TabIndicatorLayout tabIndicator;
    /**
     * Set to 2 when the activity opens with an "overdue" extra; onRefresh and onLoadMore read it
     * to choose the overdue queries over the normal ones.
     */
    int overdueMode;

    private boolean isLoading = false;
    private ArrayList guarantees = new ArrayList();
    private GuaranteeAdapter adapter;

    /**
     * Sent as "n" by the load-more calls. A first-page load resets it to 1, so the first load-more
     * asks for n=1, and a non-empty page raises it to 2 for the next request.
     */
    private int pageIndex = 0;

    /**
     * 状态
     */
    String state = "";

    String payId = null;
    String pageToken = null;
    String timeStamp = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wscredit_my_guarantee);

        // getStringExtra returns null when there is no "dstate" extra; state then matches no case
        // in initViews, so the tab row is hidden and no title is set.
        state = getIntent().getStringExtra("dstate");
        initViews();
        // The overdue entry loads the overdue list first and marks the third tab, "已逾期", as
        // selected.
        if (getIntent().hasExtra("overdue")) {
            overdueMode = 2;
            loadOverdue();
            tabIndicator.selectTab(2);
        } else {
            loadData();
        }
    }

    /**
     * 加载第一页数据或者刷新
     */
    final void loadData() {
        pageIndex = 1;
        String[] params = {"mod", "u_token", "ltype", "dstate", "t"};
        String[] vals = {"p2pobjectlist", AppHelper.getUserPrefs().getToken(), "4", state, timeStamp};
        getHtmlFromServer(AppConfig.apiUrl, params, vals, requestFirstPage);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        String[] params = {"mod", "u_token", "ltype", "dstate", "t", "n"};
        String[] vals = {"p2pobjectlist", AppHelper.getUserPrefs().getToken(), "4", state, timeStamp, "" + pageIndex};
        getHtmlFromServer(AppConfig.apiUrl, params, vals, requestSecondPage);
    }

    final void loadOverdue() {
        pageIndex = 1;
        String[] params = {"mod", "action", "ltype", "dstate", "u_token", "t", "yq"};
        // Unlike loadData, this ignores state and fixes dstate to "1"; yq=1 and action=index
        // select the overdue list.
        String[] vals = {"p2pobjectlist", "index", "4", "1", AppHelper.getUserPrefs().getToken(), timeStamp, "1"};
        getHtmlFromServer(AppConfig.apiUrl, params, vals, requestOverdueRefresh);
    }

    private void loadMoreOverdue() {
        String[] params = {"mod", "action", "ltype", "dstate", "u_token", "n", "t", "yq"};
        // Same query as loadOverdue, but with action getmore and the page number sent as n.
        String[] values = {"p2pobjectlist", "getmore", "4", "1", AppHelper.getUserPrefs().getToken(), "" + pageIndex, timeStamp, "1"};
        getHtmlFromServer(AppConfig.apiUrl, params, values, requestOverdueMore);
    }

    /**
     * 担保 or 不担保
     */
    private void updateGuaranteeState(String opt, String orderId, int requestId) {
        // opt is sent as the "state" parameter, and requestId decides which success case in
        // onLoadStrSuccess handles the reply.
        String[] params = {"mod", "u_token", "id", "state"};
        String[] vals = {"p2pobject_danbao", AppHelper.getUserPrefs().getToken(), orderId, opt};
        getHtmlFromServer(AppConfig.apiUrl, params, vals, requestId);
    }

    /**
     * @return void
     * @Description 初始化UI控件
     */
    private void initViews() {
        tabIndicator = (TabIndicatorLayout) findViewById(R.id.ti_header);
        // The tab row appears only for state "-1"; other known states get a fixed title from the
        // chain below, and unknown states keep the layout's title.
        if ("-1".equals(state)) {
            tabIndicator.setVisibility(View.VISIBLE);
        } else {
            tabIndicator.setVisibility(View.GONE);
        }
        if ("-1".equals(state)) {
            setTextValue(R.id.tv_title, "全部担保");
        } else if ("0".equals(state)) {
            setTextValue(R.id.tv_title, "待担保");
        } else if ("1".equals(state)) {
            setTextValue(R.id.tv_title, "已同意担保");
        } else if ("2".equals(state)) {
            setTextValue(R.id.tv_title, "已拒绝担保");
        }
        String[] tabTitles = {"全部", "即将还款", "已逾期", "已还完"};
        tabIndicator.setTabIndicatorClickListener(new GuaranteeTabListener(this));
        tabIndicator.setTabs(tabTitles);

        findViewById(R.id.ll_back).setOnClickListener(this);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView targetView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        targetView.setLayoutManager(new LinearLayoutManager(this));
        targetView.addOnScrollListener(new LoadMoreListener(swipeLayout));

        adapter = new GuaranteeAdapter(this, guarantees);
        // Inflated without a parent and handed to the adapter as its empty view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.z_wuxinxi, null);
        adapter.setEmptyView(emptyView);

        targetView.setAdapter(adapter);
        adapter.setAcceptListener(new GuaranteeAgreeListener(this));
        adapter.setRefuseListener(new GuaranteeRefuseListener(this));
        adapter.setPayListener(new GuaranteeCallbackListener(this));
    }


    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
        // The spinners stop before the switch, so every reply, including one with an unhandled
        // code, ends both refresh and load-more.
        finishRefresh();
        switch (requestCode) {
            case requestFirstPage:
                pageToken = data.getDataMapValueByKey("txl");
                pageIndex = 1;
                // A first page replaces the list. Normal data passes false to setData, while
                // overdue data passes true.
                guarantees.clear();
                ArrayList list = BeanFactory.getBeanList(data.getDataListArray(), Guarantee.class);
                guarantees.addAll(list);
                adapter.setData(guarantees, false);
                break;
            case requestSecondPage:
                // An empty page leaves pageIndex unchanged and shows a toast, so the next
                // load-more asks for the same n again.
                if (data.getDataListArray().size() > 0) {
                    pageIndex += 1;
                    guarantees.addAll(BeanFactory.getBeanList(data.getDataListArray(), Guarantee.class));
                    adapter.setData(guarantees, false);
                } else {
                    showLong("没有更多了~");
                }
                break;
            // Code 8 is the accept result sent by the requestPay case below, and 16 is the refuse
            // result; both reload the normal first page.
            case 8:
                showLong("已同意.");
                loadData();
                break;
            case 16:
                showLong("已拒绝.");
                loadData();
                break;
            // A successful pay step is followed by an accept update for payId, whose reply returns
            // under code 8.
            case requestPay:
                updateGuaranteeState("1", payId, 8);
                break;
            case requestOverdueRefresh:
                pageIndex = 1;
                guarantees.clear();
                guarantees.addAll(BeanFactory.getBeanList(data.getDataListArray(), Guarantee.class));
                adapter.setData(guarantees, true);
                break;
            case requestOverdueMore:
                // Unlike requestSecondPage, this advances pageIndex even when the overdue page is
                // empty.
                pageIndex += 1;
                guarantees.addAll(BeanFactory.getBeanList(data.getDataListArray(), Guarantee.class));
                adapter.setData(guarantees, true);
                break;
            // This is the repayment reply to payGuarantee; the overdue list is reloaded to show
            // the new state.
            case 256:
                showLong("还款成功");
                loadOverdue();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errorMessage, int requestCode) {
        // For every request code, an error stops both spinners and shows the server's message;
        // nothing is retried.
        finishRefresh();
        showLong(errorMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            default:
                break;
        }
    }

    MessageDialog dialog;

    /**
     * Each call replaces the dialog field with a new dialog, and objId goes to the positive
     * button's listener.
     */
    final void showPayConfirm(final String objId) {
        dialog = new MessageDialog(this).setTitleText(getString(R.string.tips))
                .setMessageText("确定代付吗?")
                .setNegativeText("取消").setPositiveText("确定")
                .setNegativeListener(new GuaranteeDismissListener(this))
                .setPositiveListener(new GuaranteeOkClickListener(this, objId));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 显示输入密码对话框
     */
    final void showPasswordDialog(final String objId) {
        EditText passwordEdit = new EditText(this);
        passwordEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.square_shape));
        passwordEdit.setHint("请输入交易密码");
        // The password variation only takes effect when combined with TYPE_CLASS_TEXT; together
        // they mask the typed characters.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        // The confirm listener receives the EditText itself rather than its text, so the password
        // can be read when the button is pressed.
        new AlertDialogBuilder(this).setTitle("交易密码").setView(passwordEdit, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setInputMode()
                .setPositiveButton("确认", new PasswordConfirmListener(this, passwordEdit, objId))
                .create().show();
    }

    /**
     * 代还款
     */
    final void payGuarantee(String objId, String password) {
        // objId is sent as obj_id, and the password entered in the dialog is sent as jypass.
        String[] paramNames = new String[]{"mod", "u_token", "obj_id", "jypass"};
        String[] paramValues = new String[]{"P2p_danbaohuankuan", AppHelper.getUserPrefs().getToken(), objId, password};
        // The reply comes back as 256, which shows a success message and reloads the overdue list.
        getHtmlFromServer(AppConfig.apiUrl, paramNames, paramValues, 256);
    }


    public void showAlertDialog(String message, int type, final String objId) {
        // The dialog is shown before its buttons are looked up; this works because setContentView
        // has already attached the inflated view.
        final Dialog alertDialog = new Dialog(this, R.style.dialog_money);
        View alertView = View.inflate(this, R.layout.dialog_alert_multi, null);
        alertDialog.setContentView(alertView);
        alertDialog.show();
        TextView tv_msg = (TextView) alertView.findViewById(R.id.tv_short_tips);
        tv_msg.setText(message);
        TextView tv_confirm = (TextView) alertView.findViewById(R.id.tv_confirm);
        // Both buttons carry type as their tag, so their click listeners can tell which prompt
        // they are answering.
        tv_confirm.setTag(type);
        tv_confirm.setOnClickListener(new OptionClickListener(this, alertDialog, objId));

        TextView tv_cancel = (TextView) alertView.findViewById(R.id.tv_cancel);
        tv_cancel.setTag(type);
        tv_cancel.setOnClickListener(new DismissClickListener(this, alertDialog));
    }

    @Override
    public void onRefresh() {
        // When overdueMode is 2, a refresh reloads the overdue list; any other value reloads the
        // normal list for state.
        if (overdueMode == 2) {
            loadOverdue();
        } else {
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        if (overdueMode == 2) {
            loadMoreOverdue();
        } else {
            loadMore();
        }
    }

    public void finishRefresh() {
        // Both flags are cleared because a reply may end either a pull-to-refresh or a load-more.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }
}
