/*
 * Converts semicolon-separated key#value strings into HashMaps and swaps a map's keys with its
 * values.
 */
package com.cylezo.ddle.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    
    public static HashMap invertMap(HashMap map) {
        HashMap newMap = new HashMap();
        
        // Values become keys and keys become strings, e.g. {1=a} gives {a=1}; if two keys share a
        // value, the one later in HashMap order wins.
        for (Object o: map.entrySet()) {
            String key = String.valueOf(((Map.Entry)o).getKey());
            newMap.put(((Map.Entry)o).getValue(), key);
        }
        return newMap;
    }
    
    public static HashMap parseMap (String mapStr) {
        HashMap map = new HashMap();
        String[] entries = mapStr.split(";");

        for (int n = 0; n < entries.length; n++) {
            // Keeps only entries with # after the first character: "a#1;b#;c;#x" gives {a=1, b=},
            // skipping c and #x, and a#1#2 is skipped because it splits into three.
            if (entries[n].indexOf("#") < entries[n].length() && entries[n].indexOf("#") > 0) {
                String[] item = entries[n].split("#");
                if (item.length == 1) {
                    map.put(item[0], "");
                } else if (item.length == 2) {
                    map.put(item[0], item[1]);
                }
            }
        }
        return map;
    }
}
