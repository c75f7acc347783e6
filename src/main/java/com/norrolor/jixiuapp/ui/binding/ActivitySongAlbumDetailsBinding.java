/*
 * Provides typed fields for the views of the activity_song_album_details layout: a header image, a
 * toolbar with a share button, an album photo, title, singer and date text views, and a list view.
 * The static inflate and bind methods create an instance, and the constructor fills nine slots
 * into the fields and marks the binding dirty. No values are bound, so a rebind pass just clears
 * the pending flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivitySongAlbumDetailsBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts;
    /**
     * Pairs view ids with array slots 1 to 8; slot 0 is the root-level view.
     */
    private static final SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.header, 1);
        viewIndexById.put(R.id.actionbar_toolbar, 2);
        viewIndexById.put(R.id.share_song_btn, 3);
        viewIndexById.put(R.id.album_photo, 4);
        // This key comes from cn.pedant.SweetAlert.R rather than the app's R, so the title view is
        // found only if the id used in the layout has that same integer value.
        viewIndexById.put(cn.pedant.SweetAlert.R.id.title, 5);
        viewIndexById.put(R.id.singer, 6);
        viewIndexById.put(R.id.date, 7);
        viewIndexById.put(R.id.list_view, 8);
    }
    // views
    public final Toolbar actionbarToolbar;
    public final ImageView albumPhoto;
    public final TextView date;
    public final ImageView header;
    public final ListView listView;
    public final ImageView shareSongBtn;
    public final TextView singer;
    public final TextView title;

    private final CoordinatorLayout rootLayout;

    /**
     * Starts at -1L (all bits set) so the binding is pending before the constructor's
     * invalidateAll sets 0x1.
     */
    private long pendingFlags = -1L;
    public ActivitySongAlbumDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Nine slots, one more than the highest index (8) in viewIndexById; a new view requires
        // raising both.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIndexById);
        this.actionbarToolbar = (Toolbar) bindings[2];
        this.albumPhoto = (ImageView) bindings[4];
        this.date = (TextView) bindings[7];
        this.header = (ImageView) bindings[1];
        this.listView = (ListView) bindings[8];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout marker from the root-level view's plain tag once mapping has consumed
        // it.
        this.rootLayout.setTag(null);
        this.shareSongBtn = (ImageView) bindings[3];
        this.singer = (TextView) bindings[6];
        this.title = (TextView) bindings[5];
        setRootTag(root);
        // Called only after every field is set, since it schedules a rebind.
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
            // The layout declares no variables, so every id is reported as not handled.
            return false;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        // Clearing under the same lock used by invalidateAll keeps the flag consistent across
        // threads.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    public static ActivitySongAlbumDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySongAlbumDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_song_album_details, root, attachToRoot, bindingComponent);
    }
    public static ActivitySongAlbumDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySongAlbumDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates standalone, with no parent, and lets bind verify the layout tag before building
        // the binding.
        return bind(inflater.inflate(R.layout.activity_song_album_details, null, false), bindingComponent);
    }
    public static ActivitySongAlbumDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySongAlbumDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly the activity_song_album_details marker, a null
        // tag included.
        if (!"layout/activity_song_album_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySongAlbumDetailsBinding(bindingComponent, view);
    }
}
