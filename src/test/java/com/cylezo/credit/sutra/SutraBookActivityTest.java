package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.bean.SutraBook;
import com.cylezo.credit.sutra.storage.SutraBookDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ren.android.ddle.R;

/** The books tab opens the classics list (mod=fw_book action=index type=2) with the local copy history. */
public class SutraBookActivityTest extends CreditTestCase {

    private static final String BOOKS = "1{\"data\":{},\"list\":["
            + "{\"id\":\"31\",\"bname\":\"论语\",\"type\":\"2\",\"bnums\":\"120\"},"
            + "{\"id\":\"32\",\"bname\":\"孟子\",\"type\":\"2\",\"bnums\":\"80\"}]}";

    /** The screen as the books tab of the hub opens it. */
    private SutraBookActivity openFromHub() {
        SutraMainActivity hub = launch(SutraMainActivity.class, new Intent());
        click(hub, R.id.img_btn_fj);
        Intent books = next(hub);
        assertEquals(2, books.getIntExtra("book_type", 0));
        return launch(SutraBookActivity.class, books);
    }

    @Test
    public void listsTheClassicsAndStartsOne() throws Exception {
        loginAs("7");
        reply("api", "fw_book.index", BOOKS);
        SutraBookActivity screen = openFromHub();
        assertEquals("2", request("fw_book", "index").get("type"));
        assertEquals("0", find("fw_book", "index").get("n"));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("热门国学") && shown.contains("孟子\n80") && !shown.contains("抄写历史"));

        ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.sutras_listview)).getRefreshableView();
        rows.performItemClick(null, 2, 0);
        Sutra chosen = (Sutra) next(screen).getSerializableExtra("Sutra");
        assertEquals("32 孟子 2 0", chosen.getId() + " " + chosen.getBname() + " " + chosen.getType() + " " + chosen.getBnums());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void continuesABookFromTheCopyHistory() throws Exception {
        loginAs("7");
        SutraBook book = new SutraBook();
        book.setUid("7");
        book.setBid(31);
        book.setBname("论语");
        book.setNow_num(12);
        book.setTotal_num(120);
        book.setLasttime("1500000000000");
        book.setType(2);
        new SutraBookDao(RuntimeEnvironment.getApplication()).saveBook(book, false);
        reply("api", "fw_book.index", BOOKS);
        SutraBookActivity screen = openFromHub();
        request("fw_book", "index");
        String shown = shown(screen);
        assertTrue(shown, shown.contains("抄写历史") && shown.contains("论语\n继续抄写"));

        ((ListView) screen.findViewById(R.id.lv_history)).performItemClick(null, 0, 0);
        Intent practice = next(screen);
        assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
        Sutra chosen = (Sutra) practice.getSerializableExtra("Sutra");
        assertEquals("31 论语 2 12", chosen.getId() + " " + chosen.getBname() + " " + chosen.getType() + " " + chosen.getBnums());
    }
}
