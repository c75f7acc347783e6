/*
 * Wraps a single int code; the field is public, so it can also be changed directly.
 */
package com.norrolor.jixiuapp.post.query2;

public final class HashHolder {

    public int hashCode;

    public HashHolder(int hashCode){
        this.hashCode = hashCode;
    }

    public final int getHashCode(){
        return this.hashCode;
    }
}
