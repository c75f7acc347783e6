/*
 * Wraps the library share dialog for a post: toShareContent turns the post into a ShareContent
 * with empty strings in place of nulls, and showDialog hands that to the library's dialog. The
 * optional listener hears show as soon as the dialog is requested, onResult from the library's
 * finish callback, and dismiss from a fragment lifecycle callback registered on the same
 * FragmentManager.
 */
package com.norrolor.jixiuapp.ui.share;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.umeng.model.ShareChannel;
import com.umeng.model.ShareContent;

import java.util.List;

/**
 * Opens the share picker for a post. The post's title, description, link and first photo are
 * what is shared.
 */
public final class ShareDialogFragment {

    public interface ShareDialogListener {
        void show();

        void dismiss();

        void onResult();
    }

    /**
     * Same as the three-argument form with no listener, so no lifecycle callback is registered.
     */
    public static void showDialog(FragmentManager fm, Post post) {
        showDialog(fm, post, null);
    }

    /**
     * listener, when given, hears show when the picker opens, onResult after a finished share and
     * dismiss when the picker closes.
     */
    public static void showDialog(FragmentManager fm, Post post, final ShareDialogListener listener) {
        com.umeng.ui.ShareDialogFragment.showDialog(fm, toShareContent(post), new com.umeng.ui.ShareDialogFragment.ShareFinishListener() {
            @Override
            public void onFinish(ShareContent shareObject, ShareChannel stChannel) {
                if (listener != null) {
                    listener.onResult();
                }
            }
        });
        if (listener != null) {
            listener.show();
            // This callback is only registered when there is a listener. It waits for any
            // destroyed fragment of the library's dialog type, then unregisters itself so dismiss
            // is called once; false limits it to fragments held directly by fm, not nested ones.
            fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    if (f instanceof com.umeng.ui.ShareDialogFragment) {
                        fm.unregisterFragmentLifecycleCallbacks(this);
                        listener.dismiss();
                    }
                }
            }, false);
        }
    }

    private static ShareContent toShareContent(Post post) {
        ShareContent content = new ShareContent()
                .setObjectId(valueOf(post.getPostId()))
                .setTitle(valueOf(post.getTitle()))
                .setDesc(valueOf(post.getDescription()))
                .setWebUrl(valueOf(post.getWebsiteLink()));
        List<Photo> photos = PostUtils.getPostPhotoList(post);
        // The first photo's full image URL is preferred, and its thumbnail is used when that is
        // null; a post without photos sends no image URL.
        if (!photos.isEmpty()) {
            String imageUrl = photos.get(0).ImageUrl;
            content.setImageUrl(valueOf(imageUrl != null ? imageUrl : photos.get(0).getThumbnailUrl()));
        }
        return content;
    }

    /**
     * Turns null into an empty string, so no field set through it on the ShareContent is null.
     */
    private static String valueOf(String value) {
        return value != null ? value : "";
    }
}
