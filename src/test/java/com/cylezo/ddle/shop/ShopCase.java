package com.cylezo.ddle.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cylezo.ddle.StandInTestCase;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.server.ApiStubServer;

/** Steps the shop screen tests share: wait for a mod/action request, a text or a toast. */
public abstract class ShopCase extends StandInTestCase {

    @Override
    protected void loginAs(String uid) {
        super.loginAs(uid);
        AppHelper.getUserPrefs().setUserIdValue(uid);
    }

    protected ApiStubServer.Request request(final String mod, final String action) throws Exception {
        waitUntil(() -> find(mod, action) != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return find(mod, action);
    }

    protected ApiStubServer.Request find(String mod, String action) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && (action == null || action.equals(r.get("action")))) {
                found = r;
            }
        }
        return found;
    }

    protected int count(String mod, String action) {
        int n = 0;
        for (ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && (action == null || action.equals(r.get("action")))) {
                n++;
            }
        }
        return n;
    }

    protected static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    protected void waitShown(final Activity a, final String text) throws Exception {
        waitUntil(() -> shown(a).contains(text));
    }

    protected void waitToast(final String text) throws Exception {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text, or its nearest ancestor that listens for taps. */
    protected static void clickText(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in\n" + shown(a));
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

    /** A pull from the top as the user's drag ends it: refreshing state, then the refresh listener. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void pullDown(PullToRefreshBase view) throws Exception {
        view.setRefreshing(false);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener) f.get(view)).onRefresh(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static Intent extra(String... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return i;
    }
}
