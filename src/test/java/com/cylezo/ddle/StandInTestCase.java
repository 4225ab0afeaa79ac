package com.cylezo.ddle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.chat.socket.SocketClient;
import com.cylezo.ddle.h.UpdateChecker;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.server.ApiStubServer;

/**
 * Base of the screen tests: starts the HTTP API stand-in on a fresh data folder and points the
 * app's base addresses at it, as the start does; the steps the screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected File data;
    protected ApiStubServer api;

    @Before
    public void startStandIns() throws Exception {
        // one process, one Application: forget the previous test's cached prefs and login
        for (String name : new String[]{"userPrefs", "globalPrefs", "userLoggedIn"}) {
            Field field = AppHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        com.cylezo.ddle.activity.SplashActivity.launched = false;
        data = tmp.newFolder("data");
        api = new ApiStubServer(data);
        AppConfig.apiUrl = api.baseUrl() + "api.php";
        AppConfig.shopApiUrl = api.baseUrl() + "apiv7.php";
        AppConfig.avatarUrl = api.baseUrl() + "Uploads/avatar/";
        AppConfig.groupApiUrl = api.baseUrl() + "api.php";
        AppConfig.storeLogoUrl = AppConfig.storeFilesUrl = AppConfig.groupFilesUrl = api.baseUrl() + "files/";
        AppConfig.authImageUrl = AppConfig.authUploadUrl = api.baseUrl() + "Uploads/auth/";
        AvatarUrls.host = api.baseUrl();
        com.cylezo.ddle.image.HttpManager.avatarHost = api.baseUrl();
        app.drabelio.game.DdleGameController.defaultWebRoot = api.baseUrl();
        app.drabelio.game.DdleGameController.defaultServerHost = "127.0.0.1";
        app.lobby.GameClient.defaultWebRoot = api.baseUrl();
        app.lobby.GameClient.defaultServerIp = "127.0.0.1";
        UpdateChecker.checkUrl = api.baseUrl() + "home1/api/do.php?mod=checkupdate";
        SocketClient.serverAddress = "127.0.0.1:1";
    }

    @After
    public void stopStandIns() {
        api.stop();
    }

    /** The stand-in's reply to a form with this mod (or "mod.action") posted to endpoint ("api", "apiv7"). */
    protected void reply(String endpoint, String modAction, String body) throws IOException {
        File file = new File(data, endpoint + "/" + modAction);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes("UTF-8"));
    }

    /** Stores a logged-in user as the login screen does. */
    protected void loginAs(String uid) {
        AppHelper.saveSession(uid);
        AppHelper.getUserPrefs().setUserIdValue(uid);
        AppHelper.getUserPrefs().setUserAc("token-" + uid);
        AppHelper.getUserPrefs().setCreditUserAc("credit-token-" + uid);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The address of a server that is not there: a local port just freed. */
    protected static String unreachableUrl() throws IOException {
        ServerSocket s = new ServerSocket(0);
        s.close();
        return "http://127.0.0.1:" + s.getLocalPort() + "/";
    }

    /** Runs the main looper (where the HTTP threads post their replies) until the condition holds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; requests: " + api.requests());
    }

    /** Waits for a request with this mod and for the main looper to handle its reply. */
    protected ApiStubServer.Request waitForRequest(String mod) throws Exception {
        return request(mod, null);
    }

    /** The last request with this mod and action (any action when null), or null. */
    protected ApiStubServer.Request find(String mod, String action) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && (action == null || action.equals(r.get("action")))) {
                found = r;
            }
        }
        return found;
    }

    /** How many requests with this mod and action (any action when null) the stand-in got. */
    protected int count(String mod, String action) {
        int n = 0;
        for (ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && (action == null || action.equals(r.get("action")))) {
                n++;
            }
        }
        return n;
    }

    /** Waits for a request with this mod and action and for the main looper to handle its reply. */
    protected ApiStubServer.Request request(final String mod, final String action) throws Exception {
        waitUntil(() -> find(mod, action) != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return find(mod, action);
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

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    protected static Intent extra(String... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return i;
    }

    /** Taps the view showing this text, or its nearest ancestor that listens for taps. */
    protected static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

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

    /** The texts of the dialog shown last ("" when none shows). */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    /** Taps the view with this id in the dialog shown last. */
    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of a list, without its header and footer views. */
    protected static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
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

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Scrolls a pull-to-refresh list or grid to its last row, as the load-more listeners expect. */
    protected static void scrollToEnd(PullToRefreshAdapterViewBase<? extends AbsListView> view) {
        AbsListView list = view.getRefreshableView();
        int n = list.getAdapter().getCount();
        view.onScroll(list, 0, n, n);
        view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Lets the main looper's clock run on (for posted, delayed work). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
