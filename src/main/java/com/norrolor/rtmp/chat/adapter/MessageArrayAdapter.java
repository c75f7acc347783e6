/*
 * Feeds a list of FeaturedMessageView rows from an ArrayList owned by the caller rather than from
 * ArrayAdapter's own storage. That is why getCount, getItem, add, remove and clear are overridden
 * to use it. appendData merges in messages not already present, judged by Message.equals, then
 * re-sorts them newest first and refreshes. getView rebinds a new or recycled row and, while
 * hasMore is set, fires a one-time load-more callback when the last row is drawn. One voice
 * message at a time can be flagged as playing by chat id or message id.
 */
package com.norrolor.rtmp.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.DateUtil;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.rtmp.chat.listener.AttachmentListener;
import com.norrolor.rtmp.chat.listener.ObjectClickListener;
import com.norrolor.rtmp.view.FeaturedMessageView;
import com.norrolor.rtmp.view.message.OriginalMessageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class MessageArrayAdapter extends ArrayAdapter<Message> {
    ArrayList<Message> messages;
    private boolean hasMore = false;
    private LoadMoreListener loadMoreListener;
    private String voicePlayingId = null;
    private AttachmentListener attachmentListener;
    private ObjectClickListener<Message> showMoreListener;
    private OriginalMessageView showOriContentListener;

    public MessageArrayAdapter(Context context, ArrayList<Message> messageList) {
        super(context, 0);
        // The list is kept by reference, so changes made here and changes made by the caller are
        // seen by both.
        this.messages = messageList;
    }

    /**
     * Clears both the shared list and ArrayAdapter's own storage, which this adapter otherwise
     * leaves unused.
     */
    @Override public final void clear() {
        messages.clear();
        super.clear();
    }

    public final String getLastSeenData() {
        // Index 0 is the newest message only after appendData has sorted the list; add does not
        // sort.
        return messages.isEmpty() ? "" : messages.get(0).getCreateDate();
    }

    @Override public final int getCount() {
        return messages.size();
    }

    /**
     * Neither add nor remove refreshes the view; a caller must call notifyDataSetChanged
     * afterward.
     */
    @Override public final void add(Message message) {
        if (!messages.contains(message)) {
            this.messages.add(message);
        }
    }

    @Override public final void remove(Message message) {
        if (messages.contains(message)) {
            this.messages.remove(message);
        }
    }

    /**
     * Removes the first entry matching messageId, comparing each entry by its message id when it
     * has one, otherwise by its chat id. messageId must not be null.
     */
    public final void remove(String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (!TextUtils.isEmpty(messages.get(i).getMessageId())) {
                if (messageId.equals(messages.get(i).MessageId)) {
                    messages.remove(messages.get(i));
                    break;
                }
            } else if (!TextUtils.isEmpty(messages.get(i).ChatId)) {
                if (messageId.equals(messages.get(i).getChatId())) {
                    messages.remove(messages.get(i));
                    break;
                }
            }

        }

    }

    public final void appendData(ArrayList<Message> toAppend) {
        for (Message message : toAppend) {
            if (!messages.contains(message)) {
                this.messages.add(message);
            }
        }
        // Sorting after the merge keeps the newest message at index 0 however the new page was
        // ordered.
        Collections.sort(messages, new DateComparator());
        notifyDataSetChanged();
    }

    @Override public final Message getItem(int position) {
        return messages.get(position);
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        FeaturedMessageView messageView;
        Message message = getItem(position);
        // A recycled view is cast to FeaturedMessageView, so every row this list shows must come
        // from this adapter.
        if (convertView == null) {
            messageView = new FeaturedMessageView(getContext());
        } else {
            messageView = (FeaturedMessageView) convertView;
        }
        messageView.setShowOriContentListener(showOriContentListener);
        messageView.setShowMoreListener(showMoreListener);
        messageView.updateData(message);
        messageView.setAttachmentListener(attachmentListener);
        // hasMore is cleared before the callback so that redrawing the last row does not trigger a
        // second load. With 20 messages, drawing position 19 fires the callback once, and
        // setHasMore(true) must be called again to allow the next one.
        if (hasMore) {
            if (getCount() == position + 1) {
                hasMore = false;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
        return messageView;
    }

    // Newest messages first
    final class DateComparator implements Comparator<Message> {

        /**
         * Dates are parsed from the CreateDate strings. Returning 1 when rhs is later puts later
         * messages first. If rhs is a day later than lhs, the result is 1 and rhs sorts ahead of
         * lhs.
         */
        @Override public int compare(Message lhs, Message rhs) {
            return DateUtil.getDate(rhs.CreateDate).after(DateUtil.getDate(lhs.CreateDate)) ? 1 : DateUtil.getDate(rhs.CreateDate).before(DateUtil.getDate(lhs.CreateDate)) ? -1 : 0;
        }


    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Stores the id even when no entry matches. Each entry is compared by chat id when it has one,
     * otherwise by message id. Only the first match is flagged before the list is refreshed.
     */
    public final void setVoiceEnablePlaying(String id) {
        voicePlayingId = id;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getChatId() != null) {
                if (messages.get(i).getChatId().equals(id)) {
                    messages.get(i).setIsVoicePlaying(true);
                    notifyDataSetChanged();
                    return;
                }
            } else if (messages.get(i).getMessageId() != null) {
                if (messages.get(i).getMessageId().equals(id)) {
                    messages.get(i).setIsVoicePlaying(true);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the flag on the remembered entry and resets the id only when that entry is still in
     * the list. The list is refreshed in every case.
     */
    public final void setVoicePlayFinish() {
        if (voicePlayingId != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getChatId() != null) {
                    if (messages.get(i).getChatId().equals(voicePlayingId)) {
                        messages.get(i).setIsVoicePlaying(false);
                        voicePlayingId = null;
                        break;
                    }
                } else if (messages.get(i).getMessageId() != null) {
                    if (messages.get(i).getMessageId().equals(voicePlayingId)) {
                        messages.get(i).setIsVoicePlaying(false);
                        voicePlayingId = null;
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public final void setAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    public final void setShowOriContentListener(OriginalMessageView showOriContentListener) {
        this.showOriContentListener = showOriContentListener;
    }

    public final void setShowMoreListener(ObjectClickListener<Message> showMoreListener) {
        this.showMoreListener = showMoreListener;
    }

}
