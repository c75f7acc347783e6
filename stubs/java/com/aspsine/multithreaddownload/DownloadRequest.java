// Stands in for com.aspsine.multithreaddownload.DownloadRequest of the MultiThreadDownload library:
// the URL to fetch and the file (folder/title) to write it to.
package com.aspsine.multithreaddownload;

import java.io.File;

public class DownloadRequest {
    final String uri;
    final File folder;
    final CharSequence title;

    private DownloadRequest(String uri, File folder, CharSequence title) {
        this.uri = uri;
        this.folder = folder;
        this.title = title;
    }

    public static class Builder {
        private String uri;
        private File folder;
        private CharSequence title;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(uri, folder, title);
        }
    }
}
