/*
 * Builds the SQL text and row values for a single shared notification table, scoped to the page id
 * held by each instance. The table name is fixed, so every page id writes to the same table, and
 * the page_id column keeps the pages apart in the per-page select and delete. NotificationCache
 * passes these strings to SqliteHelper and uses converter to turn the stored JSON back into
 * Notification objects.
 */
package com.norrolor.jixiuapp.core.notification.cache;

import android.content.ContentValues;

import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.database.SqliteHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Use to store notification list only
 *
 */
public final class NotificationTable {

    public final static String ID = "_id";
    public final static String COLUMN_PAGE_ID = "page_id";
    public final static String COLUMN_GSON = "gson";
    public final static String COLUMN_LAST_DATE = "last_date";

    public final static String NOTIFICATION_TABLE = "notification_table";
    public final static String DB_NAME = "Notification.db";

    private String pageId;
    private String tableName;

    /**
     * Only pageId varies between instances, because tableName is always notification_table.
     */
    public NotificationTable(String pageId) {
        this.pageId = pageId;
        tableName = NOTIFICATION_TABLE;
    }

    public String SQL_CREATE_ENTRIES() {
        return "CREATE TABLE " + tableName + " ( " +
                ID + " INTEGER PRIMARY KEY  , " +
                COLUMN_PAGE_ID + " TEXT  , " +
                COLUMN_LAST_DATE + " TEXT  , " +
                COLUMN_GSON + " TEXT " +
                " )";
    }

    /**
     * Uses the same schema as SQL_CREATE_ENTRIES, in a form that can run when the table already
     * exists. NotificationCache hands it to the list read alongside the select.
     */
    public String SQL_CREATE_TABLE_IF_NOT_EXISTS() {
        return "create table if not " + " exists " + tableName + " ( " +
                ID + " INTEGER PRIMARY KEY  , " +
                COLUMN_PAGE_ID + " TEXT  , " +
                COLUMN_LAST_DATE + " TEXT  , " +
                COLUMN_GSON + " TEXT " +
                " )";
    }

    public String SQL_DROP_TABLE() {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    public String SQL_DROP_TABLE(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    /**
     * Unlike SQL_GET_LIST, this query spans every page id.
     */
    public String SQL_GET_ALL_JSON() {
        return "select " + COLUMN_GSON + " from " + tableName;
    }

    public String SQL_DELETE_ALL_POST() {
        return "delete from " + tableName + " where " + COLUMN_PAGE_ID + "='" + escape(pageId) + "'";
    }

    /**
     * Returns only this page's rows, sorted by last_date ascending.
     */
    public String SQL_GET_LIST() {
        return "select " + COLUMN_GSON + " from " + tableName + " where " + COLUMN_PAGE_ID + "='" + escape(pageId) + "'" + " order by " + COLUMN_LAST_DATE;
    }

    // Doubles single quotes so the page id stays inside its SQL string literal
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public String getTable() {
        return tableName;
    }

    /**
     * Deserialises each JSON string in query order and then reverses the list. An empty input
     * gives an empty list.
     */
    public static ArrayList<Notification> converter(ArrayList<String> data) {
        ArrayList<Notification> list = new ArrayList<>();
        for (String s : data) {
            list.add(Notification.deserialise(s));
        }
        Collections.reverse(list);
        return list;
    }

    public void setCache(Notification post, SqliteHelper database) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_GSON, post.toString());
        values.put(COLUMN_PAGE_ID, pageId);
        // The timestamp in milliseconds is the value SQL_GET_LIST orders by.
        values.put(COLUMN_LAST_DATE, System.currentTimeMillis());
        database.insertData(values);
    }

    public void setCache(ArrayList<Notification> postList, SqliteHelper database) {
        // One ContentValues object is reused, and each pass overwrites all three keys before
        // inserting, so every row carries its own post. Posts stored within the same millisecond
        // share a last_date value.
        ContentValues values = new ContentValues();
        for (Notification post : postList) {
            values.put(COLUMN_GSON, post.toString());
            values.put(COLUMN_PAGE_ID, pageId);
            values.put(COLUMN_LAST_DATE, System.currentTimeMillis());
            database.insertData(values);
        }
    }
}
