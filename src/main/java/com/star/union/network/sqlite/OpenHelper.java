/*
 * Creates the single log table when the database file is first made, with an autoincrement id,
 * creation time, url and content columns. onUpgrade does nothing, so changing the version leaves
 * the existing table as it is.
 */
package com.star.union.network.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpenHelper extends SQLiteOpenHelper {


    /**
     * create_at has text affinity, so SQLite stores the long timestamps from SQLiteDB.saveLog as
     * text, and Cursor.getLong converts them back when reading.
     */
    public static final String CREATE_TABLE = "create table log (" +
            "logid integer primary key autoincrement, " +
            "create_at text, " +
            "url text, " +
            "log_content text)";

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
