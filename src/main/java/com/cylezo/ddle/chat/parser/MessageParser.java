/*
 * Turns chat server packets into Msg objects: parseMessage reads one JSON body with short keys,
 * and parseMessages walks the id and JSON pairs of a multi-message packet, calling parseMessage
 * for each.
 */
package com.cylezo.ddle.chat.parser;

import com.cylezo.ddle.chat.bean.Data;
import com.cylezo.ddle.chat.bean.Msg;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息解析器，将来自服务器的报文转换聊天消息对象
 */
public class MessageParser {

	/**
	 * 将散装消息转化为聊天消息的对象
	 * @param id 消息在服务器数据库中的编号
	 * @param msgStr 来自服务器的单条消息字符串
	 * @return 转化完成的聊天消息，解析失败时返回null
	 */
	public static Msg parseMessage(int id, String msgStr) {

		Msg msg = null;
		// A missing key or malformed JSON makes getString or getInt throw, so null is returned;
		// parseMessages adds that null to its list as is.
		try {
			JSONObject jsonObject = new JSONObject(msgStr);
			
			String content = jsonObject.getString("c");
			String from = jsonObject.getString("q");
			int time = jsonObject.getInt("t");
			String session = jsonObject.getString("s");
			int type = jsonObject.getInt("m");
			String fromName = jsonObject.getString("n");
			String fromImage = jsonObject.getString("v");
			int fromType = jsonObject.getInt("qt");
			msg = new Msg(id, content, type, time, session, fromName, fromImage, fromType, from);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * 将{@link Data}数据对象中相关报文转化为消息对象长连接服务器回复的多条历史消息报文
	 * 
	 * @param data 客户端解析完成的的Data对象
	 * @return 转化完成的聊天消息列表，如果转换失败，返回null
	 */
	public static ArrayList parseMessages(Data data) {
		ArrayList<Msg> list = null;

		try {

			list = new ArrayList<Msg>();
			
			String[] values = data.getValues();
			int len = values.length;
			// Pairs start at index 2, after the command and field 1, and i advances twice per
			// pass: for 2, 2, 15, {a}, 16, {b} it reads id 15 with {a}, then 16 with {b}. An
			// unpaired trailing id or a non-numeric id throws, and the whole list becomes null.
			for(int i=2; i<len; i++){
				int id = Integer.valueOf(values[i++]);
				String msg = values[i];
				list.add(parseMessage(id, msg));
			}
		} catch (Exception e) {
			list = null;
		}

		return list;
	}

}
