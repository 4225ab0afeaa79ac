/*
 * Binds the confirm screen's views to FaceToFaceEnsureActivity fields and wires three clickable
 * views to its onClick, in the form of a ButterKnife ViewBinder. bind has to run after the layout
 * is set, because every lookup is required; unbind only nulls the fields.
 */
package com.cylezo.ddle.facetoface;

import android.view.View;

import butterknife.ButterKnife;

import ren.android.ddle.R;

public class FaceToFaceEnsureActivity$$ViewBinder<T extends FaceToFaceEnsureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every listed id must exist in the view
    // tree being bound.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Each listener is a DebouncingOnClickListener, which ignores rapid repeat clicks. All three
    // listeners route to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_msg_tips, "field 'tvMsgTips'");
    target.tvMsgTips = finder.castView(view, R.id.tv_msg_tips, "field 'tvMsgTips'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_sure_stage, "field 'tvSureStage' and method 'onClick'");
    target.tvSureStage = finder.castView(view, R.id.tv_sure_stage, "field 'tvSureStage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.divider_mid, "field 'dividerMid'");
    // dividerMid is a plain View, so it is assigned without castView.
    target.dividerMid = view;
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
    // rl_back gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls only the fields; the click listeners set in bind stay attached to their views.
    target.ivBack = null;
    target.imgAvatar = null;
    target.tvMsgTips = null;
    target.tvPosition = null;
    target.tvName = null;
    target.etAmount = null;
    target.etRemark = null;
    target.tvSureStage = null;
    target.dividerMid = null;
    target.llRemark = null;
  }
}
