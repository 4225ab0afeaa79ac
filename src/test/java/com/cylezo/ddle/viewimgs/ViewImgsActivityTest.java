package com.cylezo.ddle.viewimgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.cache.StoragePaths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/**
 * The viewer opens a web page's image list at the tapped image, follows swipes, and shares
 * the current image to the feed, then offers it to other apps.
 */
public class ViewImgsActivityTest extends StandInTestCase {

    @Test
    public void viewerOpensAtTheTappedImageAndSharesTheCurrentOne() throws Exception {
        loginAs("711");
        String a1 = api.baseUrl() + "img/1.jpg", a2 = api.baseUrl() + "img/2.jpg";
        reply("apiv7", "dong.add", "1{\"data\":{}}");
        final ViewImgsActivity a = launch(ViewImgsActivity.class, new Intent()
                .putExtra("all", a1 + "-_-" + a2 + "@@1").putExtra("title", "%E5%9B%BE"));
        ViewPager pager = a.findViewById(R.id.viewer);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals("1/2图", ((TextView) a.findViewById(R.id.wangy_guangb_name)).getText().toString());

        a.findViewById(R.id.wangy_guangb_gengduogn).performClick();
        View item = new View(a);
        item.setId(R.id.neiye_wy_xuanx_fasonggpy);
        a.onClickMenu(item);
        ApiStubServer.Request post = waitForRequest("dong");
        assertEquals(a1, post.get("imgs"));
        assertEquals("token-711", post.get("u_token"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("已经成功分享到点友圈"));
        confirm.findViewById(R.id.cd_positive).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a1, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void savingAnImageThatCouldNotLoadLeavesNoFile() throws Exception {
        ViewImgsActivity a = launch(ViewImgsActivity.class, new Intent()
                .putExtra("all", unreachableUrl() + "1.jpg@@0").putExtra("title", "t"));
        a.findViewById(R.id.wangy_guangb_gengduogn).performClick();
        View item = new View(a);
        item.setId(R.id.neiye_wy_xuanx_sc);
        File cache = new File(StoragePaths.getCachePath());
        int files = cache.list().length;
        a.onClickMenu(item);
        assertEquals("保存失败", toast());
        assertEquals(files, cache.list().length);
    }
}
