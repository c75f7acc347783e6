package com.norrolor.jixiuapp.guildmodule.common;

import android.graphics.Bitmap;

import com.norrolor.jixiuapp.post.support.BitmapScaler;

/**
 * Decodes and scales bitmaps to a wanted size, either fitting inside it or cropping to fill it,
 * through the app's BitmapScaler.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    public static Bitmap decodeFile(String pathName, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        return BitmapScaler.decodeFile(pathName, dstWidth, dstHeight, scaleMode(scalingLogic));
    }

    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        return BitmapScaler.createScaledBitmap(unscaledBitmap, dstWidth, dstHeight, scaleMode(scalingLogic));
    }

    private static int scaleMode(ScalingLogic scalingLogic) {
        return scalingLogic == ScalingLogic.CROP ? BitmapScaler.ScaleMode.CROP : BitmapScaler.ScaleMode.FIT;
    }
}
