/*
 * Wraps the inflated notification layout and hands out its seven views as typed fields, with no
 * variables or expressions to bind. The static inflate and bind methods either inflate the layout
 * or take an existing view, check that its root carries the expected layout tag, and then
 * construct the binding. The constructor finds the views through the id-to-slot table, attaches
 * itself to the root and marks itself dirty. The data binding framework later runs
 * executeBindings, which only clears that dirty state; mDirtyFlags is always read and written
 * under the binding's own lock.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NotificationFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Gives each view id its slot in the array that mapBindings returns; slot 0 belongs to the
     * root, so these run from 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.container, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.empty, 2);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.pull_refresh, 3);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.list_view, 4);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.progressContainer, 5);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.progress_text, 6);
    }
    // views
    public final android.widget.LinearLayout container;
    public final android.widget.TextView empty;
    public final android.widget.FrameLayout layout;
    public final com.norrolor.jixiuapp.ui.widget.EndlessListView listView;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView progressText;
    public final android.support.v4.widget.SwipeRefreshLayout pullRefresh;

    public NotificationFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 7 covers the root at slot 0 plus slots 1 to 6, so adding an id to the table
        // also needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.empty = (android.widget.TextView) bindings[2];
        // The root FrameLayout sits in slot 0, which mapBindings fills with the root view itself.
        this.layout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag string that bind checked, so calling bind again on this same view
        // fails that check.
        this.layout.setTag(null);
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[4];
        this.progressContainer = (android.widget.LinearLayout) bindings[5];
        this.progressText = (android.widget.TextView) bindings[6];
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        // Attaches this binding to the root so the framework can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables; this replaces the all-ones starting value.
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
            mDirtyFlags = 0;
        }
    }
    public static NotificationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates into the optional parent, attaching when attachToRoot is true, and
     * builds the binding from the result.
     */
    public static NotificationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NotificationFragmentBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_notification, root, attachToRoot, bindingComponent);
    }
    public static NotificationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the tag check
     * still applies.
     */
    public static NotificationFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_notification, null, false), bindingComponent);
    }
    public static NotificationFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NotificationFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with no tag fails equals too and throws with "null" in the message.
        if (!"layout/fragment_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationFragmentBinding(bindingComponent, view);
    }
    /**
     * All 64 bits set at first; the constructor's invalidateAll lowers this to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
