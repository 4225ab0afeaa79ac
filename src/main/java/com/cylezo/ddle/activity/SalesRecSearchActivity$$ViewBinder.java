/*
 * Fills SalesRecSearchActivity's annotated view fields from the given source and routes clicks on
 * the search and back views to the activity's onClick. Both click handlers are debouncing
 * listeners, and unbind clears the fields again.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

public class SalesRecSearchActivity$$ViewBinder implements ButterKnife.ViewBinder<SalesRecSearchActivity> {
  @Override public void bind(ButterKnife.Finder finder, final SalesRecSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The search view is stored in a field and also receives a click listener, so both uses share
    // one lookup.
    view = finder.findRequiredView(source, R.id.tv_to_search, "field 'tvToSearch' and method 'onClick'");
    target.tvToSearch = finder.castView(view, R.id.tv_to_search, "field 'tvToSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_edit_bg, "field 'llEditBg'");
    target.llEditBg = finder.castView(view, R.id.ll_edit_bg, "field 'llEditBg'");
    view = finder.findRequiredView(source, R.id.lv_container, "field 'lvContainer'");
    target.lvContainer = finder.castView(view, R.id.lv_container, "field 'lvContainer'");
    // The back row is looked up only to attach its click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(SalesRecSearchActivity target) {
    target.tvTitle = null;
    target.etSearch = null;
    target.tvToSearch = null;
    target.llEditBg = null;
    target.lvContainer = null;
  }
}
