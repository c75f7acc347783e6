/*
 * Holds typed references to fragment_mall's app bar, auto-scrolling banner, tabs, pager and cart
 * icon, with the CoordinatorLayout root. A static table gives each id a slot, mapBindings fills a
 * 6-slot array from the view tree, and the constructor casts each slot into a field. The inflate
 * overloads lead to DataBindingUtil or to bind, which checks the root tag. There are no variables,
 * so the dirty flag is the only state that changes.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.jixiuapp.android.app.R;

public final class MallFragmentBinding extends ViewDataBinding {
    /**
     * No includes to map.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Five ids in slots 1 to 5 plus the root in slot 0 make the 6 slots requested below. The cart
     * icon, for example, is slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.tab, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.cart, 5);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;
    // views
    public final AppBarLayout appbar;
    public final AutoScrollViewPager banner;
    public final ImageView cart;
    /**
     * Public root from slot 0; it is the view whose tag the constructor clears.
     */
    public final CoordinatorLayout mainContent;
    public final TabLayout tab;
    public final ViewPager viewpager;

    /**
     * root must still be tagged "layout/fragment_mall_0"; super tracks 0 observable fields.
     */
    public MallFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot indices come from sViewsWithIds; the array length must exceed the largest of them.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        // The banner comes from the Trinea auto-scroll view pager library, so the layout must
        // declare that class under R.id.banner.
        this.banner = (cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager) bindings[2];
        this.cart = (android.widget.ImageView) bindings[5];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The tag is dropped once read, so bind() won't accept this root again.
        this.mainContent.setTag(null);
        this.tab = (android.support.design.widget.TabLayout) bindings[3];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[4];
        setRootTag(root);
        // Starts in the pending state; executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Written under lock because executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, from construction or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is unknown to this layout, so the result is false.
        switch(variableId) {
        default:return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so the result is false for any id.
        switch (localFieldId) {
        case 0:
            return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Only resets the flag; the views are not touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static MallFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MallFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate fragment_mall and create the binding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mall, root, attachToRoot, bindingComponent);
    }
    public static MallFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MallFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates through bind().
        return bind(inflater.inflate(R.layout.fragment_mall, null, false), bindingComponent);
    }
    public static MallFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MallFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A foreign or cleared tag throws here before any cast can fail.
        if (!"layout/fragment_mall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallFragmentBinding(bindingComponent, view);
    }
}
