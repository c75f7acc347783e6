/*
 * Pairs an int code with a success flag in public fields; getResult returns the constructor's
 * result argument.
 */
package com.norrolor.jixiuapp.post.query2;

public final class HashResult {

    public int hashCode;
    public boolean isSuccess;

    public HashResult(int hashCode, boolean result){
        this.hashCode = hashCode;
        this.isSuccess = result;
    }

    public final int getHashCode(){
        return this.hashCode;
    }

    public final boolean getResult(){
        return this.isSuccess;
    }
}
