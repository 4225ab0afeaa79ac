package com.cylezo.ddle.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds beans from reply rows: each map key fills the field of the same name.
 */
public class BeanFactory {

    /** One bean of type cls per map in list. */
    public static ArrayList getBeanList(ArrayList list, Class cls) {
        ArrayList beans = new ArrayList();
        if (list == null) {
            return beans;
        }
        for (Object row : list) {
            if (row instanceof Map) {
                beans.add(assignMapValue((Map) row, cls));
            }
        }
        return beans;
    }

    /**
     * A new cls (no-argument constructor) whose fields named like the map's keys get the values:
     * String fields as they are, number and boolean fields parsed (unparseable text is skipped).
     */
    public static <T> T assignMapValue(Map map, Class<T> cls) {
        T bean;
        try {
            bean = cls.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
        for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                        || !map.containsKey(field.getName())) {
                    continue;
                }
                Object value = map.get(field.getName());
                try {
                    setField(bean, field, value == null ? "" : value.toString());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return bean;
    }

    private static void setField(Object bean, Field field, String text) throws IllegalAccessException {
        field.setAccessible(true);
        Class type = field.getType();
        try {
            if (type == String.class || type == Object.class) {
                field.set(bean, text);
            } else if (type == int.class || type == Integer.class) {
                field.set(bean, Integer.valueOf(text.trim()));
            } else if (type == long.class || type == Long.class) {
                field.set(bean, Long.valueOf(text.trim()));
            } else if (type == double.class || type == Double.class) {
                field.set(bean, Double.valueOf(text.trim()));
            } else if (type == float.class || type == Float.class) {
                field.set(bean, Float.valueOf(text.trim()));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(bean, Boolean.valueOf(text.equals("1") || text.equalsIgnoreCase("true")));
            }
        } catch (NumberFormatException e) {
            // left at its default
        }
    }

    /**
     * Sets the text of each TextView in activity whose id name equals a key of map.
     */
    public static void setViewValueByDataMap(HashMap map, Activity activity) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int id = activity.getResources().getIdentifier(String.valueOf(entry.getKey()), "id",
                    activity.getPackageName());
            if (id == 0) {
                continue;
            }
            View view = activity.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(String.valueOf(entry.getValue()));
            }
        }
    }
}
