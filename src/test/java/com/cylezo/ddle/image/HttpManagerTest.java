package com.cylezo.ddle.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.util.Httpbackdata;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The request pipeline: what a screen's handler gets for each kind of reply. */
public class HttpManagerTest extends StandInTestCase {

    private final List<Message> got = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            got.add(Message.obtain(msg));
        }
    };

    private Message next() throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !got.isEmpty();
            }
        });
        return got.remove(0);
    }

    @Test
    public void successFailureAndEmptyRepliesReachTheHandlerWithTheirCodes() throws Exception {
        reply("api", "foo.bar", "1{\"data\":{\"name\":\"Ann\"}}");
        HttpManager.post(AppConfig.apiUrl, new String[]{"mod", "action", "q"}, new String[]{"foo", "bar", "a&b"}, 7, handler);
        Message ok = next();
        assertEquals(7, ok.what);
        assertEquals("Ann", ((Httpbackdata) ok.obj).getDataMapValueByKey("name"));
        assertEquals("a&b", api.lastRequest("foo").get("q"));

        reply("apiv7", "login.login", "0{\"msg\":\"密码错误\"}");
        HttpManager.post(AppConfig.shopApiUrl, new String[]{"mod", "action"}, new String[]{"login", "login"}, 7, handler);
        Message fail = next();
        assertEquals(-7, fail.what);
        assertEquals("密码错误", fail.obj);

        reply("api", "empty", "");
        HttpManager.post(AppConfig.apiUrl, new String[]{"mod"}, new String[]{"empty"}, 8, handler);
        Message empty = next();
        assertEquals(-8, empty.what);
        assertEquals("服务器繁忙,请稍后重试", empty.obj);

        HttpManager.post(AppConfig.apiUrl, new String[]{"mod", "x"}, new String[]{"foo"}, 9, handler);
        Message bad = next();
        assertEquals(Integer.MIN_VALUE, bad.what);
        assertEquals("接口有误", bad.obj);
    }

    @Test
    public void callbackOnlyRequestReportsSuccessOnlyToTheCallback() throws Exception {
        reply("api", "foo", "1{\"data\":{\"a\":\"1\"}}");
        final List<String> calls = new ArrayList<String>();
        HttpManager.postWithCallback(AppConfig.apiUrl, new String[]{"mod"}, new String[]{"foo"}, handler, new ResultCallback() {
            public void onSuccess(Httpbackdata t) {
                calls.add("ok " + t.getDataMapValueByKey("a"));
            }

            public void onFailure(String t) {
                calls.add("fail " + t);
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !calls.isEmpty();
            }
        });
        assertEquals("[ok 1]", calls.toString());
        assertTrue("no error message for a success: " + got, got.isEmpty());
    }

    @Test
    public void unreachableServerGivesNetworkErrorAndRawRequestsTheirOwnCode() throws Exception {
        String dead = unreachableUrl();
        HttpManager.get(dead + "api.php", "&mod=x", 5, handler);
        Message net = next();
        assertEquals(-1, net.what);
        assertEquals("网络连接错误", net.obj);
        HttpManager.getRaw(dead + "home1/switchproduct/state.php", 3, handler);
        assertEquals(-3, next().what);
    }

    @Test
    public void callbackOnlyRequestToAnUnreachableServerReportsTheFailure() throws Exception {
        String dead = unreachableUrl() + "api.php";
        final List<String> calls = new ArrayList<String>();
        HttpManager.postWithCallback(dead, new String[]{"mod"}, new String[]{"foo"}, handler, new ResultCallback() {
            public void onSuccess(Httpbackdata t) {
                calls.add("ok");
            }

            public void onFailure(String t) {
                calls.add("fail");
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !calls.isEmpty();
            }
        });
        assertEquals("[fail]", calls.toString());
    }

    @Test
    public void cachedRequestIsAnsweredFromTheCacheTheSecondTime() throws Exception {
        reply("api", "foo.cached", "1{\"data\":{\"v\":\"first\"}}");
        String[] k = {"mod", "action"};
        HttpManager.postCached(AppConfig.apiUrl, k, new String[]{"foo", "cached"}, 6, 1, handler);
        assertEquals("first", ((Httpbackdata) next().obj).getDataMapValueByKey("v"));
        reply("api", "foo.cached", "1{\"data\":{\"v\":\"second\"}}");
        HttpManager.postCached(AppConfig.apiUrl, k, new String[]{"foo", "cached"}, 6, 1, handler);
        Message again = next();
        assertEquals(6, again.what);
        assertEquals("first", ((Httpbackdata) again.obj).getDataMapValueByKey("v"));
        assertEquals(1, api.requests().size());
    }
}
