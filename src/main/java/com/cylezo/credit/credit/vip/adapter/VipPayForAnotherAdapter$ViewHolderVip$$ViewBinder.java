/*
 * Fills a `VipPayForAnotherAdapter.ViewHolderVip` with the ten views of one row and hooks the
 * operate button to the holder's `onclick`. It is called from the holder's constructor for each
 * newly inflated row. Lookups are required, so a layout without one of these ids fails at bind
 * time, not at first use. `unbind` clears the same ten fields.
 */
package com.cylezo.credit.credit.vip.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

public class VipPayForAnotherAdapter$ViewHolderVip$$ViewBinder implements ViewBinder<VipPayForAnotherAdapter.ViewHolderVip> {
  @Override public void bind(Finder finder, final VipPayForAnotherAdapter.ViewHolderVip target, Object source) {
    target.cvAvatar = finder.castView(finder.findRequiredView(source, R.id.cv_avatar, "field 'cvAvatar'"), R.id.cv_avatar, "field 'cvAvatar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    // The same view object becomes `tvOperate` and receives the listener, so the field and the
    // click target are always the same button.
    View view = finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onclick'");
    target.tvOperate = finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
    // The listener forwards every click, but `ViewHolderVip.onclick` acts only when the adapter's
    // `type` is 2, so on other lists a tap does nothing visible.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick();
      }
    });
    target.llContents = finder.castView(finder.findRequiredView(source, R.id.ll_contents, "field 'llContents'"), R.id.ll_contents, "field 'llContents'");
    target.vDivider = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvOrderid = finder.castView(finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderid'"), R.id.tv_orderid, "field 'tvOrderid'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.rlNewFriend = finder.castView(finder.findRequiredView(source, R.id.rl_new_friend, "field 'rlNewFriend'"), R.id.rl_new_friend, "field 'rlNewFriend'");
  }

  /**
   * Clears the fields only; the listener set in `bind` stays on the view.
   */
  @Override public void unbind(VipPayForAnotherAdapter.ViewHolderVip target) {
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
