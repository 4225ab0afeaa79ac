package com.cylezo.ddle.util;

import com.cylezo.ddle.image.CookieStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 接口请求：GET 或 POST 表单，带每个主机的 cookie（{@link CookieStore}）。
 */
public class HttpHelper {

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    private static HttpHelper instance;

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /**
     * Sends the request and returns the reply text read in charset.
     *
     * @param postData form body ("&k=v&…"), sent when isPost
     * @return the reply; "" when the server answers with a status other than 200; null when the
     * server cannot be reached
     */
    public String request(String url, String postData, boolean isPost, String charset) {
        HttpURLConnection conn = null;
        try {
            String host = CookieStore.getHost(url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setUseCaches(false);
            String cookies = CookieStore.getCookieHeader(host);
            if (cookies.length() > 0) {
                conn.setRequestProperty("Cookie", cookies);
            }
            if (isPost) {
                byte[] body = postData.getBytes(charset);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            int code = conn.getResponseCode();
            storeCookies(conn, host);
            if (code != HttpURLConnection.HTTP_OK) {
                Logger.error("HttpHelper", "请求失败: " + code + " " + url);
                return "";
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toString(charset);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger.error("HttpHelper", e.toString());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void storeCookies(HttpURLConnection conn, String host) {
        Map<String, List<String>> headers = conn.getHeaderFields();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase("Set-Cookie")) {
                StringBuilder sb = new StringBuilder();
                for (String value : header.getValue()) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(value);
                }
                CookieStore.parseSetCookie(sb.toString(), host);
            }
        }
    }
}
