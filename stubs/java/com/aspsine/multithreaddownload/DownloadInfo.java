// Stands in for com.aspsine.multithreaddownload.DownloadInfo of the MultiThreadDownload library:
// the state of one running download.
package com.aspsine.multithreaddownload;

public class DownloadInfo {
    volatile long finished;
    volatile long total;
    /** Set by DownloadManager.pause or cancel; the download thread stops at its next read. */
    volatile int stop;

    public int getProgress() {
        return total > 0 ? (int) (finished * 100 / total) : 0;
    }
}
