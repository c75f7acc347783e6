/*
 * Feeds one comment row to data binding. setCommentModel stores the comment, and optionally the
 * post it came with. setForum switches several getters between forum output (floor number, rank,
 * group-name line) and the default output (date). Visibility getters return View constants for
 * direct binding, and the left indent is converted from dp to pixels and applied through the
 * static setMrgLeft adapter. setForum does not notify listeners, so its value reaches bound views
 * only with the next setCommentModel call.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.chatview.ChatMessageView;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class CommentViewModel extends BaseObservable {

    private Context appContext;
    private Comment comment;
    /**
     * Forum-mode flag, read by the name, date/floor, group-name and rank getters.
     */
    private boolean forum;
    /**
     * Post passed with the comment; only the two-argument setCommentModel sets it, and
     * getIsCreatorComment needs it.
     */
    private Post post;

    public CommentViewModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void setCommentModel(final Comment comment) {
        this.comment = comment;
        // 0 refreshes every bound property
        this.notifyPropertyChanged(0);
    }

    public final void setCommentModel(final Comment comment, final Post post) {

        this.comment = comment;
        this.post = post;
        this.notifyPropertyChanged(0);

    }

    public final int getDividerVisible() {
        return comment.IsSubComment ? View.GONE : View.VISIBLE;
    }

    public final float getProfileImageSize() {
        return comment.IsSubComment ? Util.dpToPx(appContext, 29f) : Util.dpToPx(appContext, 39f);
    }

    public final CharSequence getName() {
        // Own replies get a special label: the plain user name in forum mode, otherwise
        // R.string.i_reply formatted with a tag name.
        if (comment != null && comment.IsSubComment && comment.IsMine) {
            String name = "";
            // Only the last tag's name survives the loop; an empty UserTagList leaves the empty
            // string.
            for (int i = 0; i < comment.UserTagList.size(); i++) {
                name = comment.UserTagList.get(i).getName();
            }
            return forum ? comment.UserModel.getName() : appContext.getString(R.string.i_reply, name);
        } else {
            // Falls back to R.string.new_user when there is no comment or the user name is empty.
            return comment != null && !TextUtils.isEmpty(comment.UserModel.getName()) ? comment.UserModel.getName() : appContext.getString(R.string.new_user);
        }
    }


    public final CharSequence getCommentText() {
        return comment != null && !TextUtils.isEmpty(comment.Text) ? ChatMessageView.makeAnnotateUserBold(comment.Text) : null;
    }

    public final int getMrgLeft() {
        // Indent in dp: 56 for a reply (non-empty parentCommentId), 12 for a top-level comment, 16
        // when no comment is set. For example, a reply is indented by whatever Util.dpToPx returns
        // for 56.
        int mrgLeft = comment != null ? (!TextUtils.isEmpty(comment.parentCommentId) ? 56 : 12) : 16;
        return Util.dpToPx(appContext, mrgLeft);
    }

    public final CharSequence getCommentDateOrGroupName() {
        // Forum mode shows the readable date here; the default mode shows the group name.
        return forum ? getCommentDate() : getGroupName();

    }

    public final CharSequence getGroupName() {
        return comment != null && comment.getGroupModel() != null ? comment.getGroupModel().getName() : null;
    }

    public final CharSequence getCommentDate() {
        return comment != null && !TextUtils.isEmpty(comment.CreateDate) ? Util.getReadableTime(comment.CreateDate) : null;
    }

    public final int getGroupNameVisibility() {
        // The group-name line follows the date visibility in forum mode and is always hidden
        // otherwise.
        return forum ? getDateVisibility() : View.GONE;
    }

    public final int getForumDateVisibility() {
        return getDateVisibility();
    }

    public final int getDateVisibility() {
        // Replies hide their date. This rule also drives getForumDateVisibility and
        // getFloorNumberOrDateVisible.
        return comment != null && !TextUtils.isEmpty(comment.parentCommentId) ? View.GONE : View.VISIBLE;
    }

    /**
     * Static binding adapter that takes the margin already in pixels. It replaces only the left
     * margin and keeps the other three. Null layout params leave the view untouched, and params
     * that are not MarginLayoutParams make the cast throw ClassCastException.
     */
    public static void setMrgLeft(View view, float mrgLeft) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.setMargins((int) mrgLeft, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            view.setLayoutParams(lp);
        }

    }

    public final int getFloorNumberOrDateVisible() {
        return getDateVisibility();
    }

    public final CharSequence getFloorNumberOrDate() {

        // In forum mode the floor number is formatted into R.string.floor_number; otherwise the
        // readable creation date is used.
        return forum ? String.format(appContext.getString(R.string.floor_number), comment.getFloorNumber()) : getCommentDate();


    }

    public final void setForum(boolean forum) {
        this.forum = forum;
    }

    public final int getRankVisible() {
        // Rank shows only in forum mode and only when the rank text is non-empty.
        return comment != null && forum && !TextUtils.isEmpty(comment.Rank) ? View.VISIBLE : View.GONE;
    }

    public final String getRank() {
        return comment.getRank();
    }

    public final String getSubcommentCountTxt() {
        return comment != null ? appContext.getString(R.string.num_subcomment, String.valueOf(comment.getSubCommentCount())) : "";
    }

    public final int getSubcommentVisibility() {
        return comment != null && comment.getSubCommentCount() > 0 ? View.VISIBLE : View.GONE;
    }
    public final int isSubcomment() {
        return comment != null && comment.IsSubComment ? View.GONE : View.VISIBLE;
    }
    public final int getIsCreatorComment() {
        // The creator badge compares app user ids of the post's creator and the comment's author.
        return post != null && comment != null && post.Creator.getAppUserId().equals(comment.UserModel.getAppUserId()) ? View.VISIBLE : View.GONE;
    }
}
