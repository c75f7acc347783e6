/*
 * Holds references to the views of the offline video item layout and writes no data into them.
 * There are no variables and no observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty bit. Instances come from the inflate
 * overloads, or from bind on an inflated view with the expected tag. The constructor places each
 * view from the id table into its public field, and callers fill those views in themselves.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.R;

public final class OfflineVideoItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Gives each id its slot in the bindings array; slot 0 is left for the root, and the
     * constructor's casts at 1 to 6 depend on these numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.play, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.progress_bar, 5);
        sViewsWithIds.put(com.jixiuapp.android.app.R.id.file_size, 6);
    }
    // views
    public final android.widget.CheckBox checkbox;
    public final android.widget.TextView fileSize;
    public final android.widget.ImageView image;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView play;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView title;
    // runtime
    private long mDirtyFlags = -1;

    public OfflineVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is one more than the largest slot index, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.checkbox = (android.widget.CheckBox) bindings[1];
        this.fileSize = (android.widget.TextView) bindings[6];
        this.image = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.play = (android.widget.ImageView) bindings[3];
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.title = (android.widget.TextView) bindings[4];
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
     * The layout declares no variables, so each id returns false and the value is dropped.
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
        // With nothing bound, the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static OfflineVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OfflineVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app.R.layout.view_offline_video_item, root, attachToRoot, bindingComponent);
    }
    public static OfflineVideoItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OfflineVideoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this string, including a null tag, with a
        // RuntimeException naming the tag found.
        if (!"layout/view_offline_video_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OfflineVideoItemBinding(bindingComponent, view);
    }
    public static OfflineVideoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OfflineVideoItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the inflated root
        // must pass the same tag check.
        return bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_offline_video_item, null, false), bindingComponent);
    }
}
