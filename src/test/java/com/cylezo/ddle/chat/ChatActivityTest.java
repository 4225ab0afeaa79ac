package com.cylezo.ddle.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.activity.QunInfoActivity;
import com.cylezo.ddle.chat.bean.Msg;
import com.cylezo.ddle.chat.database.ChatMsgDao;
import com.cylezo.ddle.chat.service.SocketService;
import com.cylezo.ddle.chat.socket.SocketClient;
import com.cylezo.ddle.e.PushManager;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import ren.android.ddle.R;
import stub.server.ApiStubServer;
import stub.server.ChatStubServer;

/** Chat: unknown session fetched, text sent and stored, message pushed through the chat service shown, history on reopen; long-press actions; group chats. */
@Config(qualifiers = "h2000dp")
public class ChatActivityTest extends StandInTestCase {

    /** PushManager keeps the API address it saw when first loaded: give it this test's stand-in. */
    @Before
    public void pointPushAtTheStandIn() throws Exception {
        Field url = PushManager.class.getDeclaredField("serverUrl");
        url.setAccessible(true);
        url.set(null, AppConfig.apiUrl);
    }

    @Test
    public void sendsReceivesAndKeepsHistory() throws Exception {
        loginAs("5");
        AppHelper.getUserPrefs().setUserIdValue("5");
        CurrentActivityHolder.getInstance().addController(Robolectric.buildActivity(SocketServiceTest.Home.class).get());
        reply("api", "cq.getCqInfo", "1{\"data\":{\"name\":\"Li\",\"gid\":\"1\"}}");
        reply("api", "push.toOneTxt", "1{\"data\":{}}");
        ChatActivity a = launch(ChatActivity.class, new Intent().putExtra("cqid", "c_7"));
        assertEquals("c_7", waitForRequest("cq").get("cqid"));
        waitUntil(() -> shown(a).contains("Li"));

        a.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_sendmessage)).setText("hello Li");
        a.findViewById(R.id.btn_send).performClick();
        ApiStubServer.Request sent = waitForRequest("push");
        assertEquals("c_7", sent.get("cqid"));
        assertEquals("hello Li", sent.get("txt"));
        assertEquals("credit-token-5", sent.get("u_token"));
        waitUntil(() -> shown(a).contains("hello Li"));

        ChatStubServer server = new ChatStubServer();
        SocketClient.serverAddress = server.address();
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        server.push("2$5", "{\"c\":\"hi back\",\"q\":\"c_7\",\"t\":1450000000,\"s\":\"c_7\",\"m\":1,\"n\":\"Li\",\"v\":\"a.png\",\"qt\":1}");
        waitUntil(() -> shown(a).contains("hi back"));
        server.stop();

        a.findViewById(R.id.btn_info_zilao).performClick();
        assertEquals("7", shadowOf(a).getNextStartedActivity().getStringExtra("uid"));
        shadowOf(Looper.getMainLooper()).idle();
        ChatActivity again = launch(ChatActivity.class, new Intent().putExtra("cqid", "c_7"));
        waitUntil(() -> shown(again).contains("hello Li"));
        assertEquals(1, api.requests().stream().filter(r -> "cq".equals(r.get("mod"))).count());
    }

    @Test
    public void aTextWithAnAmpersandIsSentWhole() throws Exception {
        loginAs("5");
        reply("api", "cq.getCqInfo", "1{\"data\":{\"name\":\"Li\",\"gid\":\"1\"}}");
        reply("api", "push.toOneTxt", "1{\"data\":{}}");
        ChatActivity a = launch(ChatActivity.class, new Intent().putExtra("cqid", "c_7"));
        waitUntil(() -> shown(a).contains("Li"));
        ((EditText) a.findViewById(R.id.et_sendmessage)).setText("tea & cake");
        a.findViewById(R.id.btn_send).performClick();
        assertEquals("tea & cake", waitForRequest("push").get("txt"));
    }

    private static java.util.Map<String, String> voice(String iscom) {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        m.put("type", "5");
        m.put("iscom", iscom);
        m.put("time", "1450000000");
        m.put("avatar", "a.png");
        m.put("sytime", "3");
        m.put("addtime", "4");
        m.put("syopened", "1");
        m.put("contentimg", "v.txt");
        return m;
    }

    @Test
    public void aRecycledIncomingVoiceRowShowsAnOutgoingVoice() throws Exception {
        loginAs("5");
        reply("api", "cq.getCqInfo", "1{\"data\":{\"name\":\"Li\",\"gid\":\"1\"}}");
        ChatActivity a = launch(ChatActivity.class, new Intent().putExtra("cqid", "c_7"));
        waitUntil(() -> shown(a).contains("Li"));
        a.msgAdapter.appendMessage(voice("1"));
        a.msgAdapter.appendMessage(voice("0"));
        int n = a.msgAdapter.getCount();
        android.view.ViewGroup list = (android.view.ViewGroup) a.findViewById(R.id.msg_listView);
        android.view.View incoming = a.msgAdapter.getView(n - 2, null, list);
        android.view.View outgoing = a.msgAdapter.getView(n - 1, incoming, list);
        org.junit.Assert.assertNotNull(outgoing.findViewById(R.id.shibai));
    }

    @Test
    public void longPressCopiesOrSharesAMessageAndANewChatReplacesTheOld() throws Exception {
        loginAs("5");
        AppHelper.getUserPrefs().setUserIdValue("5");
        reply("api", "cq.getCqInfo", "1{\"data\":{\"name\":\"Li\",\"gid\":\"1\"}}");
        reply("apiv7", "dong.add", "1{\"data\":{}}");
        new ChatMsgDao(RuntimeEnvironment.getApplication()).saveMsg(new Msg(9, "tea at five", 1, 1450000000, "c_7", "Li", "a.png", 1, "c_7"));
        org.robolectric.android.controller.ActivityController<ChatActivity> c =
                Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("cqid", "c_7")).setup();
        ChatActivity a = c.get();
        waitUntil(() -> shown(a).contains("tea at five"));
        a.findViewById(R.id.relativeLayout1).performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.pop_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tea at five", clip.getText().toString());
        a.findViewById(R.id.relativeLayout1).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_share).performClick();
        assertEquals("tea at five", waitForRequest("dong").get("txt"));

        reply("api", "cq.getCqInfo", "1{\"data\":{\"name\":\"Wang\",\"gid\":\"1\"}}");
        c.newIntent(new Intent().putExtra("cqid", "c_8"));
        waitUntil(() -> "c_8".equals(api.lastRequest("cq").get("cqid")));
        waitUntil(() -> shown(a).contains("Wang") && !shown(a).contains("tea at five"));
    }

    @Test
    public void groupChatShowsItsMemberCountAndOpensTheGroup() throws Exception {
        loginAs("5");
        reply("api", "cq.getCqInfo", "1{\"data\":{\"name\":\"Tea fans\",\"gid\":\"3\"}}");
        reply("api", "cq.getCqNum", "1{\"data\":{\"num\":\"12\"}}");
        ChatActivity a = launch(ChatActivity.class, new Intent().putExtra("cqid", "q_61"));
        waitUntil(() -> shown(a).contains("Tea fans(12人)"));
        assertEquals("q_61", api.lastRequest("cq").get("cqid"));
        a.findViewById(R.id.btn_info_zilao).performClick();
        Intent group = shadowOf(a).getNextStartedActivity();
        assertEquals(QunInfoActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("q_61", group.getStringExtra("qid"));
    }
}
