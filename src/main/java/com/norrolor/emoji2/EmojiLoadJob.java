/*
 * Fetches one emoji description from the server for a string of emoji characters and hands it to
 * the emoji cache, which downloads its images and reports through the callback. The URL is the
 * server URL plus the personal package name and version name, then the path Post/Emoji with the
 * characters as the "chars" query parameter. onRun blocks on the Ion request, so it must run on
 * the job queue's worker thread. Only a 200 response is parsed; any other code ends the job
 * without calling the cache, and a thrown error is never retried.
 */
package com.norrolor.emoji2;

import android.content.Context;
import android.net.Uri;

import com.norrolor.emoji.AppContextHolder;
import com.norrolor.emoji.EmojiCache;
import com.norrolor.emoji.ImageDownloader;
import com.norrolor.jixiuapp.basemodule.emoji.Emoji;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

public final class EmojiLoadJob extends Job {

    private ImageDownloader.DownloadCallback callback;
    private String emojiChars;
    private Context context;

    public EmojiLoadJob(String emojiChars, Context context, ImageDownloader.DownloadCallback callback) {
        // Queued at high priority so emoji lookups run ahead of lower-priority jobs on the same
        // queue.
        super(new Params(PriorityLevel.HIGH));
        this.emojiChars = emojiChars;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws java.lang.Throwable {
        // get() waits for the whole response; the application context is used so the request does
        // not hold the caller's context.
        Response<String> response =  Ion.with(context.getApplicationContext())
                .load(new Uri.Builder()
                        .encodedPath(AppContextHolder.getAppCore().getServerUrl()
                                + AppContextHolder.getAppCore().getPackNamePersonal()
                                + "/" + AppContextHolder.getAppCore().getVersionName())
                        .appendPath("Post")
                        .appendPath("Emoji")
                        .appendQueryParameter("chars", emojiChars)
                        .build().toString())
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString().withResponse().get();
        if(response.getHeaders().code() == 200){
            List<Emoji> emojiList=new ArrayList<>();
            // The body is parsed as a single Emoji and wrapped in a one-element list, the form
            // EmojiCache.downloadEmojiList takes.
            emojiList.add(Emoji.toObject(response.getResult()));
            EmojiCache.downloadEmojiList(context.getApplicationContext(),emojiList,callback);

        }
    }

    @Override
    protected void onCancel() {

    }


    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any throwable from onRun drops the job after its one attempt.
        return false;
    }
}
