package com.cylezo.ddle.chat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.bean.Msg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local store of chat messages and sessions, one SQLite file per logged-in user.
 * <ul>
 * <li>chat_msg: one row per message; the keys of the row maps are the column names (id, sender_id,
 * sender_name, value, type, addtime, cqid, iscom, and for voice rows contentimg, sytime, syopened,
 * avatar, time).</li>
 * <li>chat_session: one row per conversation (cqid, name, qtype, lasttxt, lasttime, unread).</li>
 * </ul>
 * Messages from the server (saveMsg/saveMsgList) count as unread until the conversation is read
 * with getMsgMaps. All values go into the SQL as parameters.
 */
public class ChatMsgDao {

	private static final String[] MSG_COLUMNS = { "id", "msgid", "sender_id", "sender_name", "value",
			"type", "addtime", "cqid", "iscom", "contentimg", "sytime", "syopened", "avatar", "time" };

	private final ChatDbHelper helper;

	/** One open helper per database file (and application), shared by every DAO of that user. */
	private static final Map<String, ChatDbHelper> HELPERS = new HashMap<String, ChatDbHelper>();

	public ChatMsgDao(Context context) {
		String name = "chat_" + AppHelper.getUserPrefs().getUserIdValue() + ".db";
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		String key = name + "@" + System.identityHashCode(app);
		synchronized (HELPERS) {
			ChatDbHelper shared = HELPERS.get(key);
			if (shared == null) {
				shared = new ChatDbHelper(app, name);
				HELPERS.put(key, shared);
			}
			helper = shared;
		}
	}

	/** The stored conversation: qtype and name, or an empty map when it is not known yet. */
	public HashMap getSession(String cqid) {
		HashMap session = new HashMap();
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT qtype, name FROM chat_session WHERE cqid = ?", new String[] { "" + cqid });
		try {
			if (c.moveToFirst()) {
				session.put("qtype", c.getString(0));
				session.put("name", c.getString(1));
			}
		} finally {
			c.close();
		}
		return session;
	}

	/**
	 * Saves a message this user wrote (the map ChatActivity builds) and makes it the conversation's
	 * last message. Returns the new row id.
	 */
	public int saveMsgFromMap(Map map) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		for (int i = 2; i < MSG_COLUMNS.length; i++) {
			if (map.get(MSG_COLUMNS[i]) != null) {
				values.put(MSG_COLUMNS[i], "" + map.get(MSG_COLUMNS[i]));
			}
		}
		long id;
		db.beginTransaction();
		try {
			id = db.insert("chat_msg", null, values);
			updateSession(db, str(map.get("cqid")), str(map.get("name")), str(map.get("qtype")),
					str(map.get("value")), str(map.get("addtime")), false);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return (int) id;
	}

	/** Saves one message from the chat server as unread. */
	public void saveMsg(Msg msg) {
		if (msg == null) {
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			insertServerMsg(db, msg);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Saves the server's unread messages in one transaction. */
	public void saveMsgList(List list) {
		if (list == null) {
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Object o : list) {
				if (o instanceof Msg) {
					insertServerMsg(db, (Msg) o);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The newest limit messages of conversation cqid, newest first, each a map of its columns (voice
	 * rows also carry "time", the send time). Reading a conversation clears its unread count.
	 */
	public ArrayList getMsgMaps(String cqid, int limit) {
		ArrayList list = new ArrayList();
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT id, msgid, sender_id, sender_name, value, type, addtime, cqid, iscom,"
				+ " contentimg, sytime, syopened, avatar, time FROM chat_msg WHERE cqid = ?"
				+ " ORDER BY addtime DESC, id DESC LIMIT ?", new String[] { "" + cqid, "" + limit });
		try {
			while (c.moveToNext()) {
				HashMap row = new HashMap();
				for (int i = 0; i < MSG_COLUMNS.length; i++) {
					row.put(MSG_COLUMNS[i], c.isNull(i) ? "" : c.getString(i));
				}
				list.add(row);
			}
		} finally {
			c.close();
		}
		ContentValues read = new ContentValues();
		read.put("unread", 0);
		db.update("chat_session", read, "cqid = ?", new String[] { "" + cqid });
		return list;
	}

	/** Whether conversation cqid has messages past the first offset (pages of n). */
	public boolean hasMsgs(String cqid, int offset, int n) {
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT id FROM chat_msg WHERE cqid = ? ORDER BY addtime DESC, id DESC LIMIT ? OFFSET ?",
				new String[] { "" + cqid, "" + n, "" + offset });
		try {
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	/**
	 * Conversations of one type (1 person, 2 show, 3 group, 4 system), latest first; each map has
	 * cqid, name, qtype, lasttxt, lasttime and unread.
	 */
	public ArrayList getSessions(int qtype) {
		ArrayList list = new ArrayList();
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT cqid, name, qtype, lasttxt, lasttime, unread FROM chat_session WHERE qtype = ?"
						+ " ORDER BY lasttime DESC", new String[] { "" + qtype });
		try {
			while (c.moveToNext()) {
				HashMap row = new HashMap();
				row.put("cqid", c.getString(0));
				row.put("name", c.isNull(1) ? "" : c.getString(1));
				row.put("qtype", c.getString(2));
				row.put("lasttxt", c.isNull(3) ? "" : c.getString(3));
				row.put("lasttime", c.isNull(4) ? "0" : c.getString(4));
				row.put("unread", "" + c.getInt(5));
				list.add(row);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Unread messages in conversations of type qtype; 0 or less counts every conversation. */
	public int getUnreadCount(int qtype) {
		Cursor c = qtype > 0
				? helper.getReadableDatabase().rawQuery(
						"SELECT SUM(unread) FROM chat_session WHERE qtype = ?", new String[] { "" + qtype })
				: helper.getReadableDatabase().rawQuery("SELECT SUM(unread) FROM chat_session", null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	private void insertServerMsg(SQLiteDatabase db, Msg msg) {
		ContentValues values = new ContentValues();
		values.put("msgid", msg.getId());
		values.put("sender_id", msg.getSender_id());
		values.put("sender_name", msg.getSender_name());
		values.put("value", msg.getValue());
		values.put("type", "" + msg.getType());
		values.put("addtime", "" + msg.getAddtime());
		values.put("cqid", msg.getCqid());
		values.put("iscom", "1");
		values.put("avatar", msg.getFromImage());
		values.put("time", "" + msg.getAddtime());
		if (msg.getType() == 5) {
			// A voice message's content is the name of its sound file; it is not heard yet.
			values.put("contentimg", msg.getValue());
			values.put("syopened", "0");
		}
		db.insert("chat_msg", null, values);
		updateSession(db, msg.getCqid(), msg.getSender_name(), "" + msg.getFromType(), msg.getValue(),
				"" + msg.getAddtime(), true);
	}

	/** Creates or updates the conversation row; a known name is kept. */
	private void updateSession(SQLiteDatabase db, String cqid, String name, String qtype, String lasttxt,
			String lasttime, boolean unread) {
		Cursor c = db.rawQuery("SELECT name FROM chat_session WHERE cqid = ?", new String[] { cqid });
		boolean exists;
		String oldName = null;
		try {
			exists = c.moveToFirst();
			if (exists) {
				oldName = c.getString(0);
			}
		} finally {
			c.close();
		}
		if (exists) {
			db.execSQL("UPDATE chat_session SET lasttxt = ?, lasttime = ?, unread = unread + ?,"
					+ " name = ? WHERE cqid = ?", new Object[] { lasttxt, lasttime, unread ? 1 : 0,
					oldName == null || oldName.equals("") ? name : oldName, cqid });
		} else {
			ContentValues values = new ContentValues();
			values.put("cqid", cqid);
			values.put("name", name);
			values.put("qtype", qtype);
			values.put("lasttxt", lasttxt);
			values.put("lasttime", lasttime);
			values.put("unread", unread ? 1 : 0);
			db.insert("chat_session", null, values);
		}
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	private static class ChatDbHelper extends SQLiteOpenHelper {
		ChatDbHelper(Context context, String name) {
			super(context, name, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS chat_msg (id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " msgid INTEGER DEFAULT 0, sender_id TEXT, sender_name TEXT, value TEXT,"
					+ " type TEXT DEFAULT '1', addtime INTEGER DEFAULT 0, cqid TEXT, iscom TEXT DEFAULT '1',"
					+ " contentimg TEXT DEFAULT '', sytime TEXT DEFAULT '0', syopened TEXT DEFAULT '1',"
					+ " avatar TEXT DEFAULT '', time TEXT DEFAULT '0')");
			db.execSQL("CREATE INDEX IF NOT EXISTS chat_msg_cqid ON chat_msg (cqid)");
			db.execSQL("CREATE TABLE IF NOT EXISTS chat_session (cqid TEXT PRIMARY KEY, name TEXT,"
					+ " qtype TEXT, lasttxt TEXT, lasttime INTEGER DEFAULT 0, unread INTEGER DEFAULT 0)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
