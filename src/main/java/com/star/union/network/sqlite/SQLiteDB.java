/*
 * Keeps one process-wide handle on the log database and lets callers add, list, delete and peek at
 * log rows. The first getInstance call opens the database, creating it through OpenHelper if
 * needed, and every later call reuses that handle. Each row holds a creation time, a url and
 * content, keyed by an autoincrement id.
 */
package com.star.union.network.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.star.union.network.entity.response.LogInfo;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDB {
    /**
     * Created on the first getInstance call and kept for the whole process; context arguments on
     * later calls are ignored.
     */
    private static SQLiteDB sqliteDB;

    private SQLiteDatabase db;
    OpenHelper dbHelper;

    public static final String DB_NAME = "Star_Login_pay_SQLite";

    public static final int VERSION = 1;

    private SQLiteDB(Context context) {
        dbHelper = new OpenHelper(context, DB_NAME, null, VERSION);
        // Opens the database in the constructor, so the first getInstance call does disk work on
        // the calling thread.
        db = dbHelper.getWritableDatabase();
    }

    public synchronized static SQLiteDB getInstance(Context context) {
        if (sqliteDB == null) {
            sqliteDB = new SQLiteDB(context);
        }
        return sqliteDB;
    }


    /**
     * Returns every row in the order the query yields them, and an empty list when the table is
     * empty.
     */
    public List<LogInfo> getLog() {
        List<LogInfo> list = new ArrayList<>();
        Cursor cursor = db.query("log", null, null, null, null, null, null);
        // moveToFirst is false on an empty table, so the loop is skipped entirely.
        if (cursor.moveToFirst()) {
            do {
                LogInfo log = new LogInfo();
                log.setLogId(cursor.getInt(cursor.getColumnIndex("logid")));
                log.setCreate_at(cursor.getLong(cursor.getColumnIndex("create_at")));
                log.setLogContent(cursor.getString(cursor.getColumnIndex("log_content")));
                log.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                list.add(log);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void saveLog(long create_at, String url, String log_content) {
        try {
            ContentValues value = new ContentValues();
            value.put("create_at", create_at);
            value.put("log_content", log_content);
            value.put("url", url);
            // Errors are printed and dropped, so the caller gets no signal that a row was not
            // saved.
            db.insert("log", null, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int deleteById(int logId) {
        // SQLite AUTOINCREMENT ids start at 1, so 0 cannot name a row; returning -1 separates this
        // case from a normal count of 0 deleted rows.
        if (logId == 0) {
            return -1;
        }
        return db.delete("log", "logid=?", new String[]{String.valueOf(logId)});
    }


    public int deleteByContent(String content) {
        // Deletes every row whose content matches exactly; a null content becomes the text "null"
        // through String.valueOf.
        return db.delete("log","log_content=?",new String[]{String.valueOf(content)});
    }

    /**
     * Although limit caps the query, only the first row is read. With no rows, it returns a
     * LogInfo with default fields instead of null.
     */
    public LogInfo selectLogs(int limit) {
        LogInfo info = new LogInfo();
        Cursor cursor = db.rawQuery("select * from log limit ?", new String[]{limit + ""});
        if (cursor.moveToFirst()) {
            info.setLogId(cursor.getInt(cursor.getColumnIndex("logid")));
            info.setCreate_at(cursor.getLong(cursor.getColumnIndex("create_at")));
            info.setLogContent(cursor.getString(cursor.getColumnIndex("log_content")));
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        }
        cursor.close();
        return info;
    }


}
