package com.cylezo.credit.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** Invite a contact: the default text from hy_addf/invireg, sent with sub=1 to the contact's phone. */
public class ContactInviteFriendActivityTest extends CreditTestCase {

    @Test
    public void loadsTheTextAndSendsItToThePhone() throws Exception {
        loginAs("9");
        reply("api", "hy_addf.invireg", "1{\"data\":{\"msg\":\"快来一起查信用\"}}");
        ContactPerson person = new ContactPerson();
        person.setId("0");
        person.setName("赵六");
        person.setU_phone("139 0000 2222");
        ContactInviteFriendActivity screen = launch(ContactInviteFriendActivity.class,
                new Intent().putExtra(ContactPerson.class.getName(), person));
        assertEquals("token-9", request("hy_addf", "invireg").get("u_token"));
        assertEquals("快来一起查信用", ((TextView) screen.findViewById(R.id.et_msg)).getText().toString());

        type(screen, R.id.et_msg, "快来一起查信用，赵六");
        click(screen, R.id.bt_send);
        waitUntil(() -> count("hy_addf", "invireg") == 2);
        assertEquals("1", find("hy_addf", "invireg").get("sub"));
        assertEquals("13900002222", find("hy_addf", "invireg").get("phone"));
        assertEquals("快来一起查信用，赵六", find("hy_addf", "invireg").get("msg"));
        waitToast(screen.getString(R.string.contact_add_send));
        idleFor(650);
        assertTrue(screen.isFinishing());
    }
}
