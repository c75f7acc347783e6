/*
 * Gives typed access to the dialog_registration_login views: two buttons, a divider container
 * holding a text view, and four SocialMediaView widgets, under a RelativeLayout root exposed as
 * relativeLayoutDialog. Every factory ends in the constructor, which calls mapBindings with
 * sViewsWithIds to collect the views into a slot array and then casts each slot into its field.
 * One id comes from a different R class; only its integer value matters as a map key. With no
 * variables or observables, invalidateAll and executeBindings only set and clear mDirtyFlags.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class RegistrationLoginDialogBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because no other layouts are included.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight ids take slots 1 to 8, and slot 0 is the root, so mapBindings needs 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_login, 1);
        sViewsWithIds.put(R.id.button_registration, 2);
        sViewsWithIds.put(R.id.social_login_divider, 3);
        sViewsWithIds.put(org.anyrtc.rtmpc_hybird.R.id.text, 4);
        sViewsWithIds.put(R.id.qq, 5);
        sViewsWithIds.put(R.id.wei_bo, 6);
        sViewsWithIds.put(R.id.kakao, 7);
        sViewsWithIds.put(R.id.facebook, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button buttonLogin;
    @android.support.annotation.NonNull
    public final android.widget.Button buttonRegistration;
    @android.support.annotation.NonNull
    public final com.norrolor.jixiuapp.ui.widget.SocialMediaView facebook;
    @android.support.annotation.NonNull
    public final com.norrolor.jixiuapp.ui.widget.SocialMediaView kakao;
    @android.support.annotation.NonNull
    public final com.norrolor.jixiuapp.ui.widget.SocialMediaView qq;
    /**
     * The slot-0 root, public here, so callers can reach it without going through the base class.
     */
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayoutDialog;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout socialLoginDivider;
    @android.support.annotation.NonNull
    public final android.widget.TextView text;
    @android.support.annotation.NonNull
    public final com.norrolor.jixiuapp.ui.widget.SocialMediaView weiBo;

    /**
     * Every bit set, so the binding is pending before its first pass.
     */
    private long mDirtyFlags = -1L;
    public RegistrationLoginDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 9 covers indices 0 to 8; a ninth id at slot 9 would need 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast assumes the layout uses that exact view class at that slot; a mismatch throws
        // ClassCastException during construction.
        this.buttonLogin = (android.widget.Button) bindings[1];
        this.buttonRegistration = (android.widget.Button) bindings[2];
        this.facebook = (com.norrolor.jixiuapp.ui.widget.SocialMediaView) bindings[8];
        this.kakao = (com.norrolor.jixiuapp.ui.widget.SocialMediaView) bindings[7];
        this.qq = (com.norrolor.jixiuapp.ui.widget.SocialMediaView) bindings[5];
        this.relativeLayoutDialog = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root after mapping, so a second bind on this root fails
        // the check; setRootTag then attaches this binding to the root.
        this.relativeLayoutDialog.setTag(null);
        this.socialLoginDivider = (android.widget.RelativeLayout) bindings[3];
        this.text = (android.widget.TextView) bindings[4];
        this.weiBo = (com.norrolor.jixiuapp.ui.widget.SocialMediaView) bindings[6];
        setRootTag(root);
        // Requests the first pass, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites whatever was there, -1 at first, with the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, whether the value is -1 or 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so nothing is stored and false is returned.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view property is touched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RegistrationLoginDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegistrationLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        // DataBindingUtil inflates dialog_registration_login and attaches it to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_registration_login, root, attachToRoot, component);
    }

    @NonNull
    public static RegistrationLoginDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegistrationLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Direct inflation with no parent, followed by bind, so the tag is checked on the new
        // root.
        return RegistrationLoginDialogBinding.bind(inflater.inflate(R.layout.dialog_registration_login, null, false), component);
    }

    @NonNull
    public static RegistrationLoginDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegistrationLoginDialogBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // A root not tagged "layout/dialog_registration_login_0", from another layout or already
        // bound so its tag is cleared, throws a RuntimeException naming the tag.
        if (!"layout/dialog_registration_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegistrationLoginDialogBinding(component, view);
    }

}
