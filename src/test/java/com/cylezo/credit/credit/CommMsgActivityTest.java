package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.chat.bean.Msg;
import com.cylezo.ddle.chat.database.ChatMsgDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ren.android.ddle.R;

/** The message-kind screen: its title by type, the conversations of that kind (reloaded on return), a row opens its chat; groups offer the create button. */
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

    @Test
    public void listsConversationsOfItsKindAndOpensTheirChat() throws Exception {
        ChatMsgDao chats = new ChatMsgDao(RuntimeEnvironment.getApplication());
        chats.saveMsg(new Msg(9, "tea at five", 1, 1450000200, "c_7", "Li", "a.png", 1, "c_7"));
        chats.saveMsg(new Msg(10, "market opens", 1, 1450000100, "q_3", "Tea club", "q.png", 3, "c_8"));
        AppHelper.getDefaultPrefs().setCreditNoticeMsg(3);
        ActivityController<CommMsgActivity> c = Robolectric.buildActivity(CommMsgActivity.class, new Intent().putExtra("type", "friends")).setup();
        CommMsgActivity friends = c.get();
        assertTrue(shown(friends).contains("tea at five"));
        assertFalse(shown(friends).contains("market opens"));

        chats.saveMsg(new Msg(11, "see you", 1, 1450000300, "c_5", "Wang", "w.png", 1, "c_5"));
        c.pause().resume();
        assertTrue(shown(friends).contains("see you"));
        assertTrue(shown(friends).contains("tea at five"));
        ListView rows = (ListView) friends.findViewById(R.id.lv_list);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent chat = next(friends);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c_7", chat.getStringExtra("cqid"));
        assertEquals(2, AppHelper.getDefaultPrefs().getCreditNoticeMsg());
    }
}
