/*
 * Binds the offline-video screen layout, exposing thirteen public view fields for the toolbar,
 * title, list, refresh, bottom-bar and progress views, plus a private CoordinatorLayout root. No
 * view takes data from a variable, so the class serves only as a typed view holder. inflate and
 * bind reach the constructor, which resolves every non-root view by id through mapBindings. The
 * dirty-flag word shared by invalidateAll, hasPendingBindings and executeBindings only tracks
 * whether the empty pass has run.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityOfflineVideoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirteen ids take slots 1 to 13, and slot 0 is the root, hence the array size of 14
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.total_downloading, 5);
        sViewsWithIds.put(R.id.empty, 6);
        sViewsWithIds.put(R.id.pull_refresh, 7);
        sViewsWithIds.put(R.id.list_view, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.select_all, 10);
        sViewsWithIds.put(R.id.confirm_delete, 11);
        sViewsWithIds.put(R.id.progressContainer, 12);
        sViewsWithIds.put(R.id.progress_text, 13);
    }
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.TextView confirmDelete;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView empty;
    public final android.widget.FrameLayout layout;
    /**
     * A list type from the app's widget package; the cast in the constructor throws a
     * ClassCastException if the layout puts another view type under this id.
     */
    public final com.norrolor.jixiuapp.ui.widget.EndlessListView listView;
    /**
     * Private root; reach it through the base class's getRoot.
     */
    private final android.support.design.widget.CoordinatorLayout coordinatorRoot;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView progressText;
    public final android.support.v4.widget.SwipeRefreshLayout pullRefresh;
    public final android.widget.TextView selectAll;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.TextView totalDownloading;

    /**
     * -1 sets all 64 bits; the constructor's invalidateAll overwrites this with the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1;
    public ActivityOfflineVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.bottomLayout = (android.widget.LinearLayout) bindings[9];
        this.confirmDelete = (android.widget.TextView) bindings[11];
        this.container = (android.widget.LinearLayout) bindings[4];
        this.empty = (android.widget.TextView) bindings[6];
        this.layout = (android.widget.FrameLayout) bindings[3];
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[8];
        this.coordinatorRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root is found outside sViewsWithIds, and only its tag is cleared here; the
        // other views keep theirs.
        this.coordinatorRoot.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[12];
        this.progressText = (android.widget.TextView) bindings[13];
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
        this.selectAll = (android.widget.TextView) bindings[10];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.totalDownloading = (android.widget.TextView) bindings[5];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observables were registered with the superclass, so there is no local field id to
        // handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id returns false.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing depends on data, so the pass only resets the flags; hasPendingBindings then
        // returns false until invalidateAll sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static ActivityOfflineVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfflineVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityOfflineVideoBinding>inflate(inflater, R.layout.activity_offline_video, root, attachToRoot, bindingComponent);
    }
    public static ActivityOfflineVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfflineVideoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Builds the view detached from any parent, then goes through bind so the tag check
        // applies to this path too.
        return bind(inflater.inflate(R.layout.activity_offline_video, null, false), bindingComponent);
    }
    public static ActivityOfflineVideoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfflineVideoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Uses the same marker check as the other bindings in this package, keyed to this layout's
        // name; a mismatch throws before any view is cast.
        if (!"layout/activity_offline_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOfflineVideoBinding(bindingComponent, view);
    }

}
