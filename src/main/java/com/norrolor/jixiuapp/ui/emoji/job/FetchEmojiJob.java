/*
 * Background job that fetches one emoji by id as JSON and passes it to EmojiStore for download.
 */
package com.norrolor.jixiuapp.ui.emoji.job;

import com.norrolor.jixiuapp.basemodule.emoji.Emoji;
import com.norrolor.jixiuapp.api.UrlBase;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.emoji.EmojiStore;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 按ID获取单个Emoji并下载
 */
public final class FetchEmojiJob extends Job{

    private String emojiId;

    public FetchEmojiJob(String emojiId) {
        super(new Params(PriorityLevel.HIGH));
        this.emojiId = emojiId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks until the response arrives, which runs on the job's worker thread.
        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(ApiUrls.getEmojiURL(emojiId))
                .addHeader(UrlBase.CONTENT_TYPE, UrlBase.APPLICATION_JSON)
                .asString()
                .withResponse()
                .get();

        int statusCode = response.getHeaders().code();
        // Only a 200 response leads to a download; any other code ends the job without posting an
        // event.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            List<Emoji> data = new ArrayList<>();
            // Wraps the single emoji in a list so the list download method can be reused.
            data.add(Emoji.toObject(response.getResult()));
            EmojiStore.downloadEmojiList(MyApplication.getAppContext(), data);
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a thrown exception, such as a network or parse failure, ends the
        // job without a retry.
        return false;
    }
}
