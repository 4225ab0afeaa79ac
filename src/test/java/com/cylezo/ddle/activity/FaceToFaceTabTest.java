package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.activity.VipAdvActivity;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.facetoface.FaceToFaceMainActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Face-to-face tab: nearby instalment stores, pay gated on VIP, collect on merchant flag. */
public class FaceToFaceTabTest extends StandInTestCase {

    private static String stores(String vip, String fenqi) {
        return "1{\"data\":{\"is_vip\":\"" + vip + "\",\"if_fenqi\":\"" + fenqi + "\",\"goods_img_pre\":\"\"},\"list\":[{\"store_id\":\"7\","
                + "\"store_name\":\"Tea House\",\"region_name\":\"Beijing\",\"goods_num\":\"1\",\"goods\":[{\"goods_id\":\"88\","
                + "\"goods_name\":\"Teapot\",\"price\":\"30\",\"default_image\":\"a.jpg\"}]}]}";
    }

    @Test
    public void nonVipIsOfferedVipAndStoreRowOpensStore() throws Exception {
        loginAs("5");
        AppHelper.getDefaultPrefs().setCreditLat("39.9");
        AppHelper.getDefaultPrefs().setCreditLng("116.4");
        reply("apiv7", "ngoodslist", stores("0", "1"));
        ShopMallHomeActivity a = launch(ShopMallHomeActivity.class, new Intent());
        click(a, R.id.rl_near);
        ApiStubServer.Request sent = waitForRequest("ngoodslist");
        assertEquals("1", sent.get("fq"));
        assertEquals("39.9", sent.get("ltitude"));
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_care_store)).getRefreshableView();
        waitUntil(() -> rows(lv) == 1);
        assertTrue(texts(lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv)).contains("Tea House"));
        lv.performItemClick(null, 1, 0);
        assertEquals("7", next(a).getStringExtra("id"));
        click(a, R.id.ll_pay);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("抱歉,您还不是vip~"));
        d.findViewById(R.id.md_positive).performClick();
        assertEquals(VipAdvActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.ll_gather);
        Intent collect = next(a);
        assertEquals(FaceToFaceMainActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("S", collect.getStringExtra("id"));
    }
}
