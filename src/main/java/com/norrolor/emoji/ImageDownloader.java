/*
 * Starts asynchronous image downloads with Ion straight into a given file, then notifies a
 * caller-supplied callback. On success it also asks the media scanner to scan the target folder.
 * Failed downloads produce no callback and no error report.
 */
package com.norrolor.emoji;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;

public final class ImageDownloader {
	
	/**
	 * The call returns at once; the file is written to folder/finalFileName in the background, and
	 * callback.done runs only when the download finishes without an exception.
	 */
	public static void downloadImage(String imageFetchUrl, final Context context, final File folder, String finalFileName, final DownloadCallback callback) {
		  
		new StringBuilder("Start Download path - ").append(folder.getPath());
        Ion.with(context.getApplicationContext()).load(imageFetchUrl).write(new File(folder, finalFileName)).setCallback(new FutureCallback<File>() {
			@Override
			public void onCompleted(final Exception e, final File file) {
				if (e == null) {
					if (callback != null) callback.done();

					// Make MediaScanner pick up the download folder
					if (folder != null) {
						try {
							// Any exception thrown while requesting the scan is swallowed, so a
							// scan problem never affects the callback that has already run.
							MediaScannerConnection.scanFile(context, new String[] { folder.getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener() {

								@Override
								public void onScanCompleted(String path, Uri uri) {
								}
							});
						} catch (Exception ex) {
							// ignored
						}
					}
				}
			}
		});
		
	}
	
	
	public static interface DownloadCallback {
		/**
		 * Done will be called when download is completed
		 */
		public void done();
	}
}
