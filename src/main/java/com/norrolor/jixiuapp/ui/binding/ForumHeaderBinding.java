/*
 * Gives typed access to the fifteen views of the view_forum_header layout: the root linear layout
 * and fourteen children, among them a horizontal list view, a frame layout, a like view and a
 * bottom linear layout. It binds no data: setVariable rejects every id, onFieldChange reports no
 * change, and executeBindings only resets the dirty flag. The constructor resolves the views by
 * id, clears the root's tag and requests the first binding pass. The static inflate and bind
 * helpers are how callers obtain an instance.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

public final class ForumHeaderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Table from resource id to array index, read by mapBindings; indexes 1 to 14 are taken, and
     * index 0 is kept for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.pedant.SweetAlert.R.id.title, 1);
        sViewsWithIds.put(cn.pedant.SweetAlert.R.id.image, 2);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.name, 3);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.floor_master, 4);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.desc, 5);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.frameLayout, 6);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.hlistview, 7);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.date, 8);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.like, 9);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.comment, 10);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.share, 11);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.bottom_layout, 12);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.commentTitle, 13);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.comment_count, 14);
    }
    // views
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.TextView comment;
    public final android.widget.TextView commentCount;
    public final android.widget.TextView commentTitle;
    public final android.widget.TextView date;
    public final android.widget.TextView desc;
    public final android.widget.ImageView floorMaster;
    public final android.widget.FrameLayout frameLayout;
    public final it.sephiroth.android.library.widget.HListView hlistview;
    public final android.widget.ImageView image;
    public final com.norrolor.jixiuapp.ui.widget.LikeView like;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView name;
    public final android.widget.TextView share;
    public final android.widget.TextView title;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ForumHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots are reserved, since nothing here is observed.
        super(bindingComponent, root, 0);
        // Fifteen entries: one root plus the fourteen table entries. A cast at the wrong index
        // would throw a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[12];
        this.comment = (android.widget.TextView) bindings[10];
        this.commentCount = (android.widget.TextView) bindings[14];
        this.commentTitle = (android.widget.TextView) bindings[13];
        this.date = (android.widget.TextView) bindings[8];
        this.desc = (android.widget.TextView) bindings[5];
        this.floorMaster = (android.widget.ImageView) bindings[4];
        this.frameLayout = (android.widget.FrameLayout) bindings[6];
        this.hlistview = (it.sephiroth.android.library.widget.HListView) bindings[7];
        this.image = (android.widget.ImageView) bindings[2];
        this.like = (com.norrolor.jixiuapp.ui.widget.LikeView) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag was already checked by bind, and it is cleared once the view has been
        // found.
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[3];
        this.share = (android.widget.TextView) bindings[11];
        this.title = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Leaves the binding with one pending rebind request.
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
        // Reads under the lock that guards every write of the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding holds no variables, so the caller learns that nothing was set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores every notification, which is consistent with the zero slots reserved in the
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; the texts, images and list are set by the code that holds this
            // binding.
            mDirtyFlags = 0;
        }
    }


    public static ForumHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Shorthand that uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaches it when attachToRoot is true,
        // and returns this binding type.
        return android.databinding.DataBindingUtil.<ForumHeaderBinding>inflate(inflater, com.jixiuapp.android.app.R.layout.view_forum_header, root, attachToRoot, bindingComponent);
    }
    public static ForumHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumHeaderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes the result through bind's
        // tag check.
        return com.norrolor.jixiuapp.ui.binding.ForumHeaderBinding.bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_forum_header, null, false), bindingComponent);
    }
    public static ForumHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ForumHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root tag of view_forum_header; any other tag, including null, throws a
        // RuntimeException.
        if (!"layout/view_forum_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.norrolor.jixiuapp.ui.binding.ForumHeaderBinding(bindingComponent, view);
    }
}
