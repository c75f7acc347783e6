/*
 * Receives the results of post actions, with one success callback per action. PostActionsPresenter
 * reports failures through the setError inherited from ErrorListener.
 */
package com.norrolor.jixiuapp.post.view;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

public interface PostActionView extends ErrorListener {
    void onPostFavDone();

    void onPostLikeDone();

    void onPostDislikeDone();

    void onPostShareDone(String shareUrl);

    void onPostReadDone();

    void onPostRateDone(Post postResult);

}
