/*
 * Connects FaceToFaceListActivity's fields and click handling to its layout. bind looks up each
 * view by id, fails with the given description if a required view is missing, casts it to the
 * field's type and assigns it. Clickable views also get a debounced listener that passes the click
 * to the activity's onClick. unbind clears the fields again.
 */
package com.cylezo.ddle.facetoface.orders;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.cylezo.ddle.view.Indicator;

import ren.android.ddle.R;

public class FaceToFaceListActivity$$ViewBinder implements ButterKnife.ViewBinder<FaceToFaceListActivity> {
    @Override
    public void bind(Finder finder, FaceToFaceListActivity target, Object source) {
        View view;
        // The same view reference is used both for the field and for the listener, so each id is
        // looked up only once.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Each listener passes the clicked view on, and onClick then chooses its action by the
        // view's id.
        view.setOnClickListener(new IvBackClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_valid, "field 'tvValid' and method 'onClick'");
        target.tvValid = (TextView) finder.castView(view, R.id.tv_valid, "field 'tvValid'");
        view.setOnClickListener(new TvValidClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_overdue, "field 'tvOverdue' and method 'onClick'");
        target.tvOverdue = (TextView) finder.castView(view, R.id.tv_overdue, "field 'tvOverdue'");
        view.setOnClickListener(new TvOverdueClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_ended, "field 'tvEnded' and method 'onClick'");
        target.tvEnded = (TextView) finder.castView(view, R.id.tv_ended, "field 'tvEnded'");
        view.setOnClickListener(new TvEndedClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_today_bill, "field 'tvTodayBill' and method 'onClick'");
        target.tvTodayBill = (TextView) finder.castView(view, R.id.tv_today_bill, "field 'tvTodayBill'");
        view.setOnClickListener(new TvTodayBillClickListener(this, target));
        // The indicator and the pager are only fields; they get no click listener.
        target.inHeadTab = (Indicator) finder.castView((View) finder.findRequiredView(source, R.id.in_head_tab, "field 'inHeadTab'"), R.id.in_head_tab, "field 'inHeadTab'");
        target.vpContainer = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'"), R.id.vp_container, "field 'vpContainer'");
        // rl_back has no field; it is looked up only so that its clicks reach onClick.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view.setOnClickListener(new RlBackClickListener(this, target));
    }

    @Override
    public void unbind(FaceToFaceListActivity target) {
        // The listeners attached in bind stay on the views; only the activity's references are
        // dropped.
        target.ivBack = null;
        target.tvValid = null;
        target.tvOverdue = null;
        target.tvEnded = null;
        target.tvTodayBill = null;
        target.inHeadTab = null;
        target.vpContainer = null;
    }
}
