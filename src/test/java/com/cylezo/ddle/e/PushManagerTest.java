package com.cylezo.ddle.e;

import static org.junit.Assert.assertEquals;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.server.ApiStubServer;

/** A chat text is pushed to one conversation with the credit token, and the sender hears when it went. */
public class PushManagerTest extends StandInTestCase {

    @Test
    public void textIsPushedAndTheSenderTold() throws Exception {
        // the address is read once per process; point it at this test's stand-in
        Field url = PushManager.class.getDeclaredField("serverUrl");
        url.setAccessible(true);
        url.set(null, AppConfig.apiUrl);
        loginAs("1411");
        reply("api", "push.toOneTxt", "1{\"data\":{}}");
        final List<Integer> sent = new ArrayList<Integer>();
        PushManager push = PushManager.getInstance(AppConfig.apiUrl);
        push.setListener(code -> sent.add(code));
        push.sendPushText("c_5", "", 9);
        push.sendPushText("c_5", "hello", 7);
        ApiStubServer.Request r = waitForRequest("push");
        assertEquals("c_5", r.get("cqid"));
        assertEquals("no", r.get("cid"));
        assertEquals("hello", r.get("txt"));
        assertEquals("credit-token-1411", r.get("u_token"));
        waitUntil(() -> !sent.isEmpty());
        assertEquals("[7]", sent.toString());
        assertEquals(1, api.requests().size());
    }
}
