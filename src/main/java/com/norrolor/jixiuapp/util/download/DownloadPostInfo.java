/*
 * Holds one download task. The post, its request, the tag that identifies it in the downloading
 * list and the screen's callback are all fixed at construction. Status, progress and size text are
 * rewritten by DownloadCallBack on each event, and only code in this package can set them because
 * the setters are package-private.
 */
package com.norrolor.jixiuapp.util.download;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.norrolor.jixiuapp.basemodule.model.Post;

import java.io.Serializable;

/**
 * One running download of a post: its request and tag, the screen's callback, and the last state
 * reported for it. Sent in-process with the download status broadcast.
 */
public class DownloadPostInfo implements Serializable {

    private final Post post;
    private final DownloadRequest request;
    private final String tag;
    private final CallBack callBack;
    /**
     * Starts at 0, the same value DownloadCallBack sends for a cancel, until the first status is
     * set.
     */
    private int status;
    private int progress;
    /**
     * Empty rather than null until the first progress event fills it.
     */
    private String downloadPerSize = "";

    public DownloadPostInfo(Post post, DownloadRequest request, String tag, CallBack callBack) {
        this.post = post;
        this.request = request;
        this.tag = tag;
        this.callBack = callBack;
    }

    public Post getPost() {
        return post;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public String getTag() {
        return tag;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownloadPerSize() {
        return downloadPerSize;
    }

    void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }
}
