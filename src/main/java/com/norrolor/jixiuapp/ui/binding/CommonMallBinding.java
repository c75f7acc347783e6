/*
 * Gives callers direct, typed access to the views of the fragment_common_mall layout. Every static
 * inflate and bind helper ends in the constructor. The constructor has mapBindings fill an
 * eight-slot array, with the root in slot 0 and the views named in sViewsWithIds in slots 1 to 7,
 * then casts each slot into a field. The layout declares no variables, so the dirty-flag cycle
 * only raises and clears one bit and never writes to a view.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class CommonMallBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings, and the constructor's casts
     * must use the same numbers. For example, R.id.empty goes to slot 5, which the constructor
     * casts to RelativeLayout for the empty field.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.listContainer, 1);
        sViewsWithIds.put(R.id.ptr_layout, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.load_more, 4);
        sViewsWithIds.put(R.id.empty, 5);
        sViewsWithIds.put(R.id.progress_container, 6);
        sViewsWithIds.put(R.id.progressbar, 7);
    }
    // views
    public final android.widget.RelativeLayout empty;
    public final android.widget.FrameLayout listContainer;
    public final android.widget.ProgressBar loadMore;
    /**
     * The root view, kept private; only views that carry an id are exposed publicly.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.FrameLayout progressContainer;
    public final android.widget.ProgressBar progressbar;
    public final android.support.v4.widget.SwipeRefreshLayout ptrLayout;
    public final android.support.v7.widget.RecyclerView recyclerview;

    public CommonMallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 8 is one more than the highest slot, 7, so every index read below exists in
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.empty = (android.widget.RelativeLayout) bindings[5];
        this.listContainer = (android.widget.FrameLayout) bindings[1];
        this.loadMore = (android.widget.ProgressBar) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag has served its purpose once the root is in slot 0, so it is
        // cleared; setRootTag below stores this binding on the root instead.
        this.mboundView0.setTag(null);
        this.progressContainer = (android.widget.FrameLayout) bindings[6];
        this.progressbar = (android.widget.ProgressBar) bindings[7];
        this.ptrLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so the all-ones value from the
        // mDirtyFlags initializer never reaches a binding pass.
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
            // Stays true from invalidateAll until executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to write, a pass only clears the bit that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static CommonMallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommonMallBinding>inflate(inflater, R.layout.fragment_common_mall, root, attachToRoot, bindingComponent);
    }
    public static CommonMallBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMallBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below applies to this path too.
        return bind(inflater.inflate(R.layout.fragment_common_mall, null, false), bindingComponent);
    }
    public static CommonMallBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonMallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view without exactly this root tag, including one whose tag is null, makes bind
        // throw instead of casting the wrong views.
        if (!"layout/fragment_common_mall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonMallBinding(bindingComponent, view);
    }
}
