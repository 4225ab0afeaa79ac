package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.util.DdleAlert;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Order confirmation, payment centre, order detail, shipping, rating. */
public class OrderTest extends StandInTestCase {

    @Test
    public void confirmNeedsAnAddressThenSavesItAndOpensPayment() throws Exception {
        loginAs("5");
        reply("apiv7", "confirm.coninfo", "1{\"data\":{\"addr_id\":\"\",\"order_id\":\"500\",\"goods_name\":\"Teapot\","
                + "\"price\":\"30\",\"number\":\"2\",\"totalmoney\":\"60\",\"store_name\":\"Tea House\"}}");
        reply("apiv7", "saveaddress.uaddr", "1{\"data\":{}}");
        DealDetailActivity a = launch(DealDetailActivity.class,
                extra("total", "mod=confirm&action=coninfo&u_token=token-5&order_id=500"));
        assertEquals("500", request("confirm", "coninfo").get("order_id"));
        waitShown(a, "Teapot");
        assertTrue(shown(a).contains("×2"));
        click(a, R.id.btn_zhifuann);
        waitToast("请选择收货地址");
        click(a, R.id.rl_select_address);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        HashMap<String, String> addr = new HashMap<>();
        addr.put("addr_id", "31");
        addr.put("consignee", "Wang");
        addr.put("region_name", "Beijing");
        addr.put("address", "Road 1");
        shadowOf(a).receiveResult(pick, 33, new Intent().putExtra("addrMap", addr));
        assertEquals("31", request("saveaddress", "uaddr").get("addr_id"));
        assertTrue(shown(a).contains("BeijingRoad 1"));
        click(a, R.id.btn_zhifuann);
        waitUntil(() -> count("saveaddress", "uaddr") == 2);
        waitUntil(a::isFinishing);
        Intent pay = next(a);
        assertEquals(ZhifuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("500", pay.getStringExtra("id"));
    }

    private static final String ORDER = "1{\"data\":{\"name\":\"Teapot\",\"money\":\"60.00\",\"order_sn\":\"SN500\",\"tn\":\"TN1\","
            + "\"cg\":\"CG\"},\"list\":[{\"id\":\"13\",\"name\":\"UnionPay\",\"img\":\"\",\"txt\":\"\"},"
            + "{\"id\":\"14\",\"name\":\"Balance\",\"img\":\"\",\"txt\":\"\"}]}";

    @Test
    public void balancePayAsksTradePasswordAndOpensTheOrder() throws Exception {
        loginAs("5");
        reply("apiv7", "buy.order", ORDER);
        reply("apiv7", "payinfo", "1{\"data\":{\"id\":\"14\",\"ok\":\"1\"}}");
        reply("apiv7", "Payok", "1{\"data\":{\"msg\":\"paid\"}}");
        ZhifuActivity a = launch(ZhifuActivity.class, extra("id", "500"));
        assertEquals("500", request("buy", "order").get("order_id"));
        waitShown(a, "SN500");
        ListView types = (ListView) a.findViewById(R.id.lv_zhifu);
        types.performItemClick(null, 1, 1);
        assertEquals("14", waitForRequest("payinfo").get("payment_id"));
        Dialog d = ShadowDialog.getLatestDialog();
        EditText pw = findEdit(d.findViewById(R.id.cd_content));
        pw.setText("654321");
        d.findViewById(R.id.cd_positive).performClick();
        ApiStubServer.Request ok = waitForRequest("Payok");
        assertEquals("654321", ok.get("jypass"));
        assertEquals("500", ok.get("order_id"));
        waitUntil(a::isFinishing);
        Intent ship = next(a);
        assertEquals(ShipActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("500", ship.getStringExtra("orderid"));
    }

    @Test
    public void unionPayGetsOrderNumberAndFailureIsReported() throws Exception {
        loginAs("5");
        reply("apiv7", "buy.order", ORDER);
        ZhifuActivity a = launch(ZhifuActivity.class, extra("id", "500"));
        request("buy", "order");
        reply("apiv7", "payinfo", "1{\"data\":{\"id\":\"13\",\"tn\":\"TN1\"}}");
        waitShown(a, "SN500");
        ((ListView) a.findViewById(R.id.lv_zhifu)).performItemClick(null, 0, 0);
        assertEquals("13", waitForRequest("payinfo").get("payment_id"));
        Intent plugin = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("TN1", plugin.getStringExtra("tn"));
        shadowOf(a).receiveResult(plugin, 10, new Intent().putExtra("pay_result", "fail"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("支付失败！"));
        assertEquals(null, api.lastRequest("uquery"));
    }

    @Test
    public void backFromTopUpGoesToWalletDetailAndFromOrderToUnpaidOrders() throws Exception {
        loginAs("5");
        reply("apiv7", "buy.order", ORDER);
        ZhifuActivity topUp = launch(ZhifuActivity.class, extra("id", "CG77"));
        waitShown(topUp, "SN500");
        assertEquals(android.view.View.GONE, topUp.findViewById(R.id.tv_message).getVisibility());
        topUp.onBackPressed();
        assertEquals(MoneyDetailActivity.class.getName(), next(topUp).getComponent().getClassName());
        ZhifuActivity order = launch(ZhifuActivity.class, extra("id", "500"));
        waitShown(order, "SN500");
        order.onBackPressed();
        Intent deals = next(order);
        assertEquals(MyDealsActivity.class.getName(), deals.getComponent().getClassName());
        assertEquals(1, deals.getIntExtra("tag", 0));
    }

    @Test
    public void orderWithoutPayNumberClosesThePaymentCentre() throws Exception {
        loginAs("5");
        reply("apiv7", "buy.order", "1{\"data\":{\"name\":\"Teapot\",\"tn\":\"\"},\"list\":[]}");
        ZhifuActivity a = launch(ZhifuActivity.class, extra("id", "500"));
        request("buy", "order");
        waitToast("获取订单信息失败");
        assertTrue(a.isFinishing());
    }

    private static String detail(String owner, String status) {
        return "1{\"data\":{\"owner\":\"" + owner + "\",\"status\":\"" + status + "\",\"hb_status\":\"0\",\"is_btn\":\"0\","
                + "\"consignee\":\"Wang\",\"statusString\":\"S" + status + "\",\"order_id\":\"500\",\"ddlefqextd\":\"0\","
                + "\"seller_name\":\"Tea House\",\"buyer_name\":\"Li\",\"order_amount\":\"60\"},"
                + "\"list\":[{\"goods_id\":\"88\",\"goods_name\":\"Teapot\",\"price\":\"30\",\"quantity\":\"2\"}]}";
    }

    @Test
    public void buyerConfirmsReceiptWithPasswordAndOrderReloads() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.storeinfo", detail("1", "30"));
        reply("apiv7", "setjypass.index", "1{\"data\":{\"jypass\":\"1\"}}");
        reply("apiv7", "ordermy.mygetgoods", "1{\"data\":{}}");
        ShipActivity a = launch(ShipActivity.class, extra("orderid", "500"));
        assertEquals("500", request("ordermy", "storeinfo").get("order_id"));
        waitShown(a, "S30");
        assertEquals("确认收货", ((TextView) a.findViewById(R.id.btn_fahuo_n)).getText().toString());
        assertTrue(shown(a).contains("Tea House"));
        click(a, R.id.btn_fahuo_n);
        Intent alert = next(a);
        assertEquals(DdleAlert.class.getName(), alert.getComponent().getClassName());
        DdleAlert d = Robolectric.buildActivity(DdleAlert.class, alert).setup().get();
        EditText pw = findEdit(d.getWindow().getDecorView());
        pw.setText("654321");
        click(d, R.id.ddle_alert_btn1);
        ApiStubServer.Request got = request("ordermy", "mygetgoods");
        assertEquals("500", got.get("order_id"));
        assertEquals("654321", got.get("password"));
        waitToast("确认收货成功");
        waitUntil(() -> count("ordermy", "storeinfo") == 2);
    }

    @Test
    public void buyerOpensInstalmentBillAndEditsTheRemark() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.storeinfo", detail("1", "20").replace("\"ddlefqextd\":\"0\"", "\"ddlefqextd\":\"12\""));
        reply("apiv7", "ordermy.editordermessage", "1{\"data\":{}}");
        ShipActivity a = launch(ShipActivity.class, extra("orderid", "500"));
        waitShown(a, "S20");
        click(a, R.id.ll_fenqi);
        Intent bill = next(a);
        assertEquals(com.cylezo.credit.credit.bill.view.ShopBillDetailActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("12", ((com.cylezo.credit.credit.bill.bean.Bill) bill.getSerializableExtra(
                com.cylezo.credit.credit.bill.bean.Bill.class.getName())).getId());
        click(a, R.id.iv_edit);
        assertEquals("beizhu", next(a).getStringExtra("t"));
        a.sendBroadcast(new Intent(com.cylezo.ddle.util.PhotoEditLauncher.ACTION_EDIT).putExtra("t", "beizhu")
                .putExtra("_editxt", "call first").putExtra("res", ""));
        ApiStubServer.Request sent = request("ordermy", "editordermessage");
        assertEquals("call first", sent.get("message"));
        assertEquals("500", sent.get("order_id"));
        waitToast("备注成功");
    }

    @Test
    public void buyerCancelsAndSellerDeletesAnUnpaidOrder() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.storeinfo", detail("1", "11"));
        reply("apiv7", "corder.delorder", "1{\"data\":{}}");
        ShipActivity b = launch(ShipActivity.class, extra("orderid", "500"));
        waitShown(b, "S11");
        click(b, R.id.btn_cancel_order);
        DdleAlert d = Robolectric.buildActivity(DdleAlert.class, next(b)).setup().get();
        click(d, R.id.ddle_alert_btn1);
        assertEquals("500", request("corder", "delorder").get("order_id"));
        waitToast("取消订单成功");
        assertTrue(b.isFinishing());

        reply("apiv7", "ordermy.storeinfo", detail("2", "11"));
        reply("apiv7", "ordermy.delstoredd", "1{\"data\":{}}");
        ShipActivity s = launch(ShipActivity.class, extra("orderid", "500", "src", "seller"));
        waitUntil(() -> "修改价格".equals(((TextView) s.findViewById(R.id.btn_fahuo_n)).getText().toString()));
        click(s, R.id.btn_cancel_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        assertEquals("500", request("ordermy", "delstoredd").get("order_id"));
        waitToast("删除订单成功");
        assertTrue(s.isFinishing());
    }

    @Test
    public void orderWithoutInstalmentIdShowsWithoutTheInstalmentRow() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.storeinfo", detail("1", "20").replace("\"ddlefqextd\":\"0\"", "\"ddlefqextd\":\"\""));
        ShipActivity a = launch(ShipActivity.class, extra("orderid", "500"));
        waitShown(a, "S20");
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_fenqi).getVisibility());
    }

    @Test
    public void shipPickerBeforeTheOrderLoadsDoesNotCrash() throws Exception {
        loginAs("5");
        ShipSureActivity a = launch(ShipSureActivity.class, extra("order_id", "500"));
        request("ordermy", "editwuliu");
        click(a, R.id.tv_expre_com);
        click(a, R.id.tv_express_other);
        assertTrue(!a.isFinishing());
    }

    @Test
    public void sellerShipsWithChosenExpress() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.storeinfo", detail("2", "20"));
        ShipActivity s = launch(ShipActivity.class, extra("orderid", "500", "src", "seller"));
        request("ordermy", "storeinfo");
        waitUntil(() -> "发货".equals(((TextView) s.findViewById(R.id.btn_fahuo_n)).getText().toString()));
        click(s, R.id.btn_fahuo_n);
        Intent ship = next(s);
        assertEquals(ShipSureActivity.class.getName(), ship.getComponent().getClassName());

        reply("apiv7", "ordermy.editwuliu", "1{\"data\":{\"buyerfs\":\"Express\",\"express\":\"Express;Self\","
                + "\"company\":\"SF;EMS\",\"is_zq\":\"0\"}}");
        reply("apiv7", "ordermy.storesendgoods", "1{\"data\":{}}");
        ShipSureActivity a = launch(ShipSureActivity.class, ship);
        request("ordermy", "editwuliu");
        click(a, R.id.tv_expre_com);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(a, R.id.et_express_code, " 9988 ");
        click(a, R.id.btn_fahuo_anniu);
        ApiStubServer.Request sent = request("ordermy", "storesendgoods");
        assertEquals("500", sent.get("order_id"));
        assertEquals("9988", sent.get("invoice_no"));
        assertEquals("EMS", sent.get("kiokaidi"));
        waitToast("提交成功");
        Intent after = next(a);
        assertEquals(StoreManagerActivity.class.getName(), after.getComponent().getClassName());
        assertEquals(3, after.getIntExtra("tag", 0));
    }

    @Test
    public void ratingNeedsAGradeAndCommentThenOpensReviewedTab() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.pinfotopj", "1{\"data\":{\"goods_name\":\"Teapot\",\"seller_name\":\"Tea House\",\"order_amount\":\"60\"}}");
        reply("apiv7", "ordermy.ggoodspj", "1{\"data\":{}}");
        OrderCommentActivity a = launch(OrderCommentActivity.class, extra("order_id", "500"));
        request("ordermy", "pinfotopj");
        waitShown(a, "Teapot");
        type(a, R.id.et_msg, "good");
        click(a, R.id.btn_pingltijiao);
        waitToast("请评价");
        click(a, R.id.ll_1);
        click(a, R.id.btn_pingltijiao);
        ApiStubServer.Request sent = request("ordermy", "ggoodspj");
        assertEquals("good", sent.get("comment"));
        assertEquals(String.valueOf(a.findViewById(R.id.ll_1).getTag()), sent.get("evaluation"));
        waitToast("评价成功");
        assertEquals(4, next(a).getIntExtra("tag", 0));
    }

    static EditText findEdit(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
