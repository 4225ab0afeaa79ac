package com.cylezo.credit.credit.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** VIP and ID-card review: pending applicants passed, passed ones marked; an ID-card row opens its detail. */
public class VipManageAcitivityTest extends CreditTestCase {

    @Test
    public void passesPendingVip() throws Exception {
        loginAs("5");
        reply("api", "vip_one", "1{\"list\":[{\"uid\":\"9\",\"u_avatar\":\"a.png\",\"showname\":\"Li Wei\",\"u_phone\":\"13800000000\",\"is_vip\":\"0\",\"addtime\":\"2016-05-01\"},"
                + "{\"uid\":\"10\",\"u_avatar\":\"b.png\",\"showname\":\"Wang Fang\",\"u_phone\":\"13900000000\",\"is_vip\":\"1\",\"addtime\":\"2016-04-02\"}]}");
        reply("api", "vipuser.vippass", "1{\"data\":{}}");
        VipManageAcitivity manage = launch(VipManageAcitivity.class, new Intent());
        waitForRequest("vip_one");
        waitUntil(() -> shown(manage).contains("申请时间:2016-05-01"));
        assertTrue(api.requests().stream().anyMatch(r -> "0".equals(r.get("status"))));
        assertTrue(api.requests().stream().anyMatch(r -> "1".equals(r.get("status"))));

        assertTrue(shown(manage).contains("已通过"));
        clickText(manage, "通过");
        clickInDialog(R.id.md_positive);
        ApiStubServer.Request pass = waitForRequest("vipuser");
        assertEquals("9", pass.get("uid"));
        assertEquals("1", pass.get("st"));
    }

    @Test
    public void recycledRowShowsItsOwnState() throws Exception {
        loginAs("5");
        reply("api", "vip_one", "1{\"list\":[{\"uid\":\"9\",\"u_avatar\":\"a.png\",\"showname\":\"Li Wei\",\"is_vip\":\"0\"},"
                + "{\"uid\":\"10\",\"u_avatar\":\"b.png\",\"showname\":\"Wang Fang\",\"is_vip\":\"1\"}]}");
        VipManageAcitivity manage = launch(VipManageAcitivity.class, new Intent());
        waitForRequest("vip_one");
        waitUntil(() -> manage.uncheckedFragment.adapter.getCount() == 2);
        ListView rows = manage.uncheckedFragment.listView.getRefreshableView();
        android.view.View row = manage.uncheckedFragment.adapter.getView(1, null, rows);
        manage.uncheckedFragment.adapter.getView(0, row, rows);
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.tv_operate).getVisibility());
        assertEquals(android.view.View.GONE, row.findViewById(R.id.tv_passed).getVisibility());
        manage.uncheckedFragment.adapter.getView(1, row, rows);
        assertEquals(android.view.View.GONE, row.findViewById(R.id.tv_operate).getVisibility());
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.tv_passed).getVisibility());
    }

    @Test
    public void idCardRowOpensDetail() throws Exception {
        loginAs("5");
        reply("api", "vipuser.index", "1{\"list\":[{\"id\":\"9\",\"u_avatar\":\"a.png\",\"showname\":\"Li Wei\",\"status\":\"1\",\"address\":\"River Rd 3\"}]}");
        VipIcManageAcitivity manage = launch(VipIcManageAcitivity.class, new Intent());
        waitForRequest("vipuser");
        waitUntil(() -> shown(manage).contains("River Rd 3"));
        ListView rows = manage.uncheckedFragment.listView.getRefreshableView();
        rows.performItemClick(null, 1, 0);
        Intent detail = next(manage);
        assertEquals(VipIcDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("uid"));
        assertEquals(1, detail.getIntExtra("show", 0));
    }
}
