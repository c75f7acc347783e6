// Stands in for the download callback of the MultiThreadDownload library (a modified fork, not
// served by any registry). DownloadManager calls these on the main thread.
package com.aspsine.multithreaddownload;

public interface CallBack {
    void onStarted();

    void onConnecting();

    void onConnected(long total, boolean isRangeSupport);

    void onProgress(long finished, long total, int progress, DownloadSpeed speed);

    void onCompleted();

    void onCompleted(String filePath);

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}
