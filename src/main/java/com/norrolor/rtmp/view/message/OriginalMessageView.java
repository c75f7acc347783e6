package com.norrolor.rtmp.view.message;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

/**
 * <p>
 * Interface for pages that are capable of showing an original message.
 * </p>
 */
public interface OriginalMessageView {
    /**
     * <p>
     * Display original message.
     * </p>
     * 
     * @param message
     *            original message
     */
    public void showOriginal(Message message);
}
