/*
 * Holds typed references to the fifteen id-tagged views of the activity_downloading_video layout,
 * plus the private CoordinatorLayout root. The views are a toolbar, a list inside a
 * pull-to-refresh container, an empty text, bulk start, pause, select-all and delete actions, and
 * a progress area. Static inflate overloads either go through DataBindingUtil with an optional
 * parent, or inflate detached and pass the view to bind, which checks the root's layout tag before
 * constructing. The constructor performs the only tree walk. After that the sole mutable state is
 * a dirty flag, and rebinding just clears it because the layout binds no variables.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityDownloadingVideoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order the views are listed here, 1 through 15. The constructor's
        // casts read the same numbers, so a view's id and its cast type must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.action_layout, 5);
        sViewsWithIds.put(R.id.start_all, 6);
        sViewsWithIds.put(R.id.pause_all, 7);
        sViewsWithIds.put(R.id.empty, 8);
        sViewsWithIds.put(R.id.pull_refresh, 9);
        sViewsWithIds.put(R.id.list_view, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.select_all, 12);
        sViewsWithIds.put(R.id.confirm_delete, 13);
        sViewsWithIds.put(R.id.progressContainer, 14);
        sViewsWithIds.put(R.id.progress_text, 15);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is true from the first instant; invalidateAll later
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout actionLayout;
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.TextView confirmDelete;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView empty;
    public final android.widget.FrameLayout layout;
    public final com.norrolor.jixiuapp.ui.widget.EndlessListView listView;
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    public ActivityDownloadingVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 slots hold 15 id'd views and the root at slot 0. If a slot index pointed at a view of
        // a different class, the cast below would throw ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.actionLayout = (android.widget.FrameLayout) bindings[5];
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.bottomLayout = (android.widget.LinearLayout) bindings[11];
        this.confirmDelete = (android.widget.TextView) bindings[13];
        this.container = (android.widget.LinearLayout) bindings[4];
        this.empty = (android.widget.TextView) bindings[8];
        this.layout = (android.widget.FrameLayout) bindings[3];
        this.listView = (com.norrolor.jixiuapp.ui.widget.EndlessListView) bindings[10];
        // The root is kept private; callers reach it through getRoot() rather than a field.
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pauseAll = (android.widget.TextView) bindings[7];
        this.progressContainer = (android.widget.LinearLayout) bindings[14];
        this.progressText = (android.widget.TextView) bindings[15];
        this.pullRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[9];
        this.selectAll = (android.widget.TextView) bindings[12];
        this.startAll = (android.widget.TextView) bindings[6];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Called last, so every final field is assigned before a rebind is queued.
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
            // Any nonzero flag counts. The only values ever set are all bits at the start and 0x1
            // after invalidateAll, and executeBindings is the only place that zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // No variables exist in this layout, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }

    public final android.widget.TextView pauseAll;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView progressText;
    public final android.support.v4.widget.SwipeRefreshLayout pullRefresh;
    public final android.widget.TextView selectAll;
    public final android.widget.TextView startAll;
    public final android.widget.TextView toolbarTitle;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityDownloadingVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ActivityDownloadingVideoBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDownloadingVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDownloadingVideoBinding>inflate(inflater, R.layout.activity_downloading_video, root, attachToRoot, bindingComponent);
    }
    public static ActivityDownloadingVideoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDownloadingVideoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passing null as parent with attachToRoot false returns the layout's own root, which is
        // the view bind() needs in order to check its tag.
        return bind(inflater.inflate(R.layout.activity_downloading_video, null, false), bindingComponent);
    }
    public static ActivityDownloadingVideoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDownloadingVideoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_downloading_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDownloadingVideoBinding(bindingComponent, view);
    }
}
