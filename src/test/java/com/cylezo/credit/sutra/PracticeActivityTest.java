package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.bean.SutraBook;
import com.cylezo.credit.sutra.storage.SutraBookDao;
import com.cylezo.credit.sutra.view.WritePadDialog;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Copying practice (mod=fw_book action=bookcon, the write pad, fw_bookjl jlbs/index) and
 * its progress in sutra.db.
 */
public class PracticeActivityTest extends CreditTestCase {

    private PracticeActivity open(String content) throws Exception {
        loginAs("7");
        reply("api", "fw_book.bookcon", "1{\"data\":{\"content\":\"" + content + "\",\"qid\":\"5\",\"cqid\":\"9\"}}");
        reply("api", "fw_bookjl", "1{\"data\":{}}");
        reply("api", "qun.addone", "1{\"data\":{}}");
        Sutra sutra = new Sutra();
        sutra.setId("31");
        sutra.setBname("论语");
        sutra.setType("2");
        sutra.setBnums("0");
        PracticeActivity screen = launch(PracticeActivity.class, new Intent().putExtra("Sutra", sutra));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WritePadDialog && ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** One character written on the pad: a stroke, then the pause after which the pad hands it in. */
    private static void write() {
        View board = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tablet_view)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        board.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        board.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 220, 0));
        board.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 220, 0));
        board.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
        idleFor(600);
    }

    private static SutraBook stored() {
        ArrayList rows = new SutraBookDao(RuntimeEnvironment.getApplication()).queryBooksByType(31, 2);
        assertEquals(1, rows.size());
        return (SutraBook) rows.get(0);
    }

    @Test
    public void opensTheBookOnThePad() throws Exception {
        PracticeActivity screen = open("学而时习之不亦说乎有朋");
        assertEquals("31", find("fw_book", "bookcon").get("bid"));
        assertEquals("token-7", find("fw_book", "bookcon").get("u_token"));
        assertEquals("token-7", request("fw_bookjl", "checkuser").get("u_token"));
        assertTrue(shown(screen), shown(screen).contains("学\n而\n时\n习\n之\n不\n论语"));
        assertTrue(!shown(screen).contains("亦"));
        assertEquals("学而时习之不亦说乎有朋", AppHelper.getDefaultPrefs().getString("论语"));
        assertEquals("7 0", AppHelper.getUserPrefs().getUserIdValue() + " " + stored().getNow_num());
    }

    @Test
    public void copyingTheLastCharacterFinishesTheBook() throws Exception {
        PracticeActivity screen = open("学而时习之不");
        for (int i = 0; i < 6; i++) {
            write();
        }
        assertEquals("31", request("fw_bookjl", "jlbs").get("bid"));
        assertEquals("1", find("fw_bookjl", "jlbs").get("bnums"));
        assertEquals("6", request("fw_bookjl", "index").get("wnums"));
        assertEquals("恭喜您抄写完成", toast());
        assertTrue(screen.isFinishing());
        ArrayList history = new SutraBookDao(RuntimeEnvironment.getApplication()).queryHistory(31);
        assertEquals(1, history.size());
        assertEquals(6, ((SutraBook) history.get(0)).getLast_num());
        assertEquals(0, stored().getNow_num());
    }

    @Test
    public void leavingKeepsTheProgressForTheNextVisit() throws Exception {
        PracticeActivity screen = open("学而时习之不亦说乎有朋");
        write();
        write();
        ShadowDialog.getLatestDialog().onBackPressed();
        screen.onBackPressed();
        assertEquals("2", request("fw_bookjl", "index").get("wnums"));
        assertEquals(2, stored().getNow_num());

        PracticeActivity again = open("学而时习之不亦说乎有朋");
        assertTrue(shown(again), shown(again).contains("时\n习\n之\n不\n亦\n说\n论语"));
    }

    @Test
    public void optionsJoinTheBookGroupAndOpenItsRanking() throws Exception {
        PracticeActivity screen = open("学而时习之不");
        ShadowDialog.getLatestDialog().dismiss();
        click(screen, R.id.tv_xm_shezhi);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "群聊");
        assertEquals("5", request("qun", "addone").get("qid"));
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = next(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("q_9", chat.getStringExtra("cqid"));

        click(screen, R.id.tv_xm_shezhi);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "排行");
        Intent rank = next(screen);
        assertEquals(SaintRankListActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("31", rank.getStringExtra("bid"));
    }
}
