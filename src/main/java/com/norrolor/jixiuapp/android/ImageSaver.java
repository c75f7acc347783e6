/*
 * Saves a remote image into the shared Pictures directory and announces it to the user.
 * saveToGallery records the context, shows a "saving" toast and goes through downloadToPictures,
 * which names the file after the URL's last path component and calls downloadImage. downloadImage
 * streams the URL to disk with Ion; its completion callback either toasts the error message or
 * asks the media scanner to index the file and, after a delay, toasts success. The static
 * appContext used by the scan is set only in saveToGallery, so callers of downloadImage rely on
 * saveToGallery having run first.
 */
package com.norrolor.jixiuapp.android;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;

public final class ImageSaver {
    private static InputStream currentStream = null;
    private static Context appContext;

    public static void saveToGallery(String path, String eventId, Context context) {
        appContext = context;
        // Whether or not the disc cache already holds this path, both branches end the same way: a
        // "saving" toast and a fresh download from path into Pictures.
        if (ImageLoader.getInstance().getDiscCache().get(path).exists()) {
            File cacheFile = ImageLoader.getInstance().getDiscCache().get(path);
            File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            Uri parsedUri = Uri.parse(path);
            String fileName = TextUtils.isEmpty(eventId) ? parsedUri.getLastPathSegment().toString() : parsedUri.getLastPathSegment() + ".jpg";
            File outputFile = new File(picturesDirectory, fileName);
            ToastUtil.show(context, context.getString(R.string.saving));
            downloadToPictures(path, context);
        } else {
            ToastUtil.show(context, context.getString(R.string.saving));
            downloadToPictures(path, context);
        }
    }

    private static void downloadToPictures(String imageUrl, final Context context) {
        File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // File.getName keeps the text after the last '/', query string included, e.g. a URL ending
        // in /photos/cat.png?x=1 gives "cat.png?x=1".
        String fileName = new File(imageUrl).getName();
        downloadImage(imageUrl, context, picturesDirectory, fileName, true);
    }

    /**
     * outputDirectory is dereferenced on the next lines, so it must be non-null; the method
     * returns at once and the result arrives in the callback.
     */
    public static void downloadImage(String imageUrl, final Context context, final File outputDirectory, String fileName, final boolean showToast) {
        new StringBuilder("Start Download path - ").append(outputDirectory.getPath());

        // Ion writes the response body to outputDirectory/fileName asynchronously; the callback
        // receives either an exception or the written file.
        Ion.with(MyApplication.getAppContext())
                .load(imageUrl)
                .write(new File(outputDirectory, fileName))
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public final void onCompleted(Exception e, File file) {
                        if (e != null) {
                            if (showToast) {
                                ToastUtil.show(context, e.getMessage());
                            }
                        } else {
                            if (outputDirectory != null) {
                                try {
                                    // Scanning makes the new file show up in gallery apps; the
                                    // listener does nothing and any exception from the scan is
                                    // swallowed, so the success toast still follows.
                                    MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                } catch (Exception ignored) {
                                }
                            }
                            if (showToast) {
                                // new Handler() binds to the looper of the thread running this
                                // callback; the success toast appears 10000 ms (10 s) after the
                                // download finishes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        ToastUtil.show(context, context.getString(R.string.saved_successfully));
                                    }
                                }, 10000);
                            }
                        }
                    }
                });
    }
}
