// Stands in for com.google.android.exoplayer.VideoSurfaceView of ExoPlayer v1 (not served by any
// registry): a SurfaceView that keeps the video's width-to-height ratio when measured.
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Shrinks the measured size to the video's ratio: 1000x1000 at 1.5 gives 1000x666.
 * setVideoWidthHeightRatio re-lays out only when the ratio changes.
 */
public class VideoSurfaceView extends SurfaceView {
    private float videoAspectRatio;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoWidthHeightRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoAspectRatio > 0 && width > 0 && height > 0) {
            if (width > height * videoAspectRatio) {
                width = (int) (height * videoAspectRatio);
            } else {
                height = (int) (width / videoAspectRatio);
            }
            setMeasuredDimension(width, height);
        }
    }
}
