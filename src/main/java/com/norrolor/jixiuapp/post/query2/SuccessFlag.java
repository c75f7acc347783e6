/*
 * Wraps one boolean result, set at construction and read through isSuccess.
 */
package com.norrolor.jixiuapp.post.query2;

public final class SuccessFlag {
    private boolean success;

    public SuccessFlag(boolean b){
        this.success = b;
    }

    public final boolean isSuccess(){
        return this.success;
    }
}
