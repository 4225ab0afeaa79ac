/*
 * Turns one incoming message map into three writes: a user row, the summary row for its cqid, and
 * a detail row in that cqid's own MessageInfoTable. It then returns the detail map with its new id
 * and cqid added.
 */
package com.cylezo.ddle.db;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 格式化消息，并保存到数据库
 * 
 */
public class MessageBuilder {

	/**
	 * 构建消息并保存，数据不完整时返回 null
	 */
	public static Map build(HashMap result) {

		// Besides null, the text "null" counts as missing; cqid and time must be Strings, as the
		// casts require.
		if (result == null || result.get("cqid") == null
				|| result.get("time") == null
				|| ((String)result.get("time")).equals("null")||((String)result.get("cqid")).equals("null"))
			return null;

		MessageTable messageTable;
		UserTable userTable;

		Map userData;
		Map messageData;
		Map messageInfo;

		messageTable = DbManager.getMessageTable();
		userTable = DbManager.getUserTable();

		userData = new HashMap();
		messageData = new HashMap();
		messageInfo = new HashMap();

		userData.put("cqid", result.get("cqid"));
		userData.put("name", result.get("cmname"));
		userData.put("phone", "");
		userData.put("info", "");
		userData.put("gid", result.get("group"));
		// The avatar prefers qimg and falls back to cmimg when qimg is absent.
		userData.put("avatar", result.get("qimg") == null ? result.get("cmimg")
				: result.get("qimg"));
		userData.put("ccid", result.get("ccid"));
		userData.put("juli", "未知");
		userData.put("ck", result.get("ck"));

		userTable.replace(userData);

		messageData.put("cqid", result.get("cqid"));
		messageData.put("mname", result.get("cmname"));
		messageData.put("content", result.get("msg"));
		messageData.put("time", result.get("time"));
		// isnew "1" makes MessageTable.replace add one to the stored num when the cqid already has
		// a row.
		messageData.put("isnew", "1");
		messageData.put("avatar", result.get("qimg") == null ? result
				.get("cmimg") : result.get("qimg"));
		messageData.put("click", result.get("ck"));

		messageTable.replace(messageData);

		MessageInfoTable messageInfoTable = DbManager
				.getMessageInfoTable((String)result.get("cqid"));

		messageInfo.put("muid", result.get("cmuid"));
		messageInfo.put("mname", result.get("cmname"));
		messageInfo.put("content", result.get("msg"));
		messageInfo.put("contentimg", result.get("img"));
		messageInfo.put("time", result.get("time"));
		messageInfo.put("title", result.get("title"));
		messageInfo.put("avatar", result.get("cmimg"));
		messageInfo.put("click", result.get("mck"));
		messageInfo.put("mt", result.get("mt"));
		messageInfo.put("iscom", "1");
		messageInfo.put("sytime",
				result.get("sytime") == null ? "0" : result.get("sytime"));
		
		messageInfo.put("syopened",  "0" );

		// last insert id
		messageInfo.put("id", "" + messageInfoTable.insert(messageInfo));
		// id and cqid are added only after the insert, because the detail table has no cqid column
		// and its id comes from autoincrement; the id is the text form of insert's result, -1 on
		// failure.
		messageInfo.put("cqid", ""+(String)result.get("cqid"));

		return messageInfo;

	}

}
