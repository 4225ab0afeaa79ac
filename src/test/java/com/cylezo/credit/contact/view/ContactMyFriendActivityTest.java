package com.cylezo.credit.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;

import org.junit.Test;

/** My friends (hy_list/hylist) and people nearby (hy_fjlist/index), one list picked by the extra. */
public class ContactMyFriendActivityTest extends CreditTestCase {

    private static String person(String id, String name, String msg, String distance) {
        return "{\"id\":\"" + id + "\",\"uid\":\"" + id + "\",\"name\":\"" + name + "\",\"showname\":\"" + name
                + "\",\"u_avatar\":\"" + id + ".png\",\"msg\":\"" + msg + "\",\"statusStr\":\"" + distance + "\"}";
    }

    private ContactMyFriendActivity open(int type) {
        return launch(ContactMyFriendActivity.class, new Intent().putExtra(ContactMyFriendActivity.class.getName(), type));
    }

    @Test
    public void friendsPageOnAndOpenTheirChat() throws Exception {
        loginAs("9");
        reply("api", "hy_list.hylist", "1{\"data\":{},\"list\":[" + person("21", "老王", "信用良好", "") + ","
                + person("22", "小李", "在忙", "") + "]}");
        ContactMyFriendActivity screen = open(1);
        assertEquals("token-9", request("hy_list", "hylist").get("u_token"));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("我的好友") && shown.contains("老王\n信用良好") && shown.contains("小李\n在忙"));

        reply("api", "hy_list.hylist", "1{\"data\":{},\"list\":[" + person("23", "阿强", "你好", "") + "]}");
        // the last row shows twice before the page comes: it is asked for and added once
        AbsListView rows = screen.listView.getRefreshableView();
        screen.listView.onScroll(rows, 0, rows.getCount(), rows.getCount());
        screen.listView.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scrollToEnd(screen.listView);
        waitUntil(() -> screen.friends.size() == 3);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.friends.size());
        assertEquals("1", find("hy_list", "hylist").get("n"));
        screen.listView.getRefreshableView().performItemClick(null, 3, 2);
        Intent chat = next(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c_23", chat.getStringExtra("cqid"));
    }

    @Test
    public void nearbySendsTheStoredPlaceAndOpensAPersonalSpace() throws Exception {
        loginAs("9");
        AppHelper.getDefaultPrefs().setCreditLat("30.27");
        AppHelper.getDefaultPrefs().setCreditLng("120.15");
        reply("api", "hy_fjlist.index", "1{\"data\":{},\"list\":[" + person("31", "张三", "求职", "0.8km") + ","
                + person("32", "李四", "", "1.5km") + "]}");
        ContactMyFriendActivity screen = open(2);
        assertEquals("30.27", request("hy_fjlist", "index").get("ltitude"));
        assertEquals("120.15", find("hy_fjlist", "index").get("longitude"));
        assertEquals("0", find("hy_fjlist", "index").get("n"));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("附近的人") && shown.contains("张三\n求职\n0.8km") && shown.contains("李四\n1.5km"));
        screen.listView.getRefreshableView().performItemClick(null, 2, 1);
        Intent space = next(screen);
        assertEquals(PersonZoom.class.getName(), space.getComponent().getClassName());
        assertEquals("32", space.getStringExtra("uid"));
    }
}
