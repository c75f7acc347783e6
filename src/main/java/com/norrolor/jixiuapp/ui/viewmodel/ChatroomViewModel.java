/*
 * Exposes one chatroom's name, description, photo and unread badge to data binding.
 * setChatroomInfo stores the room together with the raw unread string. Each getter then derives
 * its value from them on demand and returns null when there is nothing to show.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.norrolor.jixiuapp.a.a.AboutMeCache;
import com.norrolor.jixiuapp.basemodule.model.ChatroomDetails;

public final class ChatroomViewModel extends BaseObservable {

    /**
     * Application context is kept instead of the caller's context, so no activity is retained by
     * this view model.
     */
    private Context appContext;
    private ChatroomDetails chatroom;
    private String unreadCount;

    public ChatroomViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void setChatroomInfo(final ChatroomDetails details, final String unreadCount) {
        this.chatroom = details;
        this.unreadCount = unreadCount;
        // 0 refreshes every bound property
        notifyPropertyChanged(0);
    }

    public final CharSequence getRoomName() {
        return chatroom != null && !TextUtils.isEmpty(chatroom.getChatRoomName()) ? chatroom.getChatRoomName() : null;
    }

    public final CharSequence getRoomDesc() {
        return chatroom != null && !TextUtils.isEmpty(chatroom.getChatRoomDescription()) ? chatroom.getChatRoomDescription() : null;
    }

    public final String getPhotoUrl() {
        if (chatroom == null) return null;
        // Falls back to the cached profile photo from AboutMeCache when the room has no image URL;
        // the result is null only when both are missing or empty.
        return chatroom.getImageUrl() != null && !chatroom.getImageUrl().isEmpty() ? chatroom.getImageUrl() : (AboutMeCache.getInstance(appContext) != null && !TextUtils.isEmpty(AboutMeCache.getInstance(appContext).ProfilePhotoUrl) ? AboutMeCache.getInstance(appContext).ProfilePhotoUrl : null);
    }

    public final CharSequence getUnreadCount() {
        // Caps the badge text: "150" becomes "+99", while "99" stays "99". A non-numeric string
        // makes Integer.parseInt throw NumberFormatException.
        return chatroom != null && !TextUtils.isEmpty(unreadCount) ? (Integer.parseInt(unreadCount) > 99 ? "+99" : unreadCount) : null;
    }
}
