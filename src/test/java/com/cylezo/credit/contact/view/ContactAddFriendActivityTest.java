package com.cylezo.credit.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.AppHelper;

import org.junit.Test;

import ren.android.ddle.R;

/** Add a friend: the message (cut at 20 characters) goes to hy_addf/invitation; the screen then closes. */
public class ContactAddFriendActivityTest extends CreditTestCase {

    @Test
    public void sendsTheEditedMessageCutAt20Characters() throws Exception {
        loginAs("9");
        AppHelper.getUserPrefs().setUserName("小明");
        reply("api", "hy_addf.invitation", "1{\"data\":{\"msg\":\"已发送\"}}");
        ContactPerson person = new ContactPerson();
        person.setId("21");
        person.setName("王五");
        ContactAddFriendActivity screen = launch(ContactAddFriendActivity.class,
                new Intent().putExtra(ContactPerson.class.getName(), person));
        assertEquals("我是小明", ((TextView) screen.findViewById(R.id.et_msg)).getText().toString());

        type(screen, R.id.et_msg, "我是小明，想加你为好友，一起看看信用情况吧好吗");
        assertEquals("20/20", ((TextView) screen.findViewById(R.id.tv_max_count)).getText().toString());
        click(screen, R.id.bt_send);
        assertEquals("21", request("hy_addf", "invitation").get("touid"));
        assertEquals("我是小明，想加你为好友，一起看看信用情况", find("hy_addf", "invitation").get("msg"));
        assertEquals("token-9", find("hy_addf", "invitation").get("u_token"));
        assertEquals("已发送", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        idleFor(650);
        assertTrue(screen.isFinishing());
    }
}
