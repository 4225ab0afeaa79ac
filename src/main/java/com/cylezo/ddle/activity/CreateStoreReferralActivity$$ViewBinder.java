/*
 * Binds the referral screen's views to the activity's five fields by resource id and sends
 * finish-button taps to the activity's onClick through a debounced listener. unbind clears the
 * same fields. ButterKnife's findRequiredView fails at bind time if a view is absent from the
 * layout.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

public class CreateStoreReferralActivity$$ViewBinder implements ButterKnife.ViewBinder<CreateStoreReferralActivity> {
    @Override
    public void bind(final ButterKnife.Finder finder, final CreateStoreReferralActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_information, "field 'tvInformation'");
        target.tvInformation = finder.castView(view, R.id.tv_information, "field 'tvInformation'");
        // The finish button is looked up once and used twice, as a field and as the click source,
        // so its description names both.
        view = finder.findRequiredView(source, R.id.btn_wancheng, "field 'btnWancheng' and method 'onClick'");
        target.btnWancheng = finder.castView(view, R.id.btn_wancheng, "field 'btnWancheng'");
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls
        // onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_tjm, "field 'etTjm'");
        target.etTjm = finder.castView(view, R.id.et_tjm, "field 'etTjm'");
        view = finder.findRequiredView(source, R.id.tv_tjr, "field 'tvTjr'");
        target.tvTjr = finder.castView(view, R.id.tv_tjr, "field 'tvTjr'");
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    }

    @Override
    public void unbind(CreateStoreReferralActivity target) {
        // Only the field references are cleared; the click listener stays attached to the button
        // view.
        target.tvInformation = null;
        target.btnWancheng = null;
        target.etTjm = null;
        target.tvTjr = null;
        target.tvPhoneNumber = null;
    }
}
