/*
 * Shows the credit_activity_p2p_main_n layout in a FragmentActivity and keeps the "uid" intent
 * extra, which getUid returns. The value is null when the extra is absent.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;

import ren.android.ddle.R;

public class P2PMainActivity extends android.support.v4.app.FragmentActivity {

    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        setContentView(R.layout.credit_activity_p2p_main_n);
    }

    public String getUid() {
        return uid;
    }

}
