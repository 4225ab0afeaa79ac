package com.cylezo.credit.credit.vip;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

/**
 * Binds VipIcDetailActivity to vip_ic_detail, which must contain every id below; the two ID-card
 * images, back, refuse and accept also get their click handlers.
 */
public class VipIcDetailActivity$$ViewBinder implements ViewBinder<VipIcDetailActivity> {
  @Override public void bind(Finder finder, final VipIcDetailActivity target, Object source) {
    View view;
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.llDivider = finder.castView(finder.findRequiredView(source, R.id.ll_divider, "field 'llDivider'"), R.id.ll_divider, "field 'llDivider'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'refuse'");
    target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.refuse();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'accept'");
    target.tvAccept = finder.castView(view, R.id.tv_accept, "field 'tvAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.accept();
      }
    });
    target.rlBack = finder.castView(finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'over'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.over();
      }
    });
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvIcid = finder.castView(finder.findRequiredView(source, R.id.tv_icid, "field 'tvIcid'"), R.id.tv_icid, "field 'tvIcid'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'front'");
    target.ivFront = finder.castView(view, R.id.iv_front, "field 'ivFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.front();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reverse, "field 'ivReverse' and method 'reverse'");
    target.ivReverse = finder.castView(view, R.id.iv_reverse, "field 'ivReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.reverse();
      }
    });
  }

  @Override public void unbind(VipIcDetailActivity target) {
    target.llBottom = null;
    target.llDivider = null;
    target.tvRefuse = null;
    target.tvAccept = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.tvName = null;
    target.tvIcid = null;
    target.ivFront = null;
    target.ivReverse = null;
  }
}
