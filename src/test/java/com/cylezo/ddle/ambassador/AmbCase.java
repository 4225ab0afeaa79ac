package com.cylezo.ddle.ambassador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;

import org.robolectric.shadows.ShadowDialog;

import stub.server.ApiStubServer;

/** Steps the contest screen tests share. */
public abstract class AmbCase extends StandInTestCase {

    @Override
    protected void loginAs(String uid) {
        super.loginAs(uid);
        AppHelper.getUserPrefs().setUserIdValue(uid);
    }

    protected ApiStubServer.Request request(String mod, String action) throws Exception {
        waitUntil(() -> find(mod, action) != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return find(mod, action);
    }

    /** The last request with this mod and action (null: none). */
    protected ApiStubServer.Request find(String mod, String action) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && (action == null ? r.get("action") == null : action.equals(r.get("action")))) {
                found = r;
            }
        }
        return found;
    }

    protected static String shown(View root) {
        return texts(root);
    }

    protected void waitShown(Activity a, String text) throws Exception {
        waitUntil(() -> shown(a.getWindow().getDecorView()).contains(text));
    }

    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    /** Taps the view showing this text, or its nearest ancestor that listens for taps. */
    protected static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in\n" + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
