/*
 * Returns a path to an image no larger than 800 by 800 pixels, either the original file or a
 * re-encoded copy in external storage.
 */
package com.norrolor.jixiuapp.post.support;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Image compressor, resize an image if it's too large
 */
public final class ImageCompressor {

    private static final int MAX_IMAGE_WIDTH = 800;
    private static final int MAX_IMAGE_HEIGHT = 800;

    /**
     * decode and resize an image if it's too large
     */
    public static String decodeFile(String imagePath) {
        String decodePath = null;

        Bitmap bitmap;
        try {
            // For a 3000x2000 photo, FIT picks sample size 3000/800 = 3, so the decode is already
            // reduced before the size check below.
            bitmap = BitmapScaler.decodeFile(imagePath, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT, BitmapScaler.ScaleMode.FIT);
            if (bitmap.getWidth() <= MAX_IMAGE_WIDTH && bitmap.getHeight() <= MAX_IMAGE_HEIGHT) {
                bitmap.recycle();
                return imagePath;
            }

            // bitmap is too large
            bitmap = BitmapScaler.createScaledBitmap(bitmap, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT, BitmapScaler.ScaleMode.FIT);

            // save the decoded bitmap to a temporary local file
            String root = Environment.getExternalStorageDirectory().toString();
            // An oversized bitmap was redrawn above to fit 800x800, for example 800x533 for a 3:2
            // source. Every call writes the same myTmpDir/tmp.png, replacing the previous copy.
            File myDir = new File(root + "/myTmpDir");
            if (!myDir.exists()) {
                myDir.mkdir();
            }
            File file = new File(myDir.getAbsolutePath(), "tmp" + ".png");
            decodePath = file.getAbsolutePath();

            try {
                FileOutputStream out = new FileOutputStream(file);
                // The copy is written as JPEG at quality 50. A false return, or any exception
                // while writing, clears decodePath so the original path is returned.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
                    decodePath = null;
                }
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                decodePath = null;
            } catch (Exception e) {
                e.printStackTrace();
                decodePath = null;
            }

            bitmap.recycle();

        } catch (Throwable e) {
        }
        // Any Throwable from decoding or scaling, such as a null bitmap, is swallowed and the
        // original path is used.
        return decodePath != null ? decodePath : imagePath;
    }




}
