/*
 * Exposes the views of the fragment_feedback layout as public final fields: the ScrollView root, a
 * toggle-button table of radio options, a counter, two text inputs and a submit button. The
 * inflate and bind helpers all lead to the constructor. The constructor asks mapBindings for a
 * thirteen-slot array, with the root at index 0 and the twelve id views at 1 to 12, then casts
 * each slot. With no variables declared, the binding's dirty-flag methods only set and clear one
 * bit, and no value is ever pushed into a view.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FeedbackBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each id the slot the constructor reads. For example, submit_feedback is slot 12 and
     * becomes the Button submitFeedback, while the six radio options take slots 3 to 8 under
     * rg_feedback at slot 2, so any renumbering must be mirrored in the casts.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_feedback_container, 1);
        sViewsWithIds.put(R.id.rg_feedback, 2);
        sViewsWithIds.put(R.id.i_have_feedback, 3);
        sViewsWithIds.put(R.id.app_crash, 4);
        sViewsWithIds.put(R.id.fail_share, 5);
        sViewsWithIds.put(R.id.comment_fail, 6);
        sViewsWithIds.put(R.id.stream_lag, 7);
        sViewsWithIds.put(R.id.video_play_fail, 8);
        sViewsWithIds.put(R.id.count, 9);
        sViewsWithIds.put(R.id.et_feedback, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.submit_feedback, 12);
    }
    // views
    public final android.widget.RadioButton appCrash;
    public final android.widget.RadioButton commentFail;
    public final android.widget.TextView count;
    public final android.widget.EditText email;
    public final android.widget.EditText etFeedback;
    public final android.widget.RadioButton failShare;
    public final android.widget.RadioButton iHaveFeedback;
    public final android.widget.LinearLayout llFeedbackContainer;
    /**
     * The ScrollView root, kept private since callers only use the id views.
     */
    private final android.widget.ScrollView mboundView0;
    public final com.norrolor.jixiuapp.ui.widget.ToggleButtonGroupTableLayout rgFeedback;
    public final android.widget.RadioButton streamLag;
    public final android.widget.Button submitFeedback;
    public final android.widget.RadioButton videoPlayFail;

    public FeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 13 is the root plus twelve id slots, the highest being 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appCrash = (android.widget.RadioButton) bindings[4];
        this.commentFail = (android.widget.RadioButton) bindings[6];
        this.count = (android.widget.TextView) bindings[9];
        this.email = (android.widget.EditText) bindings[11];
        this.etFeedback = (android.widget.EditText) bindings[10];
        this.failShare = (android.widget.RadioButton) bindings[5];
        this.iHaveFeedback = (android.widget.RadioButton) bindings[3];
        this.llFeedbackContainer = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's layout tag is cleared once the root has been placed in slot 0; setRootTag
        // afterwards keeps this binding on the root.
        this.mboundView0.setTag(null);
        this.rgFeedback = (com.norrolor.jixiuapp.ui.widget.ToggleButtonGroupTableLayout) bindings[2];
        this.streamLag = (android.widget.RadioButton) bindings[7];
        this.submitFeedback = (android.widget.Button) bindings[12];
        this.videoPlayFail = (android.widget.RadioButton) bindings[8];
        setRootTag(root);
        // Swaps the initial all-ones flags for bit 0x1 and requests a pass that will simply clear
        // it.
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
            // True between invalidateAll and the following executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id is refused and false is returned.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only effect of a pass is clearing the flags; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static FeedbackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedbackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil with the caller's parent and attach flag.
        return android.databinding.DataBindingUtil.<FeedbackBinding>inflate(inflater, R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }
    public static FeedbackBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedbackBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent and then runs bind, so the root-tag check is
        // applied.
        return bind(inflater.inflate(R.layout.fragment_feedback, null, false), bindingComponent);
    }
    public static FeedbackBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedbackBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is null or belongs to another layout by throwing, before any
        // slot is cast.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackBinding(bindingComponent, view);
    }
}
