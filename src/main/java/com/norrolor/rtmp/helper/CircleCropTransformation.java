/*
 * A Glide bitmap transformation that cuts the largest centered square from the source and paints
 * it as an anti-aliased circle. The circle goes onto a square ARGB_8888 bitmap, taken from Glide's
 * pool when one is free and created otherwise.
 */
package com.norrolor.rtmp.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    /**
     * Returns the class name, so every instance shares one identity in Glide's caching.
     */
    @Override
    public String getId() {
        return getClass().getName();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }

        // The output size follows the source, not outWidth or outHeight. A 300x200 source gives
        // size 200, x 50, y 0 and a circle of radius 100 centered at (100, 100).
        final int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        final int x = (toTransform.getWidth() - size) / 2;
        final int y = (toTransform.getHeight() - size) / 2;
        final Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        final float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    }
}
