/*
 * Exposes the toolbar, title, pager, progress bar and description of the activity_gallery layout
 * as typed fields. mapBindings uses the static id table to drop each view into a numbered slot,
 * and the constructor casts those slots into fields. The static inflate and bind methods are the
 * only ways shown to construct the binding. No variables are declared, so rebinding just clears
 * the dirty flag that invalidateAll sets.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class GalleryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids take slots 1 to 5 and the root takes slot 0, giving the array size 6 used in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.TextView description;
    /**
     * Kept private; outside code gets the root through getRoot on the base class.
     */
    private final android.support.design.widget.CoordinatorLayout mRootView;
    public final com.norrolor.jixiuapp.ui.widget.HackyViewPager pager;
    public final android.widget.ProgressBar progress;
    public final android.widget.TextView toolbarTitle;

    /**
     * All ones reads as pending; invalidateAll sets 0x1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree into 6 slots; each cast below must match the view class declared in the
        // layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.description = (android.widget.TextView) bindings[5];
        this.mRootView = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's marker tag so that setRootTag can store the binding on the root.
        this.mRootView.setTag(null);
        // The pager slot must hold the app's own HackyViewPager class, not a plain ViewPager, or
        // this cast throws.
        this.pager = (com.norrolor.jixiuapp.ui.widget.HackyViewPager) bindings[3];
        this.progress = (android.widget.ProgressBar) bindings[4];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write is locked with the same monitor as hasPendingBindings and
        // executeBindings, then a rebind is scheduled.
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
        // This layout declares no variables, so the result is always false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static GalleryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GalleryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<GalleryBinding>inflate(inflater, R.layout.activity_gallery, root, attachToRoot, bindingComponent);
    }
    public static GalleryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GalleryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout params are not resolved against a
        // container; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_gallery, null, false), bindingComponent);
    }
    public static GalleryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GalleryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root without the activity_gallery marker tag, including a null tag, with a
        // RuntimeException.
        if (!"layout/activity_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryBinding(bindingComponent, view);
    }
}
