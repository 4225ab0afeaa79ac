/*
 * Starts practice from a catalog row, setting the chosen Sutra's bnums to "0", and closes the
 * catalog screen.
 */
package com.cylezo.credit.sutra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.sutra.bean.Sutra;

class SutraBookCatalogItemClickListener implements AdapterView.OnItemClickListener {
    final SutraBookActivity activity;

    SutraBookCatalogItemClickListener(SutraBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 maps rows to books, so row 1 opens books[0].
        Sutra sutra = (Sutra) activity.books.get(position - 1);
        sutra.setBnums("0");
        Intent intent = new Intent(activity, PracticeActivity.class);
        // The extra key is Sutra's simple class name, the same key SutraSettingActivity reads.
        intent.putExtra(Sutra.class.getSimpleName(), sutra);
        activity.startActivity(intent);
        activity.finish();
    }
}
