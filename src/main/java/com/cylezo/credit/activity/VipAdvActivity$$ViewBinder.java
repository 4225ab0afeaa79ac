/*
 * Connects VipAdvActivity's fields to the views in its layout. bind looks up each required view by
 * id and casts it into the matching activity field. For the back image, the cancel text and the
 * VIP button it also attaches a debouncing click listener that calls back into the activity.
 * unbind clears the same ten fields so the activity no longer holds the views. bind must run after
 * the content view is set, because findRequiredView throws when an id is absent.
 */
package com.cylezo.credit.activity;

import android.view.View;

import butterknife.ButterKnife;

import ren.android.ddle.R;

public class VipAdvActivity$$ViewBinder implements ButterKnife.ViewBinder<VipAdvActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final VipAdvActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel_vip, "field 'tvCancelVip' and method 'onClick'");
    target.tvCancelVip = finder.castView(view, R.id.tv_cancel_vip, "field 'tvCancelVip'");
    // Only the target is used on click: it calls onClick, which shows the cancel dialog only when
    // canCancelVip is true.
    view.setOnClickListener(new VipCancelClickListener(this,target));
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'click'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new VipBackClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_youshitk, "field 'tvYoushitk'");
    target.tvYoushitk = finder.castView(view, R.id.tv_youshitk, "field 'tvYoushitk'");
    view = finder.findRequiredView(source, R.id.tv_jinshengvip, "field 'tvJinshengvip'");
    target.tvJinshengvip = finder.castView(view, R.id.tv_jinshengvip, "field 'tvJinshengvip'");
    view = finder.findRequiredView(source, R.id.tv_viptime, "field 'tvViptime'");
    target.tvViptime = finder.castView(view, R.id.tv_viptime, "field 'tvViptime'");
    view = finder.findRequiredView(source, R.id.rl_vipshow, "field 'rlVipshow'");
    target.rlVipshow = finder.castView(view, R.id.rl_vipshow, "field 'rlVipshow'");
    view = finder.findRequiredView(source, R.id.tv_tianxtum, "field 'tvTianxtum'");
    target.tvTianxtum = finder.castView(view, R.id.tv_tianxtum, "field 'tvTianxtum'");
    view = finder.findRequiredView(source, R.id.et_orangkey, "field 'etOrangkey'");
    target.etOrangkey = finder.castView(view, R.id.et_orangkey, "field 'etOrangkey'");
    view = finder.findRequiredView(source, R.id.bt_vip, "field 'btVip' and method 'submit'");
    target.btVip = finder.castView(view, R.id.bt_vip, "field 'btVip'");
    // Clicks here reach submit, which reads vipInfo, so they depend on a status reply having
    // already arrived.
    view.setOnClickListener(new VipSubmitClickListener(this,target));
    view = finder.findRequiredView(source, R.id.rl_vip, "field 'rlVip'");
    target.rlVip = finder.castView(view, R.id.rl_vip, "field 'rlVip'");
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(VipAdvActivity target) {
    target.tvCancelVip = null;
    target.imgBack = null;
    target.tvYoushitk = null;
    target.tvJinshengvip = null;
    target.tvViptime = null;
    target.rlVipshow = null;
    target.tvTianxtum = null;
    target.etOrangkey = null;
    target.btVip = null;
    target.rlVip = null;
  }
}
