package com.cylezo.credit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.drogview.NShowActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;

import org.junit.Test;

import ren.android.ddle.R;

/** Credit search: the ID code of a credCmd link is searched; a person row opens their space, a company row its page. */
public class SearchActivityTest extends CreditTestCase {

    @Test
    public void searchesTheCodeAndOpensPersonOrCompany() throws Exception {
        loginAs("5");
        reply("api", "index.search", "1{\"data\":{},\"list\":["
                + "{\"type\":\"1\",\"uid\":\"31\",\"showname\":\"王五\",\"u_avatar\":\"a.png\"},"
                + "{\"type\":\"2\",\"uid\":\"88\",\"showname\":\"南方商贸\",\"u_avatar\":\"b.png\"}]}");
        SearchActivity search = launch(SearchActivity.class, extra("ic_code", "440101199001011234"));
        assertEquals("440101199001011234", request("index", "search").get("keyword"));
        waitUntil(() -> shown(search).contains("南方商贸"));
        assertTrue(shown(search).contains("王五"));

        ListView rows = (ListView) search.findViewById(R.id.lv_search);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent person = next(search);
        assertEquals(PersonZoom.class.getName(), person.getComponent().getClassName());
        assertEquals("31", person.getStringExtra("uid"));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent company = next(search);
        assertEquals(NShowActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("88", company.getStringExtra("cqid"));
    }

    @Test
    public void blankKeywordIsRefused() throws Exception {
        SearchActivity search = launch(SearchActivity.class, new Intent());
        type(search, R.id.et_search, "  ");
        click(search, R.id.tv_search);
        assertEquals("请输入查找内容", String.valueOf(((EditText) search.findViewById(R.id.et_search)).getError()));
        Thread.sleep(200);
        assertEquals(0, count("index", "search"));
    }
}
