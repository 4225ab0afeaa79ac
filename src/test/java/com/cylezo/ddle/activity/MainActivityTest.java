package com.cylezo.ddle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.db.MessageBuilder;
import com.cylezo.ddle.feed.FriendCircleFragment;
import com.cylezo.ddle.fragment.MessageTabFragment;
import com.cylezo.ddle.game.WebFragment;
import com.cylezo.ddle.receiver.ReceiverManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import ren.android.ddle.R;

/** The tab home opens on the web tab, shows the unread badge, switches tabs and gates the private ones. */
public class MainActivityTest extends StandInTestCase {

    private static void unread(String cqid, String msg) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("cqid", cqid);
        m.put("time", "1700000000");
        m.put("msg", msg);
        m.put("cmname", "Ann");
        MessageBuilder.build(m);
    }

    @Test
    public void loggedInHomeShowsBadgeRunsTheConfigChainAndSwitchesTabs() throws Exception {
        loginAs("311");
        AppHelper.getGlobalPrefs().setDeviceId("");
        unread("c_5", "hi");
        unread("c_5", "again");
        unread("c_6", "yo");
        reply("api", "config", "1{\"list\":[{\"k\":\"sound_pre\",\"v\":\"x\"}]}");
        reply("api", "clientinfo.getDid", "1{\"data\":{\"did\":\"D77\"}}");
        final MainActivity a = launch(MainActivity.class, new Intent());
        TextView badge = a.findViewById(R.id.tv_message_tips);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(WebFragment.class.getName()).isVisible());

        waitForRequest("clientinfo");
        waitUntil(() -> AppHelper.getGlobalPrefs().getDeviceId().equals("D77"));

        a.findViewById(R.id.rl_home_loan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(FriendCircleFragment.class.getName()).isVisible());
        assertTrue(!a.getSupportFragmentManager().findFragmentByTag(WebFragment.class.getName()).isVisible());

        a.findViewById(R.id.rl_home_account).performClick();
        assertEquals(MyPrizeActivityN.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestTappingMessagesIsAskedToLogIn() throws Exception {
        AppHelper.logout();
        int listeners = ReceiverManager.getInstance().getListenerCount();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity a = screen.get();
        assertEquals(View.GONE, a.findViewById(R.id.tv_message_tips).getVisibility());
        a.findViewById(R.id.rl_home_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("亲，需要先登录哟~"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag(MessageTabFragment.class.getSimpleName()));
        screen.destroy();
        assertEquals(listeners, ReceiverManager.getInstance().getListenerCount());
    }
}
