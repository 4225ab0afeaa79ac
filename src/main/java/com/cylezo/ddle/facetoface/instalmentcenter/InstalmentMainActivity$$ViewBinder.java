/*
 * Connects InstalmentMainActivity's layout to its fields: bind looks up each view by id in source,
 * casts it to the field's type and stores it, and gives the clickable ones debounced listeners
 * that all call target.onClick with the clicked view. unbind later clears the same fields. The
 * quoted descriptions only appear in the messages Finder reports when a view is missing or has the
 * wrong type.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

public class InstalmentMainActivity$$ViewBinder implements ButterKnife.ViewBinder<InstalmentMainActivity> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind fail
   * instead of leaving a field null; bind therefore has to run after the layout is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final InstalmentMainActivity target, Object source) {
    // One local is reused for each clickable view; the listeners capture target, not view, so the
    // reuse does not change which activity receives the click.
    View view;
    view = finder.findRequiredView(source, R.id.ll_instalment_orders, "field 'llInstalmentOrders' and method 'onClick'");
    target.llInstalmentOrders = finder.castView(view, R.id.ll_instalment_orders, "field 'llInstalmentOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qidh, "field 'llQidh' and method 'onClick'");
    target.llQidh = finder.castView(view, R.id.ll_qidh, "field 'llQidh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_two_week, "field 'llTwoWeek' and method 'onClick'");
    target.llTwoWeek = finder.castView(view, R.id.ll_two_week, "field 'llTwoWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
    target.llMonth = finder.castView(view, R.id.ll_month, "field 'llMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The eight TextViews only display data, so they are bound without listeners.
    target.tvTotalNumber = finder.castView(finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'"), R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvNotpay = finder.castView(finder.findRequiredView(source, R.id.tv_notpay, "field 'tvNotpay'"), R.id.tv_notpay, "field 'tvNotpay'");
    target.tvPayed = finder.castView(finder.findRequiredView(source, R.id.tv_payed, "field 'tvPayed'"), R.id.tv_payed, "field 'tvPayed'");
    target.tvFlag1 = finder.castView(finder.findRequiredView(source, R.id.tv_flag1, "field 'tvFlag1'"), R.id.tv_flag1, "field 'tvFlag1'");
    target.tvMoneySeven = finder.castView(finder.findRequiredView(source, R.id.tv_money_seven, "field 'tvMoneySeven'"), R.id.tv_money_seven, "field 'tvMoneySeven'");
    target.tvMoneyFifteen = finder.castView(finder.findRequiredView(source, R.id.tv_money_fifteen, "field 'tvMoneyFifteen'"), R.id.tv_money_fifteen, "field 'tvMoneyFifteen'");
    target.tvMoneyMonth = finder.castView(finder.findRequiredView(source, R.id.tv_money_month, "field 'tvMoneyMonth'"), R.id.tv_money_month, "field 'tvMoneyMonth'");
    target.tvTotalAmount = finder.castView(finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'"), R.id.tv_total_amount, "field 'tvTotalAmount'");
    // ll_retured_orders gets a listener but no field, so the activity can tell it apart only by
    // the view id passed to onClick.
    view = finder.findRequiredView(source, R.id.ll_retured_orders, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the thirteen fields bind stored; the click listeners stay attached to their views, and
   * ll_retured_orders has no field to clear.
   */
  @Override public void unbind(InstalmentMainActivity target) {
    target.llInstalmentOrders = null;
    target.llQidh = null;
    target.llTwoWeek = null;
    target.llMonth = null;
    target.rlBack = null;
    target.tvTotalNumber = null;
    target.tvNotpay = null;
    target.tvPayed = null;
    target.tvFlag1 = null;
    target.tvMoneySeven = null;
    target.tvMoneyFifteen = null;
    target.tvMoneyMonth = null;
    target.tvTotalAmount = null;
  }
}
