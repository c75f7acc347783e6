/*
 * Wraps a FeaturedMessageView in a FrameLayout so the list can use the card as one row. updateData
 * and setAttachmentListener pass straight through to the inner card.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.rtmp.chat.listener.AttachmentListener;
import com.norrolor.rtmp.view.FeaturedMessageView;

/**
 * Row of the official chat room's featured list: a featured-message card.
 */
public final class MessageView extends FrameLayout {

    private final FeaturedMessageView messageView;

    public MessageView(Context context) {
        super(context);
        messageView = new FeaturedMessageView(context);
        // The card fills the row's width, and its height follows its content.
        addView(messageView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public final void updateData(Message message) {
        messageView.updateData(message);
    }

    public final void setAttachmentListener(AttachmentListener attachmentListener) {
        messageView.setAttachmentListener(attachmentListener);
    }
}
