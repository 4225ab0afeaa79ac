/*
 * Persists copying progress in the SQLite database opened by SutraDbHelper. saveBook inserts a
 * sutra_book row or updates its now_num, and saveHistory appends a sutra_history row. The two
 * query methods read rows back as SutraBook objects for the user id held in AppHelper's user
 * prefs. Each method opens its own database handle and closes it before returning, so the calls
 * need no particular order. A bid of 0 in either query selects every book of that user instead of
 * one book.
 */
package com.cylezo.credit.sutra.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cylezo.credit.sutra.bean.SutraBook;
import com.cylezo.ddle.AppHelper;

import java.util.ArrayList;

public class SutraBookDao {

    private SutraDbHelper dbHelper;
    private String dbName = "credit_sport";


    public SutraBookDao(Context context) {
        dbHelper = new SutraDbHelper(context);
    }

    /**
     * Returns the row id from insert when the bid is new, which is -1 if the insert fails. It also
     * returns -1 when an existing row was updated or the database was not open.
     */
    public int saveBook(SutraBook book, boolean recopy) {
        // 操作sqlite
        int rtn = -1; // 新插入时为插入结果，否则为-1
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 1.检测该sutraBook是否已经存在
        if (db.isOpen()) {
            // The lookup matches on bid only, so a row stored under another uid with the same bid
            // gets updated and no new row is added.
            String totalSql = "select bid,now_num from sutra_book where bid=?";
            String[] selectionArgs = {book.getBid() + ""};

            Cursor cursor = db.rawQuery(totalSql, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                // Column 1 is now_num because the select lists bid first.
                int storedNowNum = cursor.getInt(1);
                String sql = "update sutra_book set now_num=? where bid=?";
                Object[] args = null;
                // recopy resets progress to 0. Otherwise the new count is added to the stored one,
                // e.g. stored 3 plus a book now_num of 2 writes 5. Other columns of the existing
                // row, lasttime included, keep their values.
                if (recopy) {
                    args = new Object[]{0, book.getBid()};
                } else {
                    args = new Object[]{storedNowNum + book.getNow_num(), book.getBid()};
                }

                db.execSQL(sql, args);
            } else {
                // A new row takes every field from book, and its id comes from autoincrement.
                ContentValues values = new ContentValues();
                values.put("uid", book.getUid());
                values.put("bid", book.getBid());
                values.put("bname", book.getBname());
                values.put("total_num", book.getTotal_num());
                values.put("now_num", book.getNow_num());
                values.put("lasttime", book.getLasttime());
                values.put("type", book.getType());
                rtn = (int) db.insert("sutra_book", null, values);

            }
            // The handle is closed after each save, so the next call reopens the database.
            db.close();
        }
        return rtn;
    }

    /**
     * Records one finished copy in sutra_history: the image of the last written page (img_url,
     * relative to the sutra folder), the position reached and the time.
     */
    public void saveHistory(String uid, int bid, String imgUrl, int lastNum, String lasttime) {
        // Each call opens and closes its own writable handle. Rows are appended, so repeated calls
        // for the same bid add separate history entries.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("bid", bid);
            values.put("img_url", imgUrl);
            values.put("last_num", lastNum);
            values.put("lasttime", lasttime);
            db.insert("sutra_history", null, values);
            db.close();
        }
    }

    /**
     * Joins each history entry with sutra_book on bid, so one SutraBook carries book data (bname,
     * total_num, now_num, type) and history data (img_url, last_num, lasttime). An empty ArrayList
     * comes back when nothing matches or the database is not open.
     */
    public ArrayList queryHistory(int bid) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The uid comes from AppHelper's user prefs, which limits the results to that user's
        // history.
        String uid = AppHelper.getUserPrefs().getUserIdValue();
        if (db.isOpen()) {
            String sql = "";
            String[] selectionArgs = null;
            if (bid == 0) {
                // Only h.uid is filtered, so a history row joins every sutra_book row with the
                // same bid, whatever that row's uid is.
                sql = "select b.bid,b.bname,b.total_num,b.now_num,h.img_url,h.last_num,h.lasttime,b.type from sutra_history as h " +
                        "inner join sutra_book as b on  h.bid=b.bid where  h.uid=? ";
                selectionArgs = new String[]{uid};
            } else {
                sql = "select b.bid,b.bname,b.total_num,b.now_num,h.img_url,h.last_num,h.lasttime,b.type from sutra_history as h " +
                        "inner join sutra_book as b on  h.bid=b.bid where h.bid=? and h.uid=?";
                selectionArgs = new String[]{bid + "", uid};
            }
            Cursor cursor = db.rawQuery(sql, selectionArgs);
            // The getter indices follow the select list order, so reordering the columns means
            // changing them too.
            while (cursor != null && cursor.moveToNext()) {
                SutraBook sutraBook = new SutraBook();
                sutraBook.setBid(cursor.getInt(0));
                sutraBook.setBname(cursor.getString(1));
                sutraBook.setTotal_num(cursor.getInt(2));
                sutraBook.setNow_num(cursor.getInt(3));
                sutraBook.setImg_url(cursor.getString(4));
                sutraBook.setLast_num(cursor.getInt(5));
                sutraBook.setLasttime(cursor.getString(6));
                sutraBook.setType(cursor.getInt(7));
                list.add(sutraBook);
            }
            db.close();
        }
        return list;
    }

    /**
     * Reads sutra_book rows of the current user that have the given type, narrowed to one bid
     * unless bid is 0.
     */
    public ArrayList queryBooksByType(int bid,int type){
        ArrayList list = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String uid = AppHelper.getUserPrefs().getUserIdValue();
        String sql = "";
        if(db.isOpen()){
            String[] selectionArgs = null;
            if (bid == 0) {
                // type and bid are bound as text. SQLite applies the columns' integer affinity to
                // them, so they still compare equal to the stored numbers.
                sql = "select * from sutra_book where uid=? and type=?";
                selectionArgs = new String[]{uid,type+""};
            } else {
                sql = "select * from sutra_book where bid=? and uid=? and type=?";
                selectionArgs = new String[]{bid + "", uid,type+""};
            }
            Cursor cursor = db.rawQuery(sql, selectionArgs);
            // select * relies on the column order from SutraDbHelper: id 0, bid 1, uid 2, bname 3,
            // total_num 4, now_num 5, lasttime 6, type 7. uid is skipped, and img_url and last_num
            // stay unset.
            while (cursor != null && cursor.moveToNext()) {
                SutraBook sutraBook = new SutraBook();
                sutraBook.setId(cursor.getInt(0));
                sutraBook.setBid(cursor.getInt(1));
                sutraBook.setBname(cursor.getString(3));
                sutraBook.setTotal_num(cursor.getInt(4));
                sutraBook.setNow_num(cursor.getInt(5));
                sutraBook.setLasttime(cursor.getString(6));
                sutraBook.setType(cursor.getInt(7));

                list.add(sutraBook);
            }
            db.close();
        }

        return list;
    }

}
