/*
 * Pairs a comment id string with an int code; both are set once in the constructor and have no
 * setters.
 */
package com.norrolor.jixiuapp.post.query2;

public final class CommentIdHash {

    private String commentId;
    private int hashCode;

    public final String getCommentId(){
        return this.commentId;
    }

    public CommentIdHash(String commentId, int hashCode){
        this.hashCode = hashCode;
        this.commentId = commentId;
    }

    public final int getHashCode(){
        return this.hashCode;
    }
}
