/*
 * Shows one comment in a recycler row and passes taps on it to a CommentActionListener. The
 * constructor creates the binding and a CommentViewModel once per holder, and each updateData call
 * rebinds that view model. The long-press and click handlers read the comment field that
 * updateData sets, so updateData must run before any tap. Taps on the name, avatar and row go to
 * the listener only when one is set. A tap on the sub-comment count opens CommentActivity
 * directly, using the post id given to the constructor.
 */
package com.norrolor.jixiuapp.ui.wall.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.ui.binding.CommentViewBinding;
import com.norrolor.jixiuapp.ui.comment.listener.CommentActionListener;
import com.norrolor.jixiuapp.ui.viewmodel.CommentViewModel;
import com.norrolor.jixiuapp.ui.wall.CommentActivity;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    private CommentViewBinding binding;
    private CommentViewModel commentViewModel;
    private Comment comment;
    private String postId;
    private boolean isForum;
    private CommentActionListener commentClickListener;

    public CommentViewHolder(View itemView, String postId) {
        super(itemView);
        context = itemView.getContext();
        // Binds to the layout already inflated in itemView. genericClickListener later compares
        // the binding's view fields by identity to tell which control was tapped.
        binding = DataBindingUtil.bind(itemView);
        commentViewModel = new CommentViewModel(itemView.getContext());
        binding.setComment(commentViewModel);

        // Only comments flagged IsMine reach OnDeleteClick, and only when a listener is set.
        // Returning true in every case consumes the long press, so no ordinary click follows it.
        binding.commentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (commentClickListener != null) {
                    if (comment.IsMine) {
                        commentClickListener.OnDeleteClick(comment);
                    }
                }
                return true;
            }
        });
        this.postId = postId;

    }

    public void updateData(Comment mComment) {
        comment = mComment;
        commentViewModel.setCommentModel(mComment);
        binding.getComment().setCommentModel(mComment);
        // Applies pending binding changes now rather than on a later frame, so a recycled row does
        // not keep showing the previous comment's values.
        binding.executePendingBindings();

        // The four views share one listener, which chooses its action by view identity.
        binding.name.setOnClickListener(genericClickListener);
        binding.commentLayout.setOnClickListener(genericClickListener);
        binding.image.setOnClickListener(genericClickListener);
        binding.tvNumSubcomment.setOnClickListener(genericClickListener);
        // A null or empty thumbnail URL falls back to the placeholder drawable, rounded with
        // radius 360. Otherwise the URL goes to the loader together with the placeholder resource.
        if (!TextUtils.isEmpty(mComment.UserModel.ThumbnailUrl)) {
            AgmoImageLoader.glideRoundImageLoad(context ,binding.image, R.drawable.placeholder, mComment.UserModel.ThumbnailUrl);
        } else {
            binding.image.setImageBitmap(AgmoImageLoader.getRoundedCornerBitmap(context, R.drawable.placeholder, 360));
        }
    }

    public void setCommentClickListener(CommentActionListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setIsForum(boolean isForum){
        this.isForum = isForum;
        commentViewModel.setForum(isForum);
    }

    public View.OnClickListener genericClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view == binding.name) {
                if (commentClickListener != null) {
                    commentClickListener.OnUserNameClick(comment);
                }
            } else if (view == binding.image) {
                if (commentClickListener != null) {
                    commentClickListener.OnUserImageClick(comment.UserModel);
                }
            } else if (view == binding.tvNumSubcomment) {
                // Bypasses the listener and passes false as the last argument, so this tap works
                // even when no listener was set.
                CommentActivity.start(context, comment, postId, false);
            } else {
                if (commentClickListener != null) {
                    commentClickListener.OnClick(comment);
                }
            }
        }
    };
}
