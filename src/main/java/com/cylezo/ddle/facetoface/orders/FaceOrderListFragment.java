package com.cylezo.ddle.facetoface.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.base.BaseFragment;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Today's-bills page (tab 0, type "0"); paging as on the other order pages: n starts at 0 and
 * advances on each non-empty page, a pull from the top reloads from page 0, reaching the last row
 * asks for the next page, and a row opens the order's detail.
 */
public class FaceOrderListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    PullToRefreshListView listView;
    FaceToFaceAdapter adapter;
    ArrayList orders = new ArrayList();
    int pageIndex;
    boolean loading = false;

    @Override
    protected void onHttpResult(Httpbackdata response, int requestTag) {
        if (requestTag != 1) {
            return;
        }
        if (loading) {
            listView.onRefreshComplete();
            loading = false;
        }
        if (pageIndex == 0) {
            orders.clear();
        }
        if (response.getDataListNum() > 0) {
            ++pageIndex;
            orders.addAll(BeanFactory.getBeanList(response.getDataListArray(), FaceOrder.class));
        }
        adapter.setData(orders);
    }

    @Override
    protected void onHttpError(String error, int requestTag) {
        if (loading) {
            listView.onRefreshComplete();
            loading = false;
        }
    }

    @Override
    public void initView() {
        View view = getInflater().inflate(R.layout.face_orders_list, null);
        getRootLayout().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView = (PullToRefreshListView) findView(R.id.ptr_container);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        TextView textView = new TextView(getActivity());
        textView.setText("这里什么也没有~");
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextColor(0xff888888);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setTextSize(18.0F);
        ((ViewGroup) listView.getParent()).addView(textView);
        listView.setEmptyView(textView);
        adapter = new FaceToFaceAdapter(orders, getActivity());
        listView.setAdapter(adapter);
        loading = true;
        loadData();
    }

    @Override
    public void loadData() {
        String[] params = new String[]{"mod", "action", "u_token", "type", "n"};
        String[] values = new String[]{"fof_list", "index", AppHelper.getUserPrefs().getToken(), "0", pageIndex + ""};
        sendRequest(AppConfig.apiUrl, params, values, 1);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!loading) {
            loading = true;
            pageIndex = 0;
            loadData();
        } else {
            listView.onRefreshComplete();
            loading = false;
        }
    }

    @Override
    public void onLastItemVisible() {
        if (!loading) {
            loading = true;
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one ahead of orders because of the list's refresh header.
        startActivity(new Intent(getActivity(), FaceOrderDetailActivity.class)
                .putExtra("id", ((FaceOrder) orders.get(position - 1)).getId()));
    }
}
