package app.lobby;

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

import stub.server.GameStubServer;

/** The lobby game client polls credit, round time and state, joins the room of "sip" and reports prize and winner. */
public class GameClientTest extends StandInTestCase {

    private final List<String> events = new ArrayList<String>();

    private void write(String path, String text) throws Exception {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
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

    private void advanceUntil(String prefix) throws Exception {
        for (int i = 0; i < 200 && !saw(prefix); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue("events: " + events + " requests: " + api.requests(), saw(prefix));
    }

    @Test
    public void clientLoadsThePrizeAndReportsTheWinner() throws Exception {
        write("home1/switchproduct/getusercred.php", "100");
        write("home1/switchproduct/getkaipaitimeyq.php", "0");
        write("home1/switchproduct/state.php", "0");
        write("game/getlogo", "{\"msgtype\":\"load\",\"plogo\":\"p.png\",\"pid\":\"p7\",\"price\":\"10\",\"hf\":\"\",\"hfs\":\"\",\"psf\":\"1\",\"pdq\":\"2\",\"pname\":\"Watch\"}");
        GameStubServer game = new GameStubServer(data, 9339);
        GameClient client = new GameClient();
        try {
            client.setListener((name, value) -> {
                synchronized (events) {
                    events.add(name + " " + value);
                }
            });
            client.applyParams("uid=1711&username=ann&sip=127.0.0.1&webroot=" + api.baseUrl() + "&cpq=10&rn=ddle-10");
            client.prepareGame();
            advanceUntil("onDdleGameingPrentGood");
            assertTrue(events.toString(), saw("onDdleGameingPrentGood plogo=p.png&pid=p7&price=10&pname=Watch"));
            assertTrue(api.requests().toString(), api.requests().toString().contains("getusercred.php {uid=1711"));
            assertTrue(api.requests().toString().contains("state.php {uid=1711"));

            game.send(new JSONObject("{\"msgtype\":\"zj\",\"zjuname\":\"ann\",\"pname\":\"Watch\",\"zjuid\":\"1711.0\"}"));
            advanceUntil("onDdleGameingGoodWinerShow");
            assertTrue(events.toString(), saw("onDdleGameingGoodWinerShow uname=ann&jpname=Watch&zjuid=1711&isyou=1"));
        } finally {
            client.closeClient();
            game.stop();
        }
    }
}
