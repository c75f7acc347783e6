/*
 * Holds typed references to the views of the fragment_forum_report layout: an image, text fields,
 * four checkboxes and a post button. Ten ids map to slots 1 to 10. The constructor has mapBindings
 * fill an eleven-slot array, with slot 0 holding the root LinearLayout, and then casts each slot.
 * Callers reach the constructor through inflate or bind, and bind first checks the root's layout
 * tag. No variable is accepted and no field is observed, so executeBindings only clears the dirty
 * flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.ViewDataBinding;

import cn.pedant.SweetAlert.R;

public final class FragmentForumReportBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the constructor's array; R.id.post maps to 10,
     * which is read back as bindings[10] and cast to Button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image and title ids come from the imported R class, while the other eight are
        // qualified with the other package's R class; mapBindings matches views by id value, so
        // each must equal the id used in the inflated layout.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.creator, 2);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.date, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.desc, 5);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.first_checkbox, 6);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.second_checkbox, 7);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.third_checkbox, 8);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.fourth_checkbox, 9);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.post, 10);
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    // views
    public final TextView creator;
    public final TextView date;
    public final TextView desc;
    public final CheckBox firstCheckbox;
    public final CheckBox fourthCheckbox;
    public final ImageView image;
    private final LinearLayout rootLayout;
    public final Button post;
    public final CheckBox secondCheckbox;
    public final CheckBox thirdCheckbox;
    public final TextView title;

    // View Binding implementation
    public FragmentForumReportBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Eleven slots: the root at 0 plus slots 1 to 10 from the table.
        final Object[] bindings = mapBindings(component, root, 11, sIncludes, sViewsWithIds);
        this.creator = (TextView) bindings[2];
        this.date = (TextView) bindings[3];
        this.desc = (TextView) bindings[5];
        this.firstCheckbox = (CheckBox) bindings[6];
        this.fourthCheckbox = (CheckBox) bindings[9];
        this.image = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // With its layout tag now null, this root is rejected by any further bind() call.
        this.rootLayout.setTag(null);
        this.post = (Button) bindings[10];
        this.secondCheckbox = (CheckBox) bindings[7];
        this.thirdCheckbox = (CheckBox) bindings[8];
        this.title = (TextView) bindings[4];
        setRootTag(root);
        // The binding starts dirty and a rebind is scheduled.
        invalidateAll();
    }

    /**
     * Resets the flag to a single bit and asks the base class to schedule executeBindings; the
     * lock keeps this write consistent with hasPendingBindings and executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until the first executeBindings clears the flag, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable id matches, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            default:
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * No view receives bound data; only the flag is cleared.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentForumReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is true,
     * and returns the binding built for it.
     */
    public static FragmentForumReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentForumReportBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_forum_report, root, attachToRoot, component);
    }
    public static FragmentForumReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentForumReportBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent component) {
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_forum_report, null, false), component);
    }
    public static FragmentForumReportBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentForumReportBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws RuntimeException with the tag for any view not tagged as the
        // fragment_forum_report root, including one this class has already bound.
        if (!"layout/fragment_forum_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForumReportBinding(component, view);
    }
}
