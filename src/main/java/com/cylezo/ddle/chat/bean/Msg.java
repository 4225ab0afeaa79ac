package com.cylezo.ddle.chat.bean;

import java.io.Serializable;

/**
 * One chat message as the chat server sends it (MessageParser: JSON keys c q t s m n v qt). It is
 * Serializable because SocketService broadcasts it (or a list of it) as the "msg" extra.
 */
public class Msg implements Serializable {

	/** 消息在服务器数据库中的编号 */
	private int id;
	/** 内容 (c) */
	private String content;
	/** 消息类型 (m): 1-3 text, 5 voice */
	private int type;
	/** 发送时间，秒 (t) */
	private int time;
	/** 会话编号 cqid (s) */
	private String session;
	/** 发送者名称 (n) */
	private String fromName;
	/** 发送者头像 (v) */
	private String fromImage;
	/** 会话类型 (qt): 1 person, 2 show, 3/4 group */
	private int fromType;
	/** 发送者编号 (q) */
	private String from;

	public Msg(int id, String content, int type, int time, String session, String fromName,
			String fromImage, int fromType, String from) {
		this.id = id;
		this.content = content;
		this.type = type;
		this.time = time;
		this.session = session;
		this.fromName = fromName;
		this.fromImage = fromImage;
		this.fromType = fromType;
		this.from = from;
	}

	public int getId() {
		return id;
	}

	public String getSender_id() {
		return from;
	}

	public String getSender_name() {
		return fromName;
	}

	public String getValue() {
		return content;
	}

	public int getType() {
		return type;
	}

	public int getAddtime() {
		return time;
	}

	public String getCqid() {
		return session;
	}

	public String getFromImage() {
		return fromImage;
	}

	public int getFromType() {
		return fromType;
	}
}
