/*
 * Wraps the view_audio_post layout in a binding object. The static inflate and bind methods
 * produce an instance, and the constructor uses mapBindings to pull nine views from the tree into
 * public fields. The layout declares no variables, so setVariable and onFieldChange reject every
 * call. executeBindings only clears the flag that invalidateAll set. Callers reach the image, the
 * play/pause toggle, the progress bar, the seek bar and the two time labels through the fields and
 * update them directly.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public final class AudioPostBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The constructor reads
     * the same slot numbers, so the two must stay in step. Slot 0 is the root and needs no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.play_pause_layout, 2);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.play_button, 3);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.loading_progressBar, 4);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.seekbar_layout, 5);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.seekbar, 6);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.run_time, 7);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.total_time, 8);
    }
    // views
    public final android.widget.LinearLayout container;
    public final com.norrolor.jixiuapp.ui.widget.SquareHeightImageView image;
    public final android.widget.ProgressBar loadingProgressBar;
    public final android.widget.ToggleButton playButton;
    public final android.widget.FrameLayout playPauseLayout;
    public final android.widget.TextView runTime;
    public final android.widget.SeekBar seekbar;
    public final android.widget.FrameLayout seekbarLayout;
    public final android.widget.TextView totalTime;

    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AudioPostBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 9 covers the root at slot 0 plus the eight id-mapped views at slots 1
        // to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // bind has already checked the root's layout tag, so it is cleared here. setRootTag then
        // attaches this binding to the root view.
        this.container.setTag(null);
        this.image = (com.norrolor.jixiuapp.ui.widget.SquareHeightImageView) bindings[1];
        this.loadingProgressBar = (android.widget.ProgressBar) bindings[4];
        this.playButton = (android.widget.ToggleButton) bindings[3];
        this.playPauseLayout = (android.widget.FrameLayout) bindings[2];
        this.runTime = (android.widget.TextView) bindings[7];
        this.seekbar = (android.widget.SeekBar) bindings[6];
        this.seekbarLayout = (android.widget.FrameLayout) bindings[5];
        this.totalTime = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, a single bit is enough. 0x1 only means that a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids exist for this layout, so every id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static AudioPostBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates with the given parent, so layout params come from root, and
     * attaches the result only when attachToRoot is true.
     */
    public static AudioPostBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.view_audio_post, root, attachToRoot, bindingComponent);
    }
    public static AudioPostBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind so the layout tag
     * check still applies.
     */
    public static AudioPostBinding2 inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.view_audio_post, null, false), bindingComponent);
    }
    public static AudioPostBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AudioPostBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of view_audio_post carries this tag. Any other view, including one with a
        // null tag, throws here instead of being cast to the wrong widgets.
        if (!"layout/view_audio_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioPostBinding2(bindingComponent, view);
    }
}
