/*
 * Groups three result carriers: one wraps a chatroom detail model, one a plain result string and
 * one an unread count. Each value is set once through its constructor and read through a getter,
 * with no setter to change it afterwards.
 */
package com.norrolor.jixiuapp.ui.holder;

import com.norrolor.jixiuapp.basemodule.model.ChatroomDetails;

public final class ChatroomResults {

  public static class ChatroomDetailResult {
    private ChatroomDetails chatroomDetail;

    public ChatroomDetailResult(ChatroomDetails chatroomDetail) {
      this.chatroomDetail = chatroomDetail;
    }

    public ChatroomDetails getChatroomDetail() {
      return chatroomDetail;
    }
  }

  public static class ResultText {
    private String result;

    public ResultText(String result) {
      this.result = result;
    }

    public String getResult() {
      return result;
    }
  }
  public static class UnreadCountResult {
    /**
     * The count is held as text rather than a number, so callers must parse it before doing
     * arithmetic.
     */
    private String unreadCount;

    public UnreadCountResult(String unreadCount) {
      this.unreadCount = unreadCount;
    }

    public String getUnreadCount() {
      return unreadCount;
    }
  }

}
