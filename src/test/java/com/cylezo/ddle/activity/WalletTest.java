package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.util.DdleAlert;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Shop wallet: overview, trade password, top-up, withdraw, transfer, cards, detail tabs. */
public class WalletTest extends StandInTestCase {

    private static String info(String jypass) {
        return "1{\"data\":{\"money\":\"99.50\",\"jypass\":\"" + jypass + "\",\"ifzhuanzhang\":\"1\",\"bank_num\":\"2\","
                + "\"hongbaotxt\":\"\"}}";
    }

    @Test
    public void overviewShowsBalanceAndGatesMoneyMovesOnTradePassword() throws Exception {
        loginAs("5");
        reply("apiv7", "myfound.getuserinfo", info("0"));
        MoneyManagerActivity a = launch(MoneyManagerActivity.class, new Intent());
        request("myfound", "getuserinfo");
        waitShown(a, "99.50");
        assertTrue(shown(a).contains("2张"));
        assertTrue(shown(a).contains("未设置，请设置"));
        click(a, R.id.ly_money_putin);
        waitToast("请先设置交易密码,点击交易密码即可设置");
        click(a, R.id.ly_money_psd);
        Intent pw = next(a);
        assertEquals(MoneyPasswordActivity.class.getName(), pw.getComponent().getClassName());
        assertEquals(2, pw.getIntExtra("jypassset", 0));

        reply("apiv7", "myfound.getuserinfo", info("1"));
        a.OnRevevieNetInfoMessage(true);
        waitUntil(() -> !shown(a).contains("未设置，请设置"));
        click(a, R.id.ly_money_tixian);
        assertEquals(MoneyTixianActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void moveToInvestmentWalletAfterConfirmReloadsBalance() throws Exception {
        loginAs("5");
        reply("apiv7", "myfound.getuserinfo", info("1"));
        reply("apiv7", "Moneytofund.index", "1{\"data\":{}}");
        MoneyManagerActivity a = launch(MoneyManagerActivity.class, new Intent());
        request("myfound", "getuserinfo");
        click(a, R.id.ly_money_move);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.md_negative).performClick();
        assertEquals(0, count("Moneytofund", "index"));
        click(a, R.id.ly_money_move);
        int loads = count("myfound", "getuserinfo");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.md_positive).performClick();
        assertEquals("token-5", request("Moneytofund", "index").get("u_token"));
        waitToast("转移成功");
        waitUntil(() -> count("myfound", "getuserinfo") > loads);
    }

    @Test
    public void firstTradePasswordIsSetAndChangingOneSendsTheOld() throws Exception {
        loginAs("5");
        reply("apiv7", "setjypass.index", "1{\"data\":{\"jypass\":\"0\"}}");
        reply("apiv7", "setjypass.input", "1{\"data\":{}}");
        MoneyPasswordActivity a = launch(MoneyPasswordActivity.class, new Intent().putExtra("jypassset", 2));
        request("setjypass", "index");
        type(a, R.id.et_login_pw, "login1");
        type(a, R.id.et_new_pw, "trade1");
        type(a, R.id.et_new_pw2, "trade2");
        click(a, R.id.btn_wanchengliaobiao);
        waitToast("输入新密码不一致");
        type(a, R.id.et_new_pw2, "trade1");
        click(a, R.id.btn_wanchengliaobiao);
        ApiStubServer.Request set = request("setjypass", "input");
        assertEquals("login1", set.get("pass"));
        assertEquals("trade1", set.get("password"));
        waitToast("交易密码已设置");

        reply("apiv7", "setjypass.index", "1{\"data\":{\"jypass\":\"1\"}}");
        reply("apiv7", "setjypass.reset", "1{\"data\":{}}");
        MoneyPasswordActivity b = launch(MoneyPasswordActivity.class, new Intent().putExtra("jypassset", 1));
        type(b, R.id.et_login_pw, "login1");
        type(b, R.id.et_old_pw, "trade1");
        type(b, R.id.et_new_pw, "trade9");
        type(b, R.id.et_new_pw2, "trade9");
        click(b, R.id.btn_wanchengliaobiao);
        assertEquals("trade1", request("setjypass", "reset").get("oldpassword"));
        waitToast("交易密码已修改");
    }

    @Test
    public void passwordSetOnTheServerAsksForTheOldOne() throws Exception {
        loginAs("5");
        reply("apiv7", "setjypass.index", "1{\"data\":{\"jypass\":\"1\"}}");
        reply("apiv7", "setjypass.reset", "1{\"data\":{}}");
        MoneyPasswordActivity a = launch(MoneyPasswordActivity.class, new Intent().putExtra("jypassset", 2));
        request("setjypass", "index");
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.et_old_pw).getVisibility());
        type(a, R.id.et_login_pw, "login1");
        type(a, R.id.et_old_pw, "trade1");
        type(a, R.id.et_new_pw, "trade9");
        type(a, R.id.et_new_pw2, "trade9");
        click(a, R.id.btn_wanchengliaobiao);
        assertEquals("trade1", request("setjypass", "reset").get("oldpassword"));
    }

    @Test
    public void topUpDropsLeadingZerosAndOpensPayment() throws Exception {
        loginAs("5");
        reply("api", "ReCharge", "1{\"data\":{\"order_id\":\"CG77\"}}");
        MoneyPutinActivity a = launch(MoneyPutinActivity.class, new Intent());
        type(a, R.id.et_putin_sum, "000");
        click(a, R.id.btn_next);
        assertEquals(0, api.requests().size());
        type(a, R.id.et_putin_sum, "0050");
        click(a, R.id.btn_next);
        assertEquals("50", waitForRequest("ReCharge").get("money"));
        waitUntil(a::isFinishing);
        Intent pay = next(a);
        assertEquals(ZhifuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CG77", pay.getStringExtra("id"));
    }

    @Test
    public void transferIsCappedThenSent() throws Exception {
        loginAs("5");
        reply("api", "zhuanmoney.iszhuanbig", "1{\"data\":{\"total\":\"300\",\"bigzhuan\":\"100\"}}");
        reply("api", "Zhuanmoney", "1{\"data\":{\"msg\":\"done\"}}");
        MoneyTransferActivity a = launch(MoneyTransferActivity.class, new Intent());
        request("zhuanmoney", "iszhuanbig");
        waitShown(a, "300");
        type(a, R.id.et_transfer_phone, "13800000000");
        type(a, R.id.et_transfer_sum, "200");
        type(a, R.id.et_transfer_psd, "trade1");
        click(a, R.id.btn_transfer);
        assertEquals("转账金额不能大于最大转账额", ((TextView) a.findViewById(R.id.et_transfer_sum)).getError().toString());
        type(a, R.id.et_transfer_sum, "050");
        click(a, R.id.btn_transfer);
        ApiStubServer.Request sent = waitForRequest("Zhuanmoney");
        assertEquals("50", sent.get("money"));
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("trade1", sent.get("jypass"));
        waitToast("done");
        assertEquals(MoneyDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void transferIsSentWhenTheInfoFailed() throws Exception {
        loginAs("5");
        reply("api", "Zhuanmoney", "1{\"data\":{\"msg\":\"done\"}}");
        MoneyTransferActivity a = launch(MoneyTransferActivity.class, new Intent());
        request("zhuanmoney", "iszhuanbig");
        type(a, R.id.et_transfer_phone, "13800000000");
        type(a, R.id.et_transfer_sum, "50");
        type(a, R.id.et_transfer_psd, "trade1");
        click(a, R.id.btn_transfer);
        assertEquals("50", waitForRequest("Zhuanmoney").get("money"));
    }

    @Test
    public void withdrawChecksCapAndBalanceThenSendsTheCard() throws Exception {
        loginAs("5");
        reply("api", "pickmoney.index", "1{\"data\":{\"money\":\"99.5\",\"shouxufei\":\"fee\",\"bnum\":\"1\",\"jypass\":\"1\","
                + "\"lilvtype\":\"1\",\"lilv\":\"0.01\"}}");
        reply("api", "mybank.getbanks", "1{\"list\":[{\"id\":\"3\",\"name\":\"ICBC\",\"account\":\"Wang\",\"card_number\":\"6222\"}]}");
        reply("api", "pickmoney.pickfromaccount", "1{\"data\":{\"msg\":\"ok\"}}");
        MoneyTixianActivity a = launch(MoneyTixianActivity.class, new Intent());
        request("mybank", "getbanks");
        waitShown(a, "6222");
        type(a, R.id.et_money_sum, "20000");
        type(a, R.id.et_money_psd, "trade1");
        click(a, R.id.btn_wanchengliaobiao);
        waitToast("提现金额不能超过10000元");
        type(a, R.id.et_money_sum, "100");
        click(a, R.id.btn_wanchengliaobiao);
        waitToast("提现金额不能大于余额");
        type(a, R.id.et_money_sum, "99.5");
        click(a, R.id.btn_wanchengliaobiao);
        ApiStubServer.Request sent = request("pickmoney", "pickfromaccount");
        assertEquals("3", sent.get("bankid"));
        assertEquals("6222", sent.get("banknum"));
        assertEquals("99.5", sent.get("money"));
        assertEquals(MoneyDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void withdrawIsSentWhenTheInfoFailed() throws Exception {
        loginAs("5");
        reply("api", "mybank.getbanks", "1{\"list\":[{\"id\":\"3\",\"name\":\"ICBC\",\"account\":\"Wang\",\"card_number\":\"6222\"}]}");
        reply("api", "pickmoney.pickfromaccount", "1{\"data\":{\"msg\":\"ok\"}}");
        MoneyTixianActivity a = launch(MoneyTixianActivity.class, new Intent());
        request("pickmoney", "index");
        waitShown(a, "6222");
        type(a, R.id.et_money_sum, "50");
        type(a, R.id.et_money_psd, "trade1");
        click(a, R.id.btn_wanchengliaobiao);
        assertEquals("50", request("pickmoney", "pickfromaccount").get("money"));
    }

    @Test
    public void withdrawShowsEachCardOnceAfterComingBack() throws Exception {
        loginAs("5");
        reply("api", "pickmoney.index", "1{\"data\":{\"money\":\"99.5\",\"lilv\":\"0.01\"}}");
        reply("api", "mybank.getbanks", "1{\"list\":[{\"id\":\"3\",\"name\":\"ICBC\",\"account\":\"Wang\",\"card_number\":\"6222\"}]}");
        org.robolectric.android.controller.ActivityController<MoneyTixianActivity> c =
                org.robolectric.Robolectric.buildActivity(MoneyTixianActivity.class, new Intent()).setup();
        request("mybank", "getbanks");
        c.pause().resume();
        waitUntil(() -> count("mybank", "getbanks") == 2);
        request("mybank", "getbanks");
        assertEquals(1, ((android.widget.Spinner) c.get().findViewById(R.id.spinner)).getAdapter().getCount());
    }

    @Test
    public void cardAddNeedsMatchingNumbersThenSends() throws Exception {
        loginAs("5");
        reply("apiv7", "mybank.getbanklists", "1{\"data\":{\"notice\":\"only debit\"},\"list\":[{\"id\":\"1\",\"name\":\"ICBC\",\"icon\":\"\"},"
                + "{\"id\":\"2\",\"name\":\"CCB\",\"icon\":\"\"}]}");
        reply("apiv7", "mybank.addbank", "1{\"data\":{}}");
        MoneyCardAddActivity a = launch(MoneyCardAddActivity.class, new Intent());
        request("mybank", "getbanklists");
        waitShown(a, "only debit");
        type(a, R.id.et_zhmc, "Branch");
        type(a, R.id.et_zsxm, "Wang");
        type(a, R.id.et_yhkh, "6222");
        type(a, R.id.et_qryhkh, "6223");
        ((android.widget.Spinner) a.findViewById(R.id.spinner)).setSelection(1);
        waitShown(a, "CCB");
        click(a, R.id.btn_wanchengliaobiao);
        waitToast("请确保，每一项都不能为空，并且两次卡号一致");
        type(a, R.id.et_qryhkh, "6222");
        click(a, R.id.btn_wanchengliaobiao);
        ApiStubServer.Request sent = request("mybank", "addbank");
        assertEquals("6222", sent.get("card_number"));
        assertEquals("Wang", sent.get("account"));
        assertEquals("2", sent.get("bank_type"));
        waitToast("添加成功");
    }

    @Test
    public void cardListDeletesALongPressedCard() throws Exception {
        loginAs("5");
        reply("api", "mybank.getbanks", "1{\"list\":[{\"id\":\"3\",\"name\":\"ICBC\",\"icon\":\"\",\"string\":\"6222\"}]}");
        reply("api", "mybank.delmybank", "1{\"data\":{}}");
        MoneyCardActivity a = launch(MoneyCardActivity.class, new Intent());
        request("mybank", "getbanks");
        waitShown(a, "6222");
        ListView lv = (ListView) a.findViewById(R.id.listview1);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        assertEquals("3", request("mybank", "delmybank").get("id"));
        waitToast("删除成功");
        waitUntil(() -> count("mybank", "getbanks") == 2);
    }

    @Test
    public void detailShowsBalanceTabsAndEntryDetail() throws Exception {
        loginAs("5");
        reply("apiv7", "myfound.yue", "1{\"data\":{\"money\":\"12.50\"}}");
        reply("apiv7", "myfound.index", "1{\"list\":[{\"name\":\"Top-up\",\"money\":\"+50\",\"id\":\"9\",\"time\":\"2015-01-02\","
                + "\"type\":\"in\",\"color_string\":\"#ff0000\",\"link\":\"0\",\"btnName\":\"OK\"}]}");
        MoneyDetailActivity a = launch(MoneyDetailActivity.class, new Intent());
        waitShown(a, "交易明细：[ 12.50 ]");
        waitUntil(() -> api.requests().stream().anyMatch(r -> "index".equals(r.get("action")) && "0".equals(r.get("state"))));
        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.lv_money_all);
        ListView lv = p.getRefreshableView();
        waitUntil(() -> rows(lv) == 1);
        lv.performItemClick(null, 1, 1);
        Intent alert = next(a);
        assertEquals(DdleAlert.class.getName(), alert.getComponent().getClassName());
        assertEquals("Top-up", alert.getStringArrayExtra("value")[1]);
        DdleAlert d = Robolectric.buildActivity(DdleAlert.class, alert).setup().get();
        click(d, R.id.ddle_alert_btn1);
        assertEquals(null, next(d));
        click(a, R.id.tv_money_out);
        waitUntil(() -> "2".equals(api.lastRequest("myfound").get("state")));
    }
}
