/*
 * Backs a RecyclerView chat list with a SortedList kept newest first by CreateDate, where a chat
 * id, or else a message id, marks two entries as the same message. Callers feed pages through the
 * add methods, remove entries by id, and flag the one voice message being played. Each bind passes
 * the adapter's shared listeners to a MessageView2. It also builds local placeholder messages
 * whose chat id is TEMP_ID followed by a running counter, and it keeps a count of messages handed
 * in before any filtering.
 */
package com.norrolor.rtmp.chat.adapter;

import android.content.Context;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.emoji.ImageDownloader;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.rtmp.chat.listener.AttachmentListener;
import com.norrolor.rtmp.chat.listener.MessageClickListener;
import com.norrolor.rtmp.chat.listener.UserTagListener;
import com.norrolor.rtmp.chat.view.MessageView2;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * Prefix for local placeholder chat ids. With ownMessageCount at 3, the id is TEMP_ID followed
     * by "3".
     */
    public static final String TEMP_ID = "99999999";
    DateTimeComparator dateComparator = DateTimeComparator.getInstance();
    SortedList<Message> messages;
    private UserTagListener<Message> tagUserListener;
    public ImageDownloader.DownloadCallback downloadListener;
    private AttachmentListener attachmentListener;
    private MessageClickListener translatedListener;
    private int viewType;
    ItemLongClickListener longClickListener;
    private String voicePlayingId = null;
    private int ownMessageCount = 0;
    /**
     * Grows by every message passed to add, addAll and addAllWithFilter, including those
     * addAllWithFilter then drops. removeAddList and addMissingByChatId leave it unchanged.
     */
    private int withoutFilterCount = 0;

    public MessageAdapter(int viewType) {
        messages = new SortedList<Message>(Message.class, new SortedListAdapterCallback<Message>(this) {
            // Newest messages first
            @Override public int compare(Message o1, Message o2) {
                // Negated so that a later date sorts before an earlier one, putting the newest
                // message at index 0.
                return -dateComparator.compare(o1.CreateDate, o2.CreateDate);
            }

            @Override public boolean areContentsTheSame(Message oldItem, Message newItem) {
                // Returning true means SortedList sends no change callback when an item is
                // replaced by one it sees as the same. The notifyDataSetChanged calls elsewhere
                // redraw those rows.
                return true;
            }

            @Override public boolean areItemsTheSame(Message item1, Message item2) {
                // SortedList asks this only for items whose compare result is 0. A message with
                // the same id but a different CreateDate is therefore stored as a second entry.
                // When both ids are null, no two items ever match.
                if (item1.getChatId() != null) {
                    return item1.getChatId().equals(item2.getChatId());
                } else if (item1.getMessageId() != null) {
                    return item1.getMessageId().equals(item2.getMessageId());
                } else {
                    return false;
                }
            }
        });
        this.viewType = viewType;
    }

    /**
     * Scans from the newest entry and removes only the first match. Each entry is compared by its
     * message id when it has one, otherwise by its chat id. messageId must not be null, because
     * equals is called on it.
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

    public final void addAll(List<Message> messages) {
        // The count is taken before insertion. notifyDataSetChanged then redraws every row after
        // the SortedList inserts.
        withoutFilterCount += messages.size();
        for (Message message :
                messages) {
            this.messages.add(message);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Removes items from the caller's list through the iterator, so the caller sees the filtered
     * list afterward. No full refresh follows; the SortedListAdapterCallback reports each
     * insertion to the RecyclerView.
     */
    public final void addAllWithFilter(List<Message> messages) {
        withoutFilterCount += messages.size();
        Iterator<Message> iter = messages.iterator();
        // Drop own messages that carry no attachment
        while (iter.hasNext()) {
            Message message = iter.next();
            // A null attachment list and an empty one are both treated as having no attachment.
            if (message.isMine() && (message.getAttachmentList() == null || message.getAttachmentList().isEmpty())) {
                iter.remove();
            }
        }
        for (Message message : messages) {
            this.messages.add(message);
        }

    }

    /**
     * Each message is removed, then added again, so the stored entry is replaced by the new object
     * and placed where its date puts it. Nothing is added to withoutFilterCount.
     */
    public final void removeAddList(java.util.List<Message> newMessages) {
        for (Message message : newMessages) {
            messages.remove(message);
            messages.add(message);
        }

    }

    /**
     * Adds only messages whose chat id is not already in the list, checking every stored entry for
     * each new one. A message with a null chat id never matches, so it is always added.
     */
    public final void addMissingByChatId(java.util.List<Message> newMessages) {
        for (Message message : newMessages) {
            boolean found = false;
            for (int i = 0; i < messages.size(); i++) {
                String existingId = messages.get(i).getChatId();
                String newId = message.getChatId();
                if (newId != null && newId.equals(existingId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                messages.add(message);
            }

        }

    }

    @Override public final void onBindViewHolder(MessageViewHolder viewHolder, final int position) {
        // Captured as final so the long-click listener created below reports the message bound at
        // this position.
        final Message boundMessage = messages.get(position);
        viewHolder.messageView.update(boundMessage);
        viewHolder.messageView.setOnMessageAttachmentListener(attachmentListener);
        viewHolder.messageView.setOnEmojiDownloadListener(downloadListener);
        viewHolder.messageView.setOnMessageTranslatedListener(translatedListener);
        viewHolder.messageView.setOnTagUserListener(tagUserListener);
        // A new listener is attached on every bind. Returning false leaves the long press
        // unconsumed even when it was handled.
        viewHolder.messageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onMessageLongClick(boundMessage);
                    // Haptic feedback fires only when a listener is set.
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
                return false;
            }
        });
    }

    @Override public final MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the view type given to the constructor; the type passed in here is not
        // used.
        return new MessageViewHolder(new MessageView2(viewGroup.getContext(), viewType));
    }

    @Override public final int getItemCount() {
        return messages.size();
    }

    public final void setOnTagUserListener(UserTagListener<Message> tagUserListener) {
        this.tagUserListener = tagUserListener;
    }

    public final void setOnMessageAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    public final void setOnMessageTranslatedListener(MessageClickListener translatedListener) {
        this.translatedListener = translatedListener;
    }

    public final String getLastSeenMessage() {
        // Index 0 holds the newest message because of the descending sort, so this returns the
        // newest creation date, or "" when the list is empty.
        return messages.size() > 0 ? messages.get(0).getCreateDate() : "";
    }

    public final void setDownloadListener(ImageDownloader.DownloadCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        protected MessageView2 messageView;

        public MessageViewHolder(MessageView2 messageView) {
            super(messageView);
            this.messageView = messageView;
        }
    }

    public final void setLongClick(ItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Stores the id even when no entry matches. Each entry is compared by chat id when it has one,
     * otherwise by message id, so an entry with a non-null chat id is never matched on its message
     * id. Only the first match is flagged, then the list is refreshed.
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
     * Clears the flag on the remembered entry, using the same id rules as setVoiceEnablePlaying.
     * voicePlayingId is reset only when that entry is found, and the list is always refreshed.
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

    public interface ItemLongClickListener {
        void onMessageLongClick(Message message);
    }

    public final void add(Message message) {
        withoutFilterCount++;
        this.messages.add(message);
        notifyDataSetChanged();

    }

    public final boolean isEmpty() {
        return messages.size() == 0;
    }

    /**
     * The flag is set before the lookup, then the message replaces the entry at the index
     * SortedList finds for it by date and identity.
     */
    public final void updateIndexOf(Message message) {
        message.setIsVoicePlaying(true);
        messages.updateItemAt(messages.indexOf(message), message);
    }

    /**
     * The placeholder is returned without being added to the list. The counter is raised before
     * the id is built, so the first placeholder gets TEMP_ID followed by "1". Both date fields get
     * the current time.
     */
    public final Message createDumMessage(String text, Context context) {
        Message message = new Message();
        message.setText(text);
        message.setIsMine(true);
        message.setUserModel(UserCache.getInstance(context));
        message.setCreateDate(new DateTime().toString());
        message.setCreatedDate(new DateTime().toString());
        ownMessageCount++;
        message.setChatId(getOwnMessageId());
        return message;
    }

    public final String getOwnMessageId() {
        return TEMP_ID + ownMessageCount;
    }

    /**
     * Lowers the counter, so the next createDumMessage reuses the most recent placeholder id.
     */
    public final void reduceOwnChat() {
        ownMessageCount--;
    }

    public final int getWithoutFilterCount() {
        return withoutFilterCount;
    }
}
