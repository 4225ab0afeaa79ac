/*
 * Stores one row per cqid in a per-user table; UNIQUE(cqid) lets replace overwrite a contact's
 * earlier row.
 */
package com.cylezo.ddle.db;

/**
 * 会话用户表
 */
public class UserTable extends BaseTable {

	public UserTable() {
		initTable(getTablePrefix() + "uer_table", "id");
		createTable();
	}

	@Override
	public String createSql() {
		return "CREATE TABLE IF NOT EXISTS " + getTablePrefix() + "uer_table ("
				+ "id integer primary key autoincrement, "
				+ "cqid varchar(50), " + "ccid varchar(50), "
				+ "name varchar(20)," + "gid integer," + "phone varchar(20),"
				+ "avatar varchar(30)," + "info text,"
				+ "juli varchar(100)," + "ck varchar(100) DEFAULT ''"
				+ ",UNIQUE(cqid) )";
	}

}
