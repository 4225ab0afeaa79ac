package com.cylezo.ddle.db;

import java.util.HashMap;
import java.util.Map;

/**
 * 各数据表的单例获取
 */
public class DbManager {
 
    private static MessageTable messageTable;

    private static UserTable userTable;

    /**
     * This holds one MessageInfoTable per uid, keyed by the uid string.
     */
    private static Map messageInfoTables = new HashMap();

    /**
     * The table is created on the first call, and later calls return the same instance.
     */
    public static MessageTable getMessageTable() {

        if (messageTable == null)
            messageTable = new MessageTable();
        return messageTable;
    }

    public static MessageInfoTable getMessageInfoTable(String uid) {
        // A uid's table is built once and reused on later calls.
        if (messageInfoTables==null||messageInfoTables.get(uid) == null) {
            messageInfoTables.put(uid, new MessageInfoTable(uid));
        }

        return (MessageInfoTable) messageInfoTables.get(uid);
    }

    public static UserTable getUserTable() {
        if (userTable == null)
            userTable = new UserTable();
        return userTable;
    }


}
