package com.cylezo.ddle.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Pushed messages are kept per user: one conversation row with its unread count, one detail row each. */
public class MessageBuilderTest extends StandInTestCase {

    private static Map push(String cqid, String time, String msg) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("cqid", cqid);
        m.put("time", time);
        m.put("msg", msg);
        m.put("cmname", "Ann");
        return MessageBuilder.build(m);
    }

    @Test
    public void messagesCountPerConversationAndStayWithTheirUser() {
        loginAs("411");
        push("c_5", "1700000000", "hi");
        Map second = push("c_5", "1700000060", "again");
        assertEquals("again", second.get("content"));
        assertEquals("c_5", second.get("cqid"));
        assertNull(push("c_6", "null", "no time"));
        assertEquals(2, DbManager.getMessageTable().getUnreadCount());
        ArrayList rows = DbManager.getMessageTable().listAll();
        assertEquals(1, rows.size());
        assertEquals("again", ((Map) rows.get(0)).get("content"));
        assertEquals(2, DbManager.getMessageInfoTable("c_5").listAll().size());

        loginAs("412");
        assertEquals(0, DbManager.getMessageTable().getUnreadCount());
        push("c_5", "1700000100", "other user");
        assertEquals(1, DbManager.getMessageInfoTable("c_5").listAll().size());
    }
}
