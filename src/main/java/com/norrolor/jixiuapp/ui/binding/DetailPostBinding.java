/*
 * Wraps the fragment_detail_post layout so callers reach its comment box, empty label, refresh
 * container and endless list as public fields. The inflate and bind helpers all funnel into the
 * constructor. The constructor gets a five-slot array from mapBindings, with the root at 0 and the
 * four id views at 1 to 4, and casts each slot. The layout has no variables, so a binding pass
 * only clears the one bit that invalidateAll raises.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class DetailPostBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here are the indexes the constructor casts from. For example, list_view is slot
     * 4 and becomes the EndlessListView field listView.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_comment_box, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.pull_refresh, 3);
        sViewsWithIds.put(R.id.list_view, 4);
    }
    // views
    public final com.norrolor.jixiuapp.ui.widget.CommentBoxView editCommentBox;
    public final android.widget.TextView empty;
    public final com.norrolor.jixiuapp.ui.widget.EndlessListView listView;
    /**
     * Private root layout; only the id views are public.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v4.widget.SwipeRefreshLayout pullRefresh;

    public DetailPostBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 is the root plus the four id slots, the highest being 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.editCommentBox = (com.norrolor.jixiuapp.ui.widget.CommentBoxView) bindings[1];
        this.empty = (android.widget.TextView) bindings[2];
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout tag once it has been used to find slot 0; setRootTag next
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        // Overwrites the all-ones initial flags with bit 0x1 and requests a pass.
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
            // True after invalidateAll until executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass writes no views; it only clears the dirty bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static DetailPostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailPostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DetailPostBinding>inflate(inflater, R.layout.fragment_detail_post, root, attachToRoot, bindingComponent);
    }
    public static DetailPostBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailPostBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then calls bind, so the tag check below applies to this route as
        // well.
        return bind(inflater.inflate(R.layout.fragment_detail_post, null, false), bindingComponent);
    }
    public static DetailPostBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailPostBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's root tag, a null tag included.
        if (!"layout/fragment_detail_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailPostBinding(bindingComponent, view);
    }
}
