/*
 * Exposes the index, name and date text views of the sub-text layout, and leaves filling them to
 * callers. The constructor finds the views through mapBindings using the id table, then requests a
 * first pass. Because nothing is bound or observed, that pass only clears the dirty flags.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app.R;

public final class TextSubBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slots 1 to 3 hold the three ids, and slot 0 is the root layout, matching the casts in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.date, 3);
    }
    // views
    public final android.widget.TextView date;
    public final android.widget.TextView index;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView name;
    // runtime
    private long mDirtyFlags = -1;

    public TextSubBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is one more than the largest slot index, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.date = (android.widget.TextView) bindings[3];
        this.index = (android.widget.TextView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }
    /**
     * The layout has no variables, so each id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; the text views keep whatever callers put in them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static TextSubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TextSubBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_text_sub, root, attachToRoot, bindingComponent);
    }
    public static TextSubBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TextSubBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without exactly this tag, including one with a null tag, makes bind throw a
        // RuntimeException showing the tag.
        if (!"layout/view_text_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextSubBinding(bindingComponent, view);
    }
    public static TextSubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TextSubBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.view_text_sub, null, false), bindingComponent);
    }
}
