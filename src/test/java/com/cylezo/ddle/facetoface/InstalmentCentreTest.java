package com.cylezo.ddle.facetoface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.facetoface.instalmentcenter.InstalmentMainActivity;
import com.cylezo.ddle.facetoface.instalmentcenter.ReturnedActivity;
import com.cylezo.ddle.facetoface.instalmentcenter.WaitingPayActivity;
import com.cylezo.ddle.facetoface.orders.FaceOrderDetailActivity;
import com.cylezo.ddle.facetoface.orders.FaceToFaceListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Instalment centre, orders, returned, waiting pay, order detail. */
@Config(qualifiers = "h2000dp")
public class InstalmentCentreTest extends StandInTestCase {

    /** A tap; the butterknife listener takes the next one only after the main looper ran. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i (after the headers) of the pull-to-refresh list with this id under root, as the user would. */
    private static void tapRow(View root, int id, int i) {
        ListView list = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
        int p = list.getHeaderViewsCount() + i;
        list.performItemClick(list.getChildAt(p), p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final String ROW = "{\"id\":\"41\",\"subject\":\"Tea set\",\"money\":\"300\",\"order_sn\":\"SN41\","
            + "\"create_time\":\"2016-01-02\",\"expires\":\"2016-02-02\",\"repay_total\":\"330\",\"month_pay\":\"110\","
            + "\"repay_count\":\"1\",\"sy_repay_count\":\"2\"}";

    @Test
    public void centreShowsTotalsAndOpensItsLists() throws Exception {
        loginAs("5");
        reply("api", "popstoreindex", "1{\"data\":{\"money_7\":\"70.00\",\"money_15\":\"150.00\",\"money_month\":\"300.00\","
                + "\"total\":\"520.00\",\"describe1\":\"可用额度\",\"describe2\":\"待还\",\"no_repay_sum\":\"90\",\"describe3\":\"已还\","
                + "\"has_repay_sum\":\"10\",\"order_count\":\"3\"}}");
        InstalmentMainActivity a = launch(InstalmentMainActivity.class, new Intent());
        assertEquals("token-5", waitForRequest("popstoreindex").get("u_token"));
        waitShown(a, "520.00");
        assertTrue(shown(a).contains("待还\n90"));
        tap(a.findViewById(R.id.ll_qidh));
        Intent wait = shadowOf(a).getNextStartedActivity();
        assertEquals(WaitingPayActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals("7", wait.getStringExtra("days"));
        tap(a.findViewById(R.id.ll_instalment_orders));
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("index"));
        tap(a.findViewById(R.id.ll_retured_orders));
        assertEquals(ReturnedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersTabListsOrdersAndOpensTheDetail() throws Exception {
        loginAs("5");
        reply("api", "fof_list.index", "1{\"data\":{},\"list\":[" + ROW + "]}");
        reply("api", "fq_info", "1{\"data\":{\"subject\":\"Tea set\",\"create_time\":\"2016-01-02\",\"order_sn\":\"SN41\",\"money\":\"300\","
                + "\"expires\":\"3\",\"repay_total\":\"330\",\"has_repay_sum\":\"110\",\"dhje\":\"220\"},"
                + "\"list\":[{\"qici\":\"1/3\",\"bqyh\":\"110\",\"hkri\":\"2016-02-02\",\"statusStr\":\"已还\",\"statusColor\":\"#00aa00\"}]}");
        FaceToFaceListActivity a = launch(FaceToFaceListActivity.class, new Intent().putExtra("index", "1"));
        waitUntil(() -> api.requests().stream().anyMatch(r -> "fof_list".equals(r.get("mod")) && "1".equals(r.get("type"))));
        ApiStubServer.Request valid = api.requests().stream().filter(r -> "1".equals(r.get("type"))).findFirst().get();
        assertEquals("0", valid.get("n"));
        waitShown(a, "月还：￥110");
        View page = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("ValidOrdersFragment")).findFirst().get().getView();
        tapRow(page, R.id.ptr_container, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FaceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", detail.getStringExtra("id"));

        FaceOrderDetailActivity d = launch(FaceOrderDetailActivity.class, detail);
        assertEquals("41", waitForRequest("fq_info").get("id"));
        waitShown(d, "SN41");
        assertTrue(shown(d).contains("220"));
        assertTrue(shown(d).contains("1/3"));
    }

    @Test
    public void returnedAndWaitingPayLists() throws Exception {
        loginAs("5");
        reply("api", "popstorerecord", "1{\"data\":{},\"list\":[" + ROW + "]}");
        reply("api", "popstorelist", "1{\"data\":{},\"list\":[" + ROW.replace("Tea set", "Cup set") + "]}");
        ReturnedActivity r = launch(ReturnedActivity.class, new Intent());
        assertEquals("0", waitForRequest("popstorerecord").get("n"));
        waitShown(r, "订单号：SN41");
        assertTrue(shown(r).contains("Tea set"));

        WaitingPayActivity w = launch(WaitingPayActivity.class, new Intent().putExtra("days", "15"));
        ApiStubServer.Request list = waitForRequest("popstorelist");
        assertEquals("15", list.get("day"));
        assertEquals("2", list.get("type"));
        waitShown(w, "还款日：2016-02-02");
        tapRow(w.getWindow().getDecorView(), R.id.prt_container, 0);
        assertEquals("41", shadowOf(w).getNextStartedActivity().getStringExtra("id"));
    }
}
