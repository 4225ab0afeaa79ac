package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.sutra.bean.SutraBook;
import com.cylezo.credit.sutra.storage.SutraBookDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ren.android.ddle.R;

/** The finished copies of a book from sutra.db (sutra_history joined with sutra_book); a tap shows the page image. */
public class SutraHistoryImgActivityTest extends CreditTestCase {

    @Test
    public void listsTheCopiesAndShowsAPageImage() throws Exception {
        loginAs("7");
        SutraBookDao dao = new SutraBookDao(RuntimeEnvironment.getApplication());
        SutraBook book = new SutraBook();
        book.setUid("7");
        book.setBid(31);
        book.setBname("论语");
        book.setTotal_num(6);
        book.setLasttime("1500033600000");
        book.setType(2);
        dao.saveBook(book, false);
        dao.saveHistory("7", 31, "31_1.png", 6, "1500033600000");
        dao.saveHistory("7", 31, "31_2.png", 6, "1500120000000");

        SutraHistoryImgActivity screen = launch(SutraHistoryImgActivity.class, new Intent().putExtra("bid", 31));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("论语\n07月14日") && shown.contains("论语\n07月15日"));
        ((PullToRefreshListView) screen.findViewById(R.id.lv_history)).getRefreshableView().performItemClick(null, 2, 0);
        Intent view = next(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/com.cylezo.credit/sutra/31_2.png"));
    }
}
