/*
 * Attaches debounced click listeners to the back view and the search view, both forwarding to the
 * activity's onClick. No fields are bound, so unbind has nothing to clear.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ren.android.ddle.R;

public class CredSearchActivity$$ViewBinder implements ButterKnife.ViewBinder<CredSearchActivity> {
    @Override
    public void bind(final ButterKnife.Finder finder, final CredSearchActivity target, Object source) {
        View view;
        // Only a method binding is declared for this id, so the view is used for its listener and
        // not stored.
        view = finder.findRequiredView(source, R.id.web_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(CredSearchActivity target) {
    }
}
