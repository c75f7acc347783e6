/*
 * Gives callers an asynchronous cache of Guild data keyed by url, built on GuildDataEntry and
 * SqliteHelper. initCache must run first; until then every other method does nothing. Writes and
 * clearing run on new threads and report nothing back. Reads run in AsyncTasks and post their
 * results on EventBus from the main thread, tagged with the hashCode given to initCache, so
 * subscribers can match replies to requests.
 */
package com.norrolor.jixiuapp.guildmodule.common;

import android.content.Context;
import android.os.AsyncTask;

import com.norrolor.jixiuapp.basemodule.guildmodel.Guild;
import com.norrolor.jixiuapp.database.SqliteHelper;
import com.norrolor.jixiuapp.guildmodule.event.HashedListEvent;
import com.norrolor.jixiuapp.guildmodule.event.HashedObjectEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GuildDbHelper {

    private SqliteHelper helper;
    private GuildDataEntry entry;
    private int hashCode;

    /**
     * Changing this value makes SqliteHelper drop and rebuild guild_table on the next open, losing
     * cached rows.
     */
    public static final int VERSION = 3;

    public void initCache(Context context, String url, int hashCode) {
        this.hashCode = hashCode;
        entry = new GuildDataEntry(url);
        // Each call builds a new helper over the same file and table; only the url filter and the
        // tag change.
        helper = new SqliteHelper(context, GuildDataEntry.DB_NAME, null, VERSION,
                entry.SQL_CREATE_ENTRIES(), entry.SQL_DROP_TABLE(), entry.getTableName());
    }

    /**
     * Posts at most one HashedObjectEvent, carrying the oldest row for the url; nothing is posted
     * when no row matches.
     */
    public void getCachedItem() {
        if (entry != null && helper != null) {
            new GetCachedItemAsyncTask().execute();
        }
    }

    /**
     * Posts a HashedListEvent even when nothing is cached, in which case the list is empty.
     */
    public void getCachedList() {
        if (entry != null && helper != null) {
            new GetCachedListAsyncTask().execute();
        }
    }

    public <T> void cacheItem(final T object) {
        if (entry != null && helper != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    entry.setCache(object, helper);
                }
            }).start();
        }
    }

    /**
     * Each element is passed through the single-object setCache, so each becomes its own row with
     * its own timestamp, and SQL_GET_LIST returns them in insert order.
     */
    public <T> void cacheList(final ArrayList<T> objects) {
        if (entry != null && helper != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (T o : objects)
                        entry.setCache(o, helper);
                }
            }).start();
        }
    }

    /**
     * Deletes only the current url's rows; rows under other urls stay.
     */
    public void cleanCache() {
        if (entry != null && helper != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    helper.deleteData(entry.SQL_DELETE_ALL_POST());
                }
            }).start();
        }
    }

    private class GetCachedListAsyncTask extends AsyncTask<Void, Void, ArrayList<Guild>> {

        @Override
        protected ArrayList<Guild> doInBackground(Void... params) {
            // Runs on a worker thread, so the query and the JSON parsing stay off the main thread.
            ArrayList<String> data = helper.getDataList(entry.SQL_GET_LIST(),
                    entry.SQL_CREATE_TABLE_IF_NOT_EXISTS(),
                    GuildDataEntry.COLUMN_GSON);
            return new ArrayList<Guild>(GuildDataEntry.converter(data));
        }

        @Override
        protected void onPostExecute(ArrayList<Guild> guilds) {
            super.onPostExecute(guilds);
            // onPostExecute runs on the main thread; the event copies the list it is given.
            EventBus.getDefault().post(new HashedListEvent<Guild>(hashCode, guilds));
        }
    }

    private class GetCachedItemAsyncTask extends AsyncTask<Void, Void, ArrayList<Guild>> {

        @Override
        protected ArrayList<Guild> doInBackground(Void... params) {
            ArrayList<String> data = helper.getDataList(entry.SQL_GET_LIST(),
                    entry.SQL_CREATE_TABLE_IF_NOT_EXISTS(),
                    GuildDataEntry.COLUMN_GSON);
            return new ArrayList<Guild>(GuildDataEntry.converter(data));
        }

        @Override
        protected void onPostExecute(ArrayList<Guild> guilds) {
            super.onPostExecute(guilds);
            // Nothing is posted on an empty result, so subscribers waiting for one object get no
            // reply.
            if (guilds != null && guilds.size() > 0)
                EventBus.getDefault().post(new HashedObjectEvent<Guild>(hashCode, guilds.get(0)));
        }
    }
}
