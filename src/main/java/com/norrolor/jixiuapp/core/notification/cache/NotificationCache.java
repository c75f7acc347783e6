/*
 * Caches the notification list for one page id in a local SQLite table and hands it back through
 * EventBus. initCache must run first, since it builds the NotificationTable and SqliteHelper that
 * getCache, setCache and cleanCache share. Each of those three methods does nothing while either
 * object is still null. Writes and deletes each run on a new plain thread. Reads run in an
 * AsyncTask whose result is posted as a NotificationListResult tagged with the caller's request
 * hash code.
 */
package com.norrolor.jixiuapp.core.notification.cache;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.core.notification.event.NotificationListResult;
import com.norrolor.jixiuapp.database.SqliteHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Used to store/retrieve notification to local db
 *
 */
public final class NotificationCache {

    SqliteHelper database;
    NotificationTable table;
    /**
     * Copied into every NotificationListResult so subscribers can tell which request a cached list
     * answers.
     */
    int requestHashCode;

    public static final int VERSION = 3;

    public void initCache(Context context, String pageId, int requestHashCode) {
        this.requestHashCode = requestHashCode;
        table = new NotificationTable(pageId);
        database = new SqliteHelper(context, NotificationTable.DB_NAME, null, VERSION,
                table.SQL_CREATE_ENTRIES(), table.SQL_DROP_TABLE(), table.getTable());
    }

    public void getCache() {
        if (table != null && database != null) {
            new LoadCacheTask().execute();
        }
    }

    public void setCache(final ArrayList<Notification> notifications) {
        if (table != null && database != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    table.setCache(notifications, database);
                }
            }).start();
        }
    }

    public void cleanCache() {
        if (table != null && database != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    database.deleteData(table.SQL_DELETE_ALL_POST());
                }
            }).start();
        }
    }

    /**
     * Reads the rows on a background thread and posts the result from the main thread. The query
     * sorts by last_date ascending, converter reverses that, and onPostExecute reverses it again,
     * so rows stored as A, B, C in date order arrive as A, B, C.
     */
    private final class LoadCacheTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            ArrayList<String> jsonList = database.getDataList(table.SQL_GET_LIST(), table.SQL_CREATE_TABLE_IF_NOT_EXISTS(), NotificationTable.COLUMN_GSON);
            return new ArrayList<>(NotificationTable.converter(jsonList));
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            ArrayList<Notification> notifications = (ArrayList) o;
            Collections.reverse(notifications);
            EventBus.getDefault().post(new NotificationListResult(requestHashCode, notifications));
        }
    }

    /**
     * Removes the literal text from=<value> and to=<value> but keeps the separators. For example,
     * list?from=1&to=2&p=3 first becomes list?&to=2&p=3 and then list?&&p=3.
     */
    public static String onUrlTrim(String url) {
        Uri data = Uri.parse(url);
        if (data.getQueryParameterNames().contains("from")) {
            url = url.replace("from=" + data.getQueryParameter("from"), "");
        }
        if (data.getQueryParameterNames().contains("to")) {
            url = url.replace("to=" + data.getQueryParameter("to"), "");
        }
        return url;
    }

}
