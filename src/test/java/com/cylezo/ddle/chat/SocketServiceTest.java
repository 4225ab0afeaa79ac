package com.cylezo.ddle.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cylezo.ddle.ActivityController;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.chat.bean.Msg;
import com.cylezo.ddle.chat.database.ChatMsgDao;
import com.cylezo.ddle.chat.service.SocketService;
import com.cylezo.ddle.chat.socket.SocketClient;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import stub.server.ChatStubServer;

/** Chat service: login, unread history, live messages, saved and broadcast, acknowledged. */
public class SocketServiceTest extends StandInTestCase {

    private static String json(String text, String session) {
        return "{\"c\":\"" + text + "\",\"q\":\"c_7\",\"t\":1450000000,\"s\":\"" + session + "\",\"m\":1,"
                + "\"n\":\"Li\",\"v\":\"a.png\",\"qt\":1}";
    }

    /** Stands for the home screen, the controller that hears unread changes. */
    public static class Home extends Activity implements ActivityController {
        final List<Integer> statuses = new ArrayList<>();

        public void onStatus(int status) {
            statuses.add(status);
        }

        public void onStatusWithData(int status, Bundle data) {
        }
    }

    private List<Object> broadcasts() {
        List<Object> msgs = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.cylezo.credit.chat.service.SocketService.msg".equals(i.getAction())) {
                msgs.add(i.getSerializableExtra("msg"));
            }
        }
        return msgs;
    }

    @Test
    public void savesUnreadAndLiveMessagesAndAcknowledgesThem() throws Exception {
        loginAs("5");
        AppHelper.getUserPrefs().setUserIdValue("5");
        // the home screen that starts the service registers itself for the unread badge
        Home home = Robolectric.buildActivity(Home.class).get();
        CurrentActivityHolder.getInstance().addController(home);
        ChatStubServer server = new ChatStubServer();
        try {
            SocketClient.serverAddress = server.address();
            server.push("2$5", json("hello", "c_7"));
            ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
            waitUntil(() -> broadcasts().size() == 1 && server.pending("2$5").isEmpty());
            assertEquals("hello", ((Msg) ((ArrayList<?>) broadcasts().get(0)).get(0)).getValue());

            server.push("2$5", json("second", "c_7"));
            waitUntil(() -> broadcasts().size() == 2 && server.pending("2$5").isEmpty());
            assertEquals("second", ((Msg) broadcasts().get(1)).getValue());
            ArrayList<?> saved = new ChatMsgDao(RuntimeEnvironment.getApplication()).getMsgMaps("c_7", 10);
            assertEquals(2, saved.size());
            assertTrue(saved.toString().contains("second"));
            assertTrue(home.statuses.contains(2));
            service.destroy();
        } finally {
            server.stop();
        }
    }
}
