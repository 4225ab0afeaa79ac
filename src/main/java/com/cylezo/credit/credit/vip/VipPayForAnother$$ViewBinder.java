package com.cylezo.credit.credit.vip;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

/**
 * Binds VipPayForAnother to its layout, which must contain the list, the title and the back row.
 */
public class VipPayForAnother$$ViewBinder implements ViewBinder<VipPayForAnother> {
  @Override public void bind(Finder finder, final VipPayForAnother target, Object source) {
    target.prtContainer = finder.castView(finder.findRequiredView(source, R.id.prt_container, "field 'prtContainer'"), R.id.prt_container, "field 'prtContainer'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'back'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override public void unbind(VipPayForAnother target) {
    target.prtContainer = null;
    target.tvTitle = null;
    target.rlBack = null;
  }
}
