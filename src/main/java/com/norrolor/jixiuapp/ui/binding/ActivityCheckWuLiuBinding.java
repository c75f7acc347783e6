/*
 * Gives typed access to the toolbar, its title text and a WebViewJS held by the
 * activity_check_wu_liu layout; the LinearLayout root stays private and is reached through
 * getRoot(). Every inflate and bind overload funnels into the constructor. The constructor
 * resolves the views in one pass over the tree, tags the root with this binding and schedules a
 * rebind. With no layout variables, the dirty flag is the only state that changes after
 * construction.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityCheckWuLiuBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot in the bindings array. Slots run 1 to 3 in this order and slot
        // 0 is the root, so reordering these entries means reordering the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    private final android.widget.LinearLayout rootLayout;

    public ActivityCheckWuLiuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 4 covers the three id'd views plus the root in slot 0. A view missing from the
        // tree leaves its slot null, and the cast passes that null through.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.webView = (com.norrolor.jixiuapp.ui.widget.WebViewJS) bindings[3];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later
        // from the view alone.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it now; until that runs, hasPendingBindings
        // reports true.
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

        // Always refuses, because this layout declares no variables; a caller setting one gets
        // false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final android.widget.TextView toolbarTitle;
    public final com.norrolor.jixiuapp.ui.widget.WebViewJS webView;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityCheckWuLiuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ActivityCheckWuLiuBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckWuLiuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCheckWuLiuBinding>inflate(inflater, R.layout.activity_check_wu_liu, root, attachToRoot, bindingComponent);
    }
    public static ActivityCheckWuLiuBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckWuLiuBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_check_wu_liu, null, false), bindingComponent);
    }
    public static ActivityCheckWuLiuBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckWuLiuBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_check_wu_liu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckWuLiuBinding(bindingComponent, view);
    }
}
