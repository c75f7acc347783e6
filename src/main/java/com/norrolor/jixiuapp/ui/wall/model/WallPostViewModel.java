/*
 * Holds one wall post together with the display flags the post holders read when binding it. Only
 * the post can be replaced after construction.
 */
package com.norrolor.jixiuapp.ui.wall.model;

import com.norrolor.jixiuapp.basemodule.model.Post;

public final class WallPostViewModel {

    private Post post;
    private boolean isForum;
    private boolean showCreator;
    private boolean music;
    private boolean hasTranslated;

    /**
     * Parameter order differs from field order: showCreator comes before isForum. Both are
     * booleans, so a swapped call still compiles.
     */
    public WallPostViewModel(Post post, boolean showCreator, boolean isForum, boolean music, boolean hasTranslated) {
        this.isForum = isForum;
        this.post = post;
        this.showCreator = showCreator;
        this.music = music;
        this.hasTranslated = hasTranslated;
    }

    public boolean isForum() {
        return isForum;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public boolean isShowCreator() {
        return showCreator;
    }

    public boolean isMusic() {
        return music;
    }

    public boolean isHasTranslated() {
        return hasTranslated;
    }
}
