/*
 * Wraps one SQLite table in an Android open helper. The SQL passed to the constructor creates the
 * table on first open, and a version change in either direction drops and rebuilds it, discarding
 * every row. Writes go through insertData and the two deleteData methods. Reads run raw queries
 * and collect one column's string values. Each data method fetches the database from the helper on
 * every call.
 */
package com.norrolor.jixiuapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * This class does not close the database so that  the caller needs to take care of it.
 */

public final class SqliteHelper extends SQLiteOpenHelper {
    /**
     * Run by onCreate; dropSql runs before a rebuild, and tableName is the target of insertData,
     * getNumOfRow and deleteData(String, String[]).
     */
    private String createSql;
    private String dropSql;
    private String tableName;

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String createSql, String dropSql, String tableName) {
        super(context, name, factory, version);
        this.tableName = tableName;
        this.createSql = createSql;
        this.dropSql = dropSql;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No rows survive an upgrade: the table is dropped and then rebuilt from createSql.
        db.execSQL(dropSql);
        onCreate(db);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade takes the same path, so moving to a lower version also empties the table.
        onUpgrade(db, oldVersion, newVersion);
    }

    public final void insertData(ContentValues values) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        db.insert(tableName, null, values);
    }

    /**
     * Runs sql and collects the named column from every row in cursor order. columnName must be in
     * the result set, otherwise getColumnIndex gives -1 and the read fails.
     */
    public final ArrayList<String> getDataList(String sql, String tableName, String columnName) {
        ArrayList<String> dataList;
        {
            dataList = new ArrayList<String>();
            SQLiteDatabase db;

            db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                String data = cursor.getString(cursor.getColumnIndex(columnName));
                dataList.add(data);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return dataList;
    }

    /**
     * Uses the same loop as getDataList but keeps only the first row's value, returning "" when no
     * row matched.
     */
    public final String getData(String sql, String tableName, String columnName) {
        ArrayList<String> dataList;
        {
            dataList = new ArrayList<String>();
            SQLiteDatabase db;

            db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                String data = cursor.getString(cursor.getColumnIndex(columnName));
                dataList.add(data);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return dataList.size() > 0 ? dataList.get(0) : "";
    }

    public final int getNumOfRow() {
        SQLiteDatabase db;
        db = this.getReadableDatabase();
        // queryNumEntries returns a long; the cast cuts off counts above Integer.MAX_VALUE.
        return (int) DatabaseUtils.queryNumEntries(db, tableName);
    }

    public final void deleteData(String columnId, String[] bindValue) {
        SQLiteDatabase db;
        db = this.getReadableDatabase();

        // The where clause has one placeholder, so bindValue must hold exactly one value; it
        // matches rows whose columnId equals that value.
        db.delete(tableName, columnId + "=?", bindValue);
    }

    /**
     * Runs caller-built SQL through rawQuery instead of execSQL, such as the statement from
     * GuildDataEntry.SQL_DELETE_ALL_POST. No rows are read, so the cursor is closed straight after
     * moving.
     */
    public final void deleteData(String sql) {
        SQLiteDatabase db;
        db = this.getReadableDatabase();
        if (db != null) {
            // The statement runs when the cursor is first moved.
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            cursor.close();
        }
    }

    public final void dropTable(String sql) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        // Runs whatever statement is given on the writable database; execSQL throws SQLException
        // on invalid SQL.
        db.execSQL(sql);
    }
}
