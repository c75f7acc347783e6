// Stands in for com.umeng.socialize.ShareAction of the Umeng share SDK (not served by any
// registry). A plain stand-in: nothing is sent anywhere. share() and open() answer the callback on
// the main thread with onCancel, or with onResult after a test's own call setShareAnswer(true);
// open() answers for the first platform of the display list.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private static boolean shareAnswer;

    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;

    /** For tests: whether a share answers shared (true) or cancelled (false, the default). */
    public static void setShareAnswer(boolean shared) {
        shareAnswer = shared;
    }

    public ShareAction(Activity activity) {
        com.umeng.socialize.utils.c_2.context = activity;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public void share() {
        answer(platform);
    }

    public void open() {
        answer(displayList != null && displayList.length > 0 ? displayList[0] : null);
    }

    private void answer(final SHARE_MEDIA media) {
        final UMShareListener listener = callback;
        final boolean shared = shareAnswer;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shared) {
                listener.onResult(media);
            } else {
                listener.onCancel(media);
            }
        });
    }
}
