package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.money.transfer.TransferMainActivity;
import com.cylezo.credit.money.transfer.TransferResultActivity;

import org.junit.Test;

import ren.android.ddle.R;

/**
 * Transfer to the platform account: mod=transfer action=index gives the movable sum and, when num is
 * above 0, the form; action=zhuanZhang money sends it and the result screen shows the sum.
 */
public class TransferMainActivityTest extends CreditTestCase {

    private static String index(String num) {
        return "1{\"data\":{\"money\":\"300.00\",\"num\":\"" + num + "\",\"show_name\":\"小张\",\"real_name\":\"张三\","
                + "\"msg\":\"今日转账次数已用完\"}}";
    }

    @Test
    public void refusesAnEmptyAmountThenTransfersAndShowsTheResult() throws Exception {
        loginAs("9");
        reply("api", "transfer.index", index("2"));
        TransferMainActivity screen = launch(TransferMainActivity.class, new Intent());
        assertEquals("token-9", request("transfer", "index").get("u_token"));
        String text = shown(screen);
        assertTrue(text, text.contains("可转移金额：300.00元") && text.contains("小张") && text.contains("张三"));
        click(screen, R.id.bt_send);
        assertEquals("金额不能为空", toast());
        assertNull(find("transfer", "zhuanZhang"));

        EditText amount = (EditText) screen.findViewById(R.id.et_money);
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        assertTrue(screen.findViewById(R.id.bt_send).isEnabled());
        reply("api", "transfer.zhuanZhang", "1{\"data\":{\"msg\":\"ok\"}}");
        click(screen, R.id.bt_send);
        assertEquals("12.34", request("transfer", "zhuanZhang").get("money"));
        Intent result = next(screen);
        assertEquals(TransferResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(shown(launch(TransferResultActivity.class, result)).contains("12.34元"));
    }

    @Test
    public void noTransferLeftShowsTheServersMessage() throws Exception {
        loginAs("9");
        reply("api", "transfer.index", index("0"));
        TransferMainActivity screen = launch(TransferMainActivity.class, new Intent());
        request("transfer", "index");
        String text = shown(screen);
        assertTrue(text, text.contains("今日转账次数已用完") && !text.contains("可转移金额"));
    }
}
