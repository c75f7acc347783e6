/*
 * Carries the outcome of a post action: an int code, a success flag, a result string and a post
 * id, all in public fields.
 */
package com.norrolor.jixiuapp.post.query2;

public final class PostActionResult {
    public int hashCode;
    public boolean isSuccess;
    public String result;
    public String postId;

    public PostActionResult(int hashCode, boolean isSuccess, String result, String postId){
        this.hashCode = hashCode;
        this.isSuccess = isSuccess;
        this.result = result;
        this.postId = postId;
    }

    /**
     * Sets only the flag, so hashCode stays 0 and result and postId stay null; callers must not
     * rely on them.
     */
    public PostActionResult(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public final String getResult(){
        return this.result;
    }

    public final int getHashCode(){
        return this.hashCode;
    }

    public final boolean isSuccess(){
        return this.isSuccess;
    }

    public final String getPostId(){
        return this.postId;
    }
}
