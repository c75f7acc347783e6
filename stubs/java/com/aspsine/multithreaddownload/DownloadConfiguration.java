// Stands in for com.aspsine.multithreaddownload.DownloadConfiguration of the MultiThreadDownload
// library: how many downloads run at once. Each download here uses one connection.
package com.aspsine.multithreaddownload;

public class DownloadConfiguration {
    int maxThreadNum = 10;
    int threadNum = 1;

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }
}
