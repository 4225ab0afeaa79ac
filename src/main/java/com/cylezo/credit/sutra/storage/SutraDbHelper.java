/*
 * Opens the sutra.db SQLite file at schema version 1 and creates the sutra_history and sutra_book
 * tables when the file is first made. sutra_history gets one row per saved copy, and sutra_book
 * one row per book with its progress counters. onUpgrade rebuilds sutra_book only on a move to
 * version 2, which discards that table's rows.
 */
package com.cylezo.credit.sutra.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SutraDbHelper extends SQLiteOpenHelper {

    private static final int version = 1;

    public SutraDbHelper(Context context) {
        super(context, "sutra.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite treats these length suffixes as plain type names: varchar(32) gets text affinity,
        // integer(32) gets integer affinity, and no length limit is enforced.
        String create = "create table if not exists sutra_history (id integer primary key autoincrement," +
                "uid varchar(32),bid integer(32),img_url varchar(64),last_num integer(32) default 0," +
                "lasttime varchar(32));";
        db.execSQL(create);
        String create2 = "create table if not exists sutra_book (id integer primary key autoincrement," +
                "bid integer(32),uid varchar(32),bname varchar(32),total_num integer(32) default 0,now_num integer(32) default 0," +
                "lasttime varchar(32),type integer(2));";
        db.execSQL(create2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (newVersion != oldVersion) {
            // With version set to 1 above, this branch runs only after that constant becomes 2,
            // and sutra_history is left unchanged.
            if (newVersion == 2) {
                String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='sutra_book';";
                Cursor cursor = db.rawQuery(sql, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String drop = "DROP TABLE sutra_book;";
                    db.execSQL(drop);
                    cursor.close();
                }
                String create2 = "create table if not exists sutra_book (id integer primary key autoincrement," +
                        "bid integer(32),uid varchar(32),bname varchar(32),total_num integer(32) default 0,now_num integer(32) default 0," +
                        "lasttime varchar(32),type integer(2));";
                db.execSQL(create2);
            }
        }
    }
}
