/*
 * Stand-in for the auction game's SmartFoxServer (zone ddleClick, extension myexample). It knows none
 * of the game's rules: it accepts a login and joining a room, keeps each extension message a client
 * sends, and sends the extension messages (msgtype djs/load/hasdone/zj with their fields) that a test
 * or person feeds it, with send(), or from the data folder: after a client's extension command NAME
 * (e.g. getlogo or cj), each line of <data>/game/NAME (one JSON object a line, the message's fields)
 * is sent back as an extension response. Speaks the line protocol of the stub SmartFoxClient.
 */
package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameStubServer {
    private final File dataDir;
    private final ServerSocket serverSocket;
    private final List<OutputStream> clients = Collections.synchronizedList(new ArrayList<OutputStream>());
    private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());
    private int nextRoomId = 1;

    /** Listens on 127.0.0.1 at the given port (the game connects to port 9339). */
    public GameStubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        serverSocket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            public void run() {
                acceptLoop();
            }
        }, "game-stub-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The extension messages the clients sent, as {"name":..,"data":{..}}. */
    public List<JSONObject> received() {
        synchronized (received) {
            return new ArrayList<JSONObject>(received);
        }
    }

    /** Sends one extension message (its fields, with msgtype) to every connected client. */
    public void send(JSONObject dataObj) {
        synchronized (clients) {
            for (OutputStream out : clients) {
                write(out, event("onExtensionResponse", "dataObj", dataObj));
            }
        }
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                }, "game-stub-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        OutputStream out = null;
        try {
            out = socket.getOutputStream();
            clients.add(out);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject cmd = new JSONObject(line);
                String name = cmd.getString("cmd");
                if (name.equals("login")) {
                    write(out, event("onLogin", "success", true));
                    write(out, event("onRoomListUpdate", null, null));
                } else if (name.equals("joinRoom")) {
                    JSONObject room = new JSONObject().put("id", nextRoomId++).put("name", cmd.optString("room"));
                    write(out, event("onJoinRoom", "room", room));
                } else if (name.equals("xt")) {
                    received.add(new JSONObject().put("name", cmd.getString("name")).put("data", cmd.optJSONObject("data")));
                    File script = new File(dataDir, "game/" + cmd.getString("name"));
                    if (script.isFile()) {
                        for (String reply : Files.readAllLines(script.toPath())) {
                            if (!reply.trim().isEmpty()) {
                                write(out, event("onExtensionResponse", "dataObj", new JSONObject(reply)));
                            }
                        }
                    }
                } else if (name.equals("logout")) {
                    write(out, event("onLogout", null, null));
                }
            }
        } catch (IOException | JSONException ignored) {
        } finally {
            clients.remove(out);
        }
    }

    private static JSONObject event(String name, String key, Object value) {
        try {
            JSONObject params = new JSONObject();
            if (key != null) {
                params.put(key, value);
            }
            return new JSONObject().put("event", name).put("params", params);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void write(OutputStream out, JSONObject json) {
        try {
            synchronized (out) {
                out.write((json.toString() + "\n").getBytes("UTF-8"));
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
