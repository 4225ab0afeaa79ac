package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.chat.ChatActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** A copier's zone from the friends ranking (mod=fw_bookls action=index uid n), with chat and profile. */
public class SutraPersonZoneActivityTest extends CreditTestCase {

    static final String ZONE = "1{\"data\":{\"u_avatar\":\"a.png\",\"showname\":\"李四\",\"txt\":\"已抄写2部\"},\"list\":["
            + "{\"bid\":\"31\",\"bname\":\"论语\",\"bnums\":\"120\",\"pm\":\"3\",\"type\":\"2\"},"
            + "{\"bid\":\"32\",\"bname\":\"孟子\",\"bnums\":\"80\",\"pm\":\"5\",\"type\":\"2\"}]}";

    @Test
    public void showsTheZoneAndOpensChatAndProfile() throws Exception {
        loginAs("7");
        reply("api", "fw_bookls.index", ZONE);
        SutraPersonZoneActivity screen = launch(SutraPersonZoneActivity.class, new Intent().putExtra("uid", "22"));
        assertEquals("22", request("fw_bookls", "index").get("uid"));
        assertEquals("0", find("fw_bookls", "index").get("n"));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("李四") && shown.contains("已抄写2部") && shown.contains("孟子\n5\n80"));

        click(screen, R.id.tv_tianjhy_btn);
        Intent chat = next(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c_22", chat.getStringExtra("cqid"));
        click(screen, R.id.tv_xm_shezhi);
        Intent profile = next(screen);
        assertEquals(PersonZoom.class.getName(), profile.getComponent().getClassName());
        assertEquals("22", profile.getStringExtra("uid"));
    }
}
