/*
 * Turns touches on a view into four directional swipe callbacks by passing every event to a
 * GestureDetector whose listener classifies flings. A fling counts only along its dominant axis,
 * and only when its distance and its speed both exceed their thresholds. Subclasses override the
 * empty onSwipe methods to react.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    public OnSwipeTouchListener (Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both are compared with absolute values: distance in pixels between the two events, and
         * velocity in pixels per second.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * This true is what onTouch returns for the down event, so the view keeps receiving the
         * rest of the gesture and a fling can be detected.
         */
        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // A move 150 px right and 40 px down is horizontal, so it calls onSwipeRight if
                // its horizontal speed is also above 100.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            // swipe right
                            onSwipeRight();


                        } else {
                            // swipe left
                            onSwipeLeft();


                        }
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            // swipe down
                            onSwipeDown();


                        } else {
                            // swipe up
                            onSwipeUp();


                        }
                    }
                }
            } catch (Exception exception) {
                // Any exception while classifying is printed, and no swipe callback runs after it.
                exception.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Empty by default; subclasses override the directions they handle.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}
