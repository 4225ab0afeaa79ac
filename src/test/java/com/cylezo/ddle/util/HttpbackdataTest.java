package com.cylezo.ddle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

/** The reply rules every screen reads through: flag, map + list, values as text, "" for a missing key. */
public class HttpbackdataTest {

    @Test
    public void successReplyGivesMapAndRowsAsText() {
        Httpbackdata d = Httpbackdata.strTopBackData(
                "1{\"data\":{\"showname\":\"Ann\",\"n\":3,\"ok\":true,\"none\":null,\"goods\":[{\"id\":7}]},"
                        + "\"list\":[{\"uid\":\"5\"},[\"x\",\"y\"]]}");
        assertTrue(d.isSuccess());
        assertEquals("Ann", d.getDataMapValueByKey("showname"));
        assertEquals("3", d.getDataMapValueByKey("n"));
        assertEquals("true", d.getDataMapValueByKey("ok"));
        assertEquals("", d.getDataMapValueByKey("none"));
        assertEquals("", d.getDataMapValueByKey("missing"));
        ArrayList goods = Httpbackdata.StringToListArray(d.getDataMapValueByKey("goods"));
        assertEquals("7", ((HashMap) goods.get(0)).get("id"));
        assertEquals(2, d.getDataListNum());
        assertEquals("5", d.getDataListArrayByIndex(0).get("uid"));
        assertEquals("y", d.getDataListArrayByIndex(1).get("1"));
    }

    @Test
    public void failureAndBadRepliesCarryAMessage() {
        Httpbackdata fail = Httpbackdata.strTopBackData("0{\"msg\":\"密码错误\"}");
        assertFalse(fail.isSuccess());
        assertEquals("密码错误", fail.getErrMsg());
        assertEquals("用户不存在", Httpbackdata.strTopBackData("0用户不存在").getErrMsg());
        Httpbackdata html = Httpbackdata.strTopBackData("<html>502</html>");
        assertFalse(html.isSuccess());
        assertEquals("<html>502</html>", html.strmsg);
        assertFalse(html.getErrMsg().isEmpty());
        assertFalse(Httpbackdata.strTopBackData("1{\"data\":").isSuccess());
        assertNull(Httpbackdata.strTopBackData(null));
        assertEquals(0, Httpbackdata.StringToListArray("not json").size());
        assertEquals("test---test", Httpbackdata.strTopBackData("1{\"data\":\"test---test\"}").getData());
        assertEquals(2, Httpbackdata.strTopBackData("1[{\"a\":1},{\"a\":2}]").getDataListNum());
    }
}
