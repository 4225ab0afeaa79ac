package com.cylezo.ddle.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.util.Httpbackdata;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.ApiStubServer;

/** Downloads land in the cache, uploads go as multipart with the session token, images load into views. */
public class HttpManagerFilesTest extends StandInTestCase {

    private final List<Message> got = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            got.add(Message.obtain(msg));
        }
    };

    @Test
    public void downloadSavesTheFileAndUploadSendsItWithTheToken() throws Exception {
        loginAs("811");
        HttpManager.download(api.baseUrl() + "img/pic.png", 3, handler);
        waitUntil(() -> !got.isEmpty());
        Message done = got.remove(0);
        assertEquals(3, done.what);
        File saved = new File((String) done.obj);
        byte[] png = Files.readAllBytes(saved.toPath());
        assertEquals('P', png[1]);

        reply("api", "upload", "1{\"data\":{\"paths\":\"/Uploads/x.png\"}}");
        HttpManager.uploadFiles(new File[]{saved}, 4, handler, "dong", "SomeActivity");
        waitUntil(() -> !got.isEmpty());
        Message up = got.remove(0);
        assertEquals(4, up.what);
        assertEquals("/Uploads/x.png", ((Httpbackdata) up.obj).getDataMapValueByKey("paths"));
        ApiStubServer.Request r = api.lastRequest("upload");
        assertTrue(r.path, r.path.startsWith("api.php"));
        assertEquals("dong", r.get("t"));
        assertEquals("credit-token-811", r.get("u_token"));
        assertEquals(1, r.files.size());

        reply("apiv7", "upload", "0{\"msg\":\"image too big\"}");
        HttpManager.uploadFiles(new File[]{saved}, 4, handler, "logo", "StoreActivity");
        waitUntil(() -> !got.isEmpty());
        Message refused = got.remove(0);
        assertEquals(-2, refused.what);
        assertEquals("image too big", refused.obj);
        assertEquals("token-811", api.lastRequest("upload").get("u_token"));
    }

    @Test
    public void imagesAndAvatarsLoadFromTheirAddresses() throws Exception {
        assertEquals(AppConfig.avatarUrl + "u5.jpg", HttpManager.avatarUrl(" u5.jpg", 2));
        assertEquals("http://h/a.png", HttpManager.avatarUrl("http://h/a.png", 1));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final ImageView iv = new ImageView(host);
        HttpManager.displayAvatar("u5.jpg", iv);
        waitUntil(() -> iv.getDrawable() != null && api.requests().toString().contains("Uploads/avatar/u5.jpg"));
        assertEquals(Arrays.asList("Uploads/avatar/u5.jpg"), pathsOf(api.requests()));
    }

    private static List<String> pathsOf(List<ApiStubServer.Request> rs) {
        List<String> out = new ArrayList<String>();
        for (ApiStubServer.Request r : rs) {
            out.add(r.path);
        }
        return out;
    }
}
