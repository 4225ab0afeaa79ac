package com.cylezo.ddle.db;

import com.cylezo.ddle.AppHelper;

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
     * The user whose tables are cached; the tables carry the user_<uid>_ prefix of the user logged in when they were built.
     */
    private static String cachedUserId;

    private static void checkUser() {
        String userId = AppHelper.getGlobalPrefs().getUserId();
        if (!userId.equals(cachedUserId)) {
            cachedUserId = userId;
            messageTable = null;
            userTable = null;
            messageInfoTables.clear();
        }
    }

    /**
     * The table is created on the first call, and later calls for the same user return the same instance.
     */
    public static MessageTable getMessageTable() {
        checkUser();
        if (messageTable == null)
            messageTable = new MessageTable();
        return messageTable;
    }

    public static MessageInfoTable getMessageInfoTable(String uid) {
        checkUser();
        // A uid's table is built once and reused on later calls.
        if (messageInfoTables==null||messageInfoTables.get(uid) == null) {
            messageInfoTables.put(uid, new MessageInfoTable(uid));
        }

        return (MessageInfoTable) messageInfoTables.get(uid);
    }

    public static UserTable getUserTable() {
        checkUser();
        if (userTable == null)
            userTable = new UserTable();
        return userTable;
    }


}
