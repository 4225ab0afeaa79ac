package com.cylezo.ddle.shop;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cylezo.ddle.activity.AddressManagerActivity;
import com.cylezo.ddle.activity.MyDealsActivity;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.bean.PostFee;
import com.cylezo.ddle.shop.bean.ShopCart;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.view.impl.ShopOrderFormActivity;
import com.cylezo.ddle.shop.view.impl.ShopOrderListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Order form (address pick, submit), checkout goods list. */
@Config(qualifiers = "h2000dp")
public class OrderFormTest extends StandInTestCase {

    private static void cartWithSelectedTeapot() {
        ShopCart.getInstance().clear();
        Store s = new Store();
        s.setStore_id("9");
        s.setKinds(1);
        s.setStore_name("Tea House");
        PostFee fee = new PostFee();
        fee.setShipping_id("s9");
        fee.setStore_id("9");
        s.getpList().add(fee);
        s.setFirstPostFee(fee);
        Goods g = new Goods();
        g.setStore_id("9");
        g.setSpec_id("p9");
        g.setPrice(30);
        g.setQuantity(2);
        g.setIsselect(true);
        s.addGoods(g);
        ShopCart.getInstance().addStore(s);
    }

    @Test
    public void orderNeedsAnAddressThenSubmitsTheCart() throws Exception {
        loginAs("5");
        cartWithSelectedTeapot();
        reply("apiv7", "cart.sureorder", "1{\"data\":{\"addr_id\":\"0\",\"imgurl\":\"\",\"order_id\":\"500\",\"ordertotal\":\"60\","
                + "\"yf\":\"6\",\"sumtotal\":\"66\",\"btn\":\"提交订单\",\"quantity\":\"2\"},\"list\":[{\"goods_image\":\"t.jpg\"}]}");
        reply("apiv7", "saveaddress.uaddr", "1{\"data\":{}}");
        reply("apiv7", "Cartorder.add", "1{\"data\":{}}");
        ShopOrderFormActivity a = launch(ShopOrderFormActivity.class, new Intent());
        ApiStubServer.Request sure = request("cart", "sureorder");
        assertEquals("p9", sure.get("specids"));
        assertTrue(sure.get("shipingids").contains("s9"));
        waitShown(a, "66");
        click(a, R.id.tv_status);
        waitToast("请选择有效的收货地址");
        click(a, R.id.ll_header);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        HashMap<String, String> addr = new HashMap<>();
        addr.put("addr_id", "31");
        addr.put("consignee", "Wang");
        addr.put("region_name", "Beijing");
        addr.put("address", "Road 1");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addrMap", addr));
        ApiStubServer.Request save = request("saveaddress", "uaddr");
        assertEquals("500", save.get("order_id"));
        assertEquals("31", save.get("addr_id"));
        assertTrue(shown(a).contains("BeijingRoad 1"));
        click(a, R.id.tv_status);
        ShadowDialog.getLatestDialog().findViewById(R.id.md_positive).performClick();
        ApiStubServer.Request add = request("Cartorder", "add");
        assertEquals("31", add.get("addr_id"));
        assertEquals("p9", add.get("specids"));
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent deals = next(a);
        assertEquals(MyDealsActivity.class.getName(), deals.getComponent().getClassName());
        assertEquals(2, deals.getIntExtra("tag", 0));
        assertEquals(0, ShopCart.getInstance().getList().size());
    }

    @Test
    public void checkoutListShowsTheStoresAndCount() throws Exception {
        loginAs("5");
        cartWithSelectedTeapot();
        reply("apiv7", "cart.gotosure", "1{\"data\":{\"goodsnum\":\"2\"},\"list\":[{\"store_id\":\"9\",\"kinds\":\"1\",\"store_name\":\"Tea House\","
                + "\"first_price\":\"6\",\"goods\":\"[{\\\"goods_id\\\":\\\"7\\\",\\\"goods_name\\\":\\\"Teapot\\\",\\\"price\\\":\\\"30\\\","
                + "\\\"quantity\\\":\\\"2\\\",\\\"spec_id\\\":\\\"p9\\\",\\\"goods_image\\\":\\\"t.jpg\\\"}]\"}]}");
        ShopOrderListActivity a = launch(ShopOrderListActivity.class, new Intent());
        assertEquals("p9", request("cart", "gotosure").get("specids"));
        waitShown(a, "Teapot");
        assertTrue(shown(a).contains("x2"));

        reply("apiv7", "cart.gotosure", "0{\"msg\":\"购物车已过期\"}");
        launch(ShopOrderListActivity.class, new Intent());
        waitToast("购物车已过期");
    }
}
