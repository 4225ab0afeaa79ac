package com.cylezo.ddle.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager over {@link BannerItem}s that moves on by itself every interval ms, with
 * a row of dots for the current page. Its height follows the first image's aspect ratio.
 */
public class AutoPlayViewPager extends FrameLayout {

    final Context context;
    final ViewPager viewPager;
    List<BannerItem> items = new ArrayList<BannerItem>();
    boolean playing = false;
    final AutoPlayHandler handler = new AutoPlayHandler(this);
    long interval = 3000L;
    private int indicatorCount;
    private final LinearLayout indicatorLayout;

    public AutoPlayViewPager(Context context) {
        super(context);
        this.context = context;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public AutoPlayViewPager setItems(ArrayList<BannerItem> items) {
        this.items = items;
        return this;
    }

    public AutoPlayViewPager setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Number of indicator dots (normally the number of items). */
    public AutoPlayViewPager setIndicatorCount(int count) {
        this.indicatorCount = count;
        return this;
    }

    /** Shows the items and the dots. */
    public AutoPlayViewPager display() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = items.get(position).getView();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorLayout.removeAllViews();
        int count = Math.min(indicatorCount, items.size());
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
        updateIndicator(viewPager.getCurrentItem());
        requestLayout();
        return this;
    }

    /** Starts moving on every interval ms. */
    public void start() {
        if (playing || items.size() < 2) {
            return;
        }
        playing = true;
        handler.sendEmptyMessageDelayed(0, interval);
    }

    public void stop() {
        playing = false;
        handler.removeMessages(0);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width / 2;
            if (!items.isEmpty() && items.get(0).bitmap != null && items.get(0).bitmap.getWidth() > 0) {
                height = width * items.get(0).bitmap.getHeight() / items.get(0).bitmap.getWidth();
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
