package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.activity.WebActivity;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;

import org.junit.Test;

import java.util.stream.Collectors;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/**
 * The money records, title sum from mod=p2pzijin_record action=money, three tabs (all, in, out) each
 * paging action=index state=type-1 then action=getmore n; a record with a link offers to open it.
 */
public class MoneyDetailActivityTest extends CreditTestCase {

    private static String records(String first, String second) {
        return "1{\"data\":{},\"list\":["
                + "{\"name\":\"" + first + "\",\"money\":\"+100.00\",\"time\":\"2016-05-01\",\"type\":\"充值\",\"color_string\":\"#33aa33\",\"link\":\"0\"},"
                + "{\"name\":\"" + second + "\",\"money\":\"-20.00\",\"time\":\"2016-05-02\",\"type\":\"投资\",\"color_string\":\"#ff0000\",\"link\":\"http://app.example/bid/7\"}]}";
    }

    @Test
    public void showsTheSumAndPagedRecordsAndOpensARecordsLink() throws Exception {
        loginAs("9");
        reply("api", "p2pzijin_record.money", "1{\"data\":{\"money\":\"580.00\"}}");
        reply("api", "p2pzijin_record.index", records("账户充值", "投资标7"));
        reply("api", "p2pzijin_record.getmore", records("账户充值二", "投资标8"));
        MoneyDetailActivity screen = launch(MoneyDetailActivity.class, new Intent());
        assertEquals("token-9", request("p2pzijin_record", "money").get("u_token"));
        waitUntil(() -> count("p2pzijin_record", "index") == 3);
        assertEquals("[ 580.00 ]", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("012", api.requests().stream().filter(r -> "index".equals(r.get("action")))
                .map(r -> r.get("state")).sorted().collect(Collectors.joining()));

        RecyclerView all = (RecyclerView) screen.findViewById(R.id.swipe_target);
        waitUntil(() -> all.getAdapter().getItemCount() == 2);
        ((SwipeToLoadLayout) all.getParent()).setLoadingMore(true);
        ApiStubServer.Request more = request("p2pzijin_record", "getmore");
        assertEquals("1", more.get("n"));
        assertEquals("0", more.get("state"));
        waitUntil(() -> all.getAdapter().getItemCount() == 4);
        assertTrue(texts(row(all, 3)).contains("投资标8"));
        assertTrue(texts(row(all, 0)).contains("+100.00"));

        clickRow(all, 1);
        assertTrue(dialogText().contains("投资标7"));
        clickInDialog(R.id.cd_positive);
        Intent web = next(screen);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/bid/7", web.getStringExtra("_url"));
    }

    @Test
    public void aFailedRefreshKeepsThePageForLoadingMore() throws Exception {
        loginAs("9");
        reply("api", "p2pzijin_record.index", records("账户充值", "投资标7"));
        reply("api", "p2pzijin_record.getmore", records("账户充值二", "投资标8"));
        MoneyDetailActivity screen = launch(MoneyDetailActivity.class, new Intent());
        RecyclerView all = (RecyclerView) screen.findViewById(R.id.swipe_target);
        waitUntil(() -> all.getAdapter().getItemCount() == 2);
        reply("api", "p2pzijin_record.index", "0{\"msg\":\"网络错误\"}");
        SwipeToLoadLayout layout = (SwipeToLoadLayout) all.getParent();
        layout.setRefreshing(true);
        waitUntil(() -> !layout.isRefreshing());
        layout.setLoadingMore(true);
        assertEquals("1", request("p2pzijin_record", "getmore").get("n"));
    }
}
