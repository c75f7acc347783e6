/*
 * Gives typed access to the fragment_wall layout's root, its tab strip and its view pager, each
 * looked up once when the binding is built. The inflate overloads either delegate to
 * DataBindingUtil or inflate without a parent and pass the result to bind. bind verifies the
 * root's layout tag before the constructor maps the views. Nothing is bound to variables, so
 * executeBindings just clears the pending flag set by invalidateAll.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.norrolor.jixiuapp.ui.widget.PagerSlidingTabs;
import com.jixiuapp.android.app.R;

public final class FragmentWallBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    /**
     * tab and viewpager take slots 1 and 2. Slot 0 is the root, which gives the array length of 3
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    private final RelativeLayout mRootView;

    public final PagerSlidingTabs tab;

    public final ViewPager viewpager;

    /**
     * A value of -1 marks work as pending until the first executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Sets the single flag bit and then asks for a rebind. Since nothing is bound, that rebind
        // only clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public FragmentWallBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 3, sIncludes, sViewsWithIds);
        this.mRootView = (RelativeLayout) bindings[0];
        // Removes the layout tag checked in bind, so this root cannot be passed to bind a second
        // time.
        this.mRootView.setTag(null);
        this.tab = (PagerSlidingTabs) bindings[1];
        this.viewpager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent supplies layout parameters, and the view is attached to it only when
        // attachToRoot is true. DataBindingUtil chooses this binding class from the layout id.
        return DataBindingUtil.<FragmentWallBinding>inflate(inflater, R.layout.fragment_wall, root, attachToRoot, bindingComponent);
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_wall, null, false), bindingComponent);
    }

    public static FragmentWallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWallBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout fails here, as does a root whose tag the constructor has
        // already cleared.
        if (!"layout/fragment_wall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWallBinding(bindingComponent, view);
    }
}
