package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import ren.android.ddle.R;

/** E1.39 the message-kind screen: its title by type; groups offer the create button. */
public class CommMsgActivityTest extends CreditTestCase {

    @Test
    public void titleFollowsType() throws Exception {
        CommMsgActivity system = launch(CommMsgActivity.class, new Intent().putExtra("type", "system"));
        assertTrue(shown(system).contains("系统消息"));
        CommMsgActivity groups = launch(CommMsgActivity.class, new Intent().putExtra("type", "qun"));
        assertTrue(shown(groups).contains("群消息"));
        assertEquals(View.VISIBLE, groups.findViewById(R.id.createQunImg).getVisibility());
        click(groups, R.id.createQunImg);
        assertEquals(groups.getString(R.string.alter_now_open), toast());
    }
}
