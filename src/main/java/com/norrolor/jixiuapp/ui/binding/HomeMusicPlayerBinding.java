/*
 * Gives typed access to the eight id-bearing views of fragment_home_music_player, plus its root
 * LinearLayout. A static id-to-slot table drives mapBindings in the constructor, and each slot is
 * cast into a public field. Callers enter through inflate, which ends in the constructor or in
 * bind, and bind checks the root's layout tag before constructing. There are no variables or
 * observed fields, so executeBindings only resets the pending flag that invalidateAll sets.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.jixiuapp.android.app.R;

public final class HomeMusicPlayerBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 8 to the view ids; slot 0 holds the root, so the constructor asks for 9
     * slots. For example, R.id.play maps to 6 and bindings[6] becomes the play toggle.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.myviewpager, 1);
        sViewsWithIds.put(R.id.audio_seekbar, 2);
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.previous, 4);
        sViewsWithIds.put(R.id.loading_bar, 5);
        sViewsWithIds.put(R.id.play, 6);
        sViewsWithIds.put(R.id.next, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout activityMainLayout;
    public final SeekBar audioSeekbar;
    /**
     * Typed as a plain View, so any view class carrying the empty_view id casts without error.
     */
    public final View emptyView;
    public final ProgressBar loadingBar;
    public final ViewPager myviewpager;
    public final ImageView next;
    public final ToggleButton play;
    public final ImageView previous;
    public final LinearLayout swipeLayout;

    /**
     * The root must still hold the "layout/fragment_home_music_player_0" tag; super gets 0
     * observable fields.
     */
    public HomeMusicPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 9 must stay one more than the highest slot in sViewsWithIds, or the slot
        // lookups below go out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityMainLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag so this root can't pass bind()'s check a second time.
        this.activityMainLayout.setTag(null);
        this.audioSeekbar = (android.widget.SeekBar) bindings[2];
        this.emptyView = (android.view.View) bindings[8];
        this.loadingBar = (android.widget.ProgressBar) bindings[5];
        this.myviewpager = (android.support.v4.view.ViewPager) bindings[1];
        this.next = (android.widget.ImageView) bindings[7];
        this.play = (android.widget.ToggleButton) bindings[6];
        this.previous = (android.widget.ImageView) bindings[4];
        this.swipeLayout = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
        // Leaves the binding marked pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L; either value makes hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false: no variable id belongs to this layout.
        switch(variableId) {
        default:return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is unused, since super was told to track none.
        switch (localFieldId) {
        case 0:
            return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Resetting to 0 is the whole rebind; no views depend on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static HomeMusicPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeMusicPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id ties this factory to fragment_home_music_player.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_music_player, root, attachToRoot, bindingComponent);
    }
    public static HomeMusicPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeMusicPlayerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation; the result is checked by bind() like any caller's view.
        return bind(inflater.inflate(R.layout.fragment_home_music_player, null, false), bindingComponent);
    }
    public static HomeMusicPlayerBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeMusicPlayerBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null on a root already bound, throws instead of casting views
        // from the wrong tree.
        if (!"layout/fragment_home_music_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeMusicPlayerBinding(bindingComponent, view);
    }
}
