/*
 * Holds one summary row per cqid with a running num count. Both replace paths carry num forward
 * from the stored row, and getUnreadCount sums it over rows flagged isnew=1.
 */
package com.cylezo.ddle.db;

import android.database.DatabaseUtils;

import com.cylezo.ddle.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会话列表表，每个 cqid 一行
 */
public class MessageTable extends BaseTable {

	public MessageTable() {
		initTable(getTablePrefix() + "message_table", "id");
		createTable();
	}

	@Override
	public String createSql() {
		return "CREATE TABLE IF NOT EXISTS "
				+ getTablePrefix()
				+ "message_table (id integer primary key autoincrement, "
				+ "cqid varchar(50), "
				+ "mname varchar(20),"
				+ "content varchar(300),"
				+ "time int, isnew int DEFAULT 1,"
				+ "num int DEFAULT 1,"
				+ "avatar varchar(30),"
				+ "click varchar(100)," + "UNIQUE(cqid))";
	}

	/**
	 * 替换单条
	 * 
	 * @param data
	 * @return
	 */
	@Override
	public int replace(Map data) {
		// REPLACE deletes the colliding row, so num must be copied forward: a stored num of 3 with
		// isnew "1" gives 4. With any other isnew, num is omitted and the new row takes the
		// default 1. data must contain isnew whenever a row exists.
		Map item = this.findOne(" cqid = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(data.get("cqid"))));
		if (null != item) {
			if (((String) data.get("isnew")).equals("1")) {
				data.put("num", (NumberUtils.parseIntSafe((String)item.get("num")) + 1)
						+ "");
			}

		}
		return super.replace(data);
	}

	/**
	 * 批量替换
	 * 
	 * @param dats
	 * @return
	 */
	@Override
	public int replaceAll(ArrayList dats) {

		for (int i = 0; i < dats.size(); i++) {

			Map dat = (Map) dats.get(i);
			Map item = this.findOne(" cqid = "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(dat.get("cqid"))));

			if (null != item) {
				// Unlike replace, the batch bumps num unless isnew is exactly "0", so a missing
				// isnew counts as new; elements must be HashMaps for the put.
				if (dat.containsKey("isnew")
						&& ((String) dat.get("isnew")).equals("0")) {

				} else {
					((HashMap) dats.get(i)).put("num",
							(NumberUtils.parseIntSafe((String)item.get("num")) + 1) + "");
				}

			}
		}

		return super.replaceAll(dats);

	}

	/**
	 * 获取未读消息总数
	 */
	public int getUnreadCount() {
		Map row = this.queryFirst(" select sum(num) as sl   from "
				+ tableName + " where isnew =1 ");
		// sum over no matching rows still returns one row with sl NULL, which maps to 0.
		return row == null ? 0 : NumberUtils.parseIntSafe(row.get("sl") == null ? "0" : (String) row.get("sl"));
	}

}
