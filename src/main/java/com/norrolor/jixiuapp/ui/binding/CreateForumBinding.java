/*
 * Exposes the views of the fragment_create_forum layout as public final fields: two text inputs,
 * the media buttons, a horizontal list and a post button. Callers get an instance from inflate or
 * bind, and both routes check the root tag and call the constructor. The constructor reads an
 * eight-slot array from mapBindings and casts each entry by the slot numbers registered in the
 * static block. No variables are declared, so invalidateAll, hasPendingBindings and
 * executeBindings only toggle one dirty bit and never touch a view.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import cn.pedant.SweetAlert.R;

public final class CreateForumBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each put ties a view id to the array slot the constructor casts from. For example, add_video
     * lands in slot 4 and becomes the ImageView addVideo, so a changed number here must be matched
     * in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.desc, 2);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.add_media, 3);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.add_video, 4);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.add_guild_media, 5);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.hlistview, 6);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.post, 7);
    }
    // views
    public final android.widget.FrameLayout addGuildMedia;
    public final android.widget.ImageView addMedia;
    public final android.widget.ImageView addVideo;
    public final android.widget.EditText desc;
    public final it.sephiroth.android.library.widget.HListView hlistview;
    /**
     * The root layout, private because no caller-facing id is attached to it.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.Button post;
    public final android.widget.EditText title;

    public CreateForumBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 8 covers the root at index 0 plus the seven id slots, the highest being post
        // at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addGuildMedia = (android.widget.FrameLayout) bindings[5];
        this.addMedia = (android.widget.ImageView) bindings[3];
        this.addVideo = (android.widget.ImageView) bindings[4];
        this.desc = (android.widget.EditText) bindings[2];
        this.hlistview = (it.sephiroth.android.library.widget.HListView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after it has been located; setRootTag then stores this
        // binding object on the root.
        this.mboundView0.setTag(null);
        this.post = (android.widget.Button) bindings[7];
        this.title = (android.widget.EditText) bindings[1];
        setRootTag(root);
        // Replaces the all-ones initial flag value with bit 0x1 and requests a pass, which merely
        // clears it.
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
            // True from invalidateAll until the next executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so each id returns false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does here; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static CreateForumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateForumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach flag through DataBindingUtil, which produces
        // the binding for this layout.
        return android.databinding.DataBindingUtil.<CreateForumBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_create_forum, root, attachToRoot, bindingComponent);
    }
    public static CreateForumBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateForumBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent and then goes through bind, so the root-tag check
        // applies.
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_create_forum, null, false), bindingComponent);
    }
    public static CreateForumBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateForumBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails this check and throws,
        // instead of being cast slot by slot.
        if (!"layout/fragment_create_forum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateForumBinding(bindingComponent, view);
    }
}
