/*
 * Fills WSCreditMainActivity's annotated fields with three views and four colors. findRequiredView
 * fails with the given field description when the layout lacks that id, and the colors are read
 * once from the context's resources.
 */
package com.cylezo.credit.credit;

import android.content.res.Resources;

import butterknife.ButterKnife;

import ren.android.ddle.R;

public class WSCreditMainActivity$$ViewBinder implements ButterKnife.ViewBinder<WSCreditMainActivity> {
  @Override public void bind(ButterKnife.Finder finder, WSCreditMainActivity target, Object source) {
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"),
        R.id.viewpager, "field 'mViewPager'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"),
        R.id.tv_title, "field 'tv_title'");
    target.divider_line = finder.findRequiredView(source, R.id.divider_line, "field 'divider_line'");
    Resources res = finder.getContext(source).getResources();
    target.defaultHomeTextcolor = res.getColor(R.color.tag_costom_n);
    target.defaultHomeBgcolor = res.getColor(R.color.white);
    target.selectedTextColor = res.getColor(R.color.hs_xiangmu);
    target.selectBgCOlor = res.getColor(R.color.tag_bg_selected);
  }

  /**
   * Only the view references are cleared; the color ints keep their values.
   */
  @Override public void unbind(WSCreditMainActivity target) {
    target.mViewPager = null;
    target.tv_title = null;
    target.divider_line = null;
  }
}
