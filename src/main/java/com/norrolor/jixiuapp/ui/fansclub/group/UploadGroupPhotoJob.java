/*
 * Uploads a picture for a group. The file at filePath is first copied through
 * ImageFiles.saveImageToFile, and the copy is sent as a multipart part. A 200 reply is read as a
 * JSON object whose image and thumbnail URLs are posted as PostEvents.ImageUrls; a refused upload
 * is parsed into a MyException and posted as an ExceptionEvent. Unlike the member jobs it keeps no
 * serial, so every queued upload sends.
 */
package com.norrolor.jixiuapp.ui.fansclub.group;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.image.ImageFiles;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.fansclub.events.PostEvents;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.network.error.ExceptionMapper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import org.json.JSONObject;

public final class UploadGroupPhotoJob extends Job {
	int groupId;
	String filePath;

    public UploadGroupPhotoJob(int groupId, String filePath) {
        super(new Params(PriorityLevel.HIGH));
        this.groupId = groupId;
        this.filePath = filePath;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // given path save to a local application path
        File src = new File(filePath);
        File result = ImageFiles.saveImageToFile(MyApplication.getAppContext(), src);

        String url = GroupUrls.getUploadGroupPhotoUrl(this.groupId);

        // The part is named after the saved file's name, and no headers are added to this request.
        Builders.Any.M builder = Ion.with(MyApplication.getAppContext()).load(url)
                .setMultipartFile(result.getName(), result);
        Response<String> response = builder.asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            MyException e = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(e));
        } else {
            // The reply body must be a JSON object, or the JSONObject constructor throws.
            JSONObject jObject = new JSONObject(response.getResult());
            // Both keys must be present; a missing one throws JSONException, which goes to
            // shouldReRunOnThrowable and is posted as an ExceptionEvent.
            String imageUrl = jObject.getString("ImageUrl");
            String thumbnailUrl = jObject.getString("ThumbnailUrl");

            EventBus.getDefault().post(new PostEvents.ImageUrls(imageUrl, thumbnailUrl));

        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A failed save or upload is posted as an ExceptionEvent, as a refused upload is above.
        EventBus.getDefault().post(new ExceptionEvent(ExceptionMapper.getException(throwable)));
        return false;
    }
}
