/*
 * Wraps an inflated activity_login layout in an object whose public fields hold its fifteen id'd
 * views: the toolbar, spinner, text fields, buttons and image views. The static inflate methods
 * inflate the layout and reach the bind overload, which checks the root's tag before the
 * constructor runs. The constructor takes each view out of the mapBindings array at the slot given
 * in sViewsWithIds. No data variables exist, so a rebind only clears dirtyFlags.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityLoginBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 1 to 15, and slot 0 is kept for the root. A slot changed here
     * must be changed in the matching cast in the constructor, or the wrong view or a
     * ClassCastException results.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set at the start, so hasPendingBindings reports work before the constructor's
     * invalidateAll, which narrows the value to 0x1.
     */
    private long dirtyFlags = -1;
    public final Toolbar actionbarToolbar;
    public final Spinner countrySpinner;
    public final TextView dialCode;
    public final TextView dialCode2;
    public final ImageView fb;
    public final TextView forgetPassword;
    public final ImageView kakao;
    public final Button login;
    public final EditText loginId;
    public final EditText loginPassword;
    /**
     * The root is kept private and is used only to clear its tag.
     */
    private final CoordinatorLayout rootCoordinator;
    public final TextView or;
    public final ImageView qq;
    public final TextView register;
    public final LinearLayout socialMediaLayout;
    public final ImageView weibo;

    static {
        sViewsWithIds.put(R.id.actionbar_toolbar, 1);
        sViewsWithIds.put(R.id.country_spinner, 2);
        sViewsWithIds.put(R.id.dial_code, 3);
        sViewsWithIds.put(R.id.login_id, 4);
        sViewsWithIds.put(R.id.dial_code_2, 5);
        sViewsWithIds.put(R.id.login_password, 6);
        sViewsWithIds.put(R.id.forget_password, 7);
        sViewsWithIds.put(R.id.login, 8);
        sViewsWithIds.put(R.id.register, 9);
        sViewsWithIds.put(R.id.social_media_layout, 10);
        sViewsWithIds.put(R.id.or, 11);
        sViewsWithIds.put(R.id.qq, 12);
        sViewsWithIds.put(R.id.weibo, 13);
        sViewsWithIds.put(R.id.kakao, 14);
        sViewsWithIds.put(R.id.fb, 15);
    }
    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable objects are registered, so onFieldChange is never given a slot
        // to handle.
        super(bindingComponent, root, 0);
        // Sixteen slots: slot 0 for the root plus slots 1 to 15 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.countrySpinner = (android.widget.Spinner) bindings[2];
        this.dialCode = (android.widget.TextView) bindings[3];
        this.dialCode2 = (android.widget.TextView) bindings[5];
        this.fb = (android.widget.ImageView) bindings[15];
        this.forgetPassword = (android.widget.TextView) bindings[7];
        this.kakao = (android.widget.ImageView) bindings[14];
        this.login = (android.widget.Button) bindings[8];
        this.loginId = (android.widget.EditText) bindings[4];
        this.loginPassword = (android.widget.EditText) bindings[6];
        this.rootCoordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // With the root's plain tag cleared, a later bind on this view finds null, not the layout
        // tag, and throws.
        this.rootCoordinator.setTag(null);
        this.or = (android.widget.TextView) bindings[11];
        this.qq = (android.widget.ImageView) bindings[12];
        this.register = (android.widget.TextView) bindings[9];
        this.socialMediaLayout = (android.widget.LinearLayout) bindings[10];
        this.weibo = (android.widget.ImageView) bindings[13];
        // Attaches this binding to the root so the library can look it up from the view.
        setRootTag(root);
        // Marks the binding dirty and requests the first executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written under the instance lock in each of these methods.
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id falls through to false, which tells the caller the
        // value was not accepted.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot was ever registered, so no field change is handled and false means no rebind is
        // needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound into the views, so resetting the flags is all a rebind does. After
            // that, hasPendingBindings is false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its id, optionally attaches it to root, and
        // returns the binding for it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the view through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, including one whose tag an earlier
        // binding already cleared, and names the tag it found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
