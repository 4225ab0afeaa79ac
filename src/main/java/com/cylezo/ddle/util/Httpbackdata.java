package com.cylezo.ddle.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器返回数据的解析结果。
 * <p>
 * The reply text starts with '1' (success) or '0' (failure), followed by JSON:
 * {@code 1{"data":{...},"list":[...]}}, {@code 0{"msg":"..."}}; {@code 0<text>}, {@code 1{...}} (the map)
 * and {@code 1[...]} (the list) are read too. Every value is kept as a String: numbers and booleans as
 * written, null as "", nested objects and arrays as their JSON text (read again with
 * {@link #StringToListArray(String)}). A missing key reads as "".
 */
public class Httpbackdata {

    private static final String PARSE_ERROR = "服务器返回数据有误";

    /** The raw reply text. */
    public String strmsg = "";

    private boolean success = false;
    private String errMsg = "";
    private String data = "";
    private HashMap<String, String> dataMap = new LinkedHashMap<String, String>();
    private String dataList = "";
    private ArrayList dataListArray = new ArrayList();

    public Httpbackdata() {
    }

    /**
     * Parses a reply; null only for null input. A text that is not in the reply format gives a
     * failure with strmsg = the text.
     */
    public static Httpbackdata strTopBackData(String str) {
        if (str == null) {
            return null;
        }
        Httpbackdata back = new Httpbackdata();
        back.strmsg = str;
        String text = str.trim();
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1).trim();
        }
        if (text.length() == 0 || (text.charAt(0) != '0' && text.charAt(0) != '1')) {
            back.errMsg = PARSE_ERROR;
            return back;
        }
        boolean ok = text.charAt(0) == '1';
        String body = text.substring(1).trim();
        Object value = null;
        if (body.startsWith("{") || body.startsWith("[")) {
            try {
                value = new JsonReader(body).readWhole();
            } catch (RuntimeException e) {
                // broken JSON: not a usable reply
                back.errMsg = PARSE_ERROR;
                return back;
            }
        }
        if (value == null) {
            // plain text after the flag
            if (ok) {
                back.success = true;
                back.data = body;
            } else {
                back.errMsg = body;
            }
            return back;
        }
        back.success = ok;
        if (value instanceof JsonArray) {
            back.setDataList(((JsonArray) value).text);
        } else {
            JsonObject obj = (JsonObject) value;
            boolean envelope = obj.values.containsKey("data") || obj.values.containsKey("list");
            if (envelope) {
                Object d = obj.values.get("data");
                if (d instanceof JsonObject || d instanceof JsonArray) {
                    back.data = textOf(d);
                    back.dataMap = toMap(d);
                } else if (d != null) {
                    back.data = textOf(d);
                }
                Object l = obj.values.get("list");
                if (l != null) {
                    back.setDataList(textOf(l));
                }
            } else {
                back.data = obj.text;
                back.dataMap = toMap(obj);
            }
            Object m = obj.values.get("msg");
            if (m != null) {
                back.errMsg = textOf(m);
            }
        }
        if (!ok && back.errMsg.length() == 0) {
            back.errMsg = back.data.length() > 0 && !back.data.startsWith("{") ? back.data : PARSE_ERROR;
        }
        return back;
    }

    /**
     * A JSON array (rows of objects, or of arrays keyed "0","1",…), an object of rows keyed by id,
     * or an object (one row) as a list of String maps; bad input gives an empty list.
     */
    public static ArrayList StringToListArray(String str) {
        ArrayList list = new ArrayList();
        if (str == null) {
            return list;
        }
        String text = str.trim();
        if (!text.startsWith("[") && !text.startsWith("{")) {
            return list;
        }
        Object value;
        try {
            value = new JsonReader(text).readWhole();
        } catch (RuntimeException e) {
            return list;
        }
        if (value instanceof JsonObject && ((JsonObject) value).values.isEmpty()) {
            return list;
        } else if (value instanceof JsonObject && !allObjects(((JsonObject) value).values.values())) {
            list.add(toMap(value));
        } else if (value instanceof JsonObject) {
            // an object of rows keyed by id: {"12":{...},"13":{...}}
            for (Object row : ((JsonObject) value).values.values()) {
                list.add(toMap(row));
            }
        } else {
            for (Object row : ((JsonArray) value).items) {
                if (row instanceof JsonObject || row instanceof JsonArray) {
                    list.add(toMap(row));
                } else {
                    HashMap<String, String> map = new LinkedHashMap<String, String>();
                    map.put("0", textOf(row));
                    list.add(map);
                }
            }
        }
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /** The data part as text (JSON text for an object). */
    public String getData() {
        return data;
    }

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    /** Never null: "" for a missing key. */
    public String getDataMapValueByKey(String key) {
        Object value = dataMap.get(key);
        return value == null ? "" : value.toString();
    }

    /** The list part as JSON text. */
    public String getDataList() {
        return dataList;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList == null ? "" : dataList;
        this.dataListArray = StringToListArray(this.dataList);
    }

    public ArrayList getDataListArray() {
        return dataListArray;
    }

    public int getDataListNum() {
        return dataListArray.size();
    }

    public HashMap<String, String> getDataListArrayByIndex(int index) {
        return (HashMap<String, String>) dataListArray.get(index);
    }

    private static HashMap<String, String> toMap(Object value) {
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        if (value instanceof JsonObject) {
            for (Map.Entry<String, Object> e : ((JsonObject) value).values.entrySet()) {
                map.put(e.getKey(), textOf(e.getValue()));
            }
        } else if (value instanceof JsonArray) {
            List items = ((JsonArray) value).items;
            for (int i = 0; i < items.size(); i++) {
                map.put(String.valueOf(i), textOf(items.get(i)));
            }
        }
        return map;
    }

    private static boolean allObjects(java.util.Collection values) {
        if (values.isEmpty()) {
            return false;
        }
        for (Object v : values) {
            if (!(v instanceof JsonObject)) {
                return false;
            }
        }
        return true;
    }

    private static String textOf(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof JsonObject) {
            return ((JsonObject) value).text;
        }
        if (value instanceof JsonArray) {
            return ((JsonArray) value).text;
        }
        return value.toString();
    }

    private static class JsonObject {
        final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();
        String text;
    }

    private static class JsonArray {
        final List<Object> items = new ArrayList<Object>();
        String text;
    }

    /**
     * Reads JSON keeping scalars as their text (strings unescaped, numbers as written, null as
     * null) and nested values with their source text.
     */
    private static class JsonReader {
        private final String s;
        private int pos;

        JsonReader(String s) {
            this.s = s;
        }

        Object readWhole() {
            Object value = readValue();
            skipSpace();
            if (pos != s.length()) {
                throw new IllegalArgumentException("trailing text at " + pos);
            }
            return value;
        }

        private void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        private char peek() {
            if (pos >= s.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return s.charAt(pos);
        }

        private void expect(char c) {
            skipSpace();
            if (peek() != c) {
                throw new IllegalArgumentException("expected " + c + " at " + pos);
            }
            pos++;
        }

        private Object readValue() {
            skipSpace();
            char c = peek();
            if (c == '{') {
                int start = pos;
                JsonObject obj = new JsonObject();
                pos++;
                skipSpace();
                if (peek() == '}') {
                    pos++;
                } else {
                    while (true) {
                        skipSpace();
                        String key = readString();
                        expect(':');
                        obj.values.put(key, readValue());
                        skipSpace();
                        char n = peek();
                        pos++;
                        if (n == '}') {
                            break;
                        }
                        if (n != ',') {
                            throw new IllegalArgumentException("expected , at " + pos);
                        }
                    }
                }
                obj.text = s.substring(start, pos);
                return obj;
            }
            if (c == '[') {
                int start = pos;
                JsonArray arr = new JsonArray();
                pos++;
                skipSpace();
                if (peek() == ']') {
                    pos++;
                } else {
                    while (true) {
                        arr.items.add(readValue());
                        skipSpace();
                        char n = peek();
                        pos++;
                        if (n == ']') {
                            break;
                        }
                        if (n != ',') {
                            throw new IllegalArgumentException("expected , at " + pos);
                        }
                    }
                }
                arr.text = s.substring(start, pos);
                return arr;
            }
            if (c == '"') {
                return readString();
            }
            int start = pos;
            while (pos < s.length() && ",}] \t\r\n".indexOf(s.charAt(pos)) < 0) {
                pos++;
            }
            String literal = s.substring(start, pos);
            if (literal.length() == 0) {
                throw new IllegalArgumentException("value expected at " + pos);
            }
            return literal.equals("null") ? null : literal;
        }

        private String readString() {
            if (peek() != '"') {
                throw new IllegalArgumentException("string expected at " + pos);
            }
            pos++;
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = peek();
                pos++;
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = peek();
                pos++;
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (pos + 4 > s.length()) {
                            throw new IllegalArgumentException("bad escape at " + pos);
                        }
                        sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }
    }
}
