package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import ren.android.ddle.R;

/** Creditor search: the typed text is sent; a found creditor is handed back to the caller. */
public class WSCreditMyCreditorActivityTest extends CreditTestCase {

    @Test
    public void searchesAndReturnsCreditor() throws Exception {
        // The search form has no mod, so the stand-in answers it from its file for the whole endpoint.
        java.nio.file.Files.write(new java.io.File(data, "api.php").toPath(), ("1{\"list\":[{\"uid\":\"9\",\"showname\":\"Li Wei\",\"z_u_avatar\":\"a.png\"}]}").getBytes("UTF-8"));
        WSCreditMyCreditorActivity search = launch(WSCreditMyCreditorActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_sousuo33)).setText("Li");
        click(search, R.id.img_fangfaj);
        waitUntil(() -> !api.requests().isEmpty());
        assertEquals("Li", api.requests().get(0).get("content"));
        waitUntil(() -> search.creditorAdapter.getCount() == 1);
        ListView rows = (ListView) search.findViewById(R.id.lv_phonenumbers);
        rows.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("9", shadowOf(search).getResultIntent().getStringExtra("uid"));
    }
}
