/*
 * Stand-in for the app's HTTP API servers (api.php, apiv7.php, the game's switchproduct pages, avatars
 * and images). It knows none of the shop's rules: it answers every request from a data folder of
 * replies that a person or a test writes, and keeps each request it got so they can be read back.
 *
 * Data folder layout (text files, UTF-8):
 *   <path>                    a file at the request's own path (e.g. home1/switchproduct/state.php) is
 *                             sent as it is;
 *   <endpoint>/<mod>.<action> the reply to a form with mod and action posted to <endpoint>.php
 *   <endpoint>/<mod>          the reply to any action of that mod (e.g. api/index_diy).
 * A reply is written in the format Httpbackdata parses: 1{"data":{...},"list":[...]} or 0{"msg":"..."}.
 * A request with no reply gets a failure reply naming its mod/action. Image paths (.jpg, .png, .gif,
 * avatar.php) get a plain placeholder PNG. The shop endpoint (apiv7) speaks GBK, the rest (and every
 * multipart upload) UTF-8.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ApiStubServer {

    /** One request as the server got it. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;
        public final List<String> files;

        Request(String path, Map<String, String> fields, List<String> files) {
            this.path = path;
            this.fields = fields;
            this.files = files;
        }

        public String get(String key) {
            return fields.get(key);
        }

        @Override
        public String toString() {
            return path + " " + fields + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    public ApiStubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server's base address, e.g. http://127.0.0.1:4711/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    /** The last request whose form had this mod, or null. */
    public Request lastRequest(String mod) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (mod.equals(all.get(i).get("mod"))) {
                return all.get(i);
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Charset charset = Charset.forName(path.contains("apiv7") ? "GBK" : "UTF-8");
        Map<String, String> fields = new LinkedHashMap<String, String>();
        List<String> files = new ArrayList<String>();
        parseForm(exchange.getRequestURI().getRawQuery(), charset, fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            // the app's uploads write and read UTF-8 on either endpoint
            charset = Charset.forName("UTF-8");
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), charset, fields, files);
        } else if (body.length > 0) {
            parseForm(new String(body, charset), charset, fields);
        }
        requests.add(new Request(path, fields, files));

        byte[] reply;
        String contentType = "text/html; charset=" + charset.name();
        File direct = new File(dataDir, path);
        String lower = path.toLowerCase();
        if (!path.isEmpty() && direct.isFile()) {
            reply = Files.readAllBytes(direct.toPath());
            if (!lower.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                reply = new String(reply, "UTF-8").trim().getBytes(charset);
            }
        } else if (lower.matches(".*\\.(png|jpg|jpeg|gif)$") || lower.contains("avatar.php")) {
            reply = placeholderPng();
            contentType = "image/png";
        } else {
            reply = reply(path, fields).getBytes(charset);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private String reply(String path, Map<String, String> fields) throws IOException {
        String endpoint = path.replaceFirst("\\.php$", "");
        String mod = fields.get("mod");
        String action = fields.get("action");
        if (mod != null) {
            File exact = new File(dataDir, endpoint + "/" + mod + "." + action);
            File any = new File(dataDir, endpoint + "/" + mod);
            File found = action != null && exact.isFile() ? exact : any.isFile() ? any : null;
            if (found != null) {
                return new String(Files.readAllBytes(found.toPath()), "UTF-8").trim();
            }
        }
        return "0{\"msg\":\"stand-in has no reply for " + endpoint + " mod=" + mod + " action=" + action + "\"}";
    }

    /** Form bodies come as "&k=v&k2=v2" with only '&' escaped (as %26); values stay in the charset. */
    static void parseForm(String text, Charset charset, Map<String, String> fields) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1).replace("%26", "&"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Charset charset,
                                       Map<String, String> fields, List<String> files) {
        String text = new String(body, Charset.forName("ISO-8859-1"));
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            if (file != null) {
                files.add(file);
            } else if (name != null) {
                fields.put(name, new String(value.getBytes(Charset.forName("ISO-8859-1")), charset));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(key + "=\"");
        if (at < 0 || (at > 0 && Character.isLetter(head.charAt(at - 1)))) {
            return null;
        }
        int start = at + key.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 16x16 grey PNG. */
    static byte[] placeholderPng() throws IOException {
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size * 3; x++) {
                raw.write(0xB0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[4096];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header, header.length);
        chunk(png, "IDAT", buf, len);
        chunk(png, "IEND", new byte[0], 0);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int len) throws IOException {
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data, 0, len);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
