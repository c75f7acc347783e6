/*
 * Uploads one file as a chat message attachment in a queued job and posts the server's reply as a
 * PostMessageEvent, or as an ExceptionEvent on failure. onRun turns the stored path into a File
 * and passes image files through ImageFiles.saveImageToFile first. It then sends the file as a
 * multipart POST with the title and type in the URL. The result is tagged with the requestCode
 * given at construction.
 */
package com.norrolor.jixiuapp.task;

import com.norrolor.jixiuapp.PostModule;
import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.event.chat.MessageEvents;
import com.norrolor.jixiuapp.api.ChatUrls;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.image.ImageFiles;
import com.network.error.ExceptionMapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.io.File;
import java.util.HashMap;

public final class  PostAttachmentTask extends Job {
    private String title;
    private int type;
    private int requestCode;
    private String filePath;


    public PostAttachmentTask(String title, int type,int requestCode,String filePath) {
        super(new Params(PriorityLevel.HIGH));
        this.title = title;
        this.type = type;
        this.requestCode = requestCode;
        this.filePath =filePath;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Every "file:" substring is removed, so a path such as file:/sdcard/a.jpg becomes
        // /sdcard/a.jpg.
        File fileToPost = new File(filePath.replace("file:", ""));
        // The match is a case-sensitive substring test on the whole path. So /sdcard/a.JPG is sent
        // unchanged, while a folder named jpg anywhere in the path sends any file through the
        // image step.
        if(filePath.contains("jpg")||filePath.contains("jpeg")||filePath.contains("png")){
            fileToPost= ImageFiles.saveImageToFile(PostModule.getContext(),fileToPost);
        }
        StringBuilder logBuilder =new StringBuilder();
        logBuilder.append("start Upload file = ").append(filePath);

        logBuilder.append("File is exists").append(String.valueOf
                (fileToPost.exists()));
        HashMap defaultHeader =HttpUtil.getDefaultHeader();
        // Let the multipart body set its own content type
        defaultHeader.remove("Content-Type");
        Response<String> response = Ion.with(PostModule.getContext())
                .load("POST", ChatUrls.postImageMessage(title, type))
                .setTimeout(60 * 1000)
                .addHeaders(defaultHeader)
                .setMultipartFile(fileToPost.getName(), fileToPost)
                .asString().withResponse().get();

        logBuilder = new StringBuilder();
        logBuilder.append("Post Attachment Result ").append(response.getResult());

        if (response.getHeaders().code() != 200) {
            EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(response), requestCode));
        } else {
            final String body = response.getResult();

            final MessageWrapper result = new MessageWrapper().toObject(body);


            EventBusHelper.post(new MessageEvents.PostMessageEvent(result, requestCode));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBusHelper.post(new ExceptionEvent(ExceptionMapper.getException(throwable), requestCode));
        return false;
    }
}
