/*
 * Keeps contacts in a per-user table, unique by phone, with an iszc flag that markAsZc sets to 1
 * and getUnsyncedPhones reads back for rows still at 0.
 */
package com.cylezo.ddle.db;

import android.database.DatabaseUtils;

import java.util.ArrayList;

/**
 * 通讯录联系人表
 */
public class ContractTable extends BaseTable {

	public ContractTable() {
		initTable(getTablePrefix()+"contract_table", "id");
		createTable();
	}

	@Override
	public String createSql() {
		return "CREATE TABLE IF NOT EXISTS "
		  +getTablePrefix()+"contract_table (id integer primary key autoincrement, "
		  +"phone varchar(50),   "
		  +"name varchar(20) ," +
                "avatar varchar(30), " +
                "iszc int DEFAULT 0 "
		  +",UNIQUE(phone) )"
		  ;
	}

	
	/**
	 * 将给定的号码（逗号分隔）标记为 iszc=1
	 * @param phones
	 */
	public void markAsZc(String phones){
		
		// The -1 limit keeps trailing empty items, so "1,2," yields in('1','2',''); each item is
		// escaped with sqlEscapeString.
		String[] items = phones.split(",", -1);
		StringBuilder in = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (i > 0) in.append(",");
			in.append(DatabaseUtils.sqlEscapeString(items[i]));
		}
		this.update(" iszc=1 "," phone in("+in+")  ");
	}
	
	/**
	 * 返回 iszc=0 的号码，逗号分隔
	 */
	public String getUnsyncedPhones(){
		// group by iszc leaves at most one row; with no iszc=0 rows there is no group, queryFirst
		// returns null and the result is "".
		return this.queryFirst(" select group_concat(phone) as phones from "+tableName+"  where iszc=0 group by iszc  ")!=null?(String)this.queryFirst(" select group_concat(phone) as phones from "+tableName+"  where iszc=0 group by iszc  ").get("phones"):"";
	}

	@Override
	public ArrayList listAll(){
		// Rows marked iszc=1 come first.
		return this.queryList(" 1 group by phone order by iszc desc ");
	}
}
