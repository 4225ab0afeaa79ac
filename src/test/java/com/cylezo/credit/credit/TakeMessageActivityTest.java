package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cylezo.credit.credit.drogview.AllZanActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.view.HorizontalListView;

import org.junit.Test;

import ren.android.ddle.R;

/** A company's comments and likes: lists, a liker's space, all likes, posting a comment. */
public class TakeMessageActivityTest extends CreditTestCase {

    @Test
    public void showsCommentsAndLikesAndPosts() throws Exception {
        loginAs("5");
        reply("api", "pinglun.plist", "1{\"data\":{\"showname\":\"Sunrise\",\"bgimg\":\"bg.png\",\"count\":\"1\"},"
                + "\"list\":[{\"u_avatar\":\"a.png\",\"pname\":\"Li Wei\",\"pltxt\":\"Great tea\",\"pltime\":\"昨天\"}]}");
        reply("api", "pinglun.zanlist", "1{\"data\":{\"zan_count\":\"2\"},\"list\":[{\"z_is_company\":\"0\",\"z_uid\":\"9\","
                + "\"z_u_avatar\":\"a.png\"},{\"z_is_company\":\"1\",\"z_uid\":\"12\",\"z_u_avatar\":\"b.png\"}]}");
        reply("api", "pinglun.addpl", "1{\"data\":{}}");
        TakeMessageActivity msg = launch(TakeMessageActivity.class, new Intent().putExtra("cqid", "12"));
        request("pinglun", "zanlist");
        String text = shown(msg);
        assertTrue(text, text.contains("Great tea") && text.contains("评论   1") && text.contains("赞   2"));

        HorizontalListView likes = (HorizontalListView) msg.findViewById(R.id.horizon_listview);
        // The strip keeps its own listener (its taps come from a gesture detector).
        java.lang.reflect.Field field = HorizontalListView.class.getDeclaredField("onItemClickListener");
        field.setAccessible(true);
        AdapterView.OnItemClickListener tap = (AdapterView.OnItemClickListener) field.get(likes);
        tap.onItemClick(likes, null, 0, 0);
        Intent liker = next(msg);
        assertEquals(PersonZoom.class.getName(), liker.getComponent().getClassName());
        assertEquals("9", liker.getStringExtra("uid"));
        tap.onItemClick(likes, null, msg.likeAdapter.getCount() - 1, msg.likeAdapter.getCount() - 1);
        assertEquals(AllZanActivity.class.getName(), next(msg).getComponent().getClassName());

        ((EditText) msg.findViewById(R.id.et_shurukuang)).setText("When is the next harvest?");
        click(msg, R.id.tv_fasongbtn);
        assertEquals("0", request("pinglun", "addpl").get("type"));
        waitUntil(() -> "评论成功".equals(toast()));
    }
}
