package com.norrolor.jixiuapp.post.query2;

/**
 * Wraps a single int code that is fixed at construction and exposed through one getter.
 */
public final class HashCodeHolder {

    private int hashCode;

    public final int getHashCode(){
        return this.hashCode;
    }

    public HashCodeHolder(int hashCode){
        this.hashCode = hashCode;
    }
}
