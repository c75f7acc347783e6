/*
 * Collects the views of the activity_home layout into typed fields: app bar, toolbar, content and
 * music frames, and the bottom bar's tabs, tab icons and unread dots. mapBindings walks the
 * inflated tree once and uses the static id table to place each identified view in a numbered
 * slot, and the constructor casts each slot into its field. The static inflate and bind overloads
 * all end in the constructor. With no layout variables, invalidateAll and executeBindings only set
 * and clear the dirty flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class HomeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twenty-one ids use slots 1 to 21 and the root uses 0, so mapBindings is sized 22. Every
        // number must be unique and below that size. For example, music_fragment at 21 is the
        // highest slot and becomes musicFragment.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.music, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.notification_btn, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.frame_layout, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.daily_tab, 9);
        sViewsWithIds.put(R.id.daily_unread_dot, 10);
        sViewsWithIds.put(R.id.tab1_icon, 11);
        sViewsWithIds.put(R.id.interactive_tab, 12);
        sViewsWithIds.put(R.id.tab2_icon, 13);
        sViewsWithIds.put(R.id.live, 14);
        sViewsWithIds.put(R.id.store_tab, 15);
        sViewsWithIds.put(R.id.store_unread_dot, 16);
        sViewsWithIds.put(R.id.tab3_icon, 17);
        sViewsWithIds.put(R.id.profile_tab, 18);
        sViewsWithIds.put(R.id.profile_unread_dot, 19);
        sViewsWithIds.put(R.id.tab4_icon, 20);
        sViewsWithIds.put(R.id.music_fragment, 21);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbarLayout;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.LinearLayout dailyTab;
    public final android.widget.ImageView dailyUnreadDot;
    public final android.widget.FrameLayout frameLayout;
    /**
     * homeBg is the root of the layout, so it is read from bindings[0] and has no entry in the id
     * table.
     */
    public final android.widget.FrameLayout homeBg;
    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout interactiveTab;
    public final android.widget.ImageView live;
    public final android.widget.ImageView music;
    public final android.widget.FrameLayout musicFragment;
    public final android.widget.FrameLayout notificationBtn;
    public final android.widget.LinearLayout profileTab;
    public final android.widget.ImageView profileUnreadDot;
    public final android.widget.LinearLayout storeTab;
    public final android.widget.ImageView storeUnreadDot;
    public final android.widget.ImageView tab1Icon;
    public final android.widget.ImageView tab2Icon;
    public final android.widget.ImageView tab3Icon;
    public final android.widget.ImageView tab4Icon;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView toolbarTitle;

    /**
     * Every bit set means pending; invalidateAll in the constructor sets 0x1 and executeBindings
     * clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One pass over the tree fills 22 slots. Each cast below must match the class in the XML;
        // changing a tab from LinearLayout, for instance, throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.appbarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.bottomLayout = (android.widget.LinearLayout) bindings[8];
        this.dailyTab = (android.widget.LinearLayout) bindings[9];
        this.dailyUnreadDot = (android.widget.ImageView) bindings[10];
        this.frameLayout = (android.widget.FrameLayout) bindings[7];
        this.homeBg = (android.widget.FrameLayout) bindings[0];
        // The root's marker tag is cleared once mapBindings has run, and setRootTag then stores
        // the binding on the root.
        this.homeBg.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[6];
        this.interactiveTab = (android.widget.LinearLayout) bindings[12];
        this.live = (android.widget.ImageView) bindings[14];
        this.music = (android.widget.ImageView) bindings[3];
        this.musicFragment = (android.widget.FrameLayout) bindings[21];
        this.notificationBtn = (android.widget.FrameLayout) bindings[5];
        this.profileTab = (android.widget.LinearLayout) bindings[18];
        this.profileUnreadDot = (android.widget.ImageView) bindings[19];
        this.storeTab = (android.widget.LinearLayout) bindings[15];
        this.storeUnreadDot = (android.widget.ImageView) bindings[16];
        this.tab1Icon = (android.widget.ImageView) bindings[11];
        this.tab2Icon = (android.widget.ImageView) bindings[13];
        this.tab3Icon = (android.widget.ImageView) bindings[17];
        this.tab4Icon = (android.widget.ImageView) bindings[20];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.toolbarTitle = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The one dirty bit is written under the lock that hasPendingBindings and executeBindings
        // also take, and a rebind is then scheduled.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the initial all-ones value, counts as a pending binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // activity_home declares no variables, so every variable id is refused with false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class by layout id and attaches to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<HomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    public static HomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, the inflated root's layout params are not resolved against any
        // container before bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }
    public static HomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without the activity_home marker tag, including one with no tag, is rejected
        // with RuntimeException.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBinding(bindingComponent, view);
    }
}
