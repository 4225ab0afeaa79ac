package com.cylezo.credit.credit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.chat.database.ChatMsgDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import ren.android.ddle.R;

/** Conversations: the local chat sessions listed; a tap opens that chat. */
public class MessageFragmentTest extends CreditTestCase {

    @Test
    public void listsSessionsAndOpensChat() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HashMap msg = new HashMap();
        msg.put("cqid", "b_12");
        msg.put("name", "Sunrise Co");
        msg.put("qtype", "2");
        msg.put("value", "See you at the market");
        msg.put("addtime", "1500000000");
        new ChatMsgDao(host).saveMsgFromMap(msg);

        MessageFragment fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(shown(host), shown(host).contains("See you at the market"));
        ListView rows = ((PullToRefreshListView) fragment.getView().findViewById(R.id.msg_xlistview)).getRefreshableView();
        rows.performItemClick(null, 1, 0);
        android.content.Intent chat = next(host);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("b_12", chat.getStringExtra("cqid"));
    }
}
