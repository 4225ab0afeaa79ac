/*
 * Starts practice for a tapped book by copying its fields into a new Sutra; the book screen stays
 * open.
 */
package com.cylezo.credit.sutra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.bean.SutraBook;

class SutraBookItemClickListener implements AdapterView.OnItemClickListener {


    final SutraBookActivity activity;

    SutraBookItemClickListener(SutraBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Sutra sutra = new Sutra();
        // Unlike the catalog listener, position indexes bookList directly, with no -1 offset.
        SutraBook book = (SutraBook) activity.bookList.get(position);

        sutra.setBname(book.getBname());
        // Numeric fields become Strings through + "", e.g. now_num 12 becomes "12".
        sutra.setBnums(book.getNow_num() + "");
        sutra.setId(book.getBid() + "");
        sutra.setType(book.getType() + "");

        Intent intent = new Intent(activity, PracticeActivity.class);
        intent.putExtra(Sutra.class.getSimpleName(), sutra);
        activity.startActivity(intent);
    }
}
