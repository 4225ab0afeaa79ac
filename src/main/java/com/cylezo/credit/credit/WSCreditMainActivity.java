/*
 * Home screen with two swipeable pages, a project list and a friends list, plus a header tab row
 * kept in step with the pager. selectTab is the single place that changes the title, divider,
 * refresh button visibility, tab colors and pager position, and it runs on tab clicks and at
 * start-up. The third header tab never selects a page. It opens a money activity instead, sending
 * users who are not logged in to the login screen first.
 */
package com.cylezo.credit.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.cylezo.base.BaseActivity;
import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.base.FragmentListAdapter;
import com.cylezo.credit.credit.ptop.BidListFragment;
import com.cylezo.credit.credit.vip.WSCreditPersonMoneyActivity;
import com.cylezo.credit.friends.FriendsFragment;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

public class WSCreditMainActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @BindColor(R.color.tag_costom_n)
    int defaultHomeTextcolor;
    @BindColor(R.color.white)
    int defaultHomeBgcolor;
    @BindColor(R.color.hs_xiangmu)
    int selectedTextColor;
    @BindColor(R.color.tag_bg_selected)
    int selectBgCOlor;

    @Bind(R.id.divider_line)
    View divider_line;

    private TextView[] tabViews;
    @Bind(R.id.tv_title)
    TextView tv_title;

    ArrayList fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wscredit_main_new);
        // This must follow setContentView, because binding looks up the ids in the inflated
        // layout.
        ButterKnife.bind(this);
        setupViews();
    }


    private void setupViews() {
        setClickListeners(R.id.ll_back, R.id.tv_projects, R.id.tv_users, R.id.tv_companys, R.id.btn_sx);
        divider_line = findViewById(R.id.divider_line);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("普惠金融");

        // tabViews holds three views, but only indexes 0 and 1 correspond to pager pages.
        tabViews = new TextView[]{(TextView) findViewById(R.id.tv_projects),
                (TextView) findViewById(R.id.tv_users),
                (TextView) findViewById(R.id.tv_companys),
        };

        // Page order matters, because the refresh button handler expects a BidListFragment at
        // index 0.
        fragments.add(BidListFragment.newInstance(0));
        fragments.add(FriendsFragment.newInstance(false));

        mViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        // Sets the header state for page 0 before that page's first load.
        selectTab(0);
        ((BaseFragment) fragments.get(0)).loadData();

    }

    final void selectTab(int index) {
        // The refresh button is visible only on the project page, index 0.
        findViewById(R.id.btn_sx).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        Logger.error("arg0", "" + index + " ");
        if (index == 0) {
            divider_line.setVisibility(View.GONE);
            tv_title.setText("普惠金融");
        } else if (index == 1) {
            divider_line.setVisibility(View.VISIBLE);
            tv_title.setText("理财客");
        }
        highlightTab(index);
        mViewPager.setCurrentItem(index);
    }

    public void highlightTab(int pos) {
        // Resets both page tabs, then paints pos. For pos 1, tabs 0 and 1 get the default colors,
        // and tab 1 then gets the selected colors.
        for (int i = 0; i < 2; i++) {
            tabViews[i].setTextColor(defaultHomeTextcolor);
            tabViews[i].setBackgroundColor(defaultHomeBgcolor);
        }
        tabViews[pos].setTextColor(selectedTextColor);
        tabViews[pos].setBackgroundColor(selectBgCOlor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.btn_sx:
                // The instanceof check guards the cast, so a different fragment at index 0 is
                // skipped instead of throwing.
                if (fragments != null && fragments.get(0) != null && fragments.get(0) instanceof BidListFragment) {
                    ((BidListFragment) fragments.get(0)).startRefreshing();
                }
                break;
            case R.id.tv_projects:
                selectTab(0);
                break;
            case R.id.tv_users:
                selectTab(1);
                break;
            case R.id.tv_companys:
                // Without a login, LoginActivity is started with this class name as "type", and
                // the return keeps the money screen from opening.
                if (!LoginManager.isLoggedIn()) { // 未登录
                    startActivity(new Intent(WSCreditMainActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", WSCreditMainActivity.class.getName()));
                    return;
                }
                startActivity(new Intent(WSCreditMainActivity.this, WSCreditPersonMoneyActivity.class));
                break;
            default:
                break;
        }

    }

}
