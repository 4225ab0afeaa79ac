package com.cylezo.ddle.shop;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cylezo.ddle.shop.component.CartItemView;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;
import com.cylezo.ddle.shop.view.impl.ShopOrderFormActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Cart: selection totals, per-store minimum, quota, VIP gate, quantity and delete. */
@Config(qualifiers = "h2000dp")
public class CartTest extends StandInTestCase {

    private static String store(String id, String name, String goods, String price, String qty) {
        return "{\"store_id\":\"" + id + "\",\"kinds\":\"1\",\"store_name\":\"" + name + "\",\"youfeilist\":\"[{\\\"first_price\\\":\\\"6\\\","
                + "\\\"shipping_id\\\":\\\"s" + id + "\\\",\\\"shipping_name\\\":\\\"Post\\\",\\\"step_price\\\":\\\"1\\\",\\\"store_id\\\":\\\"" + id + "\\\"}]\","
                + "\"goods\":\"[{\\\"goods_id\\\":\\\"g" + id + "\\\",\\\"goods_name\\\":\\\"" + goods + "\\\",\\\"price\\\":\\\"" + price + "\\\","
                + "\\\"quantity\\\":\\\"" + qty + "\\\",\\\"rec_id\\\":\\\"r" + id + "\\\",\\\"spec_id\\\":\\\"p" + id + "\\\",\\\"goods_image\\\":\\\"x.jpg\\\"}]\"}";
    }

    private ShopCartActivity cart(String isVip, String quota) throws Exception {
        loginAs("5");
        reply("apiv7", "cart.cartlist", "1{\"data\":{\"isvip\":\"" + isVip + "\",\"imgurl\":\"\",\"erdu\":\"" + quota + "\",\"min_money\":\"50\"},"
                + "\"list\":[" + store("9", "Tea House", "Teapot", "30", "2") + "," + store("10", "Cup Shop", "Cup", "5", "1") + "]}");
        ShopCartActivity a = launch(ShopCartActivity.class, new Intent());
        assertEquals("token-5", request("cart", "cartlist").get("u_token"));
        return a;
    }

    private static CartItemView item(Activity a, String goods) {
        View v = withText(a.getWindow().getDecorView(), goods);
        while (!(v instanceof CartItemView)) {
            v = (View) v.getParent();
        }
        return (CartItemView) v;
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String total(Activity a) {
        return ((android.widget.TextView) a.findViewById(R.id.tv_total_amount)).getText().toString();
    }

    @Test
    public void selectedStoresMustReachTheMinimumBeforeTheOrderForm() throws Exception {
        ShopCartActivity a = cart("1", "1000");
        waitShown(a, "Teapot");
        tap(a.findViewById(R.id.ck_total));
        assertEquals("￥77.00", total(a));
        click(a, R.id.tv_total_closing);
        assertTrue(dialogText().contains("不能低于50.0元"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(item(a, "Cup").getCk_goods_obj());
        assertEquals("￥66.00", total(a));
        tap(item(a, "Cup").getCk_goods_obj());
        assertEquals("￥77.00", total(a));
        tap(item(a, "Cup").getCk_goods_obj());
        tap(item(a, "Teapot").findViewById(R.id.rl_content));
        assertEquals("g9", next(a).getStringExtra("specGoods"));
        click(a, R.id.tv_total_closing);
        Intent form = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ShopOrderFormActivity.class.getName(), form.getComponent().getClassName());
        shadowOf(a).receiveResult(form, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRefusedDecreaseKeepsTheQuantity() throws Exception {
        reply("apiv7", "cart.changecartnum", "0{\"msg\":\"refused\"}");
        ShopCartActivity a = cart("1", "1000");
        waitShown(a, "Teapot");
        tap(item(a, "Teapot").findViewById(R.id.bt_decrease));
        assertEquals("1", request("cart", "changecartnum").get("quantity"));
        waitToast("refused");
        assertEquals("2", ((android.widget.TextView) item(a, "Teapot").findViewById(R.id.tv_item_quantity)).getText().toString());
    }

    @Test
    public void quotaVipQuantityAndDelete() throws Exception {
        reply("apiv7", "cart.changecartnum", "1{\"data\":{\"quantity\":\"3\"}}");
        reply("apiv7", "cart.drop", "1{\"data\":{}}");
        ShopCartActivity a = cart("1", "40");
        waitShown(a, "Teapot");
        tap(item(a, "Teapot").getCk_shop_obj());
        assertTrue(dialogText().contains("您购买的太多了"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(item(a, "Teapot").findViewById(R.id.bt_increase));
        ApiStubServer.Request change = request("cart", "changecartnum");
        assertEquals("p9", change.get("spec_id"));
        assertEquals("3", change.get("quantity"));
        waitUntil(() -> ((android.widget.TextView) item(a, "Teapot").findViewById(R.id.tv_item_quantity)).getText().toString().contains("3"));
        tap(item(a, "Cup").getDelBtn());
        ShadowDialog.getLatestDialog().findViewById(R.id.md_positive).performClick();
        assertEquals("r10", request("cart", "drop").get("rec_id"));
        waitToast("删除成功");

        ShopCartActivity b = cart("0", "40");
        waitUntil(() -> dialogText().contains("成为VIP"));
    }
}
