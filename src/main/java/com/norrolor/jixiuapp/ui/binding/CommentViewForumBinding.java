/*
 * Binds a CommentViewModel to the forum variant of the comment row. setComment stores and observes
 * the model, a change event from the model marks the binding dirty, and executeBindings copies
 * twelve values into the row's texts, visibilities and image size. The dirty bitmask uses bit 0x1
 * for the comment and bit 0x2 for a full invalidation, and it is copied and cleared under this
 * object's lock before views are written. Unlike the plain comment row, this one binds a rank and
 * a creator indicator, and leaves the divider line unbound. The static factories accept only a
 * root tagged for this layout.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.CommentViewModel;
import com.norrolor.jixiuapp.util.CustomBindingAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class CommentViewForumBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout commentLayout;
    public final TextView creatorIndicator;
    public final TextView desc;
    public final TextView floorNumber;
    public final TextView groupName;
    public final ImageView image;
    public final LinearLayout layout;
    public final View line;
    public final TextView name;
    public final TextView rank;
    public final TextView time;
    public final TextView tvNumSubcomment;

    static {
        // commentLayout and line are looked up by id into slots 10 and 11. They receive no bound
        // values, so executeBindings never touches them.
        sViewsWithIds.put(R.id.comment_layout, 10);
        sViewsWithIds.put(R.id.line, 11);
    }
    private CommentViewModel comment;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CommentViewForumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 12 slots: ten tag-located views plus the two id-located ones.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.commentLayout = (LinearLayout) bindings[10];
        this.creatorIndicator = (TextView) bindings[2];
        this.creatorIndicator.setTag(null);
        this.desc = (TextView) bindings[8];
        this.desc.setTag(null);
        this.floorNumber = (TextView) bindings[5];
        this.floorNumber.setTag(null);
        this.groupName = (TextView) bindings[7];
        this.groupName.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        // line is not given a null tag, because it is located by id rather than by tag.
        this.line = (View) bindings[11];
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        this.rank = (TextView) bindings[4];
        this.rank.setTag(null);
        this.time = (TextView) bindings[6];
        this.time.setTag(null);
        this.tvNumSubcomment = (TextView) bindings[9];
        this.tvNumSubcomment.setTag(null);
        // Attaches this binding to the root view, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Variable id 2 is the only one accepted; any other id returns false.
            case 2 :
                setComment((CommentViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    public void setComment(CommentViewModel comment) {
        // Registers the model in observer slot 0 (the constructor declared one slot), so its
        // change events reach onFieldChange with localFieldId 0.
        updateRegistration(0, comment);
        this.comment = comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners that variable 2 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public CommentViewModel getComment() {
        return this.comment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComment(fieldId);
        }
        return false;
    }
    private boolean onChangeComment(int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the comment dirty; other property ids return false and trigger
            // no rebind.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.CharSequence feedCommentName = null;
        float feedCommentProfileImageSize = 0.0f;
        java.lang.CharSequence feedCommentCommentDateOrGroupName = null;
        java.lang.String feedCommentSubcommentCountTxt = null;
        int feedCommentIsSubcomment = View.VISIBLE;
        java.lang.CharSequence feedCommentCommentText = null;
        int feedCommentIsCreatorComment = View.VISIBLE;
        java.lang.String feedCommentRank = null;
        int feedCommentSubcommentVisibility = View.VISIBLE;
        java.lang.CharSequence feedCommentFloorNumberOrDate = null;
        java.lang.CharSequence feedCommentGroupName = null;
        CommentViewModel feedComment = null;
        int feedCommentRankVisible = View.VISIBLE;
        synchronized(this) {
            // Copies the mask and clears it under the lock, so a change that arrives mid-pass sets
            // a new bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        feedComment = this.comment;

        // Either bit in 0x3 triggers the read. For example, 0x1 after setComment or 0x2 after
        // invalidateAll both read all twelve values.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no comment, every local keeps its default: texts are null, the size is 0,
                // and visibilities are View.VISIBLE.
                if (feedComment != null) {
                    // read comment.Name
                    feedCommentName = feedComment.getName();
                    // read comment.ProfileImageSize
                    feedCommentProfileImageSize = feedComment.getProfileImageSize();
                    // read comment.CommentDateOrGroupName
                    feedCommentCommentDateOrGroupName = feedComment.getCommentDateOrGroupName();
                    // read comment.SubcommentCountTxt
                    feedCommentSubcommentCountTxt = feedComment.getSubcommentCountTxt();
                    // read comment.IsSubcomment
                    feedCommentIsSubcomment = feedComment.isSubcomment();
                    // read comment.CommentText
                    feedCommentCommentText = feedComment.getCommentText();
                    // read comment.IsCreatorComment
                    feedCommentIsCreatorComment = feedComment.getIsCreatorComment();
                    // read comment.Rank
                    feedCommentRank = feedComment.getRank();
                    // read comment.SubcommentVisibility
                    feedCommentSubcommentVisibility = feedComment.getSubcommentVisibility();
                    // read comment.FloorNumberOrDate
                    feedCommentFloorNumberOrDate = feedComment.getFloorNumberOrDate();
                    // read comment.GroupName
                    feedCommentGroupName = feedComment.getGroupName();
                    // read comment.RankVisible
                    feedCommentRankVisible = feedComment.getRankVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The creator indicator's visibility is the int from getIsCreatorComment; with a null
            // comment it stays View.VISIBLE.
            this.creatorIndicator.setVisibility(feedCommentIsCreatorComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.desc, feedCommentCommentText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.floorNumber, feedCommentFloorNumberOrDate);
            // floorNumber's visibility is the int returned by isSubcomment().
            this.floorNumber.setVisibility(feedCommentIsSubcomment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, feedCommentGroupName);
            // Both dimensions take ProfileImageSize, keeping the image square; with a null comment
            // the size is 0.0f.
            CustomBindingAdapter.setLayoutHeight(this.image, feedCommentProfileImageSize);
            CustomBindingAdapter.setLayoutWidth(this.image, feedCommentProfileImageSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, feedCommentName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rank, feedCommentRank);
            this.rank.setVisibility(feedCommentRankVisible);
            // time and groupName get only their text; neither has a bound visibility in this
            // layout.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, feedCommentCommentDateOrGroupName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumSubcomment, feedCommentSubcommentCountTxt);
            this.tvNumSubcomment.setVisibility(feedCommentSubcommentVisibility);
        }
    }
    public static CommentViewForumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CommentViewForumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and builds the binding, attaching it to
        // root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_comment_view_forum, root, attachToRoot, bindingComponent);
    }
    public static CommentViewForumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CommentViewForumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_comment_view_forum, null, false), bindingComponent);
    }
    public static CommentViewForumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CommentViewForumBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including an untagged view, throws a RuntimeException.
        if (!"layout/layout_comment_view_forum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentViewForumBinding(bindingComponent, view);
    }
}
