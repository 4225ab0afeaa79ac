package com.cylezo.credit.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.activity.SearchPayActivity;
import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.contact.view.ContactAddFriendActivity;
import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Blacklist search: a paid search goes through the pay screen and is sent again with its sid; the contacts search opens chat or add-friend. */
public class BlackSearchActivityTest extends CreditTestCase {

    @Test
    public void paidBlacklistSearchIsResentWithItsSid() throws Exception {
        loginAs("5");
        reply("api", "hmd_2016.search", "1{\"data\":{\"s_id\":\"1\",\"sid\":\"77\"},\"list\":[]}");
        // as BlackListActivity opens it
        BlackSearchActivity search = launch(BlackSearchActivity.class, new Intent().putExtra("tag", "2"));
        type(search, R.id.et_seacher, " 张三 ");
        click(search, R.id.iv_seacher);
        ApiStubServer.Request first = request("hmd_2016", "search");
        assertEquals("张三", first.get("keyword"));
        assertEquals("0", first.get("sid"));
        assertEquals("0", first.get("n"));
        assertEquals("token-5", first.get("u_token"));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (started[0] = shadowOf(search).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult pay = started[0];
        assertEquals(SearchPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(201, pay.requestCode);
        assertEquals("77", pay.intent.getStringExtra("sid"));
        assertEquals("张三", pay.intent.getStringExtra("keyword"));

        reply("api", "hmd_2016.search", "1{\"data\":{\"s_id\":\"0\",\"sid\":\"77\"},\"list\":["
                + "{\"id\":\"1\",\"uid\":\"11\",\"u_avatar\":\"a.png\",\"name\":\"张三\",\"info\":\"逾期90天\"},"
                + "{\"id\":\"2\",\"uid\":\"12\",\"u_avatar\":\"b.png\",\"name\":\"张三丰\",\"info\":\"逾期30天\"}]}");
        shadowOf(search).receiveResult(pay.intent, 203,
                new Intent().putExtra("state", 1).putExtra("keyword", "张三").putExtra("sid", "77"));
        waitUntil(() -> count("hmd_2016", "search") == 2);
        assertEquals("77", request("hmd_2016", "search").get("sid"));
        waitUntil(() -> shown(search).contains("张三丰"));
        String text = shown(search);
        assertTrue(text, text.contains("张三丰") && text.contains("逾期90天"));
        clickRow((RecyclerView) search.findViewById(R.id.swipe_target), 1);
        Intent detail = next(search);
        assertEquals(BlackListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra(BlackListActivity.class.getName()));

        reply("api", "hmd_2016.search", "1{\"data\":{\"s_id\":\"0\"},\"list\":[]}");
        type(search, R.id.et_seacher, "李四");
        click(search, R.id.iv_seacher);
        waitUntil(() -> count("hmd_2016", "search") == 3);
        waitUntil(() -> !shown(search).contains("张三丰"));
    }

    @Test
    public void contactsSearchOpensChatOrAddFriend() throws Exception {
        loginAs("5");
        reply("api", "hy_list.contacts", "1{\"data\":{},\"list\":["
                + "{\"id\":\"21\",\"uid\":\"21\",\"name\":\"王五\",\"u_avatar\":\"a.png\",\"u_phone\":\"13800000001\",\"is_hy\":\"1\",\"statusStr\":\"已是好友\"},"
                + "{\"id\":\"22\",\"uid\":\"22\",\"name\":\"王六\",\"u_avatar\":\"b.png\",\"u_phone\":\"13800000002\",\"is_hy\":\"0\",\"statusStr\":\"加好友\"}]}");
        // as ContactListActivity opens it
        BlackSearchActivity search = launch(BlackSearchActivity.class, new Intent().putExtra("tag", "1"));
        type(search, R.id.et_seacher, "王");
        click(search, R.id.iv_seacher);
        assertEquals("王", request("hy_list", "contacts").get("keyword"));
        waitUntil(() -> shown(search).contains("王六"));
        String text = shown(search);
        assertTrue(text, text.contains("王五") && text.contains("已是好友") && text.contains("加好友"));

        RecyclerView rows = (RecyclerView) search.findViewById(R.id.swipe_target);
        clickRow(rows, 0);
        Intent chat = next(search);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c_21", chat.getStringExtra("cqid"));
        clickRow(rows, 1);
        Intent add = next(search);
        assertEquals(ContactAddFriendActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("22", ((ContactPerson) add.getSerializableExtra(ContactPerson.class.getName())).getId());
    }
}
