package com.cylezo.credit.credit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the credit screen tests, on a tall phone screen so lists show their rows. */
@Config(qualifiers = "w480dp-h1600dp-mdpi")
public abstract class CreditTestCase extends StandInTestCase {

    /** The session lives in static fields; each test starts logged out. */
    @Before
    public void loggedOut() {
        com.cylezo.ddle.AppHelper.logout();
    }

    /** The last request with this mod and action, or null. */
    protected stub.server.ApiStubServer.Request find(String mod, String action) {
        stub.server.ApiStubServer.Request found = null;
        for (stub.server.ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && action.equals(r.get("action"))) {
                found = r;
            }
        }
        return found;
    }

    /** How many requests with this mod the stand-in got. */
    protected long count(String mod) {
        return api.requests().stream().filter(r -> mod.equals(r.get("mod"))).count();
    }

    /** One bid row as p2pobjectlist sends it. */
    protected static String bid(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"img\":\"bid.png\",\"schedule\":\"37.50\",\"money\":\"1000\"}";
    }

    protected static String shown(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        lay(a.getWindow().getDecorView());
        return texts(a.getWindow().getDecorView());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and taps its row at position. */
    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Measures and lays out a view tree on a phone-sized screen (lists then make their rows). */
    protected static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** Lays the list out and gives its row at position. */
    protected static View row(RecyclerView list, int position) {
        lay(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with this id in the dialog shown last. */
    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the login screen does (it also keeps the own id in the user's prefs). */
    protected void login(String uid) {
        loginAs(uid);
        com.cylezo.ddle.AppHelper.getUserPrefs().setUserIdValue(uid);
    }

    /** Lets the main looper's clock run on (for posted, delayed work). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Waits for a request with this mod and action and for the main looper to handle its reply. */
    protected stub.server.ApiStubServer.Request waitFor(final String mod, final String action) throws Exception {
        waitUntil(() -> find(mod, action) != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return find(mod, action);
    }
}
