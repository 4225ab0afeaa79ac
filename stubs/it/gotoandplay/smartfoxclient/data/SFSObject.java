/*
 * Stand-in for the SmartFoxServer 1.x client's data object (it.gotoandplay.smartfoxclient.data.SFSObject):
 * a map of values. Numbers arrive as Double, as the real client delivers them.
 */
package it.gotoandplay.smartfoxclient.data;

import java.util.HashMap;
import java.util.Map;

public class SFSObject {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBool(String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }
}
