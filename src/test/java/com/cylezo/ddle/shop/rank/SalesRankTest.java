package com.cylezo.ddle.shop.rank;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cylezo.ddle.activity.WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ren.android.ddle.R;

/** Sales-ranking board (month and history tabs), month ranking. */
@Config(qualifiers = "h2000dp")
public class SalesRankTest extends StandInTestCase {

    private static final String ROWS = "\"list\":[{\"uid\":\"31\",\"type\":\"201601\",\"img\":\"s.png\",\"username\":\"Tea House\","
            + "\"range\":\"1\",\"total\":\"9000\",\"rank\":\"1\"},{\"uid\":\"32\",\"type\":\"201601\",\"img\":\"s.png\","
            + "\"username\":\"Cup Shop\",\"range\":\"2\",\"total\":\"500\",\"rank\":\"2\"}]";

    @Test
    public void boardShowsSellerRankRowsAndHistoryMonths() throws Exception {
        loginAs("5");
        reply("api", "salesrank", "1{\"data\":{\"is_seller\":\"1\",\"mingci\":\"第7名\",\"range\":\"差300元\"}," + ROWS + "}");
        reply("api", "salesrank.history", "1{\"data\":{}," + ROWS.replace("Tea House", "Jan winner") + "}");
        DesignStoreRankActivity a = launch(DesignStoreRankActivity.class, new Intent());
        assertEquals("0", request("salesrank", null).get("n"));
        waitShown(a, "Cup Shop");
        assertTrue(shown(a).contains("第7名"));
        assertTrue(shown(a).contains("差300元"));
        clickText(a, "Cup Shop");
        Intent web = next(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("_url").contains("uid=32"));

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        waitShown(a, "Jan winner");
        clickText(a, "查看当月排名");
        Intent month = next(a);
        assertEquals(StoreMonthRankActivity.class.getName(), month.getComponent().getClassName());
        assertEquals("201601", month.getStringExtra("type"));
    }

    @Test
    public void monthRankingPagesAndOpensARow() throws Exception {
        loginAs("5");
        reply("api", "salesrank", "1{\"data\":{}," + ROWS + "}");
        StoreMonthRankActivity a = launch(StoreMonthRankActivity.class, extra("type", "201601"));
        assertEquals("201601", request("salesrank", null).get("type"));
        waitShown(a, "Tea House");
        assertTrue(shown(a).contains("201601月排名"));
        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.lv_store);
        ListView list = ptr.getRefreshableView();
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, 0);
        assertTrue(next(a).getStringExtra("_url").contains("uid=31"));
        ptr.onScroll(list, 0, list.getCount(), list.getCount());
        ptr.onScrollStateChanged(list, 0);
        waitUntil(() -> count("salesrank", null) == 2);
        assertEquals("1", find("salesrank", null).get("n"));
    }
}
