/*
 * Binds twelve views of FaceOrderDetailActivity by id from the source and gives the back image a
 * debounced listener that calls onClick; unbind nulls the same twelve fields. Each lookup goes
 * through findRequiredView, so a missing id fails at bind time with the quoted field description
 * instead of leaving a field null. castView converts each found view to the declared type of its
 * field.
 */
package com.cylezo.ddle.facetoface.orders;

import android.view.View;

import butterknife.ButterKnife;

import ren.android.ddle.R;

public class FaceOrderDetailActivity$$ViewBinder implements ButterKnife.ViewBinder<FaceOrderDetailActivity> {
    @Override
    public void bind(final ButterKnife.Finder finder, final FaceOrderDetailActivity target, Object source) {
        View view;
        // The back view is held in a local so the same instance receives both the field and the
        // listener.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view.setOnClickListener(new OrderDetailClickListener(this, target));
        target.tvTitles = finder.castView(finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitles'"), R.id.tv_titles, "field 'tvTitles'");
        target.tvNr = finder.castView(finder.findRequiredView(source, R.id.tv_nr, "field 'tvNr'"), R.id.tv_nr, "field 'tvNr'");
        target.btnInfoZilao = finder.castView(finder.findRequiredView(source, R.id.btn_info_zilao, "field 'btnInfoZilao'"), R.id.btn_info_zilao, "field 'btnInfoZilao'");
        target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.tvOrderNumber = finder.castView(finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvPrincipal = finder.castView(finder.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal'"), R.id.tv_principal, "field 'tvPrincipal'");
        target.tvStagingPeriod = finder.castView(finder.findRequiredView(source, R.id.tv_staging_period, "field 'tvStagingPeriod'"), R.id.tv_staging_period, "field 'tvStagingPeriod'");
        target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
        target.tvAmortizedLoan = finder.castView(finder.findRequiredView(source, R.id.tv_amortized_loan, "field 'tvAmortizedLoan'"), R.id.tv_amortized_loan, "field 'tvAmortizedLoan'");
        target.tvDaihuan = finder.castView(finder.findRequiredView(source, R.id.tv_daihuan, "field 'tvDaihuan'"), R.id.tv_daihuan, "field 'tvDaihuan'");
        // The activity's initViews looks up this same id again with findViewById before attaching
        // its adapter.
        target.lvStageBillItems = finder.castView(finder.findRequiredView(source, R.id.lv_stage_bill_items, "field 'lvStageBillItems'"), R.id.lv_stage_bill_items, "field 'lvStageBillItems'");
    }

    @Override
    public void unbind(FaceOrderDetailActivity target) {
        // Any field added to bind must also be cleared here, or it keeps its view after unbinding.
        target.imgBack = null;
        target.tvTitles = null;
        target.tvNr = null;
        target.btnInfoZilao = null;
        target.tvDate = null;
        target.tvOrderNumber = null;
        target.tvPrincipal = null;
        target.tvStagingPeriod = null;
        target.tvTotal = null;
        target.tvAmortizedLoan = null;
        target.tvDaihuan = null;
        target.lvStageBillItems = null;
    }
}
