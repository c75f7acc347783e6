/*
 * Holds typed references to the twelve views of the view_detail_video layout: a root linear layout
 * plus a title, creator image, name, description, video image, play image, date, like view,
 * comment, share and comment count. There are no variables, so setVariable always returns false,
 * onFieldChange never asks for a rebind, and executeBindings only clears the pending flag. Other
 * code fills the views through the public fields. The static inflate and bind helpers build an
 * instance from the layout.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

public final class DetailVideoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the ids start at 1. Two ids come from a different R class than the rest.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.pedant.SweetAlert.R.id.title, 1);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.creator_image, 2);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.name, 3);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.desc, 4);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.video_image, 5);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.play, 6);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.date, 7);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.like, 8);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.comment, 9);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.share, 10);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.comment_count, 11);
    }
    // views
    public final android.widget.TextView comment;
    public final android.widget.TextView commentCount;
    public final android.widget.ImageView creatorImage;
    public final android.widget.TextView date;
    public final android.widget.TextView desc;
    public final com.norrolor.jixiuapp.ui.widget.LikeView like;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView name;
    public final android.widget.ImageView play;
    public final android.widget.TextView share;
    public final android.widget.TextView title;
    public final android.widget.ImageView videoImage;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public DetailVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches onFieldChange ignoring every notification.
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 and the eleven ids from sViewsWithIds at 1 to 11, which is
        // why the casts below use those indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.comment = (android.widget.TextView) bindings[9];
        this.commentCount = (android.widget.TextView) bindings[11];
        this.creatorImage = (android.widget.ImageView) bindings[2];
        this.date = (android.widget.TextView) bindings[7];
        this.desc = (android.widget.TextView) bindings[4];
        this.like = (com.norrolor.jixiuapp.ui.widget.LikeView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other views are located through sViewsWithIds.
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[3];
        this.play = (android.widget.ImageView) bindings[6];
        this.share = (android.widget.TextView) bindings[10];
        this.title = (android.widget.TextView) bindings[1];
        this.videoImage = (android.widget.ImageView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is no per-variable state to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused because this binding holds no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so clearing the flag is the whole pass;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }


    public static DetailVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DetailVideoBinding>inflate(inflater, com.jixiuapp.android.app.R.layout.view_detail_video, root, attachToRoot, bindingComponent);
    }
    public static DetailVideoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailVideoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout detached with no parent, then runs the same tag check as bind.
        return com.norrolor.jixiuapp.ui.binding.DetailVideoBinding.bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_detail_video, null, false), bindingComponent);
    }
    public static DetailVideoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailVideoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not the view_detail_video root tag; a mismatched or missing
        // tag throws a RuntimeException that names the tag found.
        if (!"layout/view_detail_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.norrolor.jixiuapp.ui.binding.DetailVideoBinding(bindingComponent, view);
    }
}
