/*
 * Static UI helpers. They show a SwipeRefreshLayout spinner after a delay that a quick stop can
 * cancel, animate numbers in a TextView, load images with Glide using source disk caching and
 * immediate priority, apply theme text colors and check for an editor done action. The refresh
 * helpers share PENDING_REFRESH, which holds at most one pending show task per layout.
 */
package com.norrolor.rtmp.helper;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class UiUtils {

    /**
     * Maps each layout to its latest scheduled show task; stopRefresh removes the entry to cancel
     * it, and a newer startRefresh replaces it.
     */
    private static final Map<SwipeRefreshLayout, Runnable> PENDING_REFRESH = new WeakHashMap<SwipeRefreshLayout, Runnable>();

    public static void startRefresh(final SwipeRefreshLayout layout) {
        if (layout == null) {
            return;
        }
        // The Handler binds to the calling thread's looper, so this must be called from a thread
        // that has one.
        Handler postHandler = new Handler();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Runs only if this task is still the one registered for the layout, so a
                // stopRefresh within 100 ms, or a later startRefresh, keeps it from showing the
                // spinner.
                if (PENDING_REFRESH.get(layout) == this) {
                    PENDING_REFRESH.remove(layout);
                    layout.setRefreshing(true);
                }
            }
        };
        PENDING_REFRESH.put(layout, task);
        postHandler.postDelayed(task, 100);
    }

    public static void stopRefresh(final SwipeRefreshLayout layout) {
        PENDING_REFRESH.remove(layout);
        // The pending show is cancelled even when the layout is null or hidden; the spinner itself
        // is cleared only on a shown layout.
        if (layout == null || !layout.isShown()) {
            return;
        }
        layout.setRefreshing(false);
    }

    @SuppressLint("NewApi")
    public static void startCountAnimation(int start, final int end, final int duration, final TextView view) {
        // Below Honeycomb there is no ValueAnimator, so the final number is shown at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            view.setText(String.valueOf(end));
            return;
        }
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int toValue = (int) animation.getAnimatedValue();
                view.setText(String.valueOf(toValue));
            }
        });
        animator.start();
    }


    public static void animateTextView(final int initialValue, final int finalValue, final TextView textview) {

        DecelerateInterpolator interpolator = new DecelerateInterpolator(0.8f);
        int delta = Math.abs(finalValue - initialValue);

        Handler handler = new Handler();

        for (int i = 0; i <= delta; i++) {
            // Step i waits round(interpolation(i/delta)*100)*i ms. From 0 to 10, the first step
            // waits 0 and the last waits 100*10 = 1000 ms. With equal values, delta is 0, 0/0
            // rounds to 0, and one update is posted at once.
            int time = Math.round(interpolator.getInterpolation((float) i / (float) delta) * 100) * i;
            final int value = initialValue > finalValue ? initialValue - i : initialValue + i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textview.setText("" + value);
                }
            }, time);
        }
    }

    /**
     * Returns the builder unfinished so the caller can add options before into; SOURCE caches the
     * original download rather than resized copies.
     */
    public static DrawableRequestBuilder<String> loadImage(Context context, String url) {
        return Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .priority(Priority.IMMEDIATE);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .priority(Priority.IMMEDIATE)
                .into(view);
    }

    public static void roundImage(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .transform(new CircleCropTransformation(context))
                .priority(Priority.IMMEDIATE)
                .into(view);
    }

    /**
     * Uses the first theme setting's value as a color string. A missing list or value, or a string
     * that Color.parseColor rejects, falls back to defaultColorId, which setTextColor takes as a
     * color value itself.
     */
    public static void setTextViewColor(AppUser appUser, int defaultColorId, TextView view) {
        if (appUser.ThemeSettingList != null && !appUser.ThemeSettingList.isEmpty() && !TextUtils.isEmpty(appUser.ThemeSettingList.get(0).getColumnValue())) {
            try {
                view.setTextColor(Color.parseColor(appUser.ThemeSettingList.get(0).getColumnValue()));
                return;
            } catch (Exception e) {
            }
        }
        view.setTextColor(defaultColorId);
    }

    public static void setTextViewColor(AppUser appUser, String defaultColorString, TextView view) {
        if (appUser.ThemeSettingList != null && !appUser.ThemeSettingList.isEmpty() && !TextUtils.isEmpty(appUser.ThemeSettingList.get(0).getColumnValue())) {
            try {
                view.setTextColor(Color.parseColor(appUser.ThemeSettingList.get(0).getColumnValue()));
                return;
            } catch (Exception e) {
            }
        }
        // Unlike the theme color, a default string that cannot be parsed is not caught here.
        view.setTextColor(Color.parseColor(defaultColorString));
    }

    /**
     * Same check as CommonUtils.isEditDone.
     */
    public static boolean isEditDone(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE
                || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }
}
