// Stands in for com.aspsine.multithreaddownload.DownloadException of the MultiThreadDownload library.
package com.aspsine.multithreaddownload;

public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
