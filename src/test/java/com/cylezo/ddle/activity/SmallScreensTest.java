package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.register.LoginActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Credit search, invite link, session picker, collection screen. */
public class SmallScreensTest extends StandInTestCase {

    @Test
    public void creditSearchOpensPaidResultOrTheGivenPage() throws Exception {
        loginAs("5");
        reply("api", "yunall.index", "1{\"data\":{\"s_id\":\"1\",\"sid\":\"77\"}}");
        CredSearchActivity a = launch(CredSearchActivity.class, new Intent());
        click(a, R.id.tv_search);
        assertEquals("内容不能为空", ((TextView) a.findViewById(R.id.et_search)).getError().toString());
        type(a, R.id.et_search, "Wang");
        click(a, R.id.tv_search);
        ApiStubServer.Request sent = request("yunall", "index");
        assertEquals("Wang", sent.get("keyword"));
        assertEquals("0", sent.get("sid"));
        assertEquals("credit-token-5", sent.get("u_token"));
        Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("77", pay.getStringExtra("sid"));
        assertEquals("Wang", pay.getStringExtra("keyword"));
        shadowOf(a).receiveResult(pay, 203, null);
        waitUntil(() -> count("yunall", "index") == 2);
        assertEquals("77", request("yunall", "index").get("sid"));
    }

    @Test
    public void inviteShowsTheLink() throws Exception {
        loginAs("5");
        reply("apiv7", "tgurl.index", "1{\"data\":{\"tgimg\":\"\",\"tgurl\":\"http://invite/5\"}}");
        ShareActivity a = launch(ShareActivity.class, new Intent());
        assertEquals("5", request("tgurl", "index").get("uid"));
        waitShown(a, "http://invite/5");
    }

    @Test
    public void sessionPickerListsAndReportsTheChoice() throws Exception {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (String n : new String[]{"10 yuan", "50 yuan"}) {
            HashMap<String, String> m = new HashMap<>();
            m.put("name", n);
            m.put("isok", "-1");
            list.add(m);
        }
        SelectDatingActivity.setDatingList(list);
        final int[] chosen = {-1};
        SelectDatingActivity.setDatingSelection(new DatingSelectCallback() {
            public void selectItem(int position) { chosen[0] = position; }
            public void confirmSelection() { }
            public void clearSelection() { }
        });
        SelectDatingActivity out = launch(SelectDatingActivity.class, new Intent());
        assertEquals("未登录,点击登录", ((TextView) out.findViewById(R.id.tv_title_dating)).getText().toString());
        click(out, R.id.tv_title_dating);
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

        loginAs("5");
        AppHelper.getUserPrefs().setUserCred("90");
        SelectDatingActivity a = launch(SelectDatingActivity.class, new Intent());
        assertEquals("我的积分90", ((TextView) a.findViewById(R.id.tv_title_dating)).getText().toString());
        waitShown(a, "50 yuan");
        ((ListView) a.findViewById(R.id.lv_select_dating)).performItemClick(null, 1, 1);
        assertEquals(1, chosen[0]);
        assertTrue(a.isFinishing());
    }

    @Test
    public void collectionScreenOpensAndCloses() throws Exception {
        MyCollectionActivity a = launch(MyCollectionActivity.class, new Intent());
        assertTrue(shown(a).contains("我的收藏"));
        click(a, R.id.ll_back);
        assertTrue(a.isFinishing());
    }
}
