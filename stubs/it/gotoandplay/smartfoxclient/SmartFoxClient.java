/*
 * Stand-in for the SmartFoxServer 1.x Java client (it.gotoandplay.smartfoxclient.SmartFoxClient).
 * It speaks a plain line protocol (one JSON object a line) with stub.server.GameStubServer:
 *   client -> server: {"cmd":"login","zone":..}, {"cmd":"joinRoom","room":..}, {"cmd":"leaveRoom","id":..},
 *                     {"cmd":"xt","ext":..,"name":..,"data":{..}}, {"cmd":"logout"}
 *   server -> client: {"event":NAME,"params":{..}}; a "room" param {"id":..,"name":..} becomes a Room,
 *                     a "dataObj" param becomes an SFSObject.
 * Events are delivered on the client's reader thread, as the real client does.
 */
package it.gotoandplay.smartfoxclient;

import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartFoxClient {
    private final Map<String, List<ISFSEventListener>> listeners = new HashMap<String, List<ISFSEventListener>>();
    private Socket socket;
    private OutputStream output;
    private Room activeRoom;

    public SmartFoxClient(boolean debug) {
    }

    public synchronized void addEventListener(String name, ISFSEventListener listener) {
        List<ISFSEventListener> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<ISFSEventListener>();
            listeners.put(name, list);
        }
        list.add(listener);
    }

    public synchronized void removeEventListener(String name, ISFSEventListener listener) {
        List<ISFSEventListener> list = listeners.get(name);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Blocks while connecting; the outcome arrives as onConnection with "success". */
    public void connect(String host, int port) {
        SFSObject params = new SFSObject();
        try {
            socket = new Socket(host, port);
            output = socket.getOutputStream();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    read(reader);
                }
            }, "sfs-reader");
            thread.setDaemon(true);
            thread.start();
            params.put("success", true);
        } catch (IOException e) {
            params.put("success", false);
            params.put("error", e.getMessage());
        }
        dispatch("onConnection", params);
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void login(String zone, String name, String password) {
        send(command("login").put("zone", zone).put("name", name));
    }

    public void joinRoom(String room, String password, boolean spectator) {
        send(command("joinRoom").put("room", room));
    }

    public void leaveRoom(int roomId) {
        send(command("leaveRoom").put("id", roomId));
        activeRoom = null;
    }

    public Room getActiveRoom() {
        return activeRoom;
    }

    public void sendXtMessage(String extension, String name, JSONObject data) {
        send(command("xt").put("ext", extension).put("name", name).put("data", data));
    }

    public void logout() {
        send(command("logout"));
    }

    /** The real client's internal logout: forgets the room without telling the server. */
    public void __logout() {
        activeRoom = null;
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private static Cmd command(String name) {
        return new Cmd(name);
    }

    /** A JSONObject whose put() doesn't throw, for building commands. */
    private static class Cmd {
        final JSONObject json = new JSONObject();

        Cmd(String name) {
            put("cmd", name);
        }

        Cmd put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }

    private void send(Cmd cmd) {
        if (!isConnected()) {
            return;
        }
        try {
            synchronized (this) {
                output.write((cmd.json.toString() + "\n").getBytes("UTF-8"));
                output.flush();
            }
        } catch (IOException e) {
            disconnect();
        }
    }

    private void read(BufferedReader reader) {
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JSONObject json = new JSONObject(line);
                SFSObject params = toObject(json.optJSONObject("params"));
                JSONObject room = json.optJSONObject("params") == null ? null : json.getJSONObject("params").optJSONObject("room");
                if (room != null) {
                    activeRoom = new Room(room.getInt("id"), room.optString("name"));
                    params.put("room", activeRoom);
                }
                dispatch(json.getString("event"), params);
            }
        } catch (IOException | JSONException ignored) {
        }
        dispatch("onConnectionLost", new SFSObject());
    }

    private static SFSObject toObject(JSONObject json) throws JSONException {
        SFSObject object = new SFSObject();
        if (json == null) {
            return object;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                value = toObject((JSONObject) value);
            } else if (value instanceof Number) {
                value = ((Number) value).doubleValue();
            }
            object.put(key, value);
        }
        return object;
    }

    private void dispatch(String name, SFSObject params) {
        List<ISFSEventListener> copy;
        synchronized (this) {
            List<ISFSEventListener> list = listeners.get(name);
            copy = list == null ? new ArrayList<ISFSEventListener>() : new ArrayList<ISFSEventListener>(list);
        }
        SFSEvent event = new SFSEvent(name, params);
        for (ISFSEventListener listener : copy) {
            listener.handleEvent(event);
        }
    }
}
