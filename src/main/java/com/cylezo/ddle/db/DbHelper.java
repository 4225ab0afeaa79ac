/*
 * Opens the shared database file at schema version 2 and leaves schema work to
 * BaseTable.createTable: onCreate is empty and onUpgrade only calls it, so a version change alters
 * no tables.
 */
package com.cylezo.ddle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	private final static int VERSION = 2;
	private String createSql;
	private String tableName;

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			String createSql, String tableName) {
		super(context, name, factory, VERSION);
		this.createSql = createSql;
		this.tableName = tableName;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 表由 BaseTable.createTable 创建
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

}
