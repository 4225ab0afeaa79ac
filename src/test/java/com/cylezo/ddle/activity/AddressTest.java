package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Address book: list, pick for an order, edit and save. */
public class AddressTest extends StandInTestCase {

    @Test
    public void listPicksAnAddressForTheCaller() throws Exception {
        loginAs("5");
        reply("apiv7", "Raddress.showall", "1{\"list\":[{\"addr_id\":\"31\",\"consignee\":\"Wang\",\"phone_mob\":\"13800000000\","
                + "\"phone_tel\":\"\",\"region_name\":\"Beijing\",\"address\":\"Road 1\"}]}");
        AddressManagerActivity a = launch(AddressManagerActivity.class, extra("selectaddress", "select"));
        assertEquals("token-5", request("Raddress", "showall").get("u_token"));
        ListView list = (ListView) a.findViewById(R.id.lv_address);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        waitShown(a, "BeijingRoad 1");
        list.performItemClick(null, 0, 0);
        ShadowActivity sa = shadowOf(a);
        assertEquals(33, sa.getResultCode());
        assertEquals("31", ((HashMap) sa.getResultIntent().getSerializableExtra("addrMap")).get("addr_id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowEditOpensFormAndDeleteReloadsTheList() throws Exception {
        loginAs("5");
        reply("apiv7", "Raddress.showall", "1{\"list\":[{\"addr_id\":\"31\",\"consignee\":\"Wang\",\"phone_mob\":\"\","
                + "\"phone_tel\":\"010-1\",\"region_name\":\"Beijing\",\"address\":\"Road 1\"}]}");
        reply("apiv7", "saveaddress.deladdr", "1{\"data\":{}}");
        AddressManagerActivity a = launch(AddressManagerActivity.class, new Intent());
        request("Raddress", "showall");
        ListView list = (ListView) a.findViewById(R.id.lv_address);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("010-1"));
        row.findViewById(R.id.tv_edit).performClick();
        assertEquals("31", next(a).getStringExtra("id"));
        list.performItemClick(null, 0, 0);
        assertTrue(!a.isFinishing());
        row.findViewById(R.id.tv_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        assertEquals("31", request("saveaddress", "deladdr").get("addr_id"));
        waitToast("删除成功");
        waitUntil(() -> count("Raddress", "showall") == 2);
    }

    @Test
    public void editFillsFormChecksItAndSaves() throws Exception {
        loginAs("5");
        reply("apiv7", "Raddress.editaddr", "1{\"data\":{\"consignee\":\"Wang\",\"phone_mob\":\"13800000000\",\"phone_tel\":\"\","
                + "\"region_name\":\"Beijing\",\"address\":\"Road 1\",\"zipcode\":\"100000\"}}");
        reply("apiv7", "saveaddress.saveaddr", "1{\"data\":{}}");
        AddAddressActivity a = launch(AddAddressActivity.class, extra("id", "31"));
        assertEquals("31", request("Raddress", "editaddr").get("addr_id"));
        waitUntil(() -> "Road 1".equals(((TextView) a.findViewById(R.id.et_address)).getText().toString()));
        type(a, R.id.et_code, "1000");
        click(a, R.id.tv_other);
        assertEquals("邮政编码格式错误", ((TextView) a.findViewById(R.id.et_code)).getError().toString());
        type(a, R.id.et_code, "100001");
        click(a, R.id.tv_other);
        ApiStubServer.Request save = request("saveaddress", "saveaddr");
        assertEquals("31", save.get("id"));
        assertEquals("Wang", save.get("consignee"));
        assertEquals("13800000000", save.get("phone_mob"));
        assertEquals("100001", save.get("zipcode"));
        waitUntil(a::isFinishing);
    }
}
