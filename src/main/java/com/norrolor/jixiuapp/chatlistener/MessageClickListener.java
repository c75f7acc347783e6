/*
 * Callbacks a chat row invokes when a sender's name, one's own message, or an avatar is tapped.
 */
package com.norrolor.jixiuapp.chatlistener;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

public interface MessageClickListener {
    void OnUserNameClick(Message message);
    void OnOwnMessageClick(Message message);
    void OnUserImageClick(AppUser user);
    void OnUserImageClick(String appUserId);
}
