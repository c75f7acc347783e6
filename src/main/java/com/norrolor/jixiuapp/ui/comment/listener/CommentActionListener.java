/*
 * Callbacks for user actions on a comment: like toggling, reply, tap, author name or avatar taps,
 * and delete. OnUserImageClick is overloaded for an AppUser or an avatar string, and implementers
 * supply both.
 */
package com.norrolor.jixiuapp.ui.comment.listener;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Comment;

public interface CommentActionListener {

    /**
     * 点赞监听回调
     */
    void OnLikeClick(String commentId, boolean isLike);

    /**
     * 回复监听回调
     */
    void OnReplyCick(Comment comment);

    /**
     * 评论点击回调
     */
    void OnClick(Comment comment);

    /**
     * 用户昵称点击回调
     */
    void OnUserNameClick(Comment comment);

    /**
     * 用户头像点击回调
     */
    void OnUserImageClick(AppUser authorUser);

    /**
     * 点击头像
     */
    void OnUserImageClick(String avatar);

    /**
     * 删除评论监听回调
     */
    void OnDeleteClick(Comment comment);
}
