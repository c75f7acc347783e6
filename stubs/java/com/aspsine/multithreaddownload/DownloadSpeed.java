// Stands in for the speed type that the MultiThreadDownload fork passes to CallBack.onProgress.
package com.aspsine.multithreaddownload;

public class DownloadSpeed {
    private final long bytesPerSecond;

    public DownloadSpeed(long bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
    }

    public long getBytesPerSecond() {
        return bytesPerSecond;
    }
}
