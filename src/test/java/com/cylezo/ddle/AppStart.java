package com.cylezo.ddle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cylezo.ddle.activity.SplashActivity;
import com.cylezo.ddle.chat.socket.SocketClient;
import com.cylezo.ddle.h.UpdateChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import stub.server.ApiStubServer;
import stub.server.ChatStubServer;

/**
 * The app's start under its host: Robolectric creates DdleApplication and launches the launcher
 * SplashActivity, with the stand-in servers started on this machine and the app's base addresses
 * set to them. Prints what each screen shows.
 * Run: mvn -B test -Dtest=AppStart -Dddle.data=stubs/data
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiStubServer api = new ApiStubServer(new File(System.getProperty("ddle.data", "stubs/data")));
        ChatStubServer chat = new ChatStubServer();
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
        SocketClient.serverAddress = chat.address();
        UpdateChecker.checkUrl = api.baseUrl() + "home1/api/do.php?mod=checkupdate";

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        for (int hop = 0; next != null && next.getComponent() != null && hop < 3; hop++) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(40);
                shadowOf(Looper.getMainLooper()).idle();
            }
            show(screen);
            next = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("== requests the API stand-in got:\n" + api.requests());
        api.stop();
        chat.stop();
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:\n"
                + StandInTestCase.texts(screen.getWindow().getDecorView()));
    }
}
