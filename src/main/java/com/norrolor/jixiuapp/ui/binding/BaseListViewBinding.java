/*
 * Gives typed access to the views of the base_listview layout: a container, an empty-state text, a
 * refresh layout, an EndlessListView, a progress panel and its text, and an image button. The
 * static inflate and bind methods all lead to the constructor, which calls mapBindings to walk the
 * view tree and place each view listed in sViewsWithIds into a slot array, then casts the slots
 * into public fields. No variables or observables are declared, so the rebind cycle
 * (invalidateAll, requestRebind, executeBindings) only sets mDirtyFlags and clears it again.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class BaseListViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view resource ids and values are their slots in the array mapBindings returns.
        // Slot 0 is taken by the tagged root, so these start at 1 and must stay below the count
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.pull_refresh, 3);
        sViewsWithIds.put(R.id.list_view, 4);
        sViewsWithIds.put(R.id.progressContainer, 5);
        sViewsWithIds.put(R.id.progress_text, 6);
        sViewsWithIds.put(R.id.check_in_btn, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView checkInBtn;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout container;
    @android.support.annotation.NonNull
    public final android.widget.TextView empty;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout layout;
    @android.support.annotation.NonNull
    public final com.norrolor.jixiuapp.ui.widget.EndlessListView listView;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout progressContainer;
    @android.support.annotation.NonNull
    public final android.widget.TextView progressText;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout pullRefresh;

    /**
     * Starts with every bit set, so a new binding counts as pending before its first pass; only 0
     * means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    public BaseListViewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 8 covers slots 0 through 7; a new id given slot 8 would need this raised to 9,
        // or the array would be too short for it.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout, or construction fails with
        // ClassCastException.
        this.checkInBtn = (android.widget.ImageView) bindings[7];
        this.container = (android.widget.RelativeLayout) bindings[1];
        this.empty = (android.widget.TextView) bindings[2];
        this.layout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the slot-0 root once it has been mapped, and setRootTag then
        // attaches this binding to the root. With the tag gone, passing the same root to bind
        // again fails the tag check.
        this.layout.setTag(null);
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[4];
        this.progressContainer = (android.widget.LinearLayout) bindings[5];
        this.progressText = (android.widget.TextView) bindings[6];
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to the single bit 0x1; from the initial -1 this drops every other
                // bit, and executeBindings later brings the value to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether the initial -1 or the 0x1 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and false is returned.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole pass is clearing the flags, which turns hasPendingBindings false; no view
            // is written.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BaseListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseListViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        // DataBindingUtil inflates base_listview under root, adding it to root only when
        // attachToRoot is true, and returns the binding for the new view.
        return DataBindingUtil.inflate(inflater, R.layout.base_listview, root, attachToRoot, component);
    }

    @NonNull
    public static BaseListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseListViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Inflates with no parent and hands the result to bind, so the fresh root still goes
        // through the tag check.
        return BaseListViewBinding.bind(inflater.inflate(R.layout.base_listview, null, false), component);
    }

    @NonNull
    public static BaseListViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseListViewBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // The tag must equal "layout/base_listview_0"; a view from another layout, or one whose
        // tag was cleared or replaced, throws with its current tag in the message.
        if (!"layout/base_listview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseListViewBinding(component, view);
    }

}
