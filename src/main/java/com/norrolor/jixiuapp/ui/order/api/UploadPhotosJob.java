/*
 * For each path in photoList, it gets a compressed file path from ImageCompressor.decodeFile and
 * uploads that file as one multipart request. One URL with type 4 is built before the loop, so
 * every upload uses the access token read when the job starts. Each 200 response posts its own
 * PhotoRefundEvent, so subscribers get one event per photo. The first non-200 response posts an
 * ExceptionEvent and ends the job: earlier photos are already sent and later ones are never sent.
 * An empty list sends nothing and posts nothing.
 */
package com.norrolor.jixiuapp.ui.order.api;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.productmodel.RefundModel;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.support.ImageCompressor;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.order.event.PhotoUploadEvents;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Uploads the given photos, one request each, for a single refund order.
 */
public final class UploadPhotosJob
        extends
        Job {
    //region  Members
    private Context context;
    /**
     * These fields are public and read only when onRun starts. Changing the list before then
     * changes what is uploaded.
     */
    public ArrayList<String> photoList;
    public String refundOrderId;
    //endregion

    public UploadPhotosJob(ArrayList<String> photoList, String refundOrderId) {
        super(new Params(PriorityLevel.HIGH));
        this.photoList = photoList;
        this.refundOrderId = refundOrderId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        context = MyApplication.getInstance();
        final String url = ApiUrls.uploadShouHouPhoto(refundOrderId, 4);

        int size = photoList.size();
        for (int i = 0; i < size; i++) {

            // decodeFile returns a file path string, and the upload sends that file rather than
            // the original path.
            File file = new File(ImageCompressor.decodeFile(photoList.get(i)));

            // The HTTP method comes from HttpUtil.namePOST() and the context from PostModule. No
            // default headers are added.
            Builders.Any.B builder = Ion.with(PostModule.getContext()).load(HttpUtil.namePOST(), url);

            // The multipart part is named after the file's own name.
            builder.setMultipartFile(file.getName(), file);

            Response<String> response = builder.asString().withResponse().get();
            final int code = response.getHeaders().code();

            if (code != HttpURLConnection.HTTP_OK) {
                EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(response)));
                return;
            }

            String result = response.getResult();
            final RefundModel refundModel = RefundModel.deserialize(result);
            EventBus.getDefault().post(new PhotoUploadEvents.PhotoRefundEvent(refundModel));
        }
    }

    @Override
    protected void onCancel() {

    }

    /**
     * An exception partway through the loop also abandons the remaining photos, because the job is
     * not run again.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable)));

        return false;
    }

}
