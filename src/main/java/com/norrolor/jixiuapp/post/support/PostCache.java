/*
 * Caches posts for one page id in the shared Post.db table and reads them back asynchronously.
 * initCache must run first; until then getCache, setCache and cleanCache do nothing. Writes and
 * deletes each run on a new thread with no ordering between them. Loaded posts are published on
 * the EventBus as a PostBatch tagged with the type passed to initCache.
 */
package com.norrolor.jixiuapp.post.support;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.database.SqliteHelper;
import com.norrolor.jixiuapp.post.query2.PostBatch;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

public final class PostCache {
    PostTableSchema schema;
    SqliteHelper database;
    int type;
    /**
     * Database version handed to SqliteHelper for Post.db.
     */
    public static final int VERSION =  3;


    public void initCache(Context context, String pageId, int type) {
        this.type = type;
        schema = new PostTableSchema(pageId);
        database = new SqliteHelper(context, PostTableSchema.DB_NAME, null, VERSION, schema.SQL_CREATE_ENTRIES(), schema.SQL_DROP_TABLE(), schema.getTable());
    }

    public void getCache() {
        if (schema != null && database != null)
            new LoadCacheTask().execute();
    }


    public void setCache(final ArrayList<Post> list) {
        if (schema != null && database != null) {
            new Thread(new Runnable() {
                public void run() {
                    schema.setCache(list, database);
                }
            }).start();
        }
    }


    public void cleanCache() {
        if (schema != null && database != null) {
            new Thread(new Runnable() {
                public void run() {
                    database.deleteData(schema.SQL_DELETE_ALL_POST());
                }
            }).start();
        }
    }

    /**
     * Strips the skip, take and accessToken pairs as plain text and leaves their separators, so
     * p?a=1&skip=20&take=10 becomes p?a=1&&. Uri decodes the values, so an encoded value such as
     * a%20b does not match the raw text and stays.
     */
    public static String onUrlTrim(String url){

        Uri uri = Uri.parse(url);
        uri.getQueryParameters("skip");
        if(uri.getQueryParameterNames().contains("skip"))
            url  = url.replace("skip=" +uri.getQueryParameter("skip"),"");
        if(uri.getQueryParameterNames().contains("take"))
            url = url.replace( "take="+uri.getQueryParameter("take"),"");
        if(uri.getQueryParameterNames().contains("accessToken"))
            url = url.replace("accessToken="+uri.getQueryParameter("accessToken"),"");
        return url;
    }



    private final class LoadCacheTask extends AsyncTask {
        private LoadCacheTask() {
        }


        /**
         * Rows come back ordered by last_date, and converter reverses them so the newest comes
         * first.
         */
        protected Object doInBackground(Object[] params) {
            ArrayList<String> data = database.getDataList(schema.SQL_GET_LIST(), schema.SQL_CREATE_TABLE_IF_NOT_EXISTS(), PostTableSchema.COLUMN_GSON);

            return new ArrayList<Post>(PostTableSchema.converter(data));
        }

        @Override
        protected void onPostExecute(Object o) {
            ArrayList<Post> list = (ArrayList<Post>) o;
            super.onPostExecute(list);
            // The list is reversed again here on the main thread, so the batch is oldest first,
            // matching the SQL order.
            Collections.reverse(list);
            EventBus.getDefault().post(new PostBatch(type, list));
        }
    }
}
