package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.ptop.BidDetailActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** A user's loans and investments: rows open the bid; no rows says so. */
public class LoanUserCountActivityTest extends CreditTestCase {

    @Test
    public void loansListedAndOpenBid() throws Exception {
        reply("api", "loanmoney.getZbloanlist", "1{\"list\":[{\"id\":\"7\",\"img\":\"a.png\",\"title\":\"Tea farm\",\"money\":\"5000\",\"expiresString\":\"3个月\",\"schedule\":\"40\"},"
                + "{\"id\":\"8\",\"img\":\"b.png\",\"title\":\"Fish pond\",\"money\":\"800\",\"expiresString\":\"1个月\",\"schedule\":\"100\"}]}");
        LoanUserCountActivity loans = launch(LoanUserCountActivity.class, new Intent().putExtra("uid", "9"));
        assertEquals("9", waitForRequest("loanmoney").get("uid"));
        assertTrue(shown(loans).contains("Tea farm"));
        assertTrue(shown(loans).contains("Fish pond"));
        assertFalse(shown(loans).contains("该用户暂无借款记录"));
        ListView rows = (ListView) loans.findViewById(R.id.lv_user_loan);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent bid = next(loans);
        assertEquals(BidDetailActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals("7", bid.getStringExtra("uid"));
    }

    @Test
    public void investmentsOpenTheirBidAndEmptySaysSo() throws Exception {
        reply("api", "loanmoney.loancount", "1{\"list\":[{\"oid\":\"8\",\"obj_img\":\"a.png\",\"title\":\"Fish pond\",\"chujie\":\"800\"}]}");
        UserLoanOutActivity out = launch(UserLoanOutActivity.class, new Intent().putExtra("uid", "9"));
        waitForRequest("loanmoney");
        assertTrue(shown(out).contains("Fish pond"));
        ListView rows = (ListView) out.findViewById(R.id.lv_user_loan);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("8", next(out).getStringExtra("uid"));

        reply("api", "loanmoney.getZbloanlist", "1{\"list\":[]}");
        LoanUserCountActivity none = launch(LoanUserCountActivity.class, new Intent().putExtra("uid", "9"));
        waitUntil(() -> count("loanmoney", null) == 2);
        waitUntil(() -> shown(none).contains("该用户暂无借款记录"));
    }
}
