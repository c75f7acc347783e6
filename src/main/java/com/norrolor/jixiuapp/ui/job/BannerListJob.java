/*
 * Loads the banner photo list for the category held in the static type field, then both posts a
 * PhotoResult and rewrites BannerPhotoCache. On a non-200 status it posts a failed result with no
 * list and overwrites the cache with an empty list. Throws post nothing and are not retried.
 * Events go on the de.greenrobot.event default bus, a separate instance from the
 * org.greenrobot.eventbus bus used by several sibling jobs.
 */
package com.norrolor.jixiuapp.ui.job;

import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.banner.BannerPhotoCache;
import com.norrolor.jixiuapp.ui.holder.PhotoResults;
import com.norrolor.jixiuapp.ui.network.ApiUrls;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public final class BannerListJob extends Job {

    /**
     * Static and mutable, so assigning it changes the URL for every BannerListJob that runs
     * afterwards, including ones already queued.
     */
    public static String type = "30";

    public BannerListJob() {
        super(new Params(PriorityLevel.HIGH).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        MyApplication app = MyApplication.getInstance();
        Response<String> response = Ion.with(MyApplication.getInstance())
                .load(ApiUrls.getBannerList(type))
                .addHeaders(HttpUtil.getDefaultHeader())
                .asString()
                .withResponse().get();

        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new PhotoResults.PhotoResult(null, false));
            // The previously cached photos are replaced by an empty list whenever the status is
            // not 200.
            BannerPhotoCache.writePhotos(app, new ArrayList<Photo>());
        } else {
            EventBus.getDefault().post(new PhotoResults.PhotoResult(Photo.toList(response.getResult()), true));
            BannerPhotoCache.writePhotos(app, Photo.toList(response.getResult()));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throw skips both the event and the cache write, so the cache keeps its prior contents.
        return false;
    }
}
