/*
 * Binds the three @Bind fields of ShopBillWaitPayActivity to their views by id, using the quoted
 * field name in the error if a required view is absent, and clears them again on unbind.
 */
package com.cylezo.credit.credit.bill.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import ren.android.ddle.R;

public class ShopBillWaitPayActivity$$ViewBinder implements ViewBinder<ShopBillWaitPayActivity> {
  @Override public void bind(Finder finder, final ShopBillWaitPayActivity target, Object source) {
    // Each view is looked up in source and cast to the field's declared type, so a layout lacking
    // one of these ids fails at bind time rather than later.
    target.swipeLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeLayout'"), R.id.swipeToLoadLayout, "field 'swipeLayout'");
    target.tv_total_amount = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_amount, "field 'tv_total_amount'"), R.id.tv_total_amount, "field 'tv_total_amount'");
    target.ck_total = finder.castView((View) finder.findRequiredView(source, R.id.ck_total, "field 'ck_total'"), R.id.ck_total, "field 'ck_total'");
  }

  /**
   * After unbind all three fields are null, so any later access to them from the activity would
   * throw.
   */
  @Override public void unbind(ShopBillWaitPayActivity target) {
    target.swipeLayout = null;
    target.tv_total_amount = null;
    target.ck_total = null;
  }
}
