package com.zaltatro.framework.database.wrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The database as migrations see it: statements to run and queries to read the schema. */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSql(String sql) {
        database.execSQL(sql);
    }

    public void execSql(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }
}
