package com.cylezo.credit.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.chat.ChatActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** The contact list: hy_list/contacts pages, header counts, a row opens chat, add or invite. */
public class ContactListActivityTest extends CreditTestCase {

    private static String person(String id, String name, String isHy, String state) {
        return "{\"id\":\"" + id + "\",\"uid\":\"" + id + "\",\"name\":\"" + name + "\",\"showname\":\"" + name
                + "\",\"u_avatar\":\"\",\"u_phone\":\"139 0000 " + id + "\",\"is_hy\":\"" + isHy
                + "\",\"statusStr\":\"" + state + "\",\"num\":\"5\",\"count\":\"2\"}";
    }

    @Test
    public void showsCountsAndPagesAndOpensEachKindOfRow() throws Exception {
        loginAs("9");
        reply("api", "hy_list.contacts", "1{\"data\":{},\"list\":[" + person("31", "张三", "1", "已是好友") + ","
                + person("0", "李四", "2", "邀请") + "]}");
        ContactListActivity screen = launch(ContactListActivity.class, new Intent());
        assertEquals("token-9", request("hy_list", "contacts").get("u_token"));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("5位联系人\n2位已注册") && shown.contains("张三\n已是好友") && shown.contains("李四\n邀请"));

        reply("api", "hy_list.contacts", "1{\"data\":{},\"list\":[" + person("32", "王五", "0", "添加") + "]}");
        screen.onLoadMore();
        waitUntil(() -> screen.contactAdapter.getItemCount() == 3);
        assertEquals("1", find("hy_list", "contacts").get("n"));

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        clickRow(list, 0);
        Intent chat = next(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c_31", chat.getStringExtra("cqid"));
        clickRow(list, 1);
        assertEquals(ContactInviteFriendActivity.class.getName(), next(screen).getComponent().getClassName());
        clickRow(list, 2);
        Intent add = next(screen);
        assertEquals(ContactAddFriendActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("32", ((ContactPerson) add.getSerializableExtra(ContactPerson.class.getName())).getId());
    }
}
