/*
 * Shows a list of Comment rows in a RecyclerView, each drawn by a CommentView built in code with
 * the shared action listener and filled with its comment and the session string. The adapter works
 * directly on the list reference given to its constructor, so addItem, addAll, remove and clear
 * change that same list and then redraw every row with notifyDataSetChanged. Long presses on a row
 * go to an optional AdapterView-style listener, along with the row's adapter position.
 */
package com.norrolor.jixiuapp.ui.schedule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.ui.comment.CommentView;
import com.norrolor.jixiuapp.ui.comment.listener.CommentActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言Adapter
 *
 */
public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, and every later edit goes
     * to that list.
     */
    private List<Comment> comments = new ArrayList<>();
    private CommentActionListener actionListener;
    /**
     * Package-private so the inner view holder can read it. When it is null, long presses are
     * still consumed but nobody is told.
     */
    AdapterView.OnItemLongClickListener longClickListener;
    /**
     * Handed unchanged to CommentView.update for every row that is bound.
     */
    private String session;

    public CommentAdapter(Context context, List<Comment> comments,
                          CommentActionListener actionListener, String session) {
        this.comments = comments;
        this.actionListener = actionListener;
        this.session = session;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code rather than inflated. Their width matches the list and their
        // height wraps the content.
        CommentView row = new CommentView(parent.getContext(), actionListener);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentViewHolder(row);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentViewHolder) holder).commentView.update(comments.get(position), session);
    }

    public int getParentCommentSize() {
        return comments.size();
    }

    /**
     * Looks for the second comment whose sessionText is non-empty and replaces its text with
     * sessionTitle. For sessionText values "", "A", "", "B", only index 3 changes. With fewer than
     * two such comments nothing changes, but the list is still redrawn.
     */
    public void changeCommentCount(String sessionTitle) {
        int sessionCount = 1;
        for (int i = 0; i < getItemCount(); i++) {
            if (!TextUtils.isEmpty(comments.get(i).sessionText)) {
                if (sessionCount == 2) {
                    comments.get(i).sessionText = sessionTitle;
                    break;
                }
                sessionCount++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The index must be between 0 and size inclusive, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void addItem(int index, Comment comment) {
        comments.add(index, comment);
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void clear() {
        comments.clear();
        this.notifyDataSetChanged();
    }

    public void addAll(List<Comment> comments) {
        this.comments.addAll(comments);
        this.notifyDataSetChanged();
    }


    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public Comment getItem(int position) {
        return comments.get(position);
    }

    public void remove(int position) {
        comments.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * Removes the first comment that is equal to the given one. If none matches, nothing is
     * removed, but the list is still redrawn.
     */
    public void remove(Comment comment) {
        comments.remove(comment);
        this.notifyDataSetChanged();
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        CommentView commentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            commentView = (CommentView) itemView;
            commentView.setOnLongClickListener(this);
        }

        /**
         * Null is passed as the parent because there is no AdapterView here. Returning true
         * consumes the press even when no listener is set.
         */
        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(null, itemView, getAdapterPosition(), getItemId());
            }
            return true;
        }
    }
}
