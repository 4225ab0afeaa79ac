package com.cylezo.credit.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.ActivityController;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ren.android.ddle.R;

/** The area's group chats: discovery/areaqunlist; a joined group opens its chat, another is joined. */
public class ContactGroupChatActivityTest extends CreditTestCase {

    @After
    public void noHome() {
        CurrentActivityHolder.getInstance().addController(null);
    }

    @Test
    public void listsGroupsOpensAJoinedOneAndJoinsAnother() throws Exception {
        loginAs("9");
        final List<Integer> homeStates = new ArrayList<Integer>();
        CurrentActivityHolder.getInstance().addController(new ActivityController() {
            public void onStatus(int status) { homeStates.add(status); }
            public void onStatusWithData(int status, Bundle data) { }
            public void finish() { }
        });
        reply("api", "discovery.areaqunlist", "1{\"data\":{},\"list\":["
                + "{\"id\":\"7\",\"cqid\":\"q_7\",\"name\":\"杭州信用群\",\"img\":\"q7.png\",\"num\":\"8\",\"state\":\"1\",\"lasttime\":\"1500000000\"},"
                + "{\"id\":\"8\",\"cqid\":\"q_8\",\"name\":\"西湖借贷群\",\"img\":\"\",\"num\":\"15\",\"state\":\"0\",\"lasttime\":\"1500000100\"}]}");
        reply("api", "qun.addzoneone", "1{\"data\":{\"msg\":\"已加入\"}}");
        ContactGroupChatActivity screen = launch(ContactGroupChatActivity.class, new Intent());
        assertEquals("token-9", request("discovery", "areaqunlist").get("u_token"));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("杭州信用群\n8人") && shown.contains("西湖借贷群\n15人\n加入"));

        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.ptr_invest_group)).getRefreshableView();
        rows.performItemClick(null, 1, 0);
        Intent chat = next(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("q_7", chat.getStringExtra("cqid"));
        assertEquals("[3]", homeStates.toString());
        rows.performItemClick(null, 2, 1);
        assertEquals("8", request("qun", "addzoneone").get("qid"));
        waitUntil(() -> count("discovery", "areaqunlist") == 2);
    }
}
