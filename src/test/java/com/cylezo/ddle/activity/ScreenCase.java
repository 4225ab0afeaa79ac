package com.cylezo.ddle.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;

import org.robolectric.shadows.ShadowToast;

import stub.server.ApiStubServer;

/** Shared steps of the shop screen tests: wait for a mod/action request, for a text or a toast. */
public abstract class ScreenCase extends StandInTestCase {

    /** As the login screen stores it, with the user id the shop screens read. */
    @Override
    protected void loginAs(String uid) {
        super.loginAs(uid);
        AppHelper.getUserPrefs().setUserIdValue(uid);
    }

    /** Waits for the last request with this mod and action and lets the main looper handle its reply. */
    protected ApiStubServer.Request request(final String mod, final String action) throws Exception {
        waitUntil(() -> find(mod, action) != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return find(mod, action);
    }

    private ApiStubServer.Request find(String mod, String action) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && action.equals(r.get("action"))) {
                found = r;
            }
        }
        return found;
    }

    protected int count(String mod, String action) {
        int n = 0;
        for (ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && action.equals(r.get("action"))) {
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

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Rows of a list, without its header and footer views. */
    protected static int rows(android.widget.ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Scrolls a pull-to-refresh list or grid to its last row, as the load-more listeners expect. */
    protected static void scrollToEnd(PullToRefreshAdapterViewBase<? extends AbsListView> view) {
        AbsListView list = view.getRefreshableView();
        int n = list.getAdapter().getCount();
        view.onScroll(list, 0, n, n);
        view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent extra(String... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return i;
    }
}
