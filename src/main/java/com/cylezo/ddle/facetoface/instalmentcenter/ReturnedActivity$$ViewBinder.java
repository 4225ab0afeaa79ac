/*
 * Binds ReturnedActivity's back row and title by id, failing through Finder if either is missing;
 * the back row's debounced listener calls the no-argument onClick, and unbind nulls both fields.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

public class ReturnedActivity$$ViewBinder implements ButterKnife.ViewBinder<ReturnedActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final ReturnedActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The clicked view is dropped, since the target's onClick takes no arguments.
        target.onClick();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(ReturnedActivity target) {
    target.rlBack = null;
    target.tvTitle = null;
  }
}
