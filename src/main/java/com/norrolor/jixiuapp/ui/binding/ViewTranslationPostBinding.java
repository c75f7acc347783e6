/*
 * Maps the view_translation_post layout to typed fields: a translate ToggleButton, a progress bar,
 * a translationLayout LinearLayout, title and description TextViews and a translatedFrame
 * FrameLayout. The LinearLayout root stays private. Each static factory ends either in bind, which
 * checks the root's tag before constructing, or in DataBindingUtil.inflate. The constructor finds
 * every view in one tree walk, stores itself on the root and queues a rebind. With no variables
 * declared, that rebind only clears the dirty flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ViewTranslationPostBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order here is 1 to 6 and matches the casts below; for example,
        // translation_progress_bar is slot 2 and is cast to ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.translate, 1);
        sViewsWithIds.put(R.id.translation_progress_bar, 2);
        sViewsWithIds.put(R.id.translation_layout, 3);
        sViewsWithIds.put(R.id.translation_title, 4);
        sViewsWithIds.put(R.id.translation_desc, 5);
        sViewsWithIds.put(R.id.translatedFrame, 6);
    }
    /**
     * Kept under this object's lock. -1 means all bits set and is replaced by 0x1 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public ViewTranslationPostBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots hold six id'd views plus the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.translate = (android.widget.ToggleButton) bindings[1];
        this.translatedFrame = (android.widget.FrameLayout) bindings[6];
        this.translationDesc = (android.widget.TextView) bindings[5];
        this.translationLayout = (android.widget.LinearLayout) bindings[3];
        this.translationProgressBar = (android.widget.ProgressBar) bindings[2];
        this.translationTitle = (android.widget.TextView) bindings[4];
        // Registers the binding on the root so it can be looked up later from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here; the class has no variables that would need other
                // bits.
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
    public boolean setVariable(int variableId, Object variable) {

        // Always false: the layout declares no variables, so none can be accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final android.widget.ToggleButton translate;
    public final android.widget.FrameLayout translatedFrame;
    public final android.widget.TextView translationDesc;
    public final android.widget.LinearLayout translationLayout;
    public final android.widget.ProgressBar translationProgressBar;
    public final android.widget.TextView translationTitle;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does, since no expressions are bound to these
            // views.
            mDirtyFlags = 0;
        }
    }

    public static ViewTranslationPostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewTranslationPostBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewTranslationPostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewTranslationPostBinding>inflate(inflater, R.layout.view_translation_post, root, attachToRoot, bindingComponent);
    }
    public static ViewTranslationPostBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewTranslationPostBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passes null as parent, so the inflated view is the layout's root, which is the view
        // bind() expects.
        return bind(inflater.inflate(R.layout.view_translation_post, null, false), bindingComponent);
    }
    public static ViewTranslationPostBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewTranslationPostBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_translation_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTranslationPostBinding(bindingComponent, view);
    }
}
