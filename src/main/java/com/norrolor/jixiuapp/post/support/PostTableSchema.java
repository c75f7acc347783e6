/*
 * Builds the SQL and row values for post caching. Every page's posts share main_post_table and are
 * told apart by page_id; each post is stored as text in the gson column and stamped with its
 * insert time in last_date. PostCache passes these strings to SqliteHelper and uses converter to
 * turn stored text back into Post objects.
 */
package com.norrolor.jixiuapp.post.support;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.provider.BaseColumns;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.database.SqliteHelper;

import java.util.ArrayList;
import java.util.Collections;

public final class PostTableSchema {
    public static final String DB_NAME = "Post.db";
    public static final String POSTTABLE = "main_post_table";
    public static final String HOMETABLE = "home_table";
    public static final String VIDEOTABLE = "video_table";
    public static final String CIRCLETABLE = "circle_table";
    public static final String FOOTBALLEVENTTABLE = "football_event_table";
    public static final String BITLISTABLE = "bit_list_table";
    public static final String BITPLAYERTABLE = "bit_player_table";
    public static final String BITWEBTABLE = "bit_web_table";




    public static final String ID = BaseColumns._ID;
    public static final String COLUMN_PAGE_ID = "page_id";
    public static final String COLUMN_GSON = "gson";
    public static final String COLUMN_LAST_DATE = "last_date";



    private String tableName;
    private String extraName1;
    private String extraName2;
    private String pageId;


    /**
     * This constructor leaves pageId null, so page queries match the literal text 'null'.
     */
    @Deprecated
    public PostTableSchema(String classifier, String extraName1, String extraName2) {
        this.tableName = classifier;
        this.extraName1 = extraName1;
        this.extraName2 = extraName2;
    }

    public PostTableSchema(String pageId) {
        this.pageId =  pageId;
        this.tableName = POSTTABLE;
    }


    public String SQL_CREATE_ENTRIES() {
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns it because the inserts never set it.
        return "CREATE TABLE " + tableName + " ( " + ID + " INTEGER PRIMARY KEY  , " +
                COLUMN_PAGE_ID + " TEXT  , " +COLUMN_LAST_DATE +" TEXT  , "+
                COLUMN_GSON + " TEXT  )";
    }

    public String SQL_CREATE_TABLE_IF_NOT_EXISTS() {
        return "create table if not  exists " + tableName + " ( " + ID + " INTEGER PRIMARY KEY  , " +
                COLUMN_PAGE_ID + " TEXT  , " +COLUMN_LAST_DATE +" TEXT  , "+
                COLUMN_GSON + " TEXT  )";
    }

    /**
     * SQL for dropping the table
     */
    public String SQL_DROP_TABLE() {
        return "DROP TABLE IF EXISTS " + tableName;
    }
    public String SQL_DROP_TABLE(String name) {
        return "DROP TABLE IF EXISTS " + name;
    }


    /**
     * Unlike the page queries, this returns the rows of every page.
     */
    public String SQL_GET_ALL_JSON() {
        return "select " + COLUMN_GSON + " from " + tableName ;
    }
    public String SQL_DELETE_ALL_POST(){
        return "delete from "+tableName+" where "+COLUMN_PAGE_ID+"="+quotedPageId();
    }

    public String SQL_GET_LIST() {
        // last_date holds millisecond times as text; while they all have the same digit count,
        // text order equals time order.
        return "select " + COLUMN_GSON + " from " + tableName + " where " +
                COLUMN_PAGE_ID + "=" + quotedPageId() + " order by "+COLUMN_LAST_DATE;
    }

    // page id as an escaped SQL string literal
    private String quotedPageId() {
        // Wraps the value in single quotes and doubles any inner quotes, so page id ab'c becomes
        // 'ab''c'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(pageId));
    }

    public String getTable() {
        return tableName;
    }


        /**
         * Stored rows A, B, C become posts C, B, A.
         */
        public static ArrayList<Post> converter(ArrayList<String> jsons) {
        ArrayList<Post> list = new ArrayList<Post>();
        for (String json : jsons) {
            list.add(Post.deserialize(json));
        }
        Collections.reverse(list);
        return list;
    }



    public void setCache(Post post, SqliteHelper database) {

        ContentValues values = new ContentValues();
        // Post.toString must produce text that Post.deserialize accepts, or cached posts cannot be
        // read back.
        values.put(COLUMN_GSON, post.toString());
        values.put(COLUMN_PAGE_ID, pageId);
        values.put(COLUMN_LAST_DATE, System.currentTimeMillis());
        database.insertData(values);

    }


    public void setCache(ArrayList<Post> list, SqliteHelper database) {
        // One ContentValues is reused: each put overwrites the same three keys before every
        // insert, and the clock is read again for each post.
        ContentValues values = new ContentValues();
        for (Post post : list) {
            values.put(COLUMN_GSON, post.toString());
            values.put(COLUMN_PAGE_ID, pageId);
            values.put(COLUMN_LAST_DATE, System.currentTimeMillis());
            database.insertData(values);
        }

    }
}
