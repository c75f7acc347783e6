/*
 * Binds one row of listview_member_list to a GuildMemberViewModel. setMember observes the model in
 * slot 0, sets dirty bit 0x1 and requests a rebind. onFieldChange sets the same bit when the
 * observed model reports a whole-object change. executeBindings takes and clears the flags under
 * the lock, reads each model getter once, and writes the name, status and role texts, three
 * visibilities and the profile image into the row's views. sViewsWithIds is null, so mapBindings
 * locates all six views without an id table.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel;
import com.norrolor.jixiuapp.ui.widget.CircularImageView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

public final class MemberListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView crownImg;
    public final CircularImageView img;
    public final TextView labelOne;
    public final TextView labelTwo;
    private final LinearLayout rootLayout;
    public final TextView memberRole;
    // variables
    private GuildMemberViewModel member;

    /**
     * Bit 0x1 means the member changed and bit 0x2 means invalidateAll was called. The initial -1
     * sets both.
     */
    private long mDirtyFlags = -1L;

    public MemberListBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, member) fills.
        super(bindingComponent, root, 1);
        // Six slots: root 0, image 1, name label 2, status label 3, crown 4, role 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.crownImg = (ImageView) bindings[4];
        this.crownImg.setTag(null);
        this.img = (com.norrolor.jixiuapp.ui.widget.CircularImageView) bindings[1];
        this.img.setTag(null);
        this.labelOne = (android.widget.TextView) bindings[2];
        this.labelOne.setTag(null);
        this.labelTwo = (android.widget.TextView) bindings[3];
        this.labelTwo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberRole = (android.widget.TextView) bindings[5];
        this.memberRole.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 so it stays distinct from the member bit. executeBindings tests the
                // mask 0x3, so either bit triggers a full pass.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 7 is this layout's id for the member variable. A value that is not a
            // GuildMemberViewModel throws ClassCastException in the cast.
            case 7 :
                setMember((com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    public void setMember(GuildMemberViewModel member) {
        // Moves observation from the previous model to the new one before storing it, so later
        // changes to the old model no longer dirty this row. Slot 0 matches the localFieldId that
        // onFieldChange handles.
        updateRegistration(0, member);
        this.member = member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 7 changed, then schedules the pass that
        // reads the new model.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public GuildMemberViewModel getMember() {
        return member;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onMemberChanged(fieldId);
        }
        return false;
    }
    private boolean onMemberChanged(int fieldId) {
        // Only fieldId 0, a notification for the whole object, marks the row dirty. Any other
        // property id returns false and leaves the flags as they were.
        switch (fieldId) {
            // the whole member object changed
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

    @Override
    protected void executeBindings() {
    	// Copies and clears the flags inside the lock. A change that arrives while views are being
    	// written then sets fresh bits and schedules another pass instead of being lost.
    	long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence memberMemberName = null;
        int memberRoleVisibility = View.VISIBLE;
        java.lang.String memberRoleName = null;
        int memberStatusVisibility = View.VISIBLE;
        int memberAdminIconVisibility = View.VISIBLE;
        com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel member = this.member;
        java.lang.String memberProfileImage = null;
        java.lang.CharSequence memberStatusName = null;

        // With member null, the texts stay null and every visibility stays View.VISIBLE. The
        // crown, role and status views then show empty.
        if ((dirtyFlags & 0x3L) != 0) {


                // Each getter is read exactly once, into a local, before any view is touched.
                if (member != null) {
                    // read member.memberName
                    memberMemberName = member.getMemberName();
                    // read member.roleVisibility
                    memberRoleVisibility = member.getRoleVisibility();
                    // read member.roleName
                    memberRoleName = member.getRoleName();
                    // read member.statusVisibility
                    memberStatusVisibility = member.getStatusVisibility();
                    // read member.adminIconVisibility
                    memberAdminIconVisibility = member.getAdminIconVisibility();
                    // read member.profileImage
                    memberProfileImage = member.getProfileImage();
                    // read member.statusName
                    memberStatusName = member.getStatusName();
                }
        }
        // Uses the same 0x3 mask, so every bound view is rewritten on each pass; no view is
        // updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {

            this.crownImg.setVisibility(memberAdminIconVisibility);
            // loadImage receives the URL together with the user_icon drawable, which is resolved
            // through this view's resources.
            com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImage(this.img, memberProfileImage, DynamicUtil.getDrawableFromResource(this.img, R.drawable.user_icon));
            TextViewBindingAdapter.setText(this.labelOne, memberMemberName);
            TextViewBindingAdapter.setText(this.labelTwo, memberStatusName);
            // The status label's visibility comes from statusVisibility, separately from its text,
            // so a non-empty status can still be hidden.
            this.labelTwo.setVisibility(memberStatusVisibility);
            TextViewBindingAdapter.setText(this.memberRole, memberRoleName);
            // The role label likewise takes its visibility from roleVisibility, independent of
            // roleName.
            this.memberRole.setVisibility(memberRoleVisibility);
        }
    }

    public static MemberListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MemberListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.listview_member_list, root, attachToRoot, bindingComponent);
    }
    public static MemberListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MemberListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout params are not applied, then runs the same tag
        // check through bind.
        return bind(inflater.inflate(R.layout.listview_member_list, null, false), bindingComponent);
    }
    public static MemberListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MemberListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view other than the root of listview_member_list throws here, before the constructor
        // casts its children.
        if (!"layout/listview_member_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberListBinding(bindingComponent, view);
    }
}
