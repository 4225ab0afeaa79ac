/*
 * Binds WaitingPayActivity's back button, title and pull-to-refresh list from the given source,
 * and wires the back button to a debounced listener that calls onClick; unbind clears the same
 * three fields.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.view.View;

import butterknife.ButterKnife;

import ren.android.ddle.R;

public class WaitingPayActivity$$ViewBinder implements ButterKnife.ViewBinder<WaitingPayActivity> {
    @Override
    public void bind(final ButterKnife.Finder finder, final WaitingPayActivity target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent, so each bound id
        // must exist in the layout.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The same view instance is both stored in the field and given the listener.
        view.setOnClickListener(new WaitingPayClickListener(this, target));
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.prtContainer = finder.castView(finder.findRequiredView(source, R.id.prt_container, "field 'prtContainer'"), R.id.prt_container, "field 'prtContainer'");
    }

    @Override
    public void unbind(WaitingPayActivity target) {
        target.rlBack = null;
        target.tvTitle = null;
        target.prtContainer = null;
    }
}
