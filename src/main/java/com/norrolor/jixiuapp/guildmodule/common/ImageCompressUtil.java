/*
 * Shrinks an image file so neither side exceeds 800 pixels and returns the path to use. That is a
 * temporary file when scaling and writing succeed, otherwise the original path. ScalingUtilities
 * does the decoding and scaling with FIT logic. Every call writes to the same myTmpDir/tmp.png
 * under external storage, so each call overwrites the file from the previous one.
 */
package com.norrolor.jixiuapp.guildmodule.common;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageCompressUtil {


    public static String decodeFile(String filePath) {
        // Largest allowed size in pixels
        int DESIREDWIDTH = 800;
        int DESIREDHEIGHT = 800;

        Bitmap scaledBitmap = null;
        String compressPath = null;
        try {

            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(filePath, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);

            // An image that already fits is released and the original path is kept, with no copy
            // written.
            if (unscaledBitmap.getWidth() <= DESIREDWIDTH && unscaledBitmap.getHeight() <= DESIREDHEIGHT) {
                unscaledBitmap.recycle();
            } else {
                scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);

                // Store to tmp file

                String storageDir = Environment.getExternalStorageDirectory().toString();
                File folder = new File(storageDir + "/myTmpDir");
                if (!folder.exists()) {
                    folder.mkdir();
                }

                String fileName = "tmp.png";

                File file = new File(folder.getAbsolutePath(), fileName);
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(file);

                    // Encodes as JPEG at quality 50; the temporary path is used only when compress
                    // reports success.
                    boolean written = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                    fos.flush();
                    fos.close();
                    if (written) {
                        compressPath = file.getAbsolutePath();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                scaledBitmap.recycle();
            }

        } catch (Throwable e) {
        }

        // Any failure, including running out of memory while decoding, is caught above and leads
        // here to the caller's own path.
        if (compressPath != null) {
            return compressPath;
        } else {
            return filePath;
        }
    }
}
