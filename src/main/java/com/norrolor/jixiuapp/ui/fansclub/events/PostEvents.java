/*
 * Event carriers for group posts: GroupPostListJob posts GroupPostListLoaded with the parsed page,
 * or LoadError on failure, and ImageUrls pairs a full image URL with its thumbnail URL.
 */
package com.norrolor.jixiuapp.ui.fansclub.events;

import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.List;

public final class PostEvents {

    public final static class LoadError {
        /**
         * Unlike the other error events, this accepts any Exception, not only MyException.
         */
        private Exception exception;

        public LoadError(Exception exception) {
            this.exception = exception;
        }

        public final Exception getException() {
            return exception;
        }
    }

    public static class GroupPostListLoaded {
        private List<Post> groupPostList;

        public GroupPostListLoaded(List<Post> groupPostList) {
            this.groupPostList = groupPostList;
        }

        public List<Post> getGroupPostList() {
            return groupPostList;
        }
    }

    public static class ImageUrls {
        String imageUrl;
        String thumbnailUrl;

        /**
         * Both values are stored as given; neither is checked or derived from the other.
         */
        public ImageUrls(String imageUrl, String thumbnailUrl) {
            this.imageUrl = imageUrl;
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
