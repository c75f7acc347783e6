/*
 * Wraps the views of the activity_splash_screen layout: a root relative layout, a frame layout, a
 * logo image and an enter button. The static inflate and bind methods lead to the constructor,
 * which maps four slots into public fields and marks the binding dirty. Unlike the toolbar
 * screens, the root is exposed as mainLayout. No variables or observed fields exist, so a rebind
 * only clears the pending flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivitySplashScreenBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts;
    /**
     * The three ids fill slots 1 to 3, while the root-level view takes slot 0.
     */
    private static final SparseIntArray viewIndexById;
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.frame_layout, 1);
        viewIndexById.put(R.id.logo, 2);
        viewIndexById.put(R.id.enter, 3);
    }
    // views
    public final Button enter;
    public final FrameLayout frameLayout;
    public final ImageView logo;
    public final RelativeLayout mainLayout;

    /**
     * Every bit is set (-1L) until the constructor's invalidateAll call narrows the value to 0x1.
     */
    private long pendingFlags = -1L;
    public ActivitySplashScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three mapped ids, one more than the highest index (3).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexById);
        this.enter = (Button) bindings[3];
        this.frameLayout = (FrameLayout) bindings[1];
        this.logo = (ImageView) bindings[2];
        this.mainLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which carried the marker that bind checks.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Runs after the fields are set, since it schedules a rebind.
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
            // No variables are declared, so any id is refused.
            return false;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the base class, so no change is ever reported.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        // A pass writes nothing to the views; clearing the flag makes hasPendingBindings return
        // false.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_splash_screen, root, attachToRoot, bindingComponent);
    }
    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Uses a null parent and routes through bind, so this overload is also guarded by the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_splash_screen, null, false), bindingComponent);
    }
    public static ActivitySplashScreenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view lacking the activity_splash_screen marker, a null tag included, makes bind throw
        // instead of building the binding.
        if (!"layout/activity_splash_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashScreenBinding(bindingComponent, view);
    }
}
