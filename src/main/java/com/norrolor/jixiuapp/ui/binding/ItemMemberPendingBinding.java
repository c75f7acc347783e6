/*
 * Binds a pending guild member row to a GuildMemberViewModel, showing the name and profile image
 * and setting the visibility of the accept and delete buttons. It follows the same dirty-bit cycle
 * as the detail row: setMember or a whole-object change sets 0x1, invalidateAll sets 0x2, and
 * executeBindings rewrites all four bound views when either bit is set. It uses the same member
 * variable id, 7, but reads a different pair of visibility getters and passes a different drawable
 * with the image.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public
final class ItemMemberPendingBinding extends ViewDataBinding  {

    private final static ViewDataBinding.IncludedLayouts includedLayouts;
    private final static android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // container is the only view found by id alone. It has no expression and is never written
        // during binding.
        sViewsWithIds.put(R.id.container, 5);
    }
    // views
    public final android.widget.TextView acceptButton;
    public final android.widget.RelativeLayout container;
    public final android.widget.TextView deleteButton;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView name;
    public final com.norrolor.jixiuapp.ui.widget.CircularImageView profileImage;
    // variables
    private GuildMemberViewModel mMember;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ItemMemberPendingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six slots: the root, four bound views in slots 1 to 4, and the id-only container in slot
        // 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        this.acceptButton = (android.widget.TextView) bindings[3];
        // The tag is cleared after capture, as for every view with an expression.
        this.acceptButton.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[5];
        this.deleteButton = (android.widget.TextView) bindings[4];
        this.deleteButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.profileImage = (com.norrolor.jixiuapp.ui.widget.CircularImageView) bindings[1];
        this.profileImage.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the row is filled before it is drawn once the rebind
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit, 0x2, is distinct from the member bit, 0x1, but both fall
                // inside the 0x3 mask.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // A value stored under id 7 must be a GuildMemberViewModel, or the cast throws.
            if (7 == variableId) {
                setMember((GuildMemberViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setMember(GuildMemberViewModel Member) {
        // Slot 0 now observes this member. Change callbacks from it arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public GuildMemberViewModel getMember() {
        return mMember;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldMember(object, fieldId);
        }
        return false;
    }
    private boolean onFieldMember(Object object, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 causes a rebind. Other property notifications return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and zeroed atomically with respect to setMember and the change
            // callbacks.
            mDirtyFlags = 0;
        }
        // Both visibilities default to View.VISIBLE. A null member therefore shows
        // both the accept and delete buttons.
        int memberDeleteBtnVisibility = View.VISIBLE;
        java.lang.CharSequence memberMemberName = null;
        int memberApproveBtnVisibility = View.VISIBLE;
        com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel member = mMember;
        java.lang.String memberProfileImage = null;

        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so the views
        // are written even if the member is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {



                if (member != null) {
                    // read member.DeleteBtnVisibility
                    memberDeleteBtnVisibility = member.getDeleteBtnVisibility();
                    // read member.MemberName
                    memberMemberName = member.getMemberName();
                    // read member.ApproveBtnVisibility
                    memberApproveBtnVisibility = member.getApproveBtnVisibility();
                    // read member.ProfileImage
                    memberProfileImage = member.getProfileImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The accept button uses the approve visibility getter. It is independent of the
            // delete button's value.
            this.acceptButton.setVisibility(memberApproveBtnVisibility);
            this.deleteButton.setVisibility(memberDeleteBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, memberMemberName);
            // Passes the placeholder drawable, resolved through the profileImage view, together
            // with the image URL. The URL is null when there is no member.
            com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImage(this.profileImage, memberProfileImage, android.databinding.DynamicUtil.getDrawableFromResource(profileImage, R.drawable.placeholder));
        }
    }

    public static ItemMemberPendingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMemberPendingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMemberPendingBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.item_member_pending, root, attachToRoot, bindingComponent);
    }
    public static ItemMemberPendingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMemberPendingBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.item_member_pending, null, false), bindingComponent);
    }
    public static ItemMemberPendingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMemberPendingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout throws a RuntimeException naming the tag it carries.
        if (!"layout/item_member_pending_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberPendingBinding(bindingComponent, view);
    }

}
