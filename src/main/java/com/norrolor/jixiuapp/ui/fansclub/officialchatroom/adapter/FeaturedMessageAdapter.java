/*
 * List adapter for chat messages that works on the list passed in rather than on ArrayAdapter's
 * own storage. appendData merges newly loaded messages without duplicates, sorts them newest first
 * and refreshes the view. getView fills in a missing sender model before drawing, and fires a
 * one-shot load-more callback when the last row is drawn while more data is flagged. The voice
 * methods mark which message is playing audio, matching on chat id or, when that is null, on
 * message id.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.AppUserMessaging;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.view.MessageView;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.chat.listener.AttachmentListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class FeaturedMessageAdapter extends ArrayAdapter<Message> {

    public interface LoadMoreCallback {
        void onLoadMore();
    }

    /**
     * One-shot flag: getView clears it before calling back, so repeated draws of the last row do
     * not load again. The caller must set it anew after each page.
     */
    private boolean hasMore = false;
    AppUserMessaging messaging;
    ArrayList<Message> messages;
    /**
     * Id of the message marked as playing; it is cleared only when setVoicePlayFinish finds that
     * message.
     */
    private String voicePlayingId = null;
    private LoadMoreCallback loadMoreListener;
    private AttachmentListener attachmentListener;

    public FeaturedMessageAdapter(Context context,
                                  ArrayList<Message> messages,
                                  AppUserMessaging messaging) {
        // No items go to the superclass, so the count, lookup, add, remove and clear methods are
        // overridden to use the field instead.
        super(context, 0);
        this.messages = messages;
        this.messaging = messaging;
    }

    /**
     * Also empties the caller's list, since the adapter holds that same list.
     */
    @Override public final void clear() {
        messages.clear();
        super.clear();
    }

    /**
     * After appendData the first element is the newest message; an empty list gives an empty
     * string.
     */
    public final String getLastSeenData() {
        return messages.isEmpty() ? "" : messages.get(0).getCreateDate();
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final void add(Message message) {
        // Duplicates are judged by Message.equals. Unlike appendData, add and remove neither sort
        // nor refresh the view.
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    @Override
    public final void remove(Message message) {
        if (messages.contains(message)) {
            messages.remove(message);
        }
    }

    /**
     * Holding [A, B] and given [B, C], the list becomes [A, B, C] before sorting. Each contains
     * check scans the whole list.
     */
    public final void appendData(ArrayList<Message> newMessages) {
        for (Message m : newMessages) {
            if (!messages.contains(m)) {
                messages.add(m);
            }
        }
        Collections.sort(messages, new MessageDateComparator());
        notifyDataSetChanged();
    }

    @Override
    public final Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Message message = getItem(position);
        MessageView messageView;
        if (convertView == null) {
            messageView = new MessageView(getContext());
        } else {
            messageView = (MessageView) convertView;
        }
        // Fill in a missing user model from the messaging partner or the current user.
        if (messaging != null) {
            // Happens only with a messaging partner. Another user's message from the partner gets
            // a copy of the partner made by serializing and deserializing. Any other message
            // without a model gets the current user from UserCache. The model is stored on the
            // message, so later draws skip this step.
            if (message.UserModel == null && !message.IsMine) {
                // FromAppUserId must be non-null here, or equals throws.
                if (message.FromAppUserId.equals(messaging.AppUserId)) {
                    message.UserModel = AppUser.deserialize(messaging.toString());
                } else {
                    message.UserModel = UserCache.getInstance(getContext());
                }
            } else if (message.UserModel == null) {
                message.UserModel = UserCache.getInstance(getContext());
            }
        }
        // Populate the data into the template view using the data object
        messageView.updateData(message);
        messageView.setAttachmentListener(attachmentListener);
        // With 20 messages, drawing position 19 gives 20 == 20 and triggers the load once.
        if (hasMore && (getCount() == position + 1)) {
            hasMore = false;
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        }

        return messageView;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setOnLoadMoreListener(LoadMoreCallback listener) {
        loadMoreListener = listener;
    }

    public final void setVoiceEnablePlaying(String messageId) {
        voicePlayingId = messageId;
        for (int i = 0; i < messages.size(); ++i) {
            // Chat id takes precedence, and message id is compared only when chat id is null. Only
            // the first match is flagged; flags already on other messages stay as they are.
            if (messages.get(i).getChatId() != null) {
                if (messages.get(i).getChatId().equals(messageId)) {
                    messages.get(i).setIsVoicePlaying(true);
                    break;
                }
            } else {
                if (messages.get(i).getMessageId() != null
                        && messages.get(i).getMessageId().equals(messageId)) {
                    messages.get(i).setIsVoicePlaying(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public final void setVoicePlayFinish() {
        // With no recorded id, or when no message matches, only the refresh happens and the id is
        // kept.
        if (voicePlayingId != null) {
            for (int i = 0; i < messages.size(); ++i) {
                if (messages.get(i).getChatId() != null) {
                    if (messages.get(i).getChatId().equals(voicePlayingId)) {
                        messages.get(i).setIsVoicePlaying(false);
                        voicePlayingId = null;
                        break;
                    }
                } else {
                    if (messages.get(i).getMessageId() != null
                            && messages.get(i).getMessageId().equals(voicePlayingId)) {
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

    /**
     * Sorts newest first: with lhs at 10:00 and rhs at 11:00, rhs is after lhs, so compare returns
     * 1 and rhs goes ahead. Equal dates return 0.
     */
    final class MessageDateComparator implements Comparator<Message> {
        @Override public final int compare(Message lhs, Message rhs) {
            return (Util.getDate(rhs.CreateDate).after(Util.getDate(lhs.CreateDate)) ?
                    1 :
                    (Util.getDate(rhs.CreateDate).before(Util.getDate(lhs.CreateDate)) ? -1 : 0));
        }
    }
}
