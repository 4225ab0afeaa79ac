/*
 * Sizes the pager to its tallest child instead of the height its parent offers. onMeasure measures
 * each currently attached child with the given width and an unbounded height, and keeps the
 * largest measured height. It then passes that height to ViewPager as an EXACTLY spec. Children of
 * 120, 300 and 200 pixels give 300, and no children give 0.
 */
package com.cylezo.ddle.shop.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.cylezo.ddle.util.Logger;

/**
 * 不确定高度的viewPager
 */
public class UnspecificViewPager extends ViewPager{
    public UnspecificViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            Logger.debug("i",i+" i");
            View child = getChildAt(i);
            Logger.debug("name",child.getClass().getName());
            // UNSPECIFIED lets each child report its full content height with no limit from the
            // parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            Logger.debug("height",h+" is <<childHeight");
            if (h > height)
            {
                Logger.debug("height",h+" is >>childHeight");
                height = h;
            }
        }
        Logger.debug("height",height+" is height");
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        Logger.debug("height",height+" is height");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
