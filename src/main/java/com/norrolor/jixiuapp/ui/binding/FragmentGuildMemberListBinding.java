/*
 * Wraps the fragment_guild_member_list layout, giving typed access to its single ListView. The
 * static table maps that one id to slot 1. The constructor has mapBindings fill a two-slot array,
 * with the root in slot 0, before casting both slots. The inflate and bind overloads all reach the
 * constructor, and bind rejects views without this layout's root tag. No variable or observed
 * field exists, so a rebind only clears the dirty flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import android.databinding.ViewDataBinding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FragmentGuildMemberListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * R.id.list maps to slot 1, which the constructor casts to ListView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list, 1);
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    // views
    public final ListView list;
    private final LinearLayout rootLayout;

    // View Binding implementation
    public FragmentGuildMemberListBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Two slots: 0 for the LinearLayout root and 1 for the list.
        final Object[] bindings = mapBindings(component, root, 2, sIncludes, sViewsWithIds);
        this.list = (ListView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The cleared tag makes any later bind() on this root throw.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings first runs, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, since only the default branch exists.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            default:
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * No view is updated; the flag is cleared so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentGuildMemberListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuildMemberListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentGuildMemberListBinding>inflate(inflater, R.layout.fragment_guild_member_list, root, attachToRoot, component);
    }
    public static FragmentGuildMemberListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and passes the view through bind for the tag check.
     */
    public static FragmentGuildMemberListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_guild_member_list, null, false), component);
    }
    public static FragmentGuildMemberListBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuildMemberListBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws RuntimeException with the tag for a view that is not an unbound
        // fragment_guild_member_list root.
        if (!"layout/fragment_guild_member_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGuildMemberListBinding(component, view);
    }
}
