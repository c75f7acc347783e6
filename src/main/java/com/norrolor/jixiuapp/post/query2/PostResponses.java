/*
 * Groups static nested holders that pair posts, comments or media paths with an int hash id, some
 * of them adding paging values or a feature flag. Most constructors copy incoming lists with new
 * ArrayList<>(...), which detaches the holder from later changes to the caller's list but throws
 * NullPointerException when given null. PostFeatureList is the exception and keeps the passed list
 * as is. Getters return the stored list itself, so callers can still change its contents.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.ArrayList;

public final class PostResponses {
    public static final class PostPageSlice {
        private int hashCode;
        private int take;
        private int skip;
        private ArrayList<Post> posts;

        /**
         * Argument order is code, take, skip, posts; the posts list is copied.
         */
        public PostPageSlice(int hashCode, int take, int skip, ArrayList<Post> posts){
            this.hashCode = hashCode;
            this.take = take;
            this.skip = skip;
            this.posts = new ArrayList<>(posts);
        }

        public final int getHashCode(){
            return this.hashCode;
        }

        public final int getTake(){
            return this.take;
        }

        public final int getSkip(){
            return this.skip;
        }

        public final ArrayList<Post> getPosts(){
            return this.posts;
        }
    }

    public static final class CommentListHolder {
        private int hashCode;
        private ArrayList<Comment> comments;

        /**
         * Copies comments, so a null list throws NullPointerException.
         */
        public CommentListHolder(int hashCode, ArrayList<Comment> comments){
            this.hashCode = hashCode;
            this.comments = new ArrayList<>(comments);
        }

        public final int getHashCode(){
            return this.hashCode;
        }

        public final ArrayList<Comment> getComments(){
            return this.comments;
        }
    }

    /**
     * Holds either one video path or a list of videos, depending on the constructor used.
     */
    public static final class PostMediaInfo {
        private ArrayList<String> videoList;
        private String videoPath;
        private int hashId;
        private ArrayList<String> photoPaths;
        private Post post;
        /**
         * Sets videoPath and leaves videoList null, so getVideoList returns null for objects built
         * this way.
         */
        public PostMediaInfo(int hashId, String videoPath, ArrayList<String> photos, Post post){
            this.hashId = hashId;
            this.videoPath = videoPath;
            this.photoPaths = new ArrayList<>(photos);
            this.post = post;

        }

        /**
         * Copies videoList and leaves videoPath null; both lists must be non-null or the copy
         * throws.
         */
        public PostMediaInfo(int hashId, ArrayList<String> videoList, ArrayList<String> photos, Post post){
            this.hashId = hashId;
            this.videoList = new ArrayList<>(videoList);
            this.photoPaths = new ArrayList<>(photos);
            this.post = post;
        }

        public final ArrayList<String> getVideoList(){
            return this.videoList;
        }

        public final Post getPost(){
            return this.post;
        }

        public final String getVideoPath(){
            return this.videoPath;
        }

        /**
         * Returns hashId, under the name getHashCode.
         */
        public final int getHashCode(){
            return this.hashId;
        }

        /**
         * Returns the copied photo path list.
         */
        public final ArrayList<String> getList(){
            return this.photoPaths;
        }
    }

    public static final class PostIdHolder {
        private Post post;
        private int hashCode;

        public PostIdHolder(Post post, int hashCode){
            this.post = post;
            this.hashCode = hashCode;
        }

        public final Post getPost(){
            return this.post;
        }

        public final int getHashCode(){
            return this.hashCode;
        }
    }

    public static final class PostFeatureList {
        private int hashId;
        private boolean featured;
        private ArrayList<Post> posts;

        /**
         * Stores the list reference without copying; argument order is posts, flag, id.
         */
        public PostFeatureList(ArrayList<Post> posts, boolean isFeature, int hashId){
            this.featured = isFeature;
            this.posts = posts;
            this.hashId = hashId;
        }

        public final int getHashId(){
            return this.hashId;
        }

        public final boolean isFeature(){
            return this.featured;
        }

        public final ArrayList<Post> getPosts(){
            return this.posts;
        }
    }

    public static final class CommentSubHash {
        private int hashId;
        private String subCommentId;

        public CommentSubHash(int hashId, String subCommentId){
            this.hashId = hashId;
            this.subCommentId = subCommentId;
        }

        /**
         * Leaves subCommentId null, so getSubCommentId returns null for objects built this way.
         */
        public CommentSubHash(int hashId){
            this.hashId = hashId;
        }

        public final int getHashId(){
            return this.hashId;
        }

        public final String getSubCommentId(){
            return this.subCommentId;
        }
    }


    public static final class PostCategoryQuery {
        private int postType;
        private String categoryId;
        private int hashId;
        private boolean featured;
        private ArrayList<Post> posts;
        private int itemSkip;
        private int itemTake;

        /**
         * Leaves itemTake and itemSkip at 0 and featured false.
         */
        public PostCategoryQuery(ArrayList<Post> posts, int hashId){
            this.hashId = hashId;
            this.posts = new ArrayList<>(posts);
        }

        /**
         * Argument order is posts, take, skip, id, then the featured flag.
         */
        public PostCategoryQuery(ArrayList<Post> posts, int itemTake, int itemSkip, int hashId, boolean isFeatured){
            this.posts = new ArrayList<>(posts);
            this.itemTake = itemTake;
            this.itemSkip = itemSkip;
            this.featured = isFeatured;
            this.hashId = hashId;
        }

        /**
         * Same as the five-argument form, except featured stays false.
         */
        public PostCategoryQuery(ArrayList<Post> posts, int itemTake, int itemSkip, int hashId){
            this.posts = new ArrayList<>(posts);
            this.itemTake = itemTake;
            this.itemSkip = itemSkip;
            this.hashId = hashId;
        }

        public final boolean isFeature(){
            return this.featured;
        }

        public final ArrayList<Post> GetPostList(){
            return this.posts;
        }

        public final int ItemTake(){
            return this.itemTake;
        }

        public final int ItemSkip(){
            return this.itemSkip;
        }

        public final int HashId(){
            return this.hashId;
        }

        public final String GetCategoryId(){
            return this.categoryId;
        }

        public final int GetPostType(){ return this.postType; }

    }


}
