package com.cylezo.credit.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;

import java.util.concurrent.Callable;

import ren.android.ddle.R;

/** The blacklist, first page from mod=hmd_2016 action=listofall n=0. */
public class BlackListActivityTest extends StandInTestCase {

    @Test
    public void showsTheFirstPageAndItsCount() throws Exception {
        reply("api", "hmd_2016.listofall", "1{\"data\":{\"uid\":\"3\",\"url\":\"2\"},\"list\":["
                + "{\"id\":\"1\",\"uid\":\"11\",\"u_avatar\":\"\",\"name\":\"张三\",\"info\":\"逾期90天\"},"
                + "{\"id\":\"2\",\"uid\":\"12\",\"u_avatar\":\"\",\"name\":\"李四\",\"info\":\"逾期30天\"}]}");
        final BlackListActivity screen = launch(BlackListActivity.class, new Intent());
        assertEquals("0", waitForRequest("hmd_2016").get("n"));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("2人", ((TextView) screen.findViewById(R.id.tv_blacknum)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertTrue(texts(list).contains("张三"));
    }
}
