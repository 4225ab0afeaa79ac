package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import java.net.URLDecoder;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Adding a card — bank, province, city and branch picked, card number typed twice, sent to P2pmybanknew/addbank. */
public class MoneyCardAddActivityTest extends CreditTestCase {

    @Test
    public void pickedCardIsSentOnceBothNumbersMatch() throws Exception {
        loginAs("9");
        String img = api.baseUrl() + "img/";
        reply("api", "p2pmybank.getbanklists", "1{\"data\":{\"notice\":\"仅支持借记卡\",\"realname\":\"王五\"},\"list\":["
                + "{\"id\":\"1\",\"name\":\"工商银行\",\"icon\":\"" + img + "icbc.png\"},{\"id\":\"2\",\"name\":\"建设银行\",\"icon\":\"" + img + "ccb.png\"}]}");
        reply("api", "getBranchBanks.provinces", "1{\"list\":[{\"area_id\":\"11\",\"name\":\"北京\"},{\"area_id\":\"44\",\"name\":\"广东\"}]}");
        reply("api", "getBranchBanks.citys", "1{\"list\":[{\"area_id\":\"4401\",\"name\":\"广州\"},{\"area_id\":\"4403\",\"name\":\"深圳\"}]}");
        reply("api", "getBranchBanks.index", "1{\"list\":[{\"id\":\"501\",\"name\":\"深圳南山支行\",\"address\":\"南山大道1号\"},"
                + "{\"id\":\"502\",\"name\":\"深圳福田支行\",\"address\":\"福华路2号\"}]}");
        reply("api", "P2pmybanknew.addbank", "1{\"data\":{}}");
        MoneyCardAddActivity a = launch(MoneyCardAddActivity.class, new Intent());
        request("p2pmybank", "getbanklists");
        assertTrue(shown(a).contains("仅支持借记卡") && shown(a).contains("王五"));
        Spinner spinner = (Spinner) a.findViewById(R.id.spinner);
        spinner.setSelection(1);
        waitShown(a, "建设银行");

        click(a, R.id.ly_select_sheng);
        request("getBranchBanks", "provinces");
        spinner.setSelection(1);
        waitShown(a, "广东");
        click(a, R.id.ly_select_shi);
        assertEquals("44", request("getBranchBanks", "citys").get("pid"));
        spinner.setSelection(1);
        waitShown(a, "深圳");
        click(a, R.id.ly_select_zhihang);
        ApiStubServer.Request branches = request("getBranchBanks", "index");
        assertEquals("2/44/4403", branches.get("bankid") + "/" + branches.get("provinceid") + "/" + branches.get("cityid"));
        a.dialogListView.performItemClick(null, 1, 1);
        waitShown(a, "深圳福田支行");

        type(a, R.id.et_yhkh, "6217000012345678");
        type(a, R.id.et_qryhkh, "6217000012345679");
        click(a, R.id.btn_wanchengliaobiao);
        waitToast("请确保，每一项都不能为空，并且两次卡号一致");
        type(a, R.id.et_qryhkh, "6217000012345678");
        click(a, R.id.btn_wanchengliaobiao);
        ApiStubServer.Request sent = request("P2pmybanknew", "addbank");
        assertEquals("深圳福田支行", URLDecoder.decode(sent.get("bank_name"), "UTF-8"));
        assertEquals("王五", URLDecoder.decode(sent.get("account"), "UTF-8"));
        assertEquals("6217000012345678/2/44/4403", sent.get("card_number") + "/" + sent.get("bank_type") + "/"
                + sent.get("province") + "/" + sent.get("city"));
        waitToast("添加成功");
        assertTrue(a.isFinishing());
    }
}
