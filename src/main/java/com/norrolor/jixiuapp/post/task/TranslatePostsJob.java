/*
 * Each translation that succeeds posts its own PostTranslationList event, parsed from that reply's
 * body. A listener therefore gets up to one event per entry, all with the same requestCode. The
 * first non-200 reply posts an ExceptionEvent and skips the remaining entries. Translations
 * already sent are not rolled back.
 */
package com.norrolor.jixiuapp.post.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.content.ContentTranslation;
import com.norrolor.jixiuapp.content.TranslationText;
import com.norrolor.jixiuapp.post.query2.PostTranslationList;
import com.norrolor.jixiuapp.post.support.ErrorDispatcher;
import com.norrolor.jixiuapp.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends each entry's title and description as a translation of postId, one request each. As with
 * CreatePostJob3, only the most recently constructed instance sends requests, but it uses its own
 * separate counter.
 */
public final class TranslatePostsJob extends Job {

    private String postId;
    private ArrayList<ContentTranslation> translations;
    private int requestCode;
    /**
     * Separate from CreatePostJob3's counter, so creating one kind of job never stops the other
     * kind.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);
    private final int jobId;

    public TranslatePostsJob(final String postId, final ArrayList<ContentTranslation> translations, int requestCode) {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
        this.postId = postId;
        this.translations = translations;
        this.requestCode = requestCode;
        // Assigned in the constructor, so instances are numbered in creation order starting at 1.
        this.jobId = sequence.incrementAndGet();

    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onRun() throws Throwable {
        // only the most recently created job does the requests

        if (this.jobId == sequence.get()) {
            // An empty list sends no request and posts no event; a null list throws into
            // shouldReRunOnThrowable.
            for (int i = 0; i < translations.size(); i++) {
                // Title, description and source language go into the URL, and getSourceLanguage()
                // must be non-null for each entry.
                String postTranslationUrl = PostUrls.getCreatePostTranslationUrl(postId, translations.get(i).getTitle(), translations.get(i).getDesc(), translations.get(i).getSourceLanguage().getValueType());
                // An empty string body is set, and each request blocks until its reply before the
                // next entry is sent.
                Response<String> response = Ion.with(PostModule.getContext()).load(postTranslationUrl).addHeaders(HttpUtil.getDefaultHeader()).setStringBody("")
                        .asString().withResponse().get();


                if (response.getHeaders().code() != 200) {
                    MyException exception = MyException.parse(response.getResult());
                    EventBus.getDefault().post(new ExceptionEvent(exception, requestCode));
                    // Example: with three entries where the second fails, one PostTranslationList
                    // and then one ExceptionEvent are posted, and the third entry is never sent.
                    return;

                } else {
                    // TranslationText.deserializeArray reads only this reply's body, so earlier
                    // results are not repeated.
                    EventBus.getDefault().post(new PostTranslationList(TranslationText.deserializeArray(response.getResult()), requestCode));
                }

            }
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(final Throwable throwable) {
        ErrorDispatcher.throwException(throwable);
        return false;
    }
}
