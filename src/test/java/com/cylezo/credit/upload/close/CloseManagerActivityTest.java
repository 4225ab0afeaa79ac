package com.cylezo.credit.upload.close;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;

/** The important contacts (importentTxl index, listData, tijiao), added and edited through AddCloseActivity. */
public class CloseManagerActivityTest extends CreditTestCase {

    private CloseManagerActivity open() throws Exception {
        loginAs("7");
        reply("api", "importentTxl.index", "1{\"data\":{\"min\":\"3\",\"max\":\"5\",\"msg\":\"请添加3到5位联系人\"},\"list\":["
                + "{\"name\":\"张三\",\"phone\":\"13800138000\",\"type\":\"1\",\"typeStr\":\"父亲\"},"
                + "{\"name\":\"李四\",\"phone\":\"13900139000\",\"type\":\"3\",\"typeStr\":\"朋友\"}]}");
        reply("api", "importentTxl.listData", "1{\"data\":{},\"list\":[{\"title\":\"父亲\",\"value\":\"1\"},"
                + "{\"title\":\"母亲\",\"value\":\"2\"},{\"title\":\"朋友\",\"value\":\"3\"}]}");
        reply("api", "importentTxl.tijiao", "1{\"data\":{\"msg\":\"提交成功\"}}");
        CloseManagerActivity screen = launch(CloseManagerActivity.class, new Intent());
        assertEquals("token-7", request("importentTxl", "index").get("u_token"));
        return screen;
    }

    /** The form the screen opens, filled in and saved; its result handed back to the screen. */
    private void fillIn(CloseManagerActivity screen, String name, String phone, int relation) throws Exception {
        Intent form = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddCloseActivity add = launch(AddCloseActivity.class, form);
        request("importentTxl", "listData");
        if (name != null) {
            type(add, R.id.et_name, name);
        }
        type(add, R.id.et_phone, phone);
        if (relation >= 0) {
            click(add, R.id.rl_rela);
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_rela)).performItemClick(null, relation, 0);
        }
        click(add, R.id.tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(screen).receiveResult(form, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    @Test
    public void submitsTheListWithANewContact() throws Exception {
        CloseManagerActivity screen = open();
        assertTrue(shown(screen), shown(screen).contains("请添加3到5位联系人") && shown(screen).contains("李四\n13900139000\n朋友"));
        click(screen, R.id.tv_cont_add);
        fillIn(screen, "王五", "13700137000", 1);
        assertTrue(shown(screen), shown(screen).contains("王五\n13700137000\n母亲"));
        click(screen, R.id.tv_submit);
        assertEquals("王五#13700137000#2;张三#13800138000#1;李四#13900139000#3", request("importentTxl", "tijiao").get("txl"));
        waitToast("提交成功");
        waitUntil(() -> count("importentTxl", "index") == 2);
    }

    @Test
    public void editingAContactReplacesItsRow() throws Exception {
        CloseManagerActivity screen = open();
        shown(screen);
        ((ListView) screen.findViewById(R.id.lv_container)).getChildAt(1).findViewById(R.id.tv_edit).performClick();
        Intent form = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(1, form.getIntExtra("index", -1));
        fillIn(screen, null, "13600136000", -1);
        String shown = shown(screen);
        assertTrue(shown, shown.contains("李四\n13600136000\n朋友") && !shown.contains("13900139000"));
        click(screen, R.id.ll_back);
        assertTrue(dialogText(), dialogText().contains("您还没有提交资料，确认现在返回吗?"));
    }

    @Test
    public void refusesToSubmitFewerThanTheMinimum() throws Exception {
        CloseManagerActivity screen = open();
        click(screen, R.id.tv_submit);
        assertTrue(dialogText(), dialogText().contains("请添加3到5位联系人"));
        assertEquals(0, count("importentTxl", "tijiao"));
    }

    @Test
    public void addsAContactAfterTheListFailedToLoad() throws Exception {
        loginAs("7");
        reply("api", "importentTxl.listData", "1{\"data\":{},\"list\":[{\"title\":\"父亲\",\"value\":\"1\"}]}");
        CloseManagerActivity screen = launch(CloseManagerActivity.class, new Intent());
        request("importentTxl", "index");
        click(screen, R.id.tv_cont_add);
        fillIn(screen, "王五", "13700137000", 0);
        assertTrue(shown(screen), shown(screen).contains("王五\n13700137000\n父亲"));
    }
}
