/*
 * Stand-in for the carriers' web sites that the call-detail upload screens
 * (com.cylezo.credit.upload.UploadPhoneDetailtActivity for China Mobile,
 * UploadPhoneDetailForComActivity for China Telecom) log in to and read pages from. Those sites
 * cannot be reached from here, so this small local server plays them with the plain page set in
 * stubs/carrier/pages/ and keeps every request it got.
 *
 * Point the app at it with the settings the upload steps read (com.cylezo.credit.upload.CarrierSite):
 *   carrier.mobile.url  = http://127.0.0.1:<port>/cmcc
 *   carrier.telecom.url = http://127.0.0.1:<port>/ctc
 * Run: java stub.carrier.CarrierStubServer <port> [pagesDir]   (or new CarrierStubServer(dir).start(port))
 *
 * China Mobile (/cmcc): GET captcha (PNG); POST login {phone,password,captcha} -> {"code":"0"} when all
 * are filled (and sets a session cookie), else {"code":"1","desc":...}; GET user/profile, user/status
 * (need the session cookie, otherwise 403); GET sms/send -> "success"; POST sms/verify {phone,sms} ->
 * {"desc":""} when sms equals SMS_CODE, else a desc; GET records/<kind>.html (record pages with tables).
 * China Telecom (/ctc): GET login; GET public/numberInfo?phone -> {"city":"gd"}; POST login
 * {account,password,city} -> {"code":"0"} when all filled; GET user/status|info|account;
 * GET service/bill/detailQuery (page carrying doQuery(...)); GET public/cityCode?area_code ->
 * {"code":"gd"}; POST <city>/public/postValidCode.jsp -> <actionFlag>0</actionFlag>;
 * GET|POST <city>/service/bill/feeQuery_iframe.jsp[?month=yyyy-MM] -> the month's detail table.
 */
package stub.carrier;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarrierStubServer {
    public static final String SMS_CODE = "123456";
    private static final String SESSION = "CARRIERSID=stub-session";

    private final File pages;
    private HttpServer server;
    /** Every request as "METHOD path fields", in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public CarrierStubServer(File pages) {
        this.pages = pages;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = new File(args.length > 1 ? args[1] : "stubs/carrier/pages");
        new CarrierStubServer(dir).start(port);
        System.out.println("carrier stand-in on http://127.0.0.1:" + port + "/cmcc and /ctc");
    }

    /** Starts on the port (0 = any free one) and returns the port used. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> f = fields(ex);
            requests.add(ex.getRequestMethod() + " " + path + " " + f);
            boolean session = String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).contains(SESSION);
            if (path.startsWith("/cmcc/")) mobile(ex, path.substring(6), f, session);
            else if (path.startsWith("/ctc/")) telecom(ex, path.substring(5), f, session);
            else send(ex, 404, "text/plain", "not found");
        } finally {
            ex.close();
        }
    }

    private void mobile(HttpExchange ex, String p, Map<String, String> f, boolean session) throws IOException {
        if (p.equals("captcha")) {
            send(ex, 200, "image/png", Files.readAllBytes(new File(pages, "cmcc/captcha.png").toPath()));
        } else if (p.equals("login")) {
            if (filled(f, "phone", "password", "captcha")) {
                ex.getResponseHeaders().add("Set-Cookie", SESSION + "; Path=/");
                send(ex, 200, "application/json", "{\"code\":\"0\",\"desc\":\"\"}");
            } else {
                send(ex, 200, "application/json", "{\"code\":\"1\",\"desc\":\"服务密码或验证码错误\"}");
            }
        } else if (p.equals("user/profile") || p.equals("user/status")) {
            if (!session) send(ex, 403, "text/plain", "");
            else page(ex, "cmcc/" + p.replace('/', '_') + ".html", f);
        } else if (p.equals("sms/send")) {
            send(ex, 200, "text/plain", session ? "success" : "fail");
        } else if (p.equals("sms/verify")) {
            send(ex, 200, "application/json", SMS_CODE.equals(f.get("sms")) ? "{\"desc\":\"\"}" : "{\"desc\":\"短信验证码错误\"}");
        } else {
            page(ex, "cmcc/" + p, f);
        }
    }

    private void telecom(HttpExchange ex, String p, Map<String, String> f, boolean session) throws IOException {
        if (p.equals("login") && ex.getRequestMethod().equals("POST")) {
            if (filled(f, "account", "password")) {
                ex.getResponseHeaders().add("Set-Cookie", SESSION + "; Path=/");
                send(ex, 200, "application/json", "{\"code\":\"0\"}");
            } else {
                send(ex, 200, "application/json", "{\"code\":\"1\"}");
            }
        } else if (p.equals("login")) {
            page(ex, "ctc/login.html", f);
        } else if (p.equals("public/numberInfo")) {
            send(ex, 200, "application/json", "{\"city\":\"gd\"}");
        } else if (p.equals("public/cityCode")) {
            send(ex, 200, "application/json", "{\"code\":\"gd\"}");
        } else if (p.startsWith("user/")) {
            if (!session) send(ex, 403, "text/plain", "");
            else page(ex, "ctc/user_" + p.substring(5) + ".html", f);
        } else if (p.equals("service/bill/detailQuery")) {
            page(ex, "ctc/detail_query.html", f);
        } else if (p.endsWith("/public/postValidCode.jsp")) {
            send(ex, 200, "text/xml", "<result><actionFlag>0</actionFlag><actionMsg>短信已发送</actionMsg></result>");
        } else if (p.endsWith("/service/bill/feeQuery_iframe.jsp")) {
            if (f.containsKey("random_code") && !SMS_CODE.equals(f.get("random_code"))) {
                send(ex, 403, "text/plain", "");
            } else {
                page(ex, "ctc/" + p.substring(0, p.length() - 4) + ".html", f);
            }
        } else {
            page(ex, "ctc/" + p, f);
        }
    }

    /** A page of the set with {phone} and {month} filled from the request. */
    private void page(HttpExchange ex, String name, Map<String, String> f) throws IOException {
        File file = new File(pages, name);
        if (!file.isFile()) {
            send(ex, 404, "text/plain", "");
            return;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        String phone = f.containsKey("phone") ? f.get("phone") : f.containsKey("PRODNO") ? f.get("PRODNO") : "13800000000";
        text = text.replace("{phone}", phone).replace("{month}", f.containsKey("month") ? f.get("month") : "2026-11");
        send(ex, 200, "text/html; charset=utf-8", text);
    }

    private static boolean filled(Map<String, String> f, String... keys) {
        for (String k : keys) if (f.get(k) == null || f.get(k).isEmpty()) return false;
        return true;
    }

    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        parse(ex.getRequestURI().getRawQuery(), m);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        parse(new String(buf.toByteArray(), StandardCharsets.UTF_8), m);
        return m;
    }

    private static void parse(String q, Map<String, String> m) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
