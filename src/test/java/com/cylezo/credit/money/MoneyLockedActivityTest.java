package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Locked funds, mod=p2pfund_lock_record action=index with the credit token, then action=getmore n. */
public class MoneyLockedActivityTest extends CreditTestCase {

    private static String records(String first, String second) {
        return "1{\"data\":{},\"list\":["
                + "{\"remark\":\"" + first + "\",\"fund\":\"1000.00\",\"create_time\":\"2016-05-01\",\"zhuangtai\":\"冻结中\"},"
                + "{\"remark\":\"" + second + "\",\"fund\":\"250.00\",\"create_time\":\"2016-05-03\",\"zhuangtai\":\"冻结中\"}]}";
    }

    @Test
    public void showsTheLockedSumsPageByPage() throws Exception {
        loginAs("9");
        reply("api", "p2pfund_lock_record.index", records("投标7冻结", "投标8冻结"));
        reply("api", "p2pfund_lock_record.getmore", records("投标9冻结", "提现冻结"));
        MoneyLockedActivity screen = launch(MoneyLockedActivity.class, new Intent());
        assertEquals("credit-token-9", request("p2pfund_lock_record", "index").get("u_token"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        String first = texts(row(list, 1));
        assertTrue(first, first.contains("投标8冻结") && first.contains("250.00") && first.contains("2016-05-03"));

        ((SwipeToLoadLayout) screen.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        ApiStubServer.Request more = request("p2pfund_lock_record", "getmore");
        assertEquals("1", more.get("n"));
        assertEquals("credit-token-9", more.get("u_token"));
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(texts(row(list, 3)).contains("提现冻结"));
    }
}
