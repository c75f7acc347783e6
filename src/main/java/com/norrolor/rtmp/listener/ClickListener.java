/*
 * Callback that hands one result of type T to its receiver.
 */
package com.norrolor.rtmp.listener;

public interface ClickListener<T> {
    void onClick(T result);
}
