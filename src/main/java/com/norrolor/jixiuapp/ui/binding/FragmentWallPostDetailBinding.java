/*
 * Exposes the views of the fragment_wall_post_detail layout as fields. These are a list container
 * with a swipe-to-refresh layout and a RecyclerView, a load-more progress bar, a comment box and a
 * go-to-top button. Callers get the binding from an inflate overload, which inflates the layout,
 * or from bind on an existing root. bind checks the root's tag, and the constructor then collects
 * each view by id in one mapBindings pass. With no variables, setVariable always returns false,
 * and the dirty flag only marks whether the first rebind is still queued.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.jixiuapp.android.app.R;

public final class FragmentWallPostDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    /**
     * Slot 0 is the root, so the six ids here take slots 1 to 6 and the array from mapBindings has
     * length 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listContainer, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.load_more, 4);
        sViewsWithIds.put(R.id.edit_comment_box, 5);
        sViewsWithIds.put(R.id.btn_go_top, 6);
    }

    public final ImageView btnGoTop;

    public final CommentBoxView editCommentBox;

    public final LinearLayout listContainer;

    public final ProgressBar loadMore;

    private final RelativeLayout mRootView;

    public final RecyclerView recyclerview;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds -1 before the constructor's invalidateAll, 0x1 while a rebind is queued, and 0 once
     * executeBindings has run.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that executeBindings uses to clear it, so a
            // check from another thread sees a settled value.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // The constructor passes 0 observable fields to the base class, so no change notification
        // is ever handled here.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public FragmentWallPostDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Each index cast below must match the slot given to that id in sViewsWithIds. Changing
        // one without the other makes the cast pick the wrong view.
        final Object[] bindings = mapBindings(component, root, 7, sIncludes, sViewsWithIds);
        this.btnGoTop = (ImageView) bindings[6];
        this.editCommentBox = (CommentBoxView) bindings[5];
        this.listContainer = (LinearLayout) bindings[1];
        this.loadMore = (ProgressBar) bindings[4];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once it has been checked; setRootTag then ties the root to
        // this binding.
        this.mRootView.setTag(null);
        this.recyclerview = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentWallPostDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallPostDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWallPostDetailBinding>inflate(inflater, R.layout.fragment_wall_post_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentWallPostDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallPostDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent so that the view handed to bind is the layout root carrying
        // the expected tag.
        return bind(inflater.inflate(R.layout.fragment_wall_post_detail, null, false), bindingComponent);
    }

    public static FragmentWallPostDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallPostDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that is not this layout's root, or one already bound and so with its tag cleared,
        // is refused with its tag in the message.
        if (!"layout/fragment_wall_post_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWallPostDetailBinding(bindingComponent, view);
    }
}
