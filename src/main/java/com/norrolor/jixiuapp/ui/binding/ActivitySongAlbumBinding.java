/*
 * Exposes the views of the activity_song_album layout: a toolbar, a main container, an empty-state
 * text view, a swipe-to-refresh layout wrapping an EndlessGridView, and a progress bar. The static
 * inflate and bind methods route to the constructor, which maps seven slots, assigns the typed
 * fields and marks the binding dirty. Nothing is written into the views during a rebind, which
 * only clears the pending flag, because no variables or observed fields exist.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.widget.EndlessGridView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivitySongAlbumBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts;
    /**
     * Each id is paired with the array slot that the constructor casts into a field; slot 0 is
     * reserved for the root-level view.
     */
    private static final SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.actionbar_toolbar, 1);
        viewIndexById.put(R.id.main_container, 2);
        viewIndexById.put(R.id.emptyView, 3);
        viewIndexById.put(R.id.pull_refresh, 4);
        viewIndexById.put(R.id.grid_view, 5);
        viewIndexById.put(R.id.progress_bar, 6);
    }
    // views
    public final Toolbar actionbarToolbar;
    public final TextView emptyView;
    public final EndlessGridView gridView;
    public final FrameLayout mainContainer;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout pullRefresh;

    private final CoordinatorLayout rootLayout;

    /**
     * Every bit set (-1L) at first, then narrowed to 0x1 by the invalidateAll call at the end of
     * the constructor.
     */
    private long pendingFlags = -1L;
    public ActivitySongAlbumBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument 0 is the number of observed local fields.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids at 1 to 6. Any new id needs this count and
        // the map updated together.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexById);
        this.actionbarToolbar = (Toolbar) bindings[1];
        this.emptyView = (TextView) bindings[3];
        this.gridView = (EndlessGridView) bindings[5];
        this.mainContainer = (FrameLayout) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root-level view's plain tag, which held the layout marker checked by bind,
        // once mapping has used it.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.pullRefresh = (SwipeRefreshLayout) bindings[4];
        setRootTag(root);
        // Placed after all field assignments because it schedules a rebind of this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables are declared, so every variable id is refused.
            return false;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever marks this binding dirty.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        // The lock pairs with the one in invalidateAll and hasPendingBindings, so the flag is
        // never read half-updated across threads.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    public static ActivitySongAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySongAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_song_album, root, attachToRoot, bindingComponent);
    }
    public static ActivitySongAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySongAlbumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a standalone view, and bind then checks its
        // layout tag before constructing.
        return bind(inflater.inflate(R.layout.activity_song_album, null, false), bindingComponent);
    }
    public static ActivitySongAlbumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySongAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, is rejected, so bind only accepts the root of
        // activity_song_album.
        if (!"layout/activity_song_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySongAlbumBinding(bindingComponent, view);
    }
}
