package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** A bid's comments: list with count, posting a comment reloads. */
public class P2PMsgActivityTest extends CreditTestCase {

    @Test
    public void showsCommentsAndPostsOne() throws Exception {
        loginAs("5");
        reply("api", "p2ppinglun.objplist", "1{\"data\":{\"title\":\"Tea farm\",\"count\":\"1\"},"
                + "\"list\":[{\"u_avatar\":\"a.png\",\"pname\":\"Li Wei\",\"pltxt\":\"Good project\",\"pltime\":\"3天前\"}]}");
        reply("api", "p2ppinglun.addpl", "1{\"data\":{}}");
        P2PMsgActivity msg = launch(P2PMsgActivity.class, new Intent().putExtra("oid", "7"));
        assertEquals("7", waitForRequest("p2ppinglun").get("objid"));
        idleFor(300);
        assertTrue(shown(msg), shown(msg).contains("Good project"));
        assertTrue(shown(msg).contains("评论   1"));

        click(msg, R.id.tv_fasongbtn);
        assertEquals("输入内容不能为空！", ((EditText) msg.findViewById(R.id.et_shurukuang)).getError().toString());
        ((EditText) msg.findViewById(R.id.et_shurukuang)).setText("When is the harvest?");
        click(msg, R.id.tv_fasongbtn);
        waitUntil(() -> "评论成功".equals(toast()));
        assertEquals("When is the harvest?", find("p2ppinglun", "addpl").get("txt"));
        assertEquals("7", find("p2ppinglun", "addpl").get("sid"));
        waitUntil(() -> count("p2ppinglun", null) == 3);
    }
}
