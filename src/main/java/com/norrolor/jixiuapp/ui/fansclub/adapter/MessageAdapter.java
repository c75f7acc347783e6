/*
 * Holds chat messages in a SortedList ordered newest first and binds each one to a
 * ChatMessageView. Insertions go through the SortedList, whose callback sorts by creation date and
 * reports changes back to this adapter, so the add paths need no explicit notify. Messages are
 * matched by MessageId or ChatId for removal and for voice playback state. Locally created
 * messages get temporary chat ids built from a running counter, and a second counter tracks how
 * many messages were offered before any filtering.
 */
package com.norrolor.jixiuapp.ui.fansclub.adapter;

import android.content.Context;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.chatlistener.MessageClickListener;
import com.norrolor.jixiuapp.chatview.ChatMessageView;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.rtmp.chat.listener.AttachmentListener;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

/**
 * WILL HOLD THE LOGIC ON ADDING AND REMOVING ITEM
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {


    private AttachmentListener attachmentListener;
    private ChatMessageView.EmojiClickListener emojiClickListener;

    DateTimeComparator dateTimeComparator = DateTimeComparator.getInstance();

    /**
     * Id of the message marked as playing voice; setVoicePlayFinish clears it once it finds and
     * resets that message.
     */
    private String voicePlayingId = null;

    //TO SHOW FAKE PENDING MESSAGE
    private int ownMessageCount = 0;

    /**
     * Counts every message passed to the add methods, including those that addAllWithFilter then
     * drops.
     */
    private int withoutFilterCount = 0;


    // newest message first
    SortedList<Message> messages = new SortedList<>(Message.class, new SortedListAdapterCallback<Message>(this) {
        @Override
        public int compare(Message o1, Message o2) {
            // Negating the comparison puts later dates first, so index 0 is the newest message.
            return -dateTimeComparator.compare(o1.CreateDate, o2.CreateDate);
        }

        @Override
        public boolean areContentsTheSame(Message oldItem, Message newItem) {
            return true;
        }

        @Override
        public boolean areItemsTheSame(Message item1, Message item2) {
            // The SortedList uses Message.equals to decide whether an added message matches an
            // entry already held.
            return item1.equals(item2);
        }
    });



    /**
     * Removes the first message whose MessageId matches, or, for a message with no MessageId,
     * whose ChatId matches. At most one entry is removed, and nothing happens when none matches.
     */
    public void remove(String messageId) {
        for (int messagePos = 0; messagePos < messages.size(); messagePos++) {
            if (!TextUtils.isEmpty(messages.get(messagePos).getMessageId())) {
                if (messageId.equals(messages.get(messagePos).MessageId)) {
                    messages.remove(messages.get(messagePos));
                    break;
                }
            } else if (!TextUtils.isEmpty(messages.get(messagePos).ChatId)) {
                if (messageId.equals(messages.get(messagePos).getChatId())) {
                    messages.remove(messages.get(messagePos));
                    break;
                }
            }
        }
    }

    /**
     * Drops own messages that carry no attachments, then inserts the rest. The filter removes
     * elements from the caller's list through its iterator, so the list must be modifiable and is
     * left filtered afterwards. The counter grows by the size before filtering: given five
     * messages of which two are own text-only ones, withoutFilterCount rises by five while three
     * are added.
     */
    public void addAllWithFilter(List<Message> messageList) {
        Iterator<Message> itr = messageList.iterator();
        withoutFilterCount += messageList.size();
        while (itr.hasNext()) {
            Message message = itr.next();
            if (message.isMine()) {
                if (message.getAttachmentList() == null || message.getAttachmentList().isEmpty()) {
                    itr.remove();
                }
            }
        }
        for (int i = 0; i < messageList.size(); i++) {
            messages.add(messageList.get(i));
        }
    }

    public void addAll(List<Message> messageList) {
        withoutFilterCount += messageList.size();
        for (Message message : messageList) {
            messages.add(message);
        }
    }

    public void add(Message message) {
        withoutFilterCount += 1;
        messages.add(message);
    }

    /**
     * Removing and then adding each message makes the SortedList place it again by its current
     * date.
     */
    public void removeAddList(List<Message> messageList) {
        for (Message message : messageList) {
            messages.remove(message);
            messages.add(message);
        }
    }

    /**
     * Adds only messages whose ChatId is not already present, using a linear scan per message.
     * TextUtils.equals treats two nulls as equal, so a message with no ChatId is skipped if any
     * stored message also lacks one.
     */
    public void addMissingByChatId(List<Message> messageList) {
        for (Message message : messageList) {
            boolean found = false;
            for (int index = 0; index < messages.size(); index++) {
                if (TextUtils.equals(messages.get(index).getChatId(), message.getChatId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                messages.add(message);
            }
        }
    }

    public MessageClickListener onMessageClick;

    @Override
    public void onBindViewHolder(final MessageViewHolder holder,final int position) {
        holder.messageView.update(messages.get(position));
        holder.messageView.setAttachmentListener(attachmentListener);
        holder.messageView.setEmojiClickListener(emojiClickListener);
        // Row 0 always shows its timestamp. Any other row asks the view whether to show it, given
        // the message one index earlier, which is the next newer one.
        if (!(position <= 0)) {
            holder.messageView.setDateTimeVisibility(holder.messageView.shouldDateTimeDisplay(messages.get(position - 1)));
        } else {
            holder.messageView.setDateTimeVisibility(true);
        }


        holder.messageView.setOnMessageClick(onMessageClick);

        holder.messageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads the live position at click time because the bound position can go stale
                // after later inserts; NO_POSITION means the row is being removed.
                int currentPosition = holder.getAdapterPosition();
                if (longClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    longClickListener.onMessageLongClick(messages.get(currentPosition));
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatMessageView itemView = new ChatMessageView(parent.getContext());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }


    public final class MessageViewHolder extends RecyclerView.ViewHolder {

        protected ChatMessageView messageView;

        public MessageViewHolder(ChatMessageView itemView) {
            super(itemView);
            messageView = itemView;
        }
    }

    public void setOnMessageAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    public void setOnEmojiClickListener(ChatMessageView.EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    public String getLastSeenMessage() {
        // Index 0 is the newest, so this gives the latest CreateDate, or an empty string when
        // there are no messages.
        return messages.size() > 0 ? messages.get(0).getCreateDate() : "";
    }

    public void setOnMessageClick(MessageClickListener onMessageClick) {
        this.onMessageClick = onMessageClick;
    }

    OnMessageLongClickListener longClickListener;

    public void setLongClick(OnMessageLongClickListener clickListener) {
        this.longClickListener = clickListener;
    }


    /**
     * Marks as playing the first message whose ChatId equals the id, or whose MessageId does when
     * its ChatId is null, and remembers the id for setVoicePlayFinish. The whole list is redrawn
     * because the SortedList is not told of the change.
     */
    public void setVoiceEnablePlaying(String messageId) {
        this.voicePlayingId = messageId;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getChatId() != null) {

                if (messages.get(i).getChatId().equals(messageId)) {
                    messages.get(i).setIsVoicePlaying(true);
                    break;
                }
            } else if (messages.get(i).getMessageId() != null) {
                if (messages.get(i).getMessageId().equals(messageId)) {
                    messages.get(i).setIsVoicePlaying(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Resets the remembered message and clears voicePlayingId only when that message is found; the
     * list is redrawn even when nothing was reset.
     */
    public void setVoicePlayFinish() {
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

    /**
     * Builds an own message stamped with the current time and a temporary ChatId. The counter is
     * raised before the id is made, so with ownMessageCount at 2 the new message gets TEMP_ID
     * followed by 3. The message is not added to the list here.
     */
    public Message createDumMessage(String message, Context context) {
        Message dummessage = new Message();
        dummessage.setText(message);
        dummessage.setIsMine(true);
        dummessage.setUserModel(UserCache.getInstance(context));
        dummessage.setCreateDate(new DateTime().toString());
        dummessage.setCreatedDate(new DateTime().toString());
        ownMessageCount += 1;
        dummessage.setChatId(getOwnMessageId());
        return dummessage;
    }

    public boolean isEmpty() {
        return messages.size() == 0;
    }

    public void updateIndexOf(Message message) {
        message.setIsVoicePlaying(true);
        // Rewrites the entry at the message's current index with the playing flag set.
        messages.updateItemAt(messages.indexOf(message), message);
    }

    /**
     * Prefix of the temporary ChatIds given to locally created messages.
     */
    public static final String TEMP_ID = "99999999";


    public interface OnMessageLongClickListener {
        void onMessageLongClick(Message message);
    }

    public String getOwnMessageId() {
        return TEMP_ID + ownMessageCount;
    }

    /**
     * Lowers the counter so the next createDumMessage reuses the latest temporary id.
     */
    public void reduceOwnChat() {
        ownMessageCount -= 1;
    }

    public int getWithoutFilterCount() {
        return withoutFilterCount;
    }
}
