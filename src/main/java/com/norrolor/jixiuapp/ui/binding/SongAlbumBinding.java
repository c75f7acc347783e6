/*
 * Exposes the album photo and album name views of the song album layout and binds no data to them.
 * The constructor takes the views from the slots given by the id table and runs invalidateAll.
 * With no variables or observed fields, the dirty-flag methods only track whether that requested
 * pass has run.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app.R;

public final class SongAlbumBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * The two ids take slots 1 and 2; slot 0 is the root frame.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.album_photo, 1);
        sViewsWithIds.put(R.id.album_name, 2);
    }
    // views
    public final android.widget.TextView albumName;
    public final com.norrolor.jixiuapp.ui.widget.SquareWidthImageView albumPhoto;
    private final android.widget.FrameLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public SongAlbumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is one more than the largest slot index, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.albumName = (android.widget.TextView) bindings[2];
        this.albumPhoto = (com.norrolor.jixiuapp.ui.widget.SquareWidthImageView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
     * No variables exist for this layout, so every id returns false.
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
        // Only resets the flags, so hasPendingBindings becomes false; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static SongAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SongAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app.R.layout.view_song_album, root, attachToRoot, bindingComponent);
    }
    public static SongAlbumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SongAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged exactly with this string; otherwise a RuntimeException reports
        // the tag that was found.
        if (!"layout/view_song_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SongAlbumBinding(bindingComponent, view);
    }
    public static SongAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SongAlbumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then checks the tag through bind.
        return bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_song_album, null, false), bindingComponent);
    }
}
