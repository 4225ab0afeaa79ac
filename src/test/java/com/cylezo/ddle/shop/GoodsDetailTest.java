package com.cylezo.ddle.shop;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;
import com.cylezo.ddle.view.DragLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import ren.android.ddle.R;

/** Goods detail: info, specs, comments, description page, add to cart behind the VIP and stock checks. */
@Config(qualifiers = "h2000dp")
public class GoodsDetailTest extends StandInTestCase {

    private void goods(String isVip, String inCart) throws Exception {
        loginAs("5");
        reply("api", "vip_index", "1{\"data\":{\"is_vip\":\"" + isVip + "\"}}");
        reply("apiv7", "cart.mycarts", "1{\"data\":{\"carts\":\"2\"}}");
        reply("apiv7", "shopgoodinfo.index", "1{\"data\":{\"spec_stock\":\"3\",\"tel\":\"123\",\"thumbnailnum\":\"0\","
                + "\"store_id\":\"9\",\"pname\":\"Teapot\",\"spec_name\":\"Red\",\"spec_id\":\"71\",\"price\":\"30.00\","
                + "\"jianjie\":\"Clay pot\",\"ip\":\"Hangzhou\",\"shipping\":\"6\",\"title\":\"Tea House\",\"collect_num\":\"4\","
                + "\"allgoods\":\"12\",\"sum_xs\":\"8\",\"store_logo\":\"l.png\"},\"list\":[]}");
        reply("apiv7", "shopgoodinfo.specs", "1{\"data\":{\"spec_nums\":\"1\",\"spec_name_1\":\"Colour\",\"spec_name_2\":\"\","
                + "\"goods_name\":\"Teapot\"},\"list\":[{\"spec_id\":\"71\",\"spec_1\":\"Red\",\"spec_2\":\"\",\"price\":\"30.00\",\"stock\":\"3\"}]}");
        reply("apiv7", "shopgoodinfo.tradepj", "1{\"data\":{\"total\":\"1\"},\"list\":[{\"comment\":\"Lovely pot\","
                + "\"user_name\":\"Li\",\"time_post\":\"2016-01-02\",\"user_id\":\"3\",\"total\":\"1\"}]}");
        reply("apiv7", "cart.cartlist", "1{\"data\":{\"imgurl\":\"\"},\"list\":[{\"store_id\":\"9\",\"kinds\":\"1\",\"store_name\":\"Tea House\","
                + "\"goods\":\"[{\\\"goods_id\\\":\\\"7\\\",\\\"price\\\":\\\"30\\\",\\\"quantity\\\":\\\"" + inCart + "\\\","
                + "\\\"rec_id\\\":\\\"1\\\",\\\"spec_id\\\":\\\"71\\\",\\\"goods_name\\\":\\\"Teapot\\\"}]\"}]}");
        reply("apiv7", "cart.addcart", "1{\"data\":{}}");
    }

    @Test
    public void showsGoodsAndAddsItToTheCart() throws Exception {
        goods("1", "1");
        ShopMallGoodsDetailActivity a = launch(ShopMallGoodsDetailActivity.class, extra("specGoods", "7"));
        assertEquals("7", request("shopgoodinfo", "index").get("goodsid"));
        waitShown(a, "Tea House");
        assertTrue(shown(a).contains("Clay pot"));
        waitShown(a, "Lovely pot");
        request("shopgoodinfo", "specs");
        request("vip_index", null);
        click(a, R.id.put_in_shopcart);
        assertEquals("71", request("cart", "addcart").get("spec_id"));
        assertEquals("1", find("cart", "addcart").get("quantity"));
        click(a, R.id.rl_service);
        assertEquals("c_9", next(a).getStringExtra("cqid"));

        // the drag ends on the second page: the description loads
        reply("apiv7", "shopgoodinfo.goods_info", "1{\"data\":{},\"list\":[{\"0\":\"1\",\"1\":\"Hand-made in Yixing\"}]}");
        Method settle = DragLayout.class.getDeclaredMethod("settle", boolean.class);
        settle.setAccessible(true);
        settle.invoke(a.findViewById(R.id.draglayout), true);
        assertEquals("7", request("shopgoodinfo", "goods_info").get("goodsid"));
        waitShown(a, "Hand-made in Yixing");
    }

    @Test
    public void stockAndVipGuardTheCart() throws Exception {
        goods("1", "3");
        ShopMallGoodsDetailActivity a = launch(ShopMallGoodsDetailActivity.class, extra("specGoods", "7"));
        request("shopgoodinfo", "specs");
        request("vip_index", null);
        click(a, R.id.put_in_shopcart);
        request("cart", "cartlist");
        waitToast("库存不足");
        assertNull(find("cart", "addcart"));

        goods("0", "0");
        a = launch(ShopMallGoodsDetailActivity.class, extra("specGoods", "7"));
        waitUntil(() -> count("vip_index", null) == 2);
        request("shopgoodinfo", "specs");
        click(a, R.id.put_in_shopcart);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("您还不是VIP哦~"));
        d.findViewById(R.id.md_positive).performClick();
        assertTrue(next(a).getComponent().getClassName().endsWith("VipAdvActivity"));
    }
}
