/*
 * Butter Knife binder for ContactListActivity. bind looks up the two @Bind views by id in the
 * source and assigns them to the activity's fields, and unbind sets both fields back to null.
 */
package com.cylezo.credit.contact.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import ren.android.ddle.R;

public class ContactListActivity$$ViewBinder implements ViewBinder<ContactListActivity> {
  @Override public void bind(final Finder finder, final ContactListActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.tv_lianxirrs, "field 'tv_lianxirrs'");
    target.tv_lianxirrs = finder.castView(view, R.id.tv_lianxirrs, "field 'tv_lianxirrs'");
    view = finder.findRequiredView(source, R.id.tv_lianxirhay, "field 'tv_lianxirhay'");
    target.tv_lianxirhay = finder.castView(view, R.id.tv_lianxirhay, "field 'tv_lianxirhay'");
  }

  @Override public void unbind(ContactListActivity target) {
    target.tv_lianxirrs = null;
    target.tv_lianxirhay = null;
  }
}
