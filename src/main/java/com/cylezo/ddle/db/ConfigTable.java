/*
 * Stores string settings in an unprefixed config table keyed by the unique column k, with a static
 * in-memory cache in front of reads.
 */
package com.cylezo.ddle.db;

import android.database.DatabaseUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 键值配置表
 */
public class ConfigTable extends BaseTable {

	/**
	 * 配置项缓存
	 */
	public static Map cache = new HashMap();

	public ConfigTable() {
		initTable("config", "id");
		createTable();
	}

	@Override
	public String createSql() {
		return "CREATE TABLE IF NOT EXISTS "
		+"config (id integer primary key autoincrement, "
		  +"k varchar(50),  "
		  +"v varchar(500),"
		  +"UNIQUE(k))";
	}
	
	
	/**
	 * 保存配置项
	 * @param key
	 * @param value
	 */
	public void putConfig(String key,String value){
		Map data = new HashMap(); 
		data.put("k", key);
		data.put("v", value);
		int rowId = this.replace(data);
		// Only a positive rowid from the replace updates the cache, so a failed write leaves the
		// cached value as it was.
		if(rowId>0)cache.put(key, value);
		
	}
	
	/**
	 * 获取配置项，优先读取缓存
	 * @param key
	 */
	public String getConfig(String key){
		// containsKey also matches cached nulls, so a key whose stored v is NULL is served from
		// the cache after the first read.
		if(cache.containsKey(key))return (String)cache.get(key);
		
		Map config = this.findOne(" k="+DatabaseUtils.sqlEscapeString(String.valueOf(key)));
		if(config==null){
			return null;
		}else {
			
			
			cache.put(key, config.get("v"));
			return  (String)cache.get(key);
			
		}
		
	}

 

}
