package com.cylezo.ddle.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.activity.MainActivity;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Push broadcasts reach the home screen: tab dots, new-message fetch with notification and badge, push bind. */
public class AllReceiverTest extends StandInTestCase {

    private Application app;
    private MainActivity home;

    private void openHome(String uid) {
        if (ReceiverManager.getInstance().getListenerCount() > 0) {
            ReceiverManager.getInstance().clearListeners();
        }
        loginAs(uid);
        AppHelper.getGlobalPrefs().setCreditTip4(false);
        app = RuntimeEnvironment.getApplication();
        home = launch(MainActivity.class, new Intent());
        CurrentActivityHolder.getInstance().addController(home);
    }

    private void push(int type, String key, String value) {
        new AllReceiver().onReceive(app, new Intent("org.ddpush.push").putExtra("msgType", type).putExtra(key, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushTextsUpdateTheHomeScreen() throws Exception {
        openHome("1311");
        push(1, "msg", "tabhasnew4");
        assertEquals(View.VISIBLE, home.findViewById(R.id.tip_4).getVisibility());

        reply("apiv7", "msg", "1{\"list\":[{\"cqid\":\"c_5\",\"time\":\"1700000000\",\"msg\":\"hi\",\"cmname\":\"Ann\"}]}");
        push(1, "msg", "newmsgtag");
        ApiStubServer.Request fetch = waitForRequest("msg");
        assertEquals("token-1311", fetch.get("u_token"));
        final TextView badge = home.findViewById(R.id.tv_message_tips);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());

        push(0, "cid", "CID-77");
        assertEquals("CID-77", waitForRequest("clientinfo").get("clientId"));
    }

    @Test
    public void failedMessageFetchIsIgnored() throws Exception {
        openHome("1312");
        reply("apiv7", "msg", "0{\"msg\":\"busy\"}");
        push(1, "msg", "newmsgtag");
        waitForRequest("msg");
        assertEquals(View.GONE, home.findViewById(R.id.tv_message_tips).getVisibility());
    }
}
