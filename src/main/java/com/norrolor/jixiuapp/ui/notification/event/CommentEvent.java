/*
 * Carries the id of a comment to hide; CommentNotificationFragment hands it to its presenter when
 * the event arrives.
 */
package com.norrolor.jixiuapp.ui.notification.event;

public class CommentEvent {
    private String commentId;

    public CommentEvent(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }
}
