/*
 * Callback that receives a single String message through PlayerFinish.
 */
package com.norrolor.rtmp.listener;

public interface PlayerFinishListener {
    void PlayerFinish(String message);
}
