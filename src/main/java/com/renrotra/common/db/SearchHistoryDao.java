/*
 * SQLiteOpenHelper for a search history database whose file name the caller chooses. It creates
 * one table on the first open.
 */
package com.renrotra.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库（库名由调用方给出），表 search_history 保存关键字与时间
 */
public class SearchHistoryDao extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade when it opens an existing database.
     */
    private static final int DB_VERSION = 1;

    public SearchHistoryDao(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // keyword is UNIQUE, so inserting a keyword that is already stored fails unless the insert
        // names a conflict strategy. IF NOT EXISTS keeps the statement harmless when the table is
        // already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
