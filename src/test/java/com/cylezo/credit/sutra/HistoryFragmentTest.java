package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.sutra.bean.Sutra;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import ren.android.ddle.R;

/** The hub's own-zone tab (fw_bookls index with the user's uid); a book is continued from it. */
public class HistoryFragmentTest extends CreditTestCase {

    @Test
    public void listsMyBooksAndContinuesOne() throws Exception {
        loginAs("7");
        reply("api", "fw_bookls.index", SutraPersonZoneActivityTest.ZONE);
        SutraMainActivity hub = launch(SutraMainActivity.class, new Intent());
        click(hub, R.id.history);
        assertEquals("7", request("fw_bookls", "index").get("uid"));
        assertEquals("0", find("fw_bookls", "index").get("n"));
        String shown = shown(hub);
        assertTrue(shown, shown.contains("我的国学") && shown.contains("已抄写2部") && shown.contains("孟子\n5\n80"));

        ((PullToRefreshListView) hub.findViewById(R.id.lv_history)).getRefreshableView().performItemClick(null, 2, 0);
        clickInDialog(R.id.tv_continue);
        Intent practice = next(hub);
        assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
        Sutra sutra = (Sutra) practice.getSerializableExtra("Sutra");
        assertEquals("32 孟子 2 0", sutra.getId() + " " + sutra.getBname() + " " + sutra.getType() + " " + sutra.getBnums());
    }
}
