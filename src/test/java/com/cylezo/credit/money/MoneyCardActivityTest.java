package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** The bound cards (mod=p2pmybank action=getmybank), deleting one (delmybank) and a card's details (getbankinfo). */
public class MoneyCardActivityTest extends CreditTestCase {

    private MoneyCardActivity open() throws Exception {
        loginAs("9");
        reply("api", "p2pmybank.getmybank", "1{\"data\":{},\"list\":["
                + "{\"id\":\"31\",\"icon\":\"icbc.png\",\"name\":\"工商银行\",\"string\":\"尾号1111 储蓄卡\"},"
                + "{\"id\":\"32\",\"icon\":\"abc.png\",\"name\":\"农业银行\",\"string\":\"尾号2222 储蓄卡\"}]}");
        MoneyCardActivity screen = launch(MoneyCardActivity.class, new Intent());
        assertEquals("token-9", request("p2pmybank", "getmybank").get("u_token"));
        String text = shown(screen);
        assertTrue(text, text.contains("农业银行") && text.contains("尾号2222 储蓄卡") && text.contains("工商银行"));
        return screen;
    }

    @Test
    public void deletesTheLongPressedCardAndReloads() throws Exception {
        MoneyCardActivity screen = open();
        ListView list = (ListView) screen.findViewById(R.id.listview1);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        assertTrue(dialogText().contains("您确认要删除此银行卡？"));
        reply("api", "p2pmybank.delmybank", "1{\"data\":{\"msg\":\"ok\"}}");
        clickInDialog(R.id.cd_positive);
        assertEquals("32", request("p2pmybank", "delmybank").get("id"));
        waitUntil(() -> count("p2pmybank", "getmybank") == 2);
        assertEquals("删除成功", toast());
    }

    @Test
    public void tappedCardShowsItsDetails() throws Exception {
        MoneyCardActivity screen = open();
        ListView list = (ListView) screen.findViewById(R.id.listview1);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent info = next(screen);
        assertEquals(MoneyCardInfoActivity.class.getName(), info.getComponent().getClassName());
        reply("api", "p2pmybank.getbankinfo", "1{\"data\":{\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"bank_name\":\"农业银行西湖支行\",\"account\":\"张三\",\"card_number\":\"6228480000002222\"}}");
        MoneyCardInfoActivity details = launch(MoneyCardInfoActivity.class, info);
        assertEquals("32", request("p2pmybank", "getbankinfo").get("id"));
        String text = shown(details);
        assertTrue(text, text.contains("浙江省") && text.contains("杭州市") && text.contains("农业银行西湖支行")
                && text.contains("张三") && text.contains("6228480000002222"));
    }
}
