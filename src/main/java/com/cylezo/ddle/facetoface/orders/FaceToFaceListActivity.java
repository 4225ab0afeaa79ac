/*
 * Holds four order lists in a ViewPager, with a row of tab labels and an indicator above them.
 * onCreate reads an optional start tab, binds the views and then builds the pages. Tab clicks and
 * both back controls reach onClick through the binder's listeners. Page positions 0 to 3 are fixed
 * by the order in initPages and must match the tab ids in onClick.
 */
package com.cylezo.ddle.facetoface.orders;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.credit.base.FragmentListAdapter;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.view.Indicator;

import java.util.ArrayList;

import ren.android.ddle.R;

public class FaceToFaceListActivity extends FragmentActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_valid)
    TextView tvValid;
    @Bind(R.id.tv_overdue)
    TextView tvOverdue;
    @Bind(R.id.tv_ended)
    TextView tvEnded;
    @Bind(R.id.tv_today_bill)
    TextView tvTodayBill;
    @Bind(R.id.in_head_tab)
    Indicator inHeadTab;
    @Bind(R.id.vp_container)
    ViewPager vpContainer;
    /**
     * Start tab as text, taken from the "index" extra when the intent has one; otherwise the first
     * page is shown.
     */
    private String tabIndex = "0";
    private ArrayList fragments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent().hasExtra("index")){
            tabIndex=getIntent().getStringExtra("index");
        }
        setContentView(R.layout.face_orders_main);
        // Must run after setContentView, because the binder looks the views up in the inflated
        // layout, and before initPages, which uses vpContainer.
        ButterKnife.bind(this);
        initPages();
    }

    private void initPages() {
        // The order of these adds sets each page's position: today's bill 0, valid 1, overdue 2,
        // ended 3.
        fragments.add(new FaceOrderListFragment());
        fragments.add(new ValidOrdersFragment());
        fragments.add(new OverdueOrdersFragment());
        fragments.add(new EndedOrdersFragment());
        vpContainer.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        int startPosition=NumberUtils.parseIntSafe(tabIndex);
        // Each page starts loading itself once the pager attaches it.
        vpContainer.setCurrentItem(startPosition);
        vpContainer.setOnPageChangeListener(new TabPageChangeListener(this));
        // With three offscreen pages, all four fragments stay alive once they are created, so each
        // list keeps its rows and page count while the user switches tabs.
        vpContainer.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.rl_back, R.id.iv_back, R.id.tv_today_bill, R.id.tv_valid, R.id.tv_overdue, R.id.tv_ended})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back controls share this case and close the screen.
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_today_bill:
                vpContainer.setCurrentItem(0);
                break;
            case R.id.tv_valid:
                vpContainer.setCurrentItem(1);
                break;
            case R.id.tv_overdue:
                vpContainer.setCurrentItem(2);
                break;
            case R.id.tv_ended:
                vpContainer.setCurrentItem(3);
                break;
        }
    }
}
