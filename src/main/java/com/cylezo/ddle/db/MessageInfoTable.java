/*
 * One table per contact id holds that conversation's individual messages, named from the user
 * prefix plus msg_info_ plus the id.
 */
package com.cylezo.ddle.db;

/**
 * 单个会话的消息明细表
 */
public class MessageInfoTable extends BaseTable {

    private String contactId;

    public MessageInfoTable(String contactId) {
        initTable(quoteIdentifier(getTablePrefix() + "msg_info_" + contactId), "id");
        // contactId must be set before createTable, since createSql rebuilds the table name from
        // it.
        this.contactId = contactId;
        createTable();
    }

    @Override
    public String createSql() {
        return "CREATE TABLE IF NOT EXISTS "
                + quoteIdentifier(getTablePrefix() + "msg_info_" + this.contactId)
                + " (id integer primary key autoincrement, "
                + "muid int,"
                + "mname varchar(20), "
                + "title varchar(60),"
                + "content text,  "
                + "time int,"
                + "contentimg varchar(100),"
                + "avatar varchar(30),"
                + "click varchar(100)," +
                "mt int DEFAULT 1," +
                "iscom int  DEFAULT 1," +
                "isok int DEFAULT 1," +
                "sytime int DEFAULT 0," +
                "syopened int   DEFAULT 1" + ")";
    }

    private static String quoteIdentifier(String name) {
        // The id may contain any characters, so the name is double-quoted with inner quotes
        // doubled: a"b becomes "user_1_msg_info_a""b".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

}
