/*
 * Renders one comment row, inflated from view_comment into this LinearLayout, and routes taps on
 * it to a CommentActionListener. initViews looks up the child views once and records the comment
 * layout's original padding. update then fills in the name, text, time, avatar, group name and
 * reply count from a Comment, and installs click handlers bound to that comment. A comment
 * carrying session text hides the layout and zeroes its padding, and the saved padding is what
 * lets a later update show the row again when the view is reused for another comment.
 */
package com.norrolor.jixiuapp.ui.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.util2.CommentFormatter;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.chatlistener.MessageClickListener;
import com.norrolor.jixiuapp.ui.comment.listener.CommentActionListener;
import com.norrolor.jixiuapp.ui.wall.CommentActivity;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class CommentView extends LinearLayout {
    protected TextView nameView;
    protected TextView groupNameView;
    protected TextView timeView;
    protected TextView descView;
    protected ImageView imageView;
    /**
     * The last comment passed to update, kept even when null; the avatar handler installed in
     * initViews reads its UserModel at tap time.
     */
    private Comment comment;
    /**
     * The user id from update, handed to CommentActivity when the reply count is tapped.
     */
    private String currentUserId;
    private boolean forum;
    private LinearLayout commentLayout;
    /**
     * The four padding fields are read from commentLayout at inflation; update puts them back
     * after a session-text comment has set the padding to zero.
     */
    private int layoutPaddingLeft;
    private int layoutPaddingTop;
    private int layoutPaddingRight;
    private int layoutPaddingBottom;
    protected TextView subCommentCountView;

    /**
     * Receives name, avatar, row and long-press taps; it is set either by the listener constructor
     * or by assigning this public field directly.
     */
    public CommentActionListener actionListener;

    private MessageClickListener userImageClickListener;

    /**
     * Avatar taps go here only until update runs, which replaces this with a handler that calls
     * actionListener instead.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {


      @Override
      public void onClick(View v) {
        if (v == imageView) {
          if (userImageClickListener != null)
            userImageClickListener.OnUserImageClick(comment.UserModel);
        }
      }
    };

    /**
     * Sets the receiver that the initViews avatar handler calls.
     */
    public void setOnMessageClick(MessageClickListener click) {
      this.userImageClickListener = click;
    }

    public CommentView(Context context) {
        super(context);
        initViews();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public CommentView(Context context, CommentActionListener listener) {
        super(context);
        this.actionListener = listener;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below search them.
        inflate(getContext(), R.layout.view_comment, this);

        this.nameView = this.findViewById(R.id.name);
        this.timeView = this.findViewById(R.id.time);
        this.descView = this.findViewById(R.id.desc);
        this.imageView = this.findViewById(R.id.image);
        this.commentLayout = this.findViewById(R.id.comment_layout);
        // The padding is captured only here, before any update can zero it, so the stored values
        // are the layout's declared ones.
        if (this.commentLayout != null) {
            this.layoutPaddingLeft = this.commentLayout.getPaddingLeft();
            this.layoutPaddingTop = this.commentLayout.getPaddingTop();
            this.layoutPaddingRight = this.commentLayout.getPaddingRight();
            this.layoutPaddingBottom = this.commentLayout.getPaddingBottom();
        }
        this.groupNameView = this.findViewById(R.id.group_name);
        this.subCommentCountView = this.findViewById(R.id.tv_num_subcomment);
        // imageView is used without a null check here, so the layout must provide R.id.image.
        this.imageView.setOnClickListener(imageClickListener);

    }

    /**
     * Comment and user id are stored first. Without a network connection the avatar shows the
     * placeholder instead of the thumbnail.
     */
    public void update(final Comment comment, String userId) {
        this.comment = comment;
        this.currentUserId = userId;

        // Example: a comment with non-empty sessionText hides the row and returns before any text
        // or listener is set, so those keep whatever a previous update left.
        if (comment != null && !TextUtils.isEmpty(comment.sessionText)) {
            if (commentLayout != null) {
                commentLayout.setVisibility(View.GONE);
                commentLayout.setPadding(0, 0, 0, 0);
            }

            return;
        } else if (comment==null) {
            return;
        }

        if (commentLayout != null) {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.setPadding(layoutPaddingLeft, layoutPaddingTop, layoutPaddingRight, layoutPaddingBottom);
        }

        setName(comment);

        if (descView != null) {
            descView.setText(CommentFormatter.getComment(comment));
        }

        setTime(comment);

        if (imageView != null) {
            // The thumbnail URL is used only when it is non-empty and the network is up. Both
            // branches pass the same value, 360, to the loader, and comment.UserModel must be
            // non-null.
            if (!TextUtils.isEmpty(comment.UserModel.ThumbnailUrl) && Util.isNetworkAvailable(getContext()))
                AgmoImageLoader.roundImageLoad(getContext(), imageView, 360, comment.UserModel.ThumbnailUrl);
            else {
                imageView.setImageBitmap(AgmoImageLoader.getRoundedCornerBitmap(getContext(), R.drawable.placeholder, 360));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.OnUserImageClick(comment.UserModel);
                }
            });
        }

        // The row listeners are replaced on every update, so a reused row always reports the
        // comment it currently shows.
        setLayoutOnClickListener(comment);
        setLayoutOnLongClickListener(comment);

        setGroupName(comment);
        setSubCommentCount(comment);
    }

  private void setSubCommentCount(final Comment comment) {
    if (subCommentCountView != null) {
      // Example: a count of 3 shows the view with num_subcomment formatted with "3", and a tap
      // opens CommentActivity; a count of 0 or less hides the view.
      if (comment.getSubCommentCount() > 0) {
        subCommentCountView.setVisibility(View.VISIBLE);
        subCommentCountView.setText(getContext().getString(R.string.num_subcomment, String.valueOf(comment.getSubCommentCount())));
        subCommentCountView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            CommentActivity.start(getContext(), comment, currentUserId, false);
          }
        });
      } else {
        subCommentCountView.setVisibility(View.GONE);
      }
    }
  }

  private void setLayoutOnClickListener(final Comment comment) {
        // A tap on the row sends the comment captured for this bind to actionListener.OnClick.
        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.OnClick(comment);
            }
        });
    }

    private void setLayoutOnLongClickListener(final Comment comment) {
        commentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled even when nothing is done, so no
                // click follows it; only comments flagged IsMine reach OnDeleteClick.
                if (actionListener != null && comment.IsMine) {
                    actionListener.OnDeleteClick(comment);
                }

                return true;
            }
        });
    }

    private void setName(final Comment comment) {
        if (this.nameView != null) {
            this.nameView.setText(comment.UserModel.getName());
            // A name tap passes the whole comment, whereas an avatar tap passes only its
            // UserModel.
            this.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.OnUserNameClick(comment);
                }
            });
        }
    }

    private void setGroupName(final Comment comment) {
        // With no group model the text is cleared, so a reused row keeps no previous group name.
        if (this.groupNameView != null) {
            this.groupNameView.setText(comment.getGroupModel() != null ? comment.getGroupModel().getName() : null);
        }
    }

    private void setTime(Comment comment) {
        if (this.timeView != null) {
            // The formatting is left entirely to PostUtils, which receives the whole comment.
            this.timeView.setText(PostUtils.getReadableDateTimeWithTime(comment));
        }
    }

    public void setForum(boolean forum){
        this.forum = forum;
    }
}
