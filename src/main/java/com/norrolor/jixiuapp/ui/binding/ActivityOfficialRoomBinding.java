/*
 * Binds the official-room screen layout, a CoordinatorLayout root with a toolbar, a title text and
 * a frame. The last three are public typed fields, while the root stays private. inflate and bind
 * both reach the constructor, which pulls the views from mapBindings, clears the root's tag and
 * calls invalidateAll. There are no variables or observed fields, so the dirty-flag word shared
 * under the instance lock is the only state, and executeBindings merely resets it.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityOfficialRoomBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.frame_layout, 3);
    }
    // views
    public final android.support.v7.widget.Toolbar actionbarToolbar;
    public final android.widget.FrameLayout frameLayout;
    /**
     * Kept private, unlike the other views; callers reach the root through the base class's
     * getRoot instead.
     */
    private final android.support.design.widget.CoordinatorLayout coordinatorRoot;
    public final android.widget.TextView toolbarTitle;

    private long mDirtyFlags = -1;
    public ActivityOfficialRoomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three ids from sViewsWithIds at 1 to 3, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.frameLayout = (android.widget.FrameLayout) bindings[3];
        this.coordinatorRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The lock pairs with invalidateAll and hasPendingBindings, so a write to this 64-bit long
        // is never seen half done by another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static ActivityOfficialRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfficialRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, the layout params come from it, and attachToRoot decides whether the view
        // is also added to it.
        return android.databinding.DataBindingUtil.<ActivityOfficialRoomBinding>inflate(inflater, R.layout.activity_official_room, root, attachToRoot, bindingComponent);
    }
    public static ActivityOfficialRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfficialRoomBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_official_room, null, false), bindingComponent);
    }
    public static ActivityOfficialRoomBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfficialRoomBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException when the view was not inflated from this layout's tagged
        // root, including when its tag is null.
        if (!"layout/activity_official_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOfficialRoomBinding(bindingComponent, view);
    }

}
