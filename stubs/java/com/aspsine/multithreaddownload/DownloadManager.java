// Stands in for com.aspsine.multithreaddownload.DownloadManager of the MultiThreadDownload library
// (a modified fork, not served by any registry). It downloads a request's URL over HTTP on a
// background thread into <folder>/<title>.part, resuming a paused part with a Range request, and
// renames it to <folder>/<title> when complete. It reports to the CallBack on the main thread.
package com.aspsine.multithreaddownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private static final int PAUSE = 1;
    private static final int CANCEL = 2;
    private static final DownloadManager INSTANCE = new DownloadManager();

    /** The running downloads by tag; a tag leaves the map when its download ends in any way. */
    private final Map<String, DownloadInfo> mDownloaderMap = Collections.synchronizedMap(new HashMap<String, DownloadInfo>());
    /** Paused downloads by tag, so that cancel can still remove their part file. */
    private final Map<String, Object[]> pausedMap = Collections.synchronizedMap(new HashMap<String, Object[]>());
    private ExecutorService executor;
    private Handler mainHandler;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only config.maxThreadNum is used here: the context is ignored and threadNum is unused. The
     * MultiThreadDownload library instead keeps the context for its database of per-thread
     * progress and splits each download into threadNum ranged connections.
     */
    public synchronized void init(Context context, DownloadConfiguration config) {
        executor = Executors.newFixedThreadPool(Math.max(1, config.maxThreadNum), r -> {
            Thread thread = new Thread(r, "download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public Map<String, DownloadInfo> getmDownloaderMap() {
        return mDownloaderMap;
    }

    public DownloadInfo getDownloadProgress(String tag) {
        return mDownloaderMap.get(tag);
    }

    public void download(final DownloadRequest request, final String tag, final CallBack callBack) {
        final DownloadInfo info = new DownloadInfo();
        synchronized (mDownloaderMap) {
            if (mDownloaderMap.containsKey(tag)) {
                return;
            }
            mDownloaderMap.put(tag, info);
        }
        pausedMap.remove(tag);
        post(callBack::onStarted);
        executor().execute(() -> run(request, tag, callBack, info));
    }

    public void pause(String tag) {
        DownloadInfo info = mDownloaderMap.get(tag);
        if (info != null) {
            info.stop = PAUSE;
        }
    }

    public void pauseAll() {
        synchronized (mDownloaderMap) {
            for (DownloadInfo info : mDownloaderMap.values()) {
                info.stop = PAUSE;
            }
        }
    }

    public void cancel(String tag) {
        DownloadInfo info = mDownloaderMap.get(tag);
        if (info != null) {
            info.stop = CANCEL;
            return;
        }
        Object[] paused = pausedMap.remove(tag);
        if (paused != null) {
            partFile((DownloadRequest) paused[0]).delete();
            post(((CallBack) paused[1])::onDownloadCanceled);
        }
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            init(null, new DownloadConfiguration());
        }
        return executor;
    }

    private void post(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    private static File partFile(DownloadRequest request) {
        return new File(request.folder, request.title + ".part");
    }

    private void run(DownloadRequest request, String tag, final CallBack callBack, final DownloadInfo info) {
        File part = partFile(request);
        File target = new File(request.folder, String.valueOf(request.title));
        HttpURLConnection connection = null;
        try {
            post(callBack::onConnecting);
            long start = part.exists() ? part.length() : 0;
            connection = (HttpURLConnection) new URL(request.uri).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            final boolean rangeSupport;
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                rangeSupport = true;
            } else if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
                rangeSupport = "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges"));
            } else {
                throw new IOException("HTTP " + code + " for " + request.uri);
            }
            long length = connection.getContentLengthLong();
            info.finished = start;
            info.total = length < 0 ? -1 : start + length;
            final long total = info.total;
            post(() -> callBack.onConnected(total, rangeSupport));

            request.folder.mkdirs();
            byte[] buffer = new byte[8192];
            long lastTime = System.currentTimeMillis();
            long lastFinished = start;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(part, start > 0)) {
                int read;
                while (info.stop == 0 && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.finished += read;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 500) {
                        reportProgress(callBack, info, (info.finished - lastFinished) * 1000 / (now - lastTime));
                        lastTime = now;
                        lastFinished = info.finished;
                    }
                }
            }
            if (info.stop == PAUSE) {
                pausedMap.put(tag, new Object[]{request, callBack});
                mDownloaderMap.remove(tag, info);
                post(callBack::onDownloadPaused);
                return;
            }
            if (info.stop == CANCEL) {
                part.delete();
                mDownloaderMap.remove(tag, info);
                post(callBack::onDownloadCanceled);
                return;
            }
            if (info.total >= 0 && info.finished < info.total) {
                throw new IOException("Connection closed at " + info.finished + " of " + info.total + " bytes");
            }
            info.total = info.finished;
            target.delete();
            if (!part.renameTo(target)) {
                throw new IOException("Cannot rename " + part + " to " + target);
            }
            reportProgress(callBack, info, 0);
            mDownloaderMap.remove(tag, info);
            final String path = target.getAbsolutePath();
            post(() -> {
                callBack.onCompleted();
                callBack.onCompleted(path);
            });
        } catch (IOException | RuntimeException e) {
            mDownloaderMap.remove(tag, info);
            final DownloadException exception = new DownloadException(e.getMessage(), e);
            post(() -> callBack.onFailed(exception));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void reportProgress(final CallBack callBack, DownloadInfo info, long bytesPerSecond) {
        final long finished = info.finished;
        final long total = info.total;
        final int progress = info.getProgress();
        final DownloadSpeed speed = new DownloadSpeed(bytesPerSecond);
        post(() -> callBack.onProgress(finished, total, progress, speed));
    }
}
