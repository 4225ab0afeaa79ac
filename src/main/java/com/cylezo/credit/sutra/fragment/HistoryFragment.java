/*
 * Shows the user's name, avatar and a paged history list, fetched through a PersonZoneController
 * that reports back to this fragment. loadData creates that controller once and asks it for the
 * current page. onDataLoaded then swaps in the returned list, advances page and fills the header
 * views from the map. HistoryRefreshListener sets refreshing and resets or keeps page before
 * calling loadData, and both callbacks end the pull animation. A tapped row goes through
 * ZoneClickListener to showZoneDialog, whose buttons either open practice or dismiss the dialog.
 */
package com.cylezo.credit.sutra.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.sutra.adapter.PersonZoneAdapter;
import com.cylezo.credit.sutra.bean.PersonZone;
import com.cylezo.credit.sutra.bridge.PersonZoneController;
import com.cylezo.credit.sutra.callback.DataCallback;
import com.cylezo.credit.sutra.loader.PersonZoneLoader;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 历史纪录
 */
public class HistoryFragment extends BaseFragment implements DataCallback
{
    private PersonZoneController presenter;
    PullToRefreshListView historyList;
    private PersonZoneAdapter historyAdapter;

    /**
     * Read once, when this fragment object is created, and handed to the controller when loadData
     * first builds it.
     */
    private String userId = AppHelper.getUserPrefs().getUserIdValue();
    private ImageView avatar;
    /**
     * Next page to request: a pull from the start resets it to 0, and each non-null result adds
     * one.
     */
    int page = 0;
    /**
     * Set by HistoryRefreshListener before a pull-triggered load; whichever callback comes first
     * ends the pull animation and clears it.
     */
    boolean refreshing;
    /**
     * ZoneClickListener indexes this list, and onDataLoaded replaces the reference instead of
     * appending to it.
     */
    ArrayList history = new ArrayList();
    
    @Override
    public void initView() {
        View view = getInflater().inflate(R.layout.fj_lunjingtang, null);
        getRootLayout().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initViews();
    }
    
    @Override
    public void loadData() {
        // The controller is built once; each load hands it the current page.
        if (presenter == null) {
            presenter = new PersonZoneController(
                    this, new PersonZoneLoader(), userId, page);
        }
        presenter.load(page);
    }

    private void initViews() {
        TextView name = (TextView) findView(R.id.tv_wangy_name);
        avatar = (ImageView) findView(R.id.img_jinytoux);
        name.setText(AppHelper.getUserPrefs().getCreditShowName());
        historyList = (PullToRefreshListView) findView(R.id.lv_history);
        // BOTH lets the user pull from the top to restart at page 0, or from the bottom to load
        // the current page.
        historyList.setMode(Mode.BOTH);
        historyList.setOnRefreshListener(new HistoryRefreshListener(this));
        historyAdapter = new PersonZoneAdapter(history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new ZoneClickListener(this));
    }

    protected void showZoneDialog(PersonZone zone) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_money);
        View view = View.inflate(getActivity(), R.layout.dialog_fj_record, null);
        dialog.setContentView(view);
        dialog.show();
        TextView tvContinue = (TextView) view.findViewById(R.id.tv_continue);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvContinue.setOnClickListener(new ContinueClickListener(this, zone, dialog));
        tvCancel.setOnClickListener(new CancelClickListener(this, dialog));
    }

    @Override
    public void onDataLoaded(ArrayList data, HashMap map) {
        if (refreshing) {
            historyList.onRefreshComplete();
            refreshing = false;
        }
        // From here on, history refers only to the newest result, and ZoneClickListener indexes
        // that same list.
        history = data;
        if (history != null) {
            // A null result leaves page unchanged, so the next bottom pull asks for the same page
            // again.
            page++;
        }
        // The map is read without a null check, and its values are cast to String, so the
        // controller has to pass a map whose u_avatar, showname and txt entries are strings or
        // absent.
        Logger.debug("国学", (String)map.get("u_avatar"));
        HttpManager.displayAvatar((String)map.get("u_avatar"), avatar);
        setTextById(R.id.tv_wangy_name, (String)map.get("showname"));
        setTextById(R.id.tv_yichaox, (String)map.get("txt"));
        historyAdapter.setData(history);
    }

    @Override
    public void finishLoading() {
        if (refreshing) {
            historyList.onRefreshComplete();
            refreshing = false;
        }
    }
}
