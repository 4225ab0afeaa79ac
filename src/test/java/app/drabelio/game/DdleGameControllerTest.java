package app.drabelio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylezo.ddle.StandInTestCase;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.GameStubServer;

/**
 * A logged-in player's game session: credit and round-time polls, the state poll that connects to
 * the game server of "sip", the prize the server loads, the join ("cj") and the win.
 */
public class DdleGameControllerTest extends StandInTestCase {

    private final List<String> events = new ArrayList<String>();

    private void write(String path, String text) throws Exception {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    /** Lets the game's timer threads run: they wait on the looper clock, which only moves here. */
    private void advanceUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue("events: " + events + " requests: " + api.requests(), done.call());
    }

    private boolean saw(String prefix) {
        synchronized (events) {
            for (String e : events) {
                if (e.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Answers the round's polls, then starts the controller on the stand-ins as the game screen does. */
    private void startRound(DdleGameController c) throws Exception {
        write("home1/switchproduct/getusercred.php", "100");
        write("home1/switchproduct/getkaipaitimeyq.php", "0");
        write("home1/switchproduct/state.php", "0");
        c.setListener((name, args) -> {
            synchronized (events) {
                events.add(name + " " + args);
            }
        });
        c.applyParams("sip=127.0.0.1&webroot=" + api.baseUrl() + "&cpq=10&rn=ddle-10");
        c.stopListening();
        c.resumeGame();
    }

    @Test
    public void playerJoinsTheRoundAndWins() throws Exception {
        loginAs("1511");
        write("game/getlogo", "{\"msgtype\":\"load\",\"plogo\":\"p.png\",\"pid\":\"p1\",\"price\":\"10\",\"hf\":\"2\",\"hfs\":\"50\",\"psf\":\"1\",\"pdq\":\"2\",\"pname\":\"iPhone\"}");
        write("game/cj", "{\"msgtype\":\"zj\",\"zjuname\":\"ann\",\"pname\":\"iPhone\",\"zjuid\":\"1511.0\"}");
        GameStubServer game = new GameStubServer(data, 9339);
        DdleGameController c = new DdleGameController();
        try {
            startRound(c);
            advanceUntil(() -> saw("onDdleGameingPrentGood"));
            assertTrue(api.requests().toString(), api.requests().toString().contains("getusercred.php {uid=1511"));
            assertTrue(api.requests().toString().contains("getkaipaitimeyq.php {price=10"));
            assertTrue(saw("onDdleGameingPrentGood plogo=p.png&pid=p1&price=10&pname=iPhone"));
            assertTrue(saw("onDdleGameStart"));

            c.showJoinStatus();
            advanceUntil(() -> saw("onDdleGameingGoodWinerShow"));
            JSONObject cj = game.received().get(game.received().size() - 1);
            assertEquals("cj", cj.getString("name"));
            assertEquals("p1", cj.getJSONObject("data").getString("pid"));
            assertEquals(1511, cj.getJSONObject("data").getInt("cjuid"));
            assertEquals(100, cj.getJSONObject("data").getInt("cjus"));
            assertTrue(events.toString(), saw("onShowJoinMsg sentStatue=0"));
            assertTrue(events.toString(), saw("onDdleGameingGoodWinerShow uname=ann&jpname=iPhone"));
            assertTrue(events.toString(), events.toString().contains("isyou=1"));
        } finally {
            c.stopListening();
            c.disconnect();
            game.stop();
        }
    }

    @Test
    public void winnerWithASingleDigitIdIsKnownById() throws Exception {
        loginAs("5");
        GameStubServer game = new GameStubServer(data, 9339);
        DdleGameController c = new DdleGameController();
        try {
            startRound(c);
            advanceUntil(() -> saw("onDdleGameStart"));
            game.send(new JSONObject("{\"msgtype\":\"zj\",\"zjuname\":\"ann\",\"pname\":\"iPhone\",\"zjuid\":\"5.0\"}"));
            advanceUntil(() -> saw("onDdleGameingGoodWinerShow"));
            assertTrue(events.toString(), saw("onDdleGameingGoodWinerShow uname=ann&jpname=iPhone&zjuid=5&isyou=1"));
        } finally {
            c.stopListening();
            c.disconnect();
            game.stop();
        }
    }

    @Test
    public void failedPollsReportTheirOwnStep() throws Exception {
        loginAs("1512");
        DdleGameController c = new DdleGameController();
        c.setListener((name, args) -> {
            synchronized (events) {
                events.add(name + " " + args);
            }
        });
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        c.applyParams("sip=127.0.0.1&webroot=http://127.0.0.1:" + closed.getLocalPort() + "/&cpq=10&rn=ddle-10");
        c.stopListening();
        c.resumeGame();
        advanceUntil(() -> saw("onError"));
        assertTrue(events.toString(), saw("onError msgint=-2&msg=获取用户积分失败"));
        c.disconnect();
    }
}
