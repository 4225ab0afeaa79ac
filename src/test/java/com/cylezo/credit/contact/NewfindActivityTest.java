package com.cylezo.credit.contact;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.activity.FinderActivity;
import com.cylezo.credit.contact.view.ContactMyFriendActivity;
import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.AppHelper;

import org.junit.Test;

import ren.android.ddle.R;

/** The contacts hub: counts and badges from discovery/index; the finder marks the news seen. */
public class NewfindActivityTest extends CreditTestCase {

    @Test
    public void showsCountsAndBadgesAndOpensTheLists() throws Exception {
        loginAs("9");
        AppHelper.getUserPrefs().setLastDongId(40);
        reply("api", "discovery.index", "1{\"data\":{\"num\":\"12\",\"id\":\"5\",\"cqid\":\"c_5\",\"status\":\"1\","
                + "\"hynum\":\"7\",\"newfnum\":\"3\",\"lastdongid\":\"42\"}}");
        NewfindActivity hub = launch(NewfindActivity.class, new Intent());
        assertEquals("token-9", request("discovery", "index").get("u_token"));
        assertEquals("12", ((TextView) hub.findViewById(R.id.tv_touzirenshu)).getText().toString());
        assertEquals("7", ((TextView) hub.findViewById(R.id.tv_friends_num)).getText().toString());
        TextView newFriends = (TextView) hub.findViewById(R.id.tv_new_friend_tip);
        assertEquals(View.VISIBLE, newFriends.getVisibility());
        assertEquals("3", newFriends.getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_tips_dong_).getVisibility());

        click(hub, R.id.ll_finder);
        assertEquals(42, AppHelper.getUserPrefs().getLastDongId());
        Intent finder = next(hub);
        assertEquals(FinderActivity.class.getName(), finder.getComponent().getClassName());
        assertEquals(1, finder.getIntExtra("type", 0));
        click(hub, R.id.rl_local_person);
        Intent nearby = next(hub);
        assertEquals(ContactMyFriendActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals(2, nearby.getIntExtra(ContactMyFriendActivity.class.getName(), 0));
    }
}
