/*
 * Hosts the sales rank screen: a collapsing app bar with a header image, the signed-in user's rank
 * and range block, and two tabs paged by a ViewPager, one for the current month and one for past
 * winners. The fragments send header data back through the public setters and register expand
 * listeners, which AppBarOffsetListener calls on each offset change to enable or disable their
 * pull-to-refresh. Each setter checks its views for null, and setRankNumber and setRangeText also
 * skip empty text, so a call made before onCreate or with a missing value leaves the header as it
 * was.
 */
package com.cylezo.ddle.shop.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.shop.rank.view.RankPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ren.android.ddle.R;

/**
 * 销量排行榜主页
 */
public class DesignStoreRankActivity extends android.support.v7.app.AppCompatActivity {
    ViewPager pager;
    TabLayout tabLayout;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView headerImage;
    TextView rankNumberView;
    TextView rangeView;
    LinearLayout discountLayout;
    View dividerView;
    /**
     * Set by CurrentMonthRankFragment; it may be null, which the offset listener allows.
     */
    TitleExpandListener titleExpandListener;
    /**
     * Set by HistoryRankFragment when it builds its adapter, and null until then.
     */
    ContentExpandListener contentExpandListener;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.desing_storerank_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default up arrow and title are turned off: the toolbar shows its own navigation
        // icon, which finishes the activity, and the title comes from the collapsing toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.header_left_mid);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        dividerView = findViewById(R.id.view_divider);
        discountLayout = (LinearLayout) findViewById(R.id.ll_disc);
        rankNumberView = (TextView) findViewById(R.id.tv_di_txt2);
        rangeView = (TextView) findViewById(R.id.tv_di_txt3);
        pager = (ViewPager) findViewById(R.id.viewpager);

        // The TabLayout uses the id app_bar, while the AppBarLayout uses appbar.
        tabLayout = (TabLayout) findViewById(R.id.app_bar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        headerImage = (ImageView) findViewById(R.id.iv_bg_header);
        // Tapping the header image opens the ranking rules page for the current user.
        headerImage.setOnClickListener(new InstructionClickListener(this));

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        collapsingToolbar.setTitle("销量pk排行榜          ");
        // fully transparent red: the expanded title stays invisible
        collapsingToolbar.setExpandedTitleColor(16711680);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("当月销量"));
        tabLayout.addTab(tabLayout.newTab().setText("历史获奖者"));
        // The fragment and title lists must match in length and order: index 0 is the current
        // month and index 1 is the history.
        List fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new CurrentMonthRankFragment());
        fragments.add(new HistoryRankFragment());
        titles.add("当月销量");
        titles.add("历史获奖者");
        RankPagerAdapter adapter = new RankPagerAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
    }

    /**
     * 设置名次
     */
    public void setRankNumber(String ranking) {
        // A null or empty ranking keeps the previous text.
        if(rankNumberView != null && !TextUtils.isEmpty(ranking)) {
            rankNumberView.setText(ranking);
        }
    }

    /**
     * 设置是否显示 设置名次的view
     */
    public void setDividerVisible(boolean visible) {
        // GONE removes the block from the layout, and the divider always changes together with it.
        if(discountLayout != null) {
            discountLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if(dividerView != null) {
            dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置获奖者销量范围
     */
    public void setRangeText(String range) {
        if(rangeView != null && !TextUtils.isEmpty(range)) {
            rangeView.setText(range);
        }
    }

    /**
     * 设置可下拉刷新状态
     */
    public void setTitleExpandListener(TitleExpandListener listener) {
        titleExpandListener = listener;
    }

    public void setContentExpandListener(ContentExpandListener listener) {
        contentExpandListener = listener;
    }
}
