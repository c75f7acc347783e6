/*
 * Gives typed access to the two views of activity_view_emoji: a RelativeLayout root and a
 * PhotoView child. The factories inflate the layout or take an existing view, bind checks its tag,
 * and the constructor uses mapBindings with the single entry in sViewsWithIds to find the child,
 * then casts slot 0 and slot 1 into fields. With no variables, the dirty flags only track whether
 * the empty binding pass has run.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.R;

public final class ViewEmojiBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One id at slot 1; slot 0 is the root, so mapBindings is given 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout activityViewEmoji;
    @android.support.annotation.NonNull
    public final uk.co.senab.photoview.PhotoView image;

    /**
     * Starts at -1, every bit set, so the binding counts as pending.
     */
    private long mDirtyFlags = -1L;
    public ViewEmojiBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root and 1 for the image; adding an id at slot 2 would need 3 here.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.activityViewEmoji = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping, so the same root fails a later bind;
        // setRootTag then attaches this binding to it.
        this.activityViewEmoji.setTag(null);
        // The cast requires a PhotoView at that id, or construction throws ClassCastException.
        this.image = (uk.co.senab.photoview.PhotoView) bindings[1];
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1 in place of any earlier value.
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
        // No variables exist, so every id is declined.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset, which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewEmojiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewEmojiBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        // DataBindingUtil inflates activity_view_emoji and attaches it to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_view_emoji, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEmojiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewEmojiBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Inflates with no parent and checks the tag through bind.
        return ViewEmojiBinding.bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_view_emoji, null, false), component);
    }

    @NonNull
    public static ViewEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewEmojiBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // Only "layout/activity_view_emoji_0" is accepted; any other tag, or none, throws with the
        // tag in the message.
        if (!"layout/activity_view_emoji_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmojiBinding(component, view);
    }

}
