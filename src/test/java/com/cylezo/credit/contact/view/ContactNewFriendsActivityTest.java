package com.cylezo.credit.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ren.android.ddle.R;

/** Friend requests: hy_addf/newlist rows with their state; a pending one opens its detail. */
public class ContactNewFriendsActivityTest extends CreditTestCase {

    @Test
    public void listsRequestsAndOpensAPendingOne() throws Exception {
        loginAs("9");
        reply("api", "hy_addf.newlist", "1{\"data\":{},\"list\":["
                + "{\"id\":\"41\",\"uid\":\"41\",\"showname\":\"孙七\",\"u_avatar\":\"41.png\",\"msg\":\"我是孙七\",\"pipei\":\"通讯录好友\",\"status\":\"0\"},"
                + "{\"id\":\"42\",\"uid\":\"42\",\"showname\":\"周八\",\"u_avatar\":\"42.png\",\"msg\":\"我是周八\",\"pipei\":\"附近的人\",\"status\":\"1\"}]}");
        ContactNewFriendsActivity screen = launch(ContactNewFriendsActivity.class, new Intent());
        assertEquals("0", request("hy_addf", "newlist").get("n"));
        assertEquals("token-9", find("hy_addf", "newlist").get("u_token"));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("孙七\n我是孙七\n同意\n通讯录好友") && shown.contains("周八\n我是周八\n已添加\n附近的人"));

        ListView rows = screen.listView.getRefreshableView();
        rows.getChildAt(1).findViewById(R.id.tv_operate).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactsNewFriendActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", ((ContactPerson) detail.getSerializableExtra(ContactsNewFriendActivity.class.getName())).getId());
    }
}
