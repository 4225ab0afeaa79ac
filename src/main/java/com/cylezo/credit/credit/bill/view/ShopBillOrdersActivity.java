/*
 * Hosts three bill-list fragments in a ViewPager, one for each entry of TAB_TITLES. Each tab tap
 * selects a page and calls loadData on that page's fragment, and the first fragment is loaded
 * during setup. Both back buttons and the system back key return to ShopBillMainActivity and
 * finish this screen.
 */
package com.cylezo.credit.credit.bill.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.base.FragmentListAdapter;
import com.cylezo.credit.credit.bill.view.list.BillListTypeOneFragment;
import com.cylezo.credit.credit.bill.view.list.BillListTypeThreeFragment;
import com.cylezo.credit.credit.bill.view.list.BillListTypeTwoFragment;
import com.cylezo.ddle.view.Indicator;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ShopBillOrdersActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Titles in page order; the title bar shows index 0 at start.
     */
    public static final String[] TAB_TITLES = new String[]{"全部", "还款中", "已还请"};
    ViewPager viewPager;
    TextView titleText;
    Indicator tabIndicator;

    /**
     * The fragment order must match TAB_TITLES and the page indices 0, 1 and 2 used in onClick.
     */
    ArrayList fragments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.stage_bill);
        this.initViews();
    }

    private void initViews() {
        this.tabIndicator = (Indicator) this.findViewById(R.id.in_head_tab);
        this.titleText = (TextView) this.findViewById(R.id.tv_titles);
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText(TAB_TITLES[0]);
        this.viewPager = (ViewPager) this.findViewById(R.id.vp_orders_container);
        this.fragments.add(new BillListTypeOneFragment());
        this.fragments.add(new BillListTypeTwoFragment());
        this.fragments.add(new BillListTypeThreeFragment());
        this.viewPager.setAdapter(new FragmentListAdapter(this.getSupportFragmentManager(), this.fragments));
        this.viewPager.setCurrentItem(0);
        ((BaseFragment) this.fragments.get(0)).loadData();
        this.viewPager.addOnPageChangeListener(new ShopBillOrdersPageChangeListener(this));
        // With three pages, a limit of 2 keeps every other page alive from any position, so
        // switching tabs does not destroy a page's view.
        this.viewPager.setOffscreenPageLimit(2);
        this.findViewById(R.id.ll_back).setOnClickListener(this);
        this.findViewById(R.id.img_back).setOnClickListener(this);
        this.findViewById(R.id.tv_all).setOnClickListener(this);
        this.findViewById(R.id.tv_custom).setOnClickListener(this);
        this.findViewById(R.id.tv_over_repay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                this.viewPager.setCurrentItem(0);
                ((BaseFragment) this.fragments.get(0)).loadData();
                break;
            case R.id.ll_back:
            case R.id.img_back:
                // CLEAR_TOP together with SINGLE_TOP brings an existing ShopBillMainActivity to
                // the front, closes the activities above it, and delivers the intent to it instead
                // of creating a new instance.
                this.startActivity(new Intent(this, ShopBillMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                this.finish();
                break;
            case R.id.tv_custom:
                this.viewPager.setCurrentItem(1);
                ((BaseFragment) this.fragments.get(1)).loadData();
                break;
            case R.id.tv_over_repay:
                this.viewPager.setCurrentItem(2);
                ((BaseFragment) this.fragments.get(2)).loadData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; the main screen is then started with
        // the same flags the back buttons use, and finish is called a second time.
        super.onBackPressed();
        Intent mainIntent = new Intent(this, ShopBillMainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(mainIntent);
        this.finish();
    }
}
