/*
 * Sits between the download library and a screen. Each library event first updates the shared
 * DownloadPostInfo, then for most events sends it in a local broadcast, and only after that
 * forwards the same call to the wrapped callback. The status is written into the info before
 * sending, so broadcast receivers and the screen's callback see the same state. Completion also
 * takes the task off the downloading list by its tag.
 */
package com.norrolor.jixiuapp.util.download;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadSpeed;

import java.util.Locale;

/**
 * Records each download event in the post's DownloadPostInfo, broadcasts it to the downloading
 * screen, and passes it on to the screen's own callback. Statuses: 1 started, 2 connected,
 * 3 downloading, 4 paused, 5 failed, 6 completed, 0 cancelled.
 */
public class DownloadCallBack implements CallBack {

    private static final String ACTION_DOWNLOAD_BROAD_CAST = "com.aspsine.multithreaddownload.demo:action_download_broad_cast";
    private static final String EXTRA_POST_INFO = "extra_post_info";

    private final Context context;
    private final DownloadPostInfo downloadPostInfo;
    private final CallBack callBack;

    public DownloadCallBack(Context context, DownloadPostInfo downloadPostInfo, CallBack callBack) {
        this.context = context;
        this.downloadPostInfo = downloadPostInfo;
        this.callBack = callBack;
    }

    /**
     * Writes the status into the info before building the intent, so the extra carries the new
     * status; LocalBroadcastManager keeps delivery inside this process.
     */
    private void broadcast(int status) {
        downloadPostInfo.setStatus(status);
        Intent intent = new Intent(ACTION_DOWNLOAD_BROAD_CAST);
        intent.putExtra(EXTRA_POST_INFO, downloadPostInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onStarted() {
        broadcast(1);
        callBack.onStarted();
    }

    @Override
    public void onConnecting() {
        // Sends no broadcast and changes no status, so the info keeps whatever status it last had.
        callBack.onConnecting();
    }

    @Override
    public void onConnected(long total, boolean isRangeSupport) {
        broadcast(2);
        callBack.onConnected(total, isRangeSupport);
    }

    @Override
    public void onProgress(long finished, long total, int progress, DownloadSpeed speed) {
        downloadPostInfo.setProgress(progress);
        // Converts bytes to megabytes with one decimal: finished 5242880 and total 10485760 give
        // "5.0MB/10.0MB". Locale.US keeps the decimal point a dot whatever the device language.
        downloadPostInfo.setDownloadPerSize(String.format(Locale.US, "%.1fMB/%.1fMB",
                finished / (1024f * 1024f), total / (1024f * 1024f)));
        broadcast(3);
        callBack.onProgress(finished, total, progress, speed);
    }

    @Override
    public void onCompleted() {
        callBack.onCompleted();
    }

    /**
     * A finished video is moved from the downloading list to the offline videos.
     */
    @Override
    public void onCompleted(String filePath) {
        // Progress is set to 100 whatever the last onProgress reported, and the task is taken off
        // the list before status 6 goes out.
        downloadPostInfo.setProgress(100);
        DownloadVideoUtil.removeDownloadingTaskList(context, downloadPostInfo.getTag());
        broadcast(6);
        callBack.onCompleted(filePath);
    }

    @Override
    public void onDownloadPaused() {
        broadcast(4);
        callBack.onDownloadPaused();
    }

    @Override
    public void onDownloadCanceled() {
        broadcast(0);
        callBack.onDownloadCanceled();
    }

    @Override
    public void onFailed(DownloadException e) {
        broadcast(5);
        callBack.onFailed(e);
    }
}
