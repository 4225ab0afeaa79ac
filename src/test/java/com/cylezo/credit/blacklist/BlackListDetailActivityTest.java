package com.cylezo.credit.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Blacklist detail: the person and their overdue groups; an entry opens its overdue info; share by ID number; entries by time. */
public class BlackListDetailActivityTest extends CreditTestCase {

    private static final String INFO = "1{\"data\":{\"cardid\":\"440101199001011234\",\"u_avatar\":\"a.png\",\"real_name\":\"张三\","
            + "\"phone\":\"13800000000\",\"address\":\"广州市天河区\",\"id\":\"3\"},\"list\":["
            + "{\"name\":\"网贷逾期\",\"nums\":\"2\",\"money\":\"5000\",\"objects\":["
            + "{\"uid\":\"11\",\"id\":\"71\",\"description\":\"借款3000元逾期\",\"addtime\":\"2016-05-01\"},"
            + "{\"uid\":\"11\",\"id\":\"72\",\"description\":\"借款2000元逾期\",\"addtime\":\"2016-06-01\"}]},"
            + "{\"name\":\"分期逾期\",\"nums\":\"1\",\"money\":\"800\",\"objects\":["
            + "{\"uid\":\"11\",\"id\":\"81\",\"description\":\"分期800元逾期\",\"addtime\":\"2016-07-01\"}]}]}";

    private BlackListDetailActivity open() throws Exception {
        reply("api", "hmd_2016.listofone", INFO);
        // as a blacklist row opens it
        BlackListDetailActivity detail = launch(BlackListDetailActivity.class,
                new Intent().putExtra(BlackListActivity.class.getName(), "11"));
        ApiStubServer.Request sent = request("hmd_2016", "listofone");
        assertEquals("11", sent.get("uid"));
        assertNull(sent.get("types"));
        waitUntil(() -> shown(detail).contains("分期800元逾期"));
        return detail;
    }

    @Test
    public void showsGroupsAndOpensAnEntryAndShares() throws Exception {
        reply("api", "share", "1{\"data\":{\"title\":\"黑名单\",\"msg\":\"张三上了黑名单\",\"thumbUrl\":\"t.png\",\"url\":\"http://share.test/hmd\"}}");
        BlackListDetailActivity detail = open();
        String text = shown(detail);
        assertTrue(text, text.contains("张三") && text.contains("13800000000") && text.contains("440101199001011234")
                && text.contains("广州市天河区") && text.contains("网贷逾期") && text.contains("2笔") && text.contains("5000元")
                && text.contains("借款2000元逾期") && text.contains("2016-07-01") && text.contains("800元"));

        ExpandableListView groups = (ExpandableListView) detail.findViewById(R.id.elv_list);
        // flat rows: group 0, its two entries, group 1, its entry
        groups.performItemClick(groups.getChildAt(2), 2, 0);
        Intent entry = next(detail);
        assertEquals(BlackListInformationActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("11", entry.getStringExtra("uid"));
        assertEquals("72", entry.getStringExtra("id"));

        click(detail, R.id.tv_share);
        ApiStubServer.Request share = request("share", "index");
        assertEquals("hmd", share.get("t"));
        assertEquals("440101199001011234", share.get("uid"));
        Intent send = next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.test/hmd"));
    }

    @Test
    public void timeTabListsEntries() throws Exception {
        BlackListDetailActivity detail = open();
        reply("api", "hmd_2016.listofone", "1{\"data\":{\"id\":\"3\"},\"list\":["
                + "{\"uid\":\"11\",\"id\":\"81\",\"description\":\"分期800元逾期\",\"addtime\":\"2016-07-01\"},"
                + "{\"uid\":\"11\",\"id\":\"72\",\"description\":\"借款2000元逾期\",\"addtime\":\"2016-06-01\"}]}");
        click(detail, R.id.tv_time);
        waitUntil(() -> count("hmd_2016", "listofone") == 2);
        assertEquals("2", request("hmd_2016", "listofone").get("types"));
        ListView entries = (ListView) detail.findViewById(R.id.mlv_list);
        waitUntil(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2);
        String text = shown(detail);
        assertTrue(text, text.contains("分期800元逾期") && text.contains("2016-06-01"));
        entries.performItemClick(entries.getChildAt(1), 1, 1);
        Intent entry = next(detail);
        assertEquals(BlackListInformationActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("72", entry.getStringExtra("id"));
        assertEquals("11", entry.getStringExtra("uid"));
    }
}
