/*
 * Declares the contract for fetching an original post from plain text, with lifecycle hooks.
 */
package com.norrolor.jixiuapp.originalpost;

import com.norrolor.jixiuapp.postview.PostView.OriginalPostView;

public interface OriginalPostPresenter {
    void getOriginalPost(String plainText,OriginalPostView view);
    void onStart();
    void onStop();
}
