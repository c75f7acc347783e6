/*
 * Binds a CommentViewModel to a comment row layout. setComment stores and observes the model, a
 * change event from the model marks the binding dirty, and executeBindings copies thirteen values
 * from the model into the row's texts, visibilities and sizes. The dirty bitmask uses bit 0x1 for
 * the comment and bit 0x2 for a full invalidation. It is copied and cleared under this object's
 * lock, and either bit causes every bound view to be rewritten. The static inflate and bind
 * factories accept only a root view tagged for this layout.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.Space;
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

public final class CommentViewBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout commentLayout;
    public final TextView desc;
    public final TextView floorNumber;
    public final TextView groupName;
    public final ImageView image;
    public final LinearLayout layout;
    public final View line;
    private final Space leftSpacer;
    public final TextView name;
    public final TextView time;
    public final TextView tvNumSubcomment;

    static {
        // Only commentLayout is looked up by id, into slot 10. Slots 0 to 9 hold the views that
        // receive bound values and are located through their tags.
        sViewsWithIds.put(R.id.comment_layout, 10);
    }
    private CommentViewModel comment;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CommentViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 11 slots: ten tag-located views plus commentLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // commentLayout is not given a null tag, since only the tag-located views are reset below.
        this.commentLayout = (LinearLayout) bindings[10];
        this.desc = (TextView) bindings[5];
        this.desc.setTag(null);
        this.floorNumber = (TextView) bindings[4];
        this.floorNumber.setTag(null);
        this.groupName = (TextView) bindings[7];
        this.groupName.setTag(null);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.line = (View) bindings[9];
        this.line.setTag(null);
        // The spacer is private, so its width can only be changed through executeBindings.
        this.leftSpacer = (Space) bindings[1];
        this.leftSpacer.setTag(null);
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        this.time = (TextView) bindings[6];
        this.time.setTag(null);
        this.tvNumSubcomment = (TextView) bindings[8];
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
            // Variable id 2 is the only one handled; any other id returns false.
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
        // change events come back through onFieldChange with localFieldId 0.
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
            // Only fieldId 0 dirties the binding; other property ids return false and cause no
            // rebind.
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
        int feedCommentGroupNameVisibility = View.VISIBLE;
        java.lang.CharSequence feedCommentCommentText = null;
        int feedCommentForumDateVisibility = View.VISIBLE;
        int feedCommentMrgLeft = 0;
        int feedCommentSubcommentVisibility = View.VISIBLE;
        java.lang.CharSequence feedCommentFloorNumberOrDate = null;
        java.lang.CharSequence feedCommentGroupName = null;
        CommentViewModel feedComment = null;
        int feedCommentFloorNumberOrDateVisible = View.VISIBLE;
        int feedCommentDividerVisible = View.VISIBLE;
        synchronized(this) {
            // Copies the mask and clears it under the lock, so a change that arrives mid-pass sets
            // a new bit and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        feedComment = this.comment;

        // Mask 0x3 matches either source. After setComment the mask is 0x1 and after invalidateAll
        // it is 0x2, and both lead to reading all thirteen values.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null comment leaves every local at its default: texts are null, visibilities
                // are View.VISIBLE, and the image size and MrgLeft are 0.
                if (feedComment != null) {
                    // read comment.Name
                    feedCommentName = feedComment.getName();
                    // read comment.ProfileImageSize
                    feedCommentProfileImageSize = feedComment.getProfileImageSize();
                    // read comment.CommentDateOrGroupName
                    feedCommentCommentDateOrGroupName = feedComment.getCommentDateOrGroupName();
                    // read comment.SubcommentCountTxt
                    feedCommentSubcommentCountTxt = feedComment.getSubcommentCountTxt();
                    // read comment.GroupNameVisibility
                    feedCommentGroupNameVisibility = feedComment.getGroupNameVisibility();
                    // read comment.CommentText
                    feedCommentCommentText = feedComment.getCommentText();
                    // read comment.ForumDateVisibility
                    feedCommentForumDateVisibility = feedComment.getForumDateVisibility();
                    // read comment.MrgLeft
                    feedCommentMrgLeft = feedComment.getMrgLeft();
                    // read comment.SubcommentVisibility
                    feedCommentSubcommentVisibility = feedComment.getSubcommentVisibility();
                    // read comment.FloorNumberOrDate
                    feedCommentFloorNumberOrDate = feedComment.getFloorNumberOrDate();
                    // read comment.GroupName
                    feedCommentGroupName = feedComment.getGroupName();
                    // read comment.FloorNumberOrDateVisible
                    feedCommentFloorNumberOrDateVisible = feedComment.getFloorNumberOrDateVisible();
                    // read comment.DividerVisible
                    feedCommentDividerVisible = feedComment.getDividerVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every text and visibility is written on each pass, so values left over from a
            // previously bound comment are replaced.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.desc, feedCommentCommentText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.floorNumber, feedCommentFloorNumberOrDate);
            this.floorNumber.setVisibility(feedCommentFloorNumberOrDateVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, feedCommentGroupName);
            this.groupName.setVisibility(feedCommentGroupNameVisibility);
            // Height and width both take ProfileImageSize, so the image is square; with a null
            // comment both become 0.0f.
            CustomBindingAdapter.setLayoutHeight(this.image, feedCommentProfileImageSize);
            CustomBindingAdapter.setLayoutWidth(this.image, feedCommentProfileImageSize);
            this.line.setVisibility(feedCommentDividerVisible);
            // The spacer's width comes from MrgLeft, an int, while the image sizes above pass a
            // float.
            CustomBindingAdapter.setLayoutWidth(this.leftSpacer, feedCommentMrgLeft);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, feedCommentName);
            // time shows CommentDateOrGroupName, and its visibility comes from
            // ForumDateVisibility; groupName gets its own text and visibility above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, feedCommentCommentDateOrGroupName);
            this.time.setVisibility(feedCommentForumDateVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumSubcomment, feedCommentSubcommentCountTxt);
            this.tvNumSubcomment.setVisibility(feedCommentSubcommentVisibility);
        }
    }
    public static CommentViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CommentViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and builds the binding, attaching it to
        // root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_comment_view, root, attachToRoot, bindingComponent);
    }
    public static CommentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CommentViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then routes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.layout_comment_view, null, false), bindingComponent);
    }
    public static CommentViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CommentViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or with none, throws a RuntimeException instead of
        // producing a binding.
        if (!"layout/layout_comment_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentViewBinding(bindingComponent, view);
    }
}
