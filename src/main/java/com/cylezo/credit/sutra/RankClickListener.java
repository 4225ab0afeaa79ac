/*
 * Leaves practice for the saint ranking of the current book, passing bookId as the "bid" extra.
 */
package com.cylezo.credit.sutra;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RankClickListener implements View.OnClickListener {

    final PracticeActivity activity;
    final Dialog dialog;

    RankClickListener(PracticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SaintRankListActivity.class);
        intent.putExtra("bid", activity.bookId);
        activity.startActivity(intent);
        // The dialog is dismissed before finish() so that it doesn't outlive the activity's
        // window.
        dialog.dismiss();
        activity.finish();
    }
}
