/*
 * Holds messages in a SortedList ordered by creation date, newest first, and binds each one to a
 * ChatMessageView. Fetched and posted messages enter through addAll, deletions through remove by
 * message or chat id, and the fragment reads item count and the newest date to build its requests.
 */
package com.norrolor.jixiuapp.ui.personalmessage.adapter;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.chatlistener.MessageClickListener;
import com.norrolor.jixiuapp.chatview.ChatMessageView;

import java.util.List;

import org.joda.time.DateTimeComparator;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    DateTimeComparator dateComparator = DateTimeComparator.getInstance();
    private SortedList<Message> sortedMessages;
    private MessageClickListener clickListener;
    private AppUser appUser;

    public MessageAdapter() {
        // SortedListAdapterCallback forwards each insert, move and removal to this adapter's
        // notify methods.
        sortedMessages = new SortedList<>(Message.class, new SortedListAdapterCallback<Message>(this) {
            @Override
            public int compare(Message o1, Message o2) {
                // newest first
                return -dateComparator.compare(o1.CreateDate, o2.CreateDate);
            }

            @Override
            public boolean areContentsTheSame(Message oldItem, Message newItem) {
                return true;
            }

            @Override
            public boolean areItemsTheSame(Message item1, Message item2) {
                return item1.equals(item2);
            }


        });

    }

    public Message getItem(int position) {
        return sortedMessages.get(position);
    }

    /**
     * Matches by MessageId when a message has one, otherwise by ChatId, and removes only the first
     * match.
     */
    public void remove(String messageId) {
        for (int i = 0; i < sortedMessages.size(); i++) {

            if (!TextUtils.isEmpty(sortedMessages.get(i).getMessageId())) {
                if (messageId.equals(sortedMessages.get(i).MessageId)) {
                    sortedMessages.remove(sortedMessages.get(i));
                    break;
                }

            } else if (!TextUtils.isEmpty(sortedMessages.get(i).ChatId)) {
                if (messageId.equals(sortedMessages.get(i).getChatId())) {
                    sortedMessages.remove(sortedMessages.get(i));
                    break;
                }
            }

        }
    }

    public void setOnMessageClick(MessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addAll(List<Message> messageList) {
        for (Message msg : messageList) {
            sortedMessages.add(msg);
        }
        // Refreshes every row after the batch even though the SortedList callback already sent
        // per-item notifications.
        notifyDataSetChanged();
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatMessageView view = new ChatMessageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.messageView.update(sortedMessages.get(position));
        holder.messageView.setOnMessageClick(clickListener);
        // Each row gets the newer message just before it to decide whether to show its time; row 0
        // has none, so its time is always shown.
        if (position > 0) {
            holder.messageView.shouldDateTimeDisplay(sortedMessages.get(position - 1));
        } else holder.messageView.setDateTimeVisibility(true);
    }

    public String getLastSeenMessage() {
        // Returns an empty string when there are no messages.
        return sortedMessages.size() > 0 ? sortedMessages.get(0).getCreateDate() : "";
    }

    @Override
    public int getItemCount() {
        return sortedMessages.size();

    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        protected ChatMessageView messageView;

        public MessageViewHolder(ChatMessageView v) {
            super(v);
            messageView = v;
        }
    }

    public void setAppUser(AppUser appUser) {
        this.appUser = appUser;
    }

    /**
     * Sets the user model on each message of the given list in place and returns that same list.
     */
    public List<Message> directMessageUser(AppUser appUser, List<Message> messageList) {
        for (int i = 0; i < messageList.size(); i++) {
            messageList.get(i).setUserModel(appUser);
        }
        return messageList;
    }


}
