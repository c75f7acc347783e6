/*
 * Wires the change-address screen layout to a CurrentUserViewModel. The constructor maps the
 * inflated view tree into typed fields. After that, setUser and change notifications from the
 * model set bits in mDirtyFlags and schedule a rebind. executeBindings reads name, mobile, email,
 * shipping address and post code from the model and writes them into five EditTexts; nothing here
 * writes typed text back into the model. Instances come from the static inflate or bind methods,
 * which require the root tag of this layout.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.CurrentUserViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ChangeAddressActivityBinding extends android.databinding.ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slot 0 is the root, and
     * slots 1 to 5 are absent because those EditTexts are found by binding tag rather than by id.
     * For example, R.id.save_btn maps to 8, which the constructor reads as saveBtn.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionbar_toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.save_btn, 8);
        sViewsWithIds.put(R.id.name_layout, 9);
        sViewsWithIds.put(R.id.name_txt, 10);
        // The id can come from another package's R class; the lookup only needs the integer to
        // equal the id of a view in the inflated tree.
        sViewsWithIds.put(org.anyrtc.rtmpc_hybird.R.id.line1, 11);
        sViewsWithIds.put(R.id.mobile_layout, 12);
        sViewsWithIds.put(R.id.mobile_txt, 13);
        sViewsWithIds.put(R.id.line2, 14);
        sViewsWithIds.put(R.id.email_layout, 15);
        sViewsWithIds.put(R.id.email_txt, 16);
        sViewsWithIds.put(org.anyrtc.rtmpc_hybird.R.id.line3, 17);
        sViewsWithIds.put(R.id.address_layout, 18);
        sViewsWithIds.put(R.id.address_txt, 19);
        sViewsWithIds.put(R.id.line4, 20);
        sViewsWithIds.put(R.id.postal_layout, 21);
        sViewsWithIds.put(R.id.postal_txt, 22);
        sViewsWithIds.put(R.id.line5, 23);
    }
    // views
    public final Toolbar actionbarToolbar;
    public final LinearLayout activityChangeAddress;
    public final LinearLayout addressLayout;
    public final TextView addressTxt;
    /**
     * These five EditTexts are the only views that executeBindings writes to; every other field is
     * just a handle for other code.
     */
    public final EditText edAddress;
    public final EditText edEmail;
    public final EditText edMobile;
    public final EditText edName;
    public final EditText edPostal;
    public final LinearLayout emailLayout;
    public final TextView emailTxt;
    public final View line1;
    public final View line2;
    public final View line3;
    public final View line4;
    public final View line5;
    public final LinearLayout mobileLayout;
    public final TextView mobileTxt;
    public final LinearLayout nameLayout;
    public final TextView nameTxt;
    public final LinearLayout postalLayout;
    public final TextView postalTxt;
    public final FrameLayout saveBtn;
    public final TextView toolbarTitle;
    // variables
    private CurrentUserViewModel user;

    // 0x1L: user changed, 0x2L: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * The 1 passed to super reserves one observed field, slot 0, which setUser fills. mapBindings
     * walks root and returns a 24-slot array. The root and the EditTexts are placed by binding
     * tag, and the rest by sViewsWithIds.
     */
    public ChangeAddressActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.actionbarToolbar = (Toolbar) bindings[6];
        this.activityChangeAddress = (LinearLayout) bindings[0];
        // Views located by binding tag have that tag reset to null after mapping; views located by
        // id are left untouched.
        this.activityChangeAddress.setTag(null);
        this.addressLayout = (LinearLayout) bindings[18];
        this.addressTxt = (TextView) bindings[19];
        this.edAddress = (EditText) bindings[4];
        this.edAddress.setTag(null);
        this.edEmail = (EditText) bindings[3];
        this.edEmail.setTag(null);
        this.edMobile = (EditText) bindings[2];
        this.edMobile.setTag(null);
        this.edName = (EditText) bindings[1];
        this.edName.setTag(null);
        this.edPostal = (EditText) bindings[5];
        this.edPostal.setTag(null);
        this.emailLayout = (LinearLayout) bindings[15];
        this.emailTxt = (TextView) bindings[16];
        this.line1 = (View) bindings[11];
        this.line2 = (View) bindings[14];
        this.line3 = (View) bindings[17];
        this.line4 = (View) bindings[20];
        this.line5 = (View) bindings[23];
        this.mobileLayout = (LinearLayout) bindings[12];
        this.mobileTxt = (TextView) bindings[13];
        this.nameLayout = (LinearLayout) bindings[9];
        this.nameTxt = (TextView) bindings[10];
        this.postalLayout = (LinearLayout) bindings[21];
        this.postalTxt = (TextView) bindings[22];
        this.saveBtn = (FrameLayout) bindings[8];
        this.toolbarTitle = (TextView) bindings[7];
        // setRootTag records this binding on the root so it can be found from the view later.
        // invalidateAll then forces a first pass that writes all five fields even before any user
        // is set; they receive null.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces every flag with the invalidate-all bit 0x2 rather than OR-ing into it. That is
     * enough because executeBindings treats 0x1 and 0x2 alike through its 0x3 mask. requestRebind
     * then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Reports true while any dirty bit remains, from construction or the latest change until a
     * binding pass clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * 16 is the variable id for "user"; any other id leaves state unchanged and returns false. A
     * value that is not a CurrentUserViewModel throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // binding variable id of "user"
            case 16 :
                setUser((CurrentUserViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * updateRegistration(0, user) moves observation in slot 0 to the new model, so later
     * notifications from the old model no longer reach onFieldChange; null simply stops observing.
     * The method then marks the user bit, tells listeners of this binding that property 16
     * changed, and schedules a rebind.
     */
    public void setUser(CurrentUserViewModel user) {
        updateRegistration(0, user);
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public CurrentUserViewModel getUser() {
        return user;
    }

    /**
     * Slot 0 is the only observed field, so any other local id returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserChanged(fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-object notification, marks the user dirty and returns true. A
     * notification naming any single property id returns false. So the EditTexts refresh only when
     * the model reports all properties changed or setUser is called again.
     */
    private boolean onUserChanged(int fieldId) {
        switch (fieldId) {
            // 0: all properties of the user changed
            case 0: 
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock first. A change that arrives while the views are
     * being written then sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence userUserShippingAddress = null;
        CharSequence userUserName = null;
        CharSequence userUserMobile = null;
        CharSequence userUserEmail = null;
        CurrentUserViewModel user = this.user;
        CharSequence userUserPostCode = null;

        // Either the user bit or the invalidate-all bit (mask 0x3) triggers a full read; with a
        // null user every value stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.userShippingAddress
                    userUserShippingAddress = user.getUserShippingAddress();
                    // read user.userName
                    userUserName = user.getUserName();
                    // read user.userMobile
                    userUserMobile = user.getUserMobile();
                    // read user.userEmail
                    userUserEmail = user.getUserEmail();
                    // read user.userPostCode
                    userUserPostCode = user.getUserPostCode();
                }
        }
        // Writes all five values together. For example, after setUser(null) the flags are 0x1,
        // which passes the mask, so each EditText is given null text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edAddress, userUserShippingAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edEmail, userUserEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edMobile, userUserMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edName, userUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edPostal, userUserPostCode);
        }
    }
    /**
     * The overloads that take a parent go through DataBindingUtil.inflate with
     * activity_change_address. Those without a parent inflate with a null parent and call bind
     * directly. Overloads without a component use DataBindingUtil's default one.
     */
    public static ChangeAddressActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChangeAddressActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChangeAddressActivityBinding>inflate(inflater, R.layout.activity_change_address, root, attachToRoot, bindingComponent);
    }
    public static ChangeAddressActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChangeAddressActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_change_address, null, false), bindingComponent);
    }
    public static ChangeAddressActivityBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must carry this layout's root tag. Any other tag, including none, throws
     * RuntimeException naming the tag found.
     */
    public static ChangeAddressActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_change_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangeAddressActivityBinding(bindingComponent, view);
    }
}
