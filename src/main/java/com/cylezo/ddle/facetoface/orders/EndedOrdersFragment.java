/*
 * Shows a paged, pull-to-refresh list of orders fetched with type "3", one page per request.
 * initView builds the list and starts the first load. The load-more, refresh and item-click
 * listeners in this package read and write the package-private fields pageIndex, loading and
 * orders directly. Each loadData sends the current pageIndex as "n", and onHttpResult appends the
 * page it gets back, so pageIndex counts the pages already received.
 */
package com.cylezo.ddle.facetoface.orders;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.base.BaseFragment;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

public class EndedOrdersFragment extends BaseFragment {
    PullToRefreshListView listView;
    FaceToFaceAdapter adapter;
    /**
     * Owned here and passed by reference to the adapter, so setData receives the same list the
     * adapter already holds.
     */
    ArrayList orders = new ArrayList();
    /**
     * Next page number to request; 0 means the next result replaces the rows instead of adding to
     * them.
     */
    int pageIndex;
    boolean loading = false;
    private final int startPage = 1;


    @Override
    protected void onHttpResult(Httpbackdata response, int requestTag) {
        switch(requestTag) {
            case 1:
                // Ends the pull animation only for requests that set the flag; initView sets it
                // before the first load, so that first reply passes through here too.
                if(loading) {
                    this.listView.onRefreshComplete();
                    loading = false;
                }

                // This is either the first load or a pull-down refresh that reset pageIndex, so
                // the old rows are dropped before the new page is added.
                if(this.pageIndex == 0) {
                    this.orders.clear();
                }

                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same page again. Example: the first load (n=0) returns ten orders, pageIndex
                // becomes 1, and the next request sends n=1.
                if(response.getDataListNum() > 0) {
                    ++this.pageIndex;
                    this.orders.addAll(BeanFactory.getBeanList(response.getDataListArray(), FaceOrder.class));
                }

                adapter.setData(this.orders);
        }
    }

    @Override
    protected void onHttpError(String error, int requestTag) {
        // A failed request keeps pageIndex and the current rows, so the next trigger asks for the
        // same page again.
        if(loading) {
            this.listView.onRefreshComplete();
            loading = false;
        }

    }

    @Override
    public void initView() {
        View view = getInflater().inflate(R.layout.face_orders_list, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.getRootLayout().addView(view, params);
        this.initListView();
        // The page loads once its views exist, when the pager attaches it.
        this.loading = true;
        this.loadData();
    }

    private void initListView() {
        this.listView = (PullToRefreshListView)this.findView(R.id.ptr_container);
        this.listView.setOnLastItemVisibleListener(new EndedLoadMoreListener(this));
        this.listView.setOnRefreshListener(new EndedRefreshListener(this));
        this.listView.setOnItemClickListener(new EndedItemClickListener(this));
        TextView textView = new TextView(this.getActivity());
        textView.setText("这里什么也没有~");
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextColor(-7829368);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18.0F);
        ((ViewGroup)listView.getParent()).addView(textView);
        listView.setEmptyView(textView);
        // The adapter gets the same orders list that onHttpResult fills.
        adapter = new FaceToFaceAdapter(this.orders, this.getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // Keys and values are paired by index; "n" carries the page number as text, for example
        // "0" for the first page.
        String[] params = new String[]{"mod", "action", "u_token", "type", "n"};
        String[] values = new String[]{"fof_list", "index", AppHelper.getUserPrefs().getToken(), "3", this.pageIndex + ""};
        this.sendRequest(AppConfig.apiUrl, params, values, 1);
    }
}
