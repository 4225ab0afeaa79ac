package com.cylezo.ddle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.ddle.chat.socket.SocketClient;
import com.cylezo.ddle.h.UpdateChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stub.server.ApiStubServer;

/**
 * Base of the screen tests: starts the HTTP API stand-in on a fresh data folder and points the
 * app's base addresses at it, as the start does.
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
    protected ApiStubServer.Request waitForRequest(final String mod) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return api.lastRequest(mod) != null;
            }
        });
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return api.lastRequest(mod);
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
