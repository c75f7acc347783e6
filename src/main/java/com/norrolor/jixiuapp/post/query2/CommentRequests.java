/*
 * Groups static nested holders that bundle Comment lists with an int hash id and either skip/take
 * paging values or a start/end pair of long values. It also holds result and target holders for
 * operations on a single comment. Each constructor stores its arguments as given, without copying
 * the lists, so caller and holder share the same ArrayList and changes made through either are
 * visible to both. None of the holders has setters, so fields change only in constructors.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Comment;

import java.util.ArrayList;

public final class CommentRequests {
    public static final class CommentPage {
        private int hashId;
        private int itemSkip;
        private int itemTake;
        private ArrayList<Comment> comments;
        /**
         * Parameter order is list, hashId, itemTake, itemSkip, with take before skip; for 20
         * comments after the first 40 pass (list, id, 20, 40), since swapping the two ints
         * compiles but pages wrongly.
         */
        public CommentPage(ArrayList<Comment> list, int hashId, int itemTake, int itemSkip){
            this.comments = list;
            this.hashId = hashId;
            this.itemTake = itemTake;
            this.itemSkip = itemSkip;
        }

        public final ArrayList<Comment> getList(){
            return this.comments;
        }

        public final int getItemTake(){
            return this.itemTake;
        }

        public final int getItemSkip(){
            return this.itemSkip;
        }

        public final int getHashId(){
            return this.hashId;
        }
    }

    /**
     * Same fields and the same constructor order as CommentPage (list, hashId, itemTake,
     * itemSkip).
     */
    public static final class CommentPageInfo {
        private int hashId;
        private int itemSkip;
        private int itemTake;
        private ArrayList<Comment> comments;
        public CommentPageInfo(ArrayList<Comment> list, int hashId, int itemTake, int itemSkip){
            this.comments = list;
            this.hashId = hashId;
            this.itemTake = itemTake;
            this.itemSkip = itemSkip;
        }

        public final ArrayList<Comment> getList(){
            return this.comments;
        }

        public final int getItemTake(){
            return this.itemTake;

        }

        public final int getItemSkip(){
            return this.itemSkip;
        }

        public final int getHashId(){
            return this.hashId;
        }
    }

    /**
     * Bounds a comment list by two long values instead of skip/take.
     */
    public static final class CommentDurationPage {
        private int hashId;
        private long durationStart;
        private long durationEnd;
        private ArrayList<Comment> comments;
        /**
         * Here hashId is the last argument, unlike the paging holders where it comes second.
         */
        public CommentDurationPage(ArrayList<Comment> list, long durationStart, long durationEnd, int hashId){
            this.comments = list;
            this.durationStart = durationStart;
            this.durationEnd = durationEnd;
            this.hashId  = hashId;
        }

        public final ArrayList<Comment> getList(){
            return this.comments;
        }

        public final long getDurationStart(){
            return this.durationStart;
        }

        public final long getDurationEnd(){
            return this.durationEnd;
        }

        public final int getHashId(){
            return this.hashId;
        }
    }

    /**
     * Same fields and constructor order as CommentPage, so the take-before-skip rule applies here
     * too.
     */
    public static final class CommentPageQuery {
        private int hashId;
        private int itemSkip;
        private int itemTake;
        private ArrayList<Comment> comments;
        public CommentPageQuery(ArrayList<Comment> list, int hashId, int itemTake, int itemSkip){
            this.comments = list;
            this.hashId = hashId;
            this.itemTake = itemTake;
            this.itemSkip = itemSkip;
        }

        public final ArrayList<Comment> getList(){
            return this.comments;
        }

        public final int getItemTake(){
            return this.itemTake;
        }

        public final int getItemSkip(){
            return this.itemSkip;
        }

        public final int getHashId(){
            return this.hashId;
        }
    }

    public static final class CommentResult {
        private int hashCode;
        private String result;
        private String featured;

        public CommentResult(int hashCode, String result, String featured){
            this.hashCode = hashCode;
            this.result = result;
            this.featured = featured;
        }

        /**
         * Leaves featured null, so isFeatured returns null for results built this way.
         */
        public CommentResult(int hashCode, String result){
            this.hashCode = hashCode;
            this.result = result;
        }

        /**
         * Returns the featured string, not a boolean, despite the is prefix.
         */
        public final String isFeatured(){
            return this.featured;
        }

        public final int getHashCode(){
            return this.hashCode;
        }

        public final String getResult(){
            return this.result;
        }
    }

    public static final class CommentTarget {
        private int hashId;
        private Comment comment;
        private String commentId;

        public final String getCommentId(){
            return this.commentId;
        }

        public CommentTarget(Comment comment, int hashId, String commentId){
            this.comment = comment;
            this.hashId = hashId;
            this.commentId = commentId;
        }

        /**
         * Leaves commentId null, so getCommentId returns null for targets built this way.
         */
        public CommentTarget(Comment comment, int hashId) {
            this.comment = comment;
            this.hashId = hashId;
        }

        public final Comment getComment(){
            return this.comment;
        }

        public final int getHashId(){
            return this.hashId;
        }
    }
}
