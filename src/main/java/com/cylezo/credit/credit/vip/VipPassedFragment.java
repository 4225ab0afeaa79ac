/*
 * Shows a pull-to-refresh list of VIP rows whose data source depends on the "type" argument: 1
 * builds the presenter on VipPassedModel, 2 on VipIcPassedModel, and only type 2 opens a detail
 * screen on tap. Loads go through the presenter with the current page as a string, and replies
 * come back through updateList and updateError. The fields page, isRefreshing and data are shared
 * by the listeners and these callbacks. A load at page 0 replaces the rows and a later page
 * appends them, while isRefreshing keeps a scroll load from starting while another is open.
 */
package com.cylezo.credit.credit.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.util.Logger;
import com.cylezo.request.ListCallback;
import com.cylezo.request.ListPresenter;

import java.util.ArrayList;

import ren.android.ddle.R;

public class VipPassedFragment extends Fragment implements ListCallback {

    ListPresenter presenter;
    PullToRefreshListView listView;
    VipItemAdapter adapter;

    private TextView emptyView;

    /**
     * True while a pull or scroll load is outstanding; cleared when either callback returns.
     */
    boolean isRefreshing;
    /**
     * The single list handed to the adapter; it is cleared and refilled in place.
     */
    ArrayList data = new ArrayList();
    /**
     * Next page to ask for; reset to 0 to start over, and raised by updateList only when a reply
     * has rows.
     */
    int page;


    private static final String KEY = "type";

    /**
     * Puts the type in the arguments bundle so onCreateView can read it back, also after the
     * fragment is recreated.
     */
    public static VipPassedFragment getInstance(int type) {
        VipPassedFragment fragment = new VipPassedFragment();
        Bundle b = new Bundle();
        b.putInt(KEY, type);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.error("onCreateView", "VipPassedFragment");
        // Expects the fragment to be built by getInstance, which sets the arguments read here.
        int type = getArguments().getInt(KEY);
        Logger.warn("type", type + "");
        if (1 == type) {
            presenter = new ListPresenter(this, VipPassedModel.class);
        } else if (2 == type) {
            presenter = new ListPresenter(this, VipIcPassedModel.class);
        }
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.comm_fragment, null);
        listView = (PullToRefreshListView) inflater.inflate(R.layout.singlelistview, null);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // A pull starts a page-0 reload only when nothing is loading; the mode check
                // always passes because only PULL_FROM_START is enabled.
                if (!isRefreshing) {
                    isRefreshing = true;
                    if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                        page = 0;
                        presenter.loadData(page + "");
                    }
                } else {
                    // A pull that arrives during another load just closes the indicator and clears
                    // the flag, without sending a second request.
                    isRefreshing = false;
                    listView.onRefreshComplete();
                }
            }


        });
        // Reaching the last row asks for the stored page, which updateList has already moved past
        // the rows shown.
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (!isRefreshing) {
                    isRefreshing = true;
                    presenter.loadData(page + "");
                }
            }
        });

        if (2 == type) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // the position counts the pull-to-refresh header row
                    String uid = ((Vip) data.get(position - 1)).getId();
                    startActivity(new Intent(getActivity(), VipIcDetailActivity.class).putExtra("uid", uid)
                            .putExtra("show", 2));
                }
            });
        }

        // The adapter gets the same type, so its rows match the data source chosen above.
        if (1 == type) {
            adapter = new VipItemAdapter(data, getActivity(), 1);
        } else if (2 == type) {
            adapter = new VipItemAdapter(data, getActivity(), 2);
        }
        // After the adapter reports a pass, the list reloads from page 0, so the rows are replaced
        // with the server's current list.
        adapter.setIPassListener(new VipItemAdapter.IPassListener() {
            @Override
            public void onPass() {
                page = 0;
                presenter.loadData(page + "");
            }
        });
        listView.setAdapter(adapter);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.common_empty_alert, null);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_msg);
        tvTips.setText("暂时没有已通过审核的VIP");

        // The list shows this view when the adapter has no rows, for example after updateError
        // clears them.
        listView.setEmptyView(view);

        // The inflated layout's own children are dropped so the list fills it alone.
        layout.removeAllViews();
        layout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        return layout;
    }

    /**
     * Reloads from the first page, so the current rows are replaced.
     */
    public void initData() {
        page = 0;
        presenter.loadData(page + "");
    }

    @Override
    public void updateList(ArrayList list) {
        // Closes the pull indicator and clears the flag first, so the next pull or scroll can
        // load.
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
        // Example: at page 0 a reply of 10 rows replaces the list and page becomes 1, so the next
        // scroll asks for "1". An empty reply there leaves page at 1, so that page is asked for
        // again.
        if (page == 0) {
            data.clear();
        }
        if (list.size() > 0) {
            page++;
        }
        data.addAll(list);
        adapter.setData(data);
    }

    @Override
    public void updateError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
        // After a failed load the rows are dropped, so the empty view shows instead of old data.
        data.clear();
        adapter.setData(data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 0, replacing the rows that were shown.
        page = 0;
        presenter.loadData(page + "");
    }
}
