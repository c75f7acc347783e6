/*
 * Instance-based counterpart of ShareHelper: each overload stores its listener on this object and
 * builds a ShareAction either for one platform or for the panel of platforms in ShareConfig's
 * list. The SDK callback reports to both the legacy ShareResultCallback, with numeric codes, and
 * the ShareListener, with ShareResult constants. Each overload sets only its own field, so after a
 * legacy overload and then a current one are called, both listeners receive later results.
 */
package com.umeng.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public final class ShareManager {

    public static final class ShareResult {
        public static final int SUCCESS = 1;
        public static final int CANCEL = 2;
        public static final int ERROR = 3;

        private static final int[] codes = new int[]{SUCCESS, CANCEL, ERROR};

        /**
         * Returns a clone, so callers cannot change the shared array.
         */
        public static int[] values() {
            return codes.clone();
        }

        /**
         * Protected, so instances can be created only from this package or a subclass.
         */
        protected ShareResult() {

        }
    }

    public ShareHelper.ShareResultCallback shareResult;
    public ShareListener onShareListener;

    public interface ShareListener {
        void onResult(final SHARE_MEDIA media, final int shareResult, final Throwable throwable);
    }

    @Deprecated
    public void setUmengShare(Activity activity, String title, String content, String url, String path, boolean SNSNoteSystem, ShareHelper.ShareResultCallback result) {
        shareResult = result;
        doShare(activity, title, content, url, path, null);
    }

    public void setUmengShare(Activity activity, String title, String content, String url, String path, final ShareListener listener) {
        onShareListener = listener;
        doShare(activity, title, content, url, path, null);
    }

    @Deprecated
    public void setOneOnOneShare(final Activity activity, String title, String content, String url, String path, final SHARE_MEDIA media, ShareHelper.ShareResultCallback result) {
        shareResult = result;
        doShare(activity, title, content, url, path, media);
    }

    public void setOneOnOneShare(final Activity activity, String title, String content, String url, String path, final SHARE_MEDIA media, final ShareListener listener) {
        onShareListener = listener;
        doShare(activity, title, content, url, path, media);
    }

    /**
     * Uses the same image selection as ShareHelper: an empty path means no image, a web URL is
     * loaded remotely, and any other string is read as a file path with BitmapFactory. Unlike
     * ShareHelper, this version signals no start event.
     */
    private void doShare(final Activity activity, String title, String content, String url, String path, final SHARE_MEDIA media) {
        UMImage img = null;
        if (!TextUtils.isEmpty(path)) {
            if (Patterns.WEB_URL.matcher(path).matches()) {
                img = new UMImage(activity, path);
            } else {
                img = new UMImage(activity, BitmapFactory.decodeFile(path));
            }
        }

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setCallback(umShareListener).withText(content).withTitle(title).withTargetUrl(url).withMedia(img);

        if (media != null) {
            shareAction.setPlatform(media).share();
        } else {
            shareAction.setDisplayList(ShareConfig.getMediaList().toArray(new SHARE_MEDIA[ShareConfig.getMediaList().size()])).open();
        }
    }

    /**
     * For the current listener, result maps to SUCCESS, error to ERROR and cancel to CANCEL, while
     * the legacy callback gets 200 or 400.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA media) {
            if (shareResult != null) {
                shareResult.getResult(media, 200, null);
            }

            if (onShareListener != null) {
                onShareListener.onResult(media, ShareResult.SUCCESS, null);
            }
        }

        // The throwable reaches only the ShareListener; the legacy callback gets 400 and null, the
        // same as for a cancel.
        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            if (shareResult != null) {
                shareResult.getResult(media, 400, null);
            }

            if (onShareListener != null) {
                onShareListener.onResult(media, ShareResult.ERROR, throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            if (shareResult != null) {
                shareResult.getResult(media, 400, null);
            }

            if (onShareListener != null) {
                onShareListener.onResult(media, ShareResult.CANCEL, null);
            }
        }
    };

}
