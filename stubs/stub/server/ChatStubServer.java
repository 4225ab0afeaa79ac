/*
 * Stand-in for the chat socket server that com.cylezo.ddle.chat.socket.SocketClient connects to. It
 * speaks the same line protocol ("cmd\t\tvalue\t\tvalue...\r\n"):
 *   client 1 login (uid "2$<id>", ...)        -> server "1\t\t1" (accepted)
 *   client 2 unread query ("2$<id>", "0")     -> server "2\t\t0" (none) or "2\t\t<n>\t\t<id>\t\t<json>..."
 *   client 3 acknowledge ("2$<id>", "1,2,..") -> those messages are no longer pending
 *   server 3 one message: "3\t\t<id>\t\t<json>" (json keys c q t s m n v qt, as MessageParser reads)
 * It holds no chat rules: push() (a test or person) or a client's own line "3\t\t<to uid>\t\t<json>"
 * hands a message on to that user's connected clients, or keeps it pending until they ask.
 */
package stub.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatStubServer {
    private static final String SPLIT = "\t\t";
    private final ServerSocket serverSocket;
    private final Map<String, List<OutputStream>> online = new HashMap<String, List<OutputStream>>();
    private final Map<String, Map<Integer, String>> pending = new HashMap<String, Map<Integer, String>>();
    private int nextId = 1;

    public ChatStubServer() throws IOException {
        serverSocket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        Thread t = new Thread(new Runnable() {
                            public void run() {
                                serve(socket);
                            }
                        }, "chat-stub-client");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "chat-stub-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** host:port, the value for SocketClient.serverAddress */
    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Hands a message (MessageParser's JSON) to user uid ("2$<id>"); returns its id. */
    public synchronized int push(String uid, String json) {
        int id = nextId++;
        Map<Integer, String> queue = pending.get(uid);
        if (queue == null) {
            queue = new LinkedHashMap<Integer, String>();
            pending.put(uid, queue);
        }
        queue.put(id, json);
        List<OutputStream> outs = online.get(uid);
        if (outs != null) {
            for (OutputStream out : outs) {
                write(out, "3" + SPLIT + id + SPLIT + json);
            }
        }
        return id;
    }

    /** Messages not yet acknowledged by uid. */
    public synchronized List<String> pending(String uid) {
        Map<Integer, String> queue = pending.get(uid);
        return queue == null ? new ArrayList<String>() : new ArrayList<String>(queue.values());
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        String uid = null;
        OutputStream out = null;
        try {
            out = socket.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                String[] v = line.split(SPLIT);
                if (v.length < 2) {
                    continue;
                }
                if (v[0].equals("1")) {
                    uid = v[1];
                    synchronized (this) {
                        if (!online.containsKey(uid)) {
                            online.put(uid, new ArrayList<OutputStream>());
                        }
                        online.get(uid).add(out);
                    }
                    write(out, "1" + SPLIT + "1");
                } else if (v[0].equals("2")) {
                    write(out, unread(v[1]));
                } else if (v[0].equals("3") && v.length > 2) {
                    if (v[2].startsWith("{")) {
                        push(v[1], v[2]);
                    } else {
                        acknowledge(v[1], v[2]);
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            synchronized (this) {
                if (uid != null && online.get(uid) != null) {
                    online.get(uid).remove(out);
                }
            }
        }
    }

    private synchronized String unread(String uid) {
        Map<Integer, String> queue = pending.get(uid);
        if (queue == null || queue.isEmpty()) {
            return "2" + SPLIT + "0";
        }
        StringBuilder sb = new StringBuilder("2" + SPLIT + queue.size());
        for (Map.Entry<Integer, String> e : queue.entrySet()) {
            sb.append(SPLIT).append(e.getKey()).append(SPLIT).append(e.getValue());
        }
        return sb.toString();
    }

    private synchronized void acknowledge(String uid, String ids) {
        Map<Integer, String> queue = pending.get(uid);
        if (queue == null) {
            return;
        }
        for (String id : ids.split(",")) {
            try {
                queue.remove(Integer.parseInt(id.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static void write(OutputStream out, String line) {
        try {
            synchronized (out) {
                out.write((line + "\r\n").getBytes("UTF-8"));
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
