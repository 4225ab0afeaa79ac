package com.cylezo.credit.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** One friend request: accepting sends hy_addf/agree t=1, shows the reply and opens my friends. */
public class ContactsNewFriendActivityTest extends CreditTestCase {

    @Test
    public void acceptsAndOpensMyFriends() throws Exception {
        loginAs("9");
        reply("api", "hy_addf.agree", "1{\"data\":{\"msg\":\"已添加孙七为好友\"}}");
        ContactPerson person = new ContactPerson();
        person.setId("41");
        person.setShowname("孙七");
        person.setU_avatar("41.png");
        person.setMsg("我是孙七");
        person.setPipei("通讯录好友");
        person.setStatus("0");
        ContactsNewFriendActivity screen = launch(ContactsNewFriendActivity.class,
                new Intent().putExtra(ContactsNewFriendActivity.class.getName(), person));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("孙七\n我是孙七\n通讯录好友"));

        click(screen, R.id.btn_tongyhaoy);
        assertEquals("41", request("hy_addf", "agree").get("touid"));
        assertEquals("1", find("hy_addf", "agree").get("t"));
        assertEquals("token-9", find("hy_addf", "agree").get("u_token"));
        waitToast("已添加孙七为好友");
        idleFor(650);
        Intent friends = next(screen);
        assertEquals(ContactMyFriendActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals(1, friends.getIntExtra(ContactMyFriendActivity.class.getName(), 0));
        assertTrue(screen.isFinishing());
    }
}
