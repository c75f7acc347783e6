/*
 * Builds the SQL and row values for the guild cache table in GUILD.db. Each row holds one
 * Gson-serialised value under a url key with its insert time. An instance is bound to one url, and
 * its query and delete strings filter on that url, escaped as an SQL literal. setCache inserts
 * through a SqliteHelper, and converter turns stored JSON back into Guild objects.
 */
package com.norrolor.jixiuapp.guildmodule.common;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.norrolor.jixiuapp.basemodule.guildmodel.Guild;
import com.norrolor.jixiuapp.database.SqliteHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

public class GuildDataEntry {
    /**
     * _id is never set by setCache, so SQLite assigns it on insert. last_date receives
     * System.currentTimeMillis() and is kept as decimal text under TEXT affinity, so ordering by
     * it matches numeric order while every value has the same digit count.
     */
    public String SQL_CREATE_ENTRIES() {
        return "CREATE TABLE " + tableName + " (" +
                ID + INT_PRIMARY_KEY + COMMA_SEP +
                COLUMN_URL + TXT_TYPE + COMMA_SEP +
                COLUMN_LAST_DATE + TXT_TYPE + COMMA_SEP +
                COLUMN_GSON + TXT_TYPE +
                " )";
    }

    /**
     * Same schema as SQL_CREATE_ENTRIES, but creation is skipped when the table already exists.
     */
    public String SQL_CREATE_TABLE_IF_NOT_EXISTS() {
        return "create table if not  exists " + tableName + " (" +
                ID + INT_PRIMARY_KEY + COMMA_SEP +
                COLUMN_URL + TXT_TYPE + COMMA_SEP +
                COLUMN_LAST_DATE + TXT_TYPE + COMMA_SEP +
                COLUMN_GSON + TXT_TYPE +
                " )";
    }

    public String SQL_DROP_TABLE() {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    /**
     * Drops the named table instead of this entry's table.
     */
    public String SQL_DROP_TABLE(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    public String SQL_GET_ALL_JSON() {
        return "select " + COLUMN_GSON + " from " + tableName;
    }

    public String SQL_DELETE_ALL_POST() {
        // Removes every row for this entry's url. sqlEscapeString quotes the value and doubles
        // inner quotes, so x'y becomes 'x''y'.
        return "delete from " + tableName + " where " + COLUMN_URL + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(url));
    }

    public String SQL_GET_LIST() {
        // Returns this url's rows oldest first, since last_date holds the insert time.
        return "select " + COLUMN_GSON + " from " + tableName + " where " + COLUMN_URL + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(url)) + " order by " + COLUMN_LAST_DATE;
    }

    private static final String DB_NAME_WITHOUT_SUFFIX = "GUILD";

    public static final String DB_NAME = DB_NAME_WITHOUT_SUFFIX + ".db";
    /**
     * Resolves to guild_table.
     */
    public static final String TABLE_NAME = DB_NAME_WITHOUT_SUFFIX.toLowerCase() + "_table";

    public static final String ID = "_id";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_LAST_DATE = "last_date";
    public static final String COLUMN_GSON = "gson";

    private static final String INT_PRIMARY_KEY = " INTEGER PRIMARY KEY ";
    private static final String TXT_TYPE = " TEXT ";
    private static final String COMMA_SEP = " , ";
    private String tableName;
    private String url;

    public GuildDataEntry(String url) {
        this.url = url;
        tableName = TABLE_NAME;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Builds a new Gson per element. Each string must be JSON that maps onto Guild, and an empty
     * input gives an empty list.
     */
    protected static ArrayList<Guild> converter(ArrayList<String> jsonList) {
        ArrayList<Guild> list = new ArrayList<Guild>();
        for (String str : jsonList) {
            list.add(new Gson().fromJson(str, Guild.class));
        }
        return list;
    }

    /**
     * Stores one value as one row stamped with the current time. The row is tagged with this
     * entry's url.
     */
    protected <T> void setCache(T object, SqliteHelper dbHelper) {
        ContentValues recordValues = new ContentValues();
        recordValues.put(GuildDataEntry.COLUMN_GSON, new Gson().toJson(object));
        recordValues.put(GuildDataEntry.COLUMN_URL, url);
        recordValues.put(GuildDataEntry.COLUMN_LAST_DATE, System.currentTimeMillis());
        dbHelper.insertData(recordValues);
    }

    /**
     * Java picks this overload over the generic one when the argument's static type is ArrayList,
     * so the whole list goes into a single row as a JSON array.
     */
    protected <T> void setCache(ArrayList<T> objects, SqliteHelper dbHelper) {
        ContentValues recordValues = new ContentValues();
        recordValues.put(GuildDataEntry.COLUMN_GSON, new Gson().toJson(objects));
        recordValues.put(GuildDataEntry.COLUMN_URL, url);
        recordValues.put(GuildDataEntry.COLUMN_LAST_DATE, System.currentTimeMillis());
        dbHelper.insertData(recordValues);
    }

}
