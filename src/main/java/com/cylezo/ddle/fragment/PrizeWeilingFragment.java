/*
 * Shows the user's prize records for the "wlj" filter "1" in a pull-to-refresh list, loaded from
 * the shop API with the user's token. initView builds the list and fires the first request.
 * Replies to requestData (code 101) replace the rows, and replies to loadMore (code 102) append to
 * them, both inside onHttpResult. The refresh listener sets isLoading before sending, and the
 * result or error handler clears it and ends the pull animation. The item click listener reads
 * rows and infoUrl from this fragment.
 */
package com.cylezo.ddle.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.adapter.PrizeAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class PrizeWeilingFragment extends BaseFragment
{

    public PrizeWeilingFragment()
    {
        // The adapter holds this same list, so rows added in onHttpResult show up after
        // notifyDataSetChanged.
        dataList = new ArrayList();
    }

    @Override
    public void initView()
    {
        View view = getInflater().inflate(R.layout.fragment_prize_all, null);
        getRootLayout().addView(view, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT));
        // isLoading starts false so a first pull is accepted, and page starts at 1 for the first
        // load.
        isLoading = Boolean.valueOf(false);
        page = 1;
        // The list and adapter are created before the request, because the reply handler uses
        // both.
        initListView();
        requestData();
    }

    @Override
    public void initData()
    {
    }

    private void initListView()
    {
        listView = (PullToRefreshListView)findView(R.id.lv_deal_all);
        adapter = new PrizeAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        // Only a pull down from the top is enabled, and the refresh listener maps it to
        // requestData.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PrizeWeilingRefreshListener(this));
        // Clicks attach to the inner ListView, and the click listener subtracts one from each
        // position.
        listView.getRefreshableView().setOnItemClickListener(new PrizeWeilingItemClickListener(this));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
        ((TextView)view.findViewById(R.id.tv_wuxinxi)).setText("\u60A8\u73B0\u5728\u8FD8\u6CA1\u6709\u5DF2\u5151\u6362\u7684\u5956\u54C1");
        listView.setEmptyView(view);
    }

    final void requestData()
    {
        String[] keys = (new String[] {
            "mod", "action", "wlj", "u_token"
        });
        String[] values = (new String[] {
            "jiangpin", "index", "1", AppHelper.getUserPrefs().getToken()
        });
        // Reply code 101 selects the replacing branch; the loading overlay is closed by whichever
        // reply handler runs.
        sendRequest(AppConfig.shopApiUrl, keys, values, 101);
        LoadingHelper.showLoadingFromRoot(getActivity());
    }

    final void loadMore()
    {
        // The next page is requested with n = pages loaded so far; the 102 reply appends it.
        String[] keys = (new String[] {
            "mod", "action", "wlj", "u_token", "n"
        });
        String[] values = (new String[] {
            "jiangpin", "getmore", "1", AppHelper.getUserPrefs().getToken(), page + ""
        });
        sendRequest(AppConfig.shopApiUrl, keys, values, 102);
    }

    @Override
    protected void onHttpResult(Httpbackdata httpbackdata, int requestCode)
    {
        // The initView request leaves isLoading false, so its reply skips this step.
        if(isLoading.booleanValue())
        {
            listView.onRefreshComplete();
            isLoading = Boolean.valueOf(false);
        }
        switch(requestCode)
        {
        case 101:
            infoUrl = httpbackdata.getDataMapValueByKey("infourlpre");
            adapter.setImageBaseUrl(httpbackdata.getDataMapValueByKey("imgpre"));
            // A reload resets the count with the rows, so a later loadMore starts again at n = 1.
            page = 1;
            dataList.clear();
            dataList.addAll(httpbackdata.getDataListArray());
            adapter.notifyDataSetChanged();
            break;
        case 102:
            // The count grows on each 102 reply, even one with no rows: from 1, loadMore sends n =
            // 1 and then page is 2.
            page = page + 1;
            dataList.addAll(httpbackdata.getDataListArray());
            adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onHttpError(String errorMsg, int requestCode)
    {
        if(isLoading.booleanValue())
        {
            listView.onRefreshComplete();
            isLoading = Boolean.valueOf(false);
        }
        // The rows and page count are left as they were, and only the message is shown.
        showToast(errorMsg);
        LoadingHelper.dismissLoading();
    }

    public static String TAG = "com.cylezo.ddle.fragment.PrizeFragmentWeiling";
    PullToRefreshListView listView;
    PrizeAdapter adapter;
    Boolean isLoading;
    String infoUrl;
    private int page;
    private ArrayList dataList;

}
