package com.cylezo.credit.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** Contacts' blacklist: count and rows; a row opens its detail; without uploaded contacts the user is asked to upload them. */
public class AddressBlackListActivityTest extends CreditTestCase {

    @Test
    public void listsContactsOnBlacklistAndOpensOne() throws Exception {
        loginAs("5");
        reply("api", "txl_hmd_jc.index", "1{\"data\":{\"txl\":\"1\",\"txlInHmd\":\"2\"},\"list\":["
                + "{\"id\":\"1\",\"uid\":\"11\",\"u_avatar\":\"a.png\",\"name\":\"张三\",\"info\":\"逾期90天\"},"
                + "{\"id\":\"2\",\"uid\":\"12\",\"u_avatar\":\"b.png\",\"name\":\"李四\",\"info\":\"逾期30天\"}]}");
        // as BlackListActivity opens it for a logged-in user
        AddressBlackListActivity screen = launch(AddressBlackListActivity.class, new Intent());
        request("txl_hmd_jc", "index");
        waitUntil(() -> "2".equals(((TextView) screen.findViewById(R.id.tv_blacknum)).getText().toString()));
        String text = shown(screen);
        assertTrue(text, text.contains("张三") && text.contains("逾期30天"));

        clickRow((RecyclerView) screen.findViewById(R.id.swipe_target), 1);
        Intent detail = next(screen);
        assertEquals(BlackListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra(BlackListActivity.class.getName()));
    }

    @Test
    public void noUploadedContactsAsksForThem() throws Exception {
        loginAs("5");
        reply("api", "txl_hmd_jc.index", "1{\"data\":{\"txl\":\"0\",\"txlInHmd\":\"0\"},\"list\":[]}");
        AddressBlackListActivity screen = launch(AddressBlackListActivity.class, new Intent());
        request("txl_hmd_jc", "index");
        waitUntil(() -> "请上传通讯录".equals(toast()));
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_blacknum)).getText().toString());
    }
}
