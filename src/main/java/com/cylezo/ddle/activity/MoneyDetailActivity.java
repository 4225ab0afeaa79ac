/*
 * Shows the transaction history as three swipeable pages (all, incoming, outgoing) with a matching
 * row of tab labels above them. Tab clicks move the ViewPager and recolour the labels through
 * highlightTab, and a page-change listener built with this activity is attached to the pager. Each
 * onResume fetches the wallet balance with request code 80 through a handler. handleBalanceResult
 * then writes that amount into the title.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.fragment.MoneyAllFragment;
import com.cylezo.ddle.fragment.MoneyInFragment;
import com.cylezo.ddle.fragment.MoneyOutFragment;
import com.cylezo.ddle.fragment.SecondPagerAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

public class MoneyDetailActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The index order (all, in, out) must match the order in which initViews adds the fragments,
     * because tab clicks use the same index for both the pager page and the highlight.
     */
    private TextView[] tabViews;
    private ViewPager viewPager;
    private ArrayList fragments = new ArrayList();
    int textColor;
    int bgColor;
    int selectedTextColor;
    int selectedBgColor;
    /**
     * Bound to this activity when it is built and passed to HttpManager.get as the target for the
     * balance reply.
     */
    private Handler balanceHandler = new MoneyDetailMessageHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        initViews();
    }

    private void initViews() {
        ((TextView)(findViewById(R.id.tv_title))).setText("交易明细");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.tv_money_in).setOnClickListener(this);
        findViewById(R.id.tv_money_out).setOnClickListener(this);
        tabViews= new TextView[]{(TextView)findViewById(R.id.tv_all)
                ,(TextView)findViewById(R.id.tv_money_in),
                (TextView)findViewById(R.id.tv_money_out)};
        textColor = getResources().getColor(R.color.txt_home_color);
        bgColor = getResources().getColor(R.color.bottom_bg);
        selectedTextColor = getResources().getColor(R.color.txt_home_color_ed);
        selectedBgColor= getResources().getColor(R.color.home_botton_bg_selected);

        viewPager= (ViewPager) findViewById(R.id.money_viewpager);
        fragments.add(new MoneyAllFragment());
        fragments.add(new MoneyInFragment());
        fragments.add(new MoneyOutFragment());
        viewPager.setAdapter(new SecondPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new MoneyDetailPageChangeListener(this));
        highlightTab(0);
    }

    public void highlightTab(int checkId){
        // All three labels are reset before the chosen one is coloured, so exactly one tab looks
        // selected. checkId must be 0 to 2, since tabViews has three entries.
        for (int i = 0; i < 3; i++) {
            tabViews[i].setTextColor(textColor);
            tabViews[i].setBackgroundColor(bgColor);
        }
        tabViews[checkId].setTextColor(selectedTextColor);
        tabViews[checkId].setBackgroundColor(selectedBgColor);

    }

    private void loadBalance() {
        // The query goes in as one pre-joined string starting with "&" instead of the param and
        // value arrays the other screens use. Code 80 is the request number handleBalanceResult
        // checks for.
        HttpManager.get(AppConfig.shopApiUrl, "&mod=myfound&action=yue&u_token="
                + AppHelper.getUserPrefs().getToken(), 80, this.balanceHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                viewPager.setCurrentItem(0);
                highlightTab(0);
                break;
            case R.id.tv_money_in:
                viewPager.setCurrentItem(1);
                highlightTab(1);
                break;
            case R.id.tv_money_out:
                viewPager.setCurrentItem(2);
                highlightTab(2);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Loading here rather than in onCreate refreshes the balance each time the screen comes
        // back to the front.
        loadBalance();
    }

    void handleError(final String msg, final int request) {
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    void handleBalanceResult(final Httpbackdata backData, final int request) {
        switch (request) {
            case 80:
                ((TextView)(findViewById(R.id.tv_title))).setText(
                        "交易明细：[ "+backData.getDataMapValueByKey("money")+" ]");
                break;
        }
    }
}
