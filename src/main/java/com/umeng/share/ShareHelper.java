/*
 * Opens a share through the SDK's ShareAction, either straight to one platform or as a panel
 * listing the platforms registered in ShareConfig, and relays the outcome to two optional
 * listeners. The listeners are static fields set through instance methods, so a listener
 * registered on any instance receives the results of every share started through the static entry
 * points.
 */
package com.umeng.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.c.c_2;
import com.umeng.socialize.media.UMImage;

@Deprecated
public final class ShareHelper {

    private static ShareResultCallback resultCallback;

    private static ShareStartListener startListener;

    @Deprecated
    public interface ShareResultCallback {
        void getResult(SHARE_MEDIA media, int code, c_2 e);
    }

    @Deprecated
    public interface ShareStartListener {
        void onStart();

        void getResult(SHARE_MEDIA media, int code, c_2 e);
    }

    public void onShareResult(ShareResultCallback result) {
        resultCallback = result;
    }

    public void onShareListener(ShareStartListener listener) {
        startListener = listener;
    }

    public void getController() {
    }

    public static void setUmengShare(final Activity activity, String title, String content, String url, String path, boolean SNSNoteSystem) {
        doShare(activity, title, content, url, path, null);
    }

    public static void setOneOnOneShare(final Activity activity, String title, String content, String url, String path, final SHARE_MEDIA media) {
        doShare(activity, title, content, url, path, media);
    }

    private static void doShare(final Activity activity, String title, String content, String url, String path, final SHARE_MEDIA media) {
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

        // A null media opens the panel built from ShareConfig's list; otherwise the share goes
        // directly to that one platform.
        if (media != null) {
            shareAction.setPlatform(media).share();
        } else {
            shareAction.setDisplayList(ShareConfig.getMediaList().toArray(new SHARE_MEDIA[ShareConfig.getMediaList().size()])).open();
        }

        // onStart is signalled after the share has been launched.
        if (startListener != null) {
            startListener.onStart();
        }
    }

    /**
     * Success reports 200, while error and cancel both report 400, so the listeners cannot tell a
     * cancel from a failure; the last argument is null in every case.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA media) {
            if (resultCallback != null) {
                resultCallback.getResult(media, 200, null);
            }

            if (startListener != null) {
                startListener.getResult(media, 200, null);
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            if (resultCallback != null) {
                resultCallback.getResult(media, 400, null);
            }

            if (startListener != null) {
                startListener.getResult(media, 400, null);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            if (resultCallback != null) {
                resultCallback.getResult(media, 400, null);
            }

            if (startListener != null) {
                startListener.getResult(media, 400, null);
            }
        }
    };

}
