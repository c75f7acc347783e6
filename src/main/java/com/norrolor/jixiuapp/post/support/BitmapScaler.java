package com.norrolor.jixiuapp.post.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A helper class for scaling bitmap
 */
public final class BitmapScaler {
    // scale modes, held as int constants
    public static final class ScaleMode {
        public static final int CROP = 1;
        public static final int FIT = 2;
        /**
         * values() returns a copy, so callers cannot change this array.
         */
        private static final int[] VALUES = {CROP, FIT};

        public static int[] values() {
            return VALUES.clone();
        }

        protected ScaleMode() {
        }


    }

    public static Bitmap decodeResource(Resources res, int resId, int width, int height, int scaleMode) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Decode image size only
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate the largest scaled bitmap size that will (roughly) fit
        // in the destination dimensions while maintaining the source aspect ratio.
        options.inJustDecodeBounds = false;
        // An image smaller than the target gives 0 here, which BitmapFactory treats as 1, a
        // full-size decode.
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, width, height, scaleMode);

        // Decode bitmap with inSampleSize set
        return BitmapFactory.decodeResource(res, resId, options);
    }


    /**
     * Returns null if the file cannot be decoded; callers must handle that.
     */
    public static Bitmap decodeFile(String filename, int width, int height, int scaleMode) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Decode image size only
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        // Calculate the largest scaled bitmap size that will (roughly) fit
        // in the destination dimensions while maintaining the source aspect ratio.
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, width, height, scaleMode);

        // Decode bitmap with inSampleSize set
        return BitmapFactory.decodeFile(filename, options);
    }

    /**
     * FIT draws the whole image into a box with the source aspect ratio; CROP draws a centred
     * slice filling the target. FIT 1600x1200 into 800x800 gives 800x600.
     */
    public static Bitmap createScaledBitmap(Bitmap bitmap, int width, int height, int scaleMode) {
        Rect srcrect = calculateSrcRect(bitmap.getWidth(), bitmap.getHeight(), width, height, scaleMode);
        Rect dstrect = calculateDstRect(bitmap.getWidth(), bitmap.getHeight(), width, height, scaleMode);
        Bitmap output = Bitmap.createBitmap(dstrect.width(), dstrect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, srcrect, dstrect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation does not
     * ensure a power of 2 is returned for inSampleSize.
     *
     * @param outWidth    Width of the image before scaling
     * @param outHeight   Height of the image before scaling
     * @param viewWidth   Target width after scaling
     * @param viewHeight  Target height after scaling
     * @param scaleMode   The measurement used to scale bitmap. Either {@link com.norrolor.jixiuapp.post.support.BitmapScaler.ScaleMode#FIT} or {@link com.norrolor.jixiuapp.post.support.BitmapScaler.ScaleMode#CROP}
     *
     * @return The calculated sample size.
     */
    public static int calculateSampleSize(int outWidth, int outHeight, int viewWidth, int viewHeight, int scaleMode) {
        // Integer division rounds down, so the decode can stay larger than the target. FIT
        // 2000x1000 into 800x800 gives 2000/800 = 2, a 1000x500 decode. CROP divides by the
        // smaller ratio so the result still covers the target: 1000/800 = 1.
        int sampleSize = 1;
        if (scaleMode == ScaleMode.FIT) {
            if ((float) outWidth / (float) outHeight > (float) viewWidth / (float) viewHeight) {
                sampleSize = outWidth / viewWidth;
            } else {
                sampleSize = outHeight / viewHeight;
            }
        } else {
            if ((float) outWidth / (float) outHeight > (float) viewWidth / (float) viewHeight) {
                sampleSize = outHeight / viewHeight;
            } else {
                sampleSize = outWidth / viewWidth;
            }
        }
        return sampleSize;
    }

    /**
     * CROP takes the largest centred region with the target aspect ratio: 1600x1200 into 800x800
     * gives rate 1, width 1200, left 200, rect 200,0 to 1400,1200. FIT uses the whole image.
     */
    public static Rect calculateSrcRect(int outWidth, int outHeight, int viewWidth, int viewHeight, int scaleMode) {
        if (scaleMode == ScaleMode.CROP) {
            int height;
            int width;
            float rate = (float) viewWidth / (float) viewHeight;
            if ((float) outWidth / (float) outHeight > rate) {
                height = outHeight;
                width = (int) (height * rate);
                int left = (outWidth - width) / 2;
                int top = 0;
                int right = left + width;
                int bottom = top + height;
                return new Rect(left, top, right, bottom);
            } else {
                width = outWidth;
                height = (int) (width / rate);
                int left = 0;
                int top = (outHeight - height) / 2;
                int right = left + width;
                int bottom = top + height;
                return new Rect(left, top, right, bottom);
            }
        } else {
            return new Rect(0, 0, outWidth, outHeight);
        }
    }

    /**
     * FIT keeps the source aspect ratio; one side equals the target and the other is truncated:
     * 1000x3000 into 800x800 gives 266x800. CROP fills the target exactly.
     */
    public static Rect calculateDstRect(int outWidth, int outHeight, int viewWidth, int viewHeight, int scaleMode) {
        if (scaleMode == ScaleMode.FIT) {
            float rate = (float) outWidth / (float) outHeight;
            if (rate > (float) viewWidth / (float) viewHeight) {
                return new Rect(0, 0, viewWidth, (int) (viewWidth / rate));
            } else {
                return new Rect(0, 0, (int) (rate * viewHeight), viewHeight);
            }
        } else {
            return new Rect(0, 0, viewWidth, viewHeight);
        }

    }
}
