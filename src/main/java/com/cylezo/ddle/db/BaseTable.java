/*
 * Reads and writes SQLite rows as Maps for its table subclasses. A subclass constructor must call
 * initTable and then createTable, which creates the DbHelper that every later query depends on.
 * Each operation opens the database, keeps the handle in db and closes it before returning. Where
 * clauses are raw SQL fragments placed after "where 1 and".
 */
package com.cylezo.ddle.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.DdleApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 数据表基类，行以 Map 形式读写
 */
public abstract class BaseTable {

	protected SQLiteDatabase db;

	protected String tableName;

	private String idColumn;

	private DbHelper helper;

	/**
	 * Never reassigned, so every subclass shares this one database file.
	 */
	private String dbName = "db_name";;

	private String userId;

	{
		// Runs before a subclass constructor body, so userId is already set when that body calls
		// getTablePrefix.
		userId = AppHelper.getGlobalPrefs().getUserId();
	}

	protected void initTable(String tableName, String idColumn) {
		this.tableName = tableName;
		this.idColumn = idColumn;
	}

	/**
	 * 返回建表SQL
	 */
	public abstract String createSql();

	protected String getTablePrefix() {
		// User id 42 gives user_42_, which keeps each user's tables apart in the shared file.
		return "user_" + userId + "_";
	}

	/**
	 * 打开数据库并执行建表语句
	 */
	protected void createTable() {
		// DbHelper.onCreate is empty, so the schema comes only from the execSQL below; the
		// subclasses' IF NOT EXISTS makes repeat calls harmless.
		helper = new DbHelper(DdleApplication.getContext(), dbName, null,
				createSql(), tableName);
		db = helper.getWritableDatabase();
		db.execSQL(createSql());
		db.close();
	}

	public ArrayList queryList(String where) {
		// For example, listAll's " 1 order by id desc" becomes where 1 and 1 order by id desc.
		String sql = " select * from  " + tableName + " where 1 and " + where;
		db = helper.getReadableDatabase();
		ArrayList result = new ArrayList();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String[] cols = cursor.getColumnNames();
			Map row = new HashMap();
			for (int i = 0; i < cols.length; i++) {
				// getString makes every value a String, or null for SQL NULL, so callers parse
				// numbers themselves.
				row.put(cols[i],
						cursor.getString(cursor.getColumnIndex(cols[i])));
			}
			result.add(row);
		}
		cursor.close();
		db.close();
		return result;
	}

	public ArrayList listAll() {
		return queryList(" 1 order by  " + idColumn + " desc ");
	}

	public Map findOne(String where) {
		String sql = " select * from  " + tableName + " where 1 and " + where;
		return queryFirst(sql);
	}

	public int insert(Map data) {
		return saveRow(data, false);
	}

	/**
	 * 执行查询并返回第一行，无结果时返回 null
	 */
	protected Map queryFirst(String sql) {

		// Here sql is a complete statement, so subclasses run aggregates such as sum and
		// group_concat through it.
		db = helper.getReadableDatabase();
		ArrayList result = new ArrayList();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String[] cols = cursor.getColumnNames();
			Map row = new HashMap();
			for (int i = 0; i < cols.length; i++) {
				row.put(cols[i],
						cursor.getString(cursor.getColumnIndex(cols[i])));
			}
			result.add(row);
		}
		cursor.close();
		db.close();
		return result.size() > 0 ? (Map) result.get(0) : null;
	}

	public int replace(Map data) {
		return saveRow(data, true);
	}

	/**
	 * 插入或替换一行，返回 last_insert_rowid，失败时为 -1
	 */
	private int saveRow(Map data, boolean isUpdate) {
		String attrs = "";
		String vals = "";
		for (Iterator iter = data.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			attrs += entry.getKey() + ",";
			// Values are quoted with inner quotes doubled and stored as text: {k=a, v=it's} gives
			// values('a','it''s'), and a null value becomes the text null.
			vals += ("'" + String.valueOf(entry.getValue()).replace("'", "''") + "',");
		}

		// Drops the trailing comma; an empty map makes substring throw.
		attrs = attrs.substring(0, attrs.length() - 1);
		vals = vals.substring(0, vals.length() - 1);

		String insertSql = (isUpdate ? "replace" : "insert") + "  into "
				+ tableName + "(" + attrs + ") values(" + vals + ")";
		db = helper.getWritableDatabase();
		db.execSQL(insertSql);
		// Yields last_insert_rowid once per table row, all equal, so only the first is read.
		Cursor cursor = db.rawQuery("select last_insert_rowid() from "
				+ tableName, null);
		int lastId = -1;
		if (cursor.moveToFirst()) {
			lastId = cursor.getInt(0);
		}

		cursor.close();
		db.close();

		return lastId;
	}

	/**
	 * 在一个事务中批量替换，dats 为 null 时返回 -1
	 */
	public int replaceAll(ArrayList dats) {
		int lastId = 0;
		if (dats == null)
			lastId = -1;
		else {
			db = helper.getWritableDatabase();
			try {
			// A failing statement skips setTransactionSuccessful, so endTransaction rolls back the
			// whole batch and the outer finally still closes db.
			db.beginTransaction();
			try {
			for (int din = 0; din < dats.size(); din++) {
				String attrs = "";
				String vals = "";
				Map data = (Map) dats.get(din);
				for (Iterator iter = data.entrySet().iterator(); iter.hasNext();) {
					Map.Entry entry = (Map.Entry) iter.next();
					attrs += entry.getKey() + ",";
					vals += ("'" + String.valueOf(entry.getValue()).replace("'", "''") + "',");
				}
				attrs = attrs.substring(0, attrs.length() - 1);
				vals = vals.substring(0, vals.length() - 1);
				String insertSql = "replace into " + tableName + "(" + attrs
						+ ") values(" + vals + ")";
				db.execSQL(insertSql);
			}
			db.setTransactionSuccessful();
			} finally {
			db.endTransaction();
			}

			Cursor cursor = db.rawQuery("select last_insert_rowid() from "
					+ tableName, null);
			if (cursor.moveToFirst()) {
				lastId = cursor.getInt(0);
			}
			cursor.close();
			} finally {
			db.close();
			}
		}
		return lastId;
	}

	public void update(String sets, String where) {
		db = helper.getWritableDatabase();

		String updateSql = "update   " + tableName + " set " + sets
				+ " where 1 and " + where;
		db.execSQL(updateSql);
		db.close();
	}

	public void delete(String where) {
		db = helper.getWritableDatabase();

		String updateSql = "delete from " + tableName + "   where 1 and  "
				+ where;
		db.execSQL(updateSql);
		db.close();
	}
}
