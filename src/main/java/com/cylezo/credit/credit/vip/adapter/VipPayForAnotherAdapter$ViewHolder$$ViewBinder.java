/*
 * Fills a `VipPayForAnotherAdapter.ViewHolder` with the views of one inflated row and wires its
 * operate button. The holder's constructor calls `bind` with the row view as `source`. Each field
 * is found by id and cast to its declared type, and a missing or mismatched view throws with the
 * quoted description. The click listener calls `onclick` on the holder, which reads the row
 * position from the button's tag and asks the adapter to confirm. `unbind` nulls all thirteen
 * fields.
 */
package com.cylezo.credit.credit.vip.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

public class VipPayForAnotherAdapter$ViewHolder$$ViewBinder implements ViewBinder<VipPayForAnotherAdapter.ViewHolder> {
  @Override public void bind(Finder finder, final VipPayForAnotherAdapter.ViewHolder target, Object source) {
    target.cvAvatar = finder.castView(finder.findRequiredView(source, R.id.cv_avatar, "field 'cvAvatar'"), R.id.cv_avatar, "field 'cvAvatar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    // The `tv_operate` view is looked up once and serves as both the field and the click source,
    // so its description names the field and the method.
    View view = finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onclick'");
    target.tvOperate = finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap opens at most one
    // confirmation dialog; `target` is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick();
      }
    });
    target.llContents = finder.castView(finder.findRequiredView(source, R.id.ll_contents, "field 'llContents'"), R.id.ll_contents, "field 'llContents'");
    target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
    target.tvShopname = finder.castView(finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'"), R.id.tv_shopname, "field 'tvShopname'");
    target.tvYqsj = finder.castView(finder.findRequiredView(source, R.id.tv_yqsj, "field 'tvYqsj'"), R.id.tv_yqsj, "field 'tvYqsj'");
    target.tvYqts = finder.castView(finder.findRequiredView(source, R.id.tv_yqts, "field 'tvYqts'"), R.id.tv_yqts, "field 'tvYqts'");
    target.llDetail = finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");
    target.vDivider = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvYqddh = finder.castView(finder.findRequiredView(source, R.id.tv_yqddh, "field 'tvYqddh'"), R.id.tv_yqddh, "field 'tvYqddh'");
    target.rlNewFriend = finder.castView(finder.findRequiredView(source, R.id.rl_new_friend, "field 'rlNewFriend'"), R.id.rl_new_friend, "field 'rlNewFriend'");
  }

  /**
   * Nulls the fields but leaves the click listener on the view; that listener still refers to this
   * holder.
   */
  @Override public void unbind(VipPayForAnotherAdapter.ViewHolder target) {
    target.cvAvatar = null;
    target.tvName = null;
    target.llContent = null;
    target.tvOperate = null;
    target.llContents = null;
    target.tvTotal = null;
    target.tvShopname = null;
    target.tvYqsj = null;
    target.tvYqts = null;
    target.llDetail = null;
    target.vDivider = null;
    target.tvYqddh = null;
    target.rlNewFriend = null;
  }
}
