/*
 * Pairs an int code with a success flag in public fields, with the same shape as HashResult.
 */
package com.norrolor.jixiuapp.post.query2;

public final class HashStatus {

    public int hashCode;
    public boolean isSuccess;

    public HashStatus(int hashCode, boolean isSuccess){
        this.hashCode = hashCode;
        this.isSuccess = isSuccess;
    }

    public final int getHashCode(){
        return this.hashCode;
    }

    public final boolean getResult(){
        return this.isSuccess;
    }
}
