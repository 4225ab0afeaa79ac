package com.cylezo.ddle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.game.GameActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/**
 * The game screen opens the hall its "datingid" names from the hall list and starts that
 * hall's game (price query and room name from the hall's prices).
 */
public class FragmentOneTest extends StandInTestCase {

    @Test
    public void hallFromTheListIsEnteredAndItsGamePolled() throws Exception {
        File poll = new File(data, "home1/switchproduct/getkaipaitimeyq.php");
        poll.getParentFile().mkdirs();
        Files.write(poll.toPath(), "-7".getBytes("UTF-8"));
        final GameActivity a = launch(GameActivity.class, new Intent().putExtra("datingid", "1"));
        FragmentOne f = (FragmentOne) a.getSupportFragmentManager().findFragmentById(R.id.fragment_hello);
        // the game server and its pages: the settings a hall page would pass as sip/webroot
        f.gameController.applyParams("sip=127.0.0.1&webroot=" + api.baseUrl());
        waitForRequest("dating");

        reply("apiv7", "dating", "1{\"data\":{\"jiayou\":\"加油,冲\"},\"list\":["
                + "{\"name\":\"十元区\",\"price\":\"10\",\"eprice\":\"0\"},"
                + "{\"name\":\"五十元区\",\"price\":\"50\",\"eprice\":\"100\"}]}");
        f.getView().findViewById(R.id.reload_btn_n).performClick();
        waitUntil(() -> "五十元区".equals(((TextView) a.findViewById(R.id.tv_head_dating)).getText().toString()));
        assertEquals("ddle-50-100", f.gameController.roomName);
        assertEquals("50", f.gameController.priceQuery);
        for (int i = 0; i < 50 && !api.requests().toString().contains("getkaipaitimeyq"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        boolean polled = false;
        for (ApiStubServer.Request r : api.requests()) {
            polled |= r.path.endsWith("getkaipaitimeyq.php") && "50".equals(r.get("price"));
        }
        assertTrue(api.requests().toString(), polled);
        // the advert request has no reply here: it is asked for once per hall load, not again on its own failure
        int adverts = 0;
        for (ApiStubServer.Request r : api.requests()) {
            adverts += "adver".equals(r.get("mod")) ? 1 : 0;
        }
        assertTrue(api.requests().toString(), adverts <= 2);
    }
}
