/*
 * Builds a one-to-one share request from a ShareContent and hands it to ShareManager for the
 * chosen SHARE_MEDIA. Callers set the content with setShareObject before calling either setShare
 * overload. The result goes to the deprecated ShareResultCallback when one was given, otherwise to
 * the ShareListener.
 */
package com.umeng;

import android.app.Activity;

import com.umeng.model.ShareContent;
import com.umeng.share.ShareHelper;
import com.umeng.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

//分享的简单客户端
public final class ShareAction2 {
    private ShareContent shareObject;
    private ShareHelper.ShareResultCallback listener;//过时
    private ShareManager.ShareListener callback;
    private Activity activity;

    public ShareAction2(ShareManager.ShareListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Deprecated
    public ShareAction2(ShareHelper.ShareResultCallback listener) {
        // This constructor leaves activity null, so with it only the setShare overload that takes
        // an Activity reaches ShareManager.
        this.listener = listener;
    }

    public final ShareAction2 setShareObject(ShareContent shareObject) {
        this.shareObject = shareObject;
        return this;
    }

    /**
     * 调用微信或者QQ或者其他分享
     */
    public final void setShare(SHARE_MEDIA shareMedia) {
        // Without an Activity the request is dropped: the exception is built only to print a stack
        // trace, and then the method returns.
        if (activity==null){
            try {
                throw new Exception("Activity is null, please init Activity first when passing");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (listener != null) {

            // The text argument joins title and web URL, so title "Hello" and URL "x" give "Hello
            // : x"; shareObject must already be set or these getters fail.
            new ShareManager().setOneOnOneShare(activity, shareObject.getTitle(), shareObject.getTitle() + " : " + shareObject.getWebUrl(),
                    shareObject.getWebUrl(),shareObject.getImageUrl(), shareMedia, listener);
        } else {
            new ShareManager().setOneOnOneShare(activity, shareObject.getTitle(), shareObject.getTitle() + " : " + shareObject.getWebUrl(),
                    shareObject.getWebUrl(),shareObject.getImageUrl(), shareMedia, callback);
        }
    }

    /**
     * 调用微信或者QQ或者其他分享
     */
    @Deprecated
    public final void setShare(Activity activity, SHARE_MEDIA shareMedia) {
        // Uses the passed Activity and ignores the field, so it works for instances built with the
        // deprecated constructor.
        if (listener != null) {

            new ShareManager().setOneOnOneShare(activity, shareObject.getTitle(), shareObject.getTitle() + " : " + shareObject.getWebUrl(),
                    shareObject.getWebUrl(), shareObject.getImageUrl(), shareMedia, listener);
        } else {
            new ShareManager().setOneOnOneShare(activity, shareObject.getTitle(), shareObject.getTitle() + " : " + shareObject.getWebUrl(),
                    shareObject.getWebUrl(), shareObject.getImageUrl(), shareMedia, callback);
        }
    }

}
