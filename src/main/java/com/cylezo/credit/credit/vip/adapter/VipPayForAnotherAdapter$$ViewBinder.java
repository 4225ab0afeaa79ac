/*
 * Binds the adapter's own row-view fields from a source view and clears them again. Each `bind`
 * step looks up one view id and throws if the view is missing or has the wrong type. The
 * description string names the field in that error. `unbind` drops every reference that `bind`
 * set, so it should follow a `bind` on the same target.
 */
package com.cylezo.credit.credit.vip.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import ren.android.ddle.R;

public class VipPayForAnotherAdapter$$ViewBinder implements ViewBinder<VipPayForAnotherAdapter> {
  /**
   * Sets ten fields in order and stops at the first missing view, leaving the remaining fields
   * unset; `vDivider` is stored as a plain View, so it needs no cast.
   */
  @Override public void bind(Finder finder, VipPayForAnotherAdapter target, Object source) {
    target.cvAvatar = finder.castView(finder.findRequiredView(source, R.id.cv_avatar, "field 'cvAvatar'"), R.id.cv_avatar, "field 'cvAvatar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.tvOperate = finder.castView(finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate'"), R.id.tv_operate, "field 'tvOperate'");
    target.llContents = finder.castView(finder.findRequiredView(source, R.id.ll_contents, "field 'llContents'"), R.id.ll_contents, "field 'llContents'");
    target.vDivider = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvOrderid = finder.castView(finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderid'"), R.id.tv_orderid, "field 'tvOrderid'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.rlNewFriend = finder.castView(finder.findRequiredView(source, R.id.rl_new_friend, "field 'rlNewFriend'"), R.id.rl_new_friend, "field 'rlNewFriend'");
  }

  /**
   * Nulls the same ten fields that `bind` sets, so the adapter no longer holds the row's views.
   */
  @Override public void unbind(VipPayForAnotherAdapter target) {
    target.cvAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llContent = null;
    target.tvOperate = null;
    target.llContents = null;
    target.vDivider = null;
    target.tvOrderid = null;
    target.tvTime = null;
    target.rlNewFriend = null;
  }
}
