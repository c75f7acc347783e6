/*
 * Wraps the view_gallery_video layout: a root frame layout holding an image, a like view, a
 * profile image and a title text, exposed as public fields for other code to fill. No variables
 * are bound, so executeBindings only clears the dirty flag and setVariable refuses every id. The
 * static inflate and bind helpers create instances after checking the root tag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

public final class GalleryVideoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index table for mapBindings: image 1, like 2, profile 3, title 4. The image and title ids
     * come from a different R class than the other two.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.pedant.SweetAlert.R.id.image, 1);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.like, 2);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.profile, 3);
        sViewsWithIds.put(cn.pedant.SweetAlert.R.id.title, 4);
    }
    // views
    public final android.widget.ImageView image;
    public final com.norrolor.jixiuapp.ui.widget.LikeView like;
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView profile;
    public final android.widget.TextView title;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public GalleryVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots are reserved, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four table entries after it, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.like = (com.norrolor.jixiuapp.ui.widget.LikeView) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once the view is located.
        this.rootLayout.setTag(null);
        this.profile = (android.widget.ImageView) bindings[3];
        this.title = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Leaves one pending rebind, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // This binding holds no variables, so every id is refused.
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
            // There are no views to update; resetting the flag ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }


    public static GalleryVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GalleryVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<GalleryVideoBinding>inflate(inflater, com.jixiuapp.android.app.R.layout.view_gallery_video, root, attachToRoot, bindingComponent);
    }
    public static GalleryVideoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GalleryVideoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent and runs the result through bind's tag check.
        return com.norrolor.jixiuapp.ui.binding.GalleryVideoBinding.bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_gallery_video, null, false), bindingComponent);
    }
    public static GalleryVideoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GalleryVideoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without the view_gallery_video tag, including an untagged view, throws a
        // RuntimeException.
        if (!"layout/view_gallery_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.norrolor.jixiuapp.ui.binding.GalleryVideoBinding(bindingComponent, view);
    }
}
