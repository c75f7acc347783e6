/*
 * Binds a guild member detail row to a GuildMemberViewModel. It fills the name, role, follower and
 * following counts, the follow button's text, background, left drawable and colour, the visibility
 * of four buttons, and the profile image. Changing the member, or a whole-object change of it,
 * sets bit 0x1. invalidateAll sets 0x2. executeBindings rewrites every bound view when either bit
 * is present. Rows are built through the static inflate and bind methods, which check the root's
 * layout tag before constructing.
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
final class ItemMemberDetailBinding extends ViewDataBinding  {

    private final static ViewDataBinding.IncludedLayouts includedLayouts;
    private final static android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        // Slots 9 to 14 are views found by id alone. They become fields but are never written by
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_container, 9);
        sViewsWithIds.put(R.id.info_layer, 10);
        sViewsWithIds.put(R.id.txt1, 11);
        sViewsWithIds.put(R.id.txt2, 12);
        sViewsWithIds.put(R.id.action_container, 13);
        sViewsWithIds.put(R.id.loading_progressBar, 14);
    }
    // views
    public final android.widget.LinearLayout actionContainer;
    public final android.widget.TextView btnAssign;
    public final android.widget.TextView btnDelete;
    public final android.widget.TextView btnFollow;
    public final android.widget.TextView btnPm;
    public final android.widget.TextView followerCount;
    public final android.widget.TextView followingCount;
    public final com.norrolor.jixiuapp.ui.widget.CircularImageView profileImage;
    public final android.widget.TextView name;
    public final android.widget.RelativeLayout infoContainer;
    public final android.widget.RelativeLayout infoLayer;
    public final android.widget.ProgressBar loadingProgressBar;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private GuildMemberViewModel mMember;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ItemMemberDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fifteen slots: the root, eight bound views in slots 1 to 8, and the six id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds);
        this.actionContainer = (android.widget.LinearLayout) bindings[13];
        // Slots 1 to 8 hold views with expressions. Each has its layout tag cleared after capture.
        this.btnAssign = (android.widget.TextView) bindings[3];
        this.btnAssign.setTag(null);
        this.btnDelete = (android.widget.TextView) bindings[8];
        this.btnDelete.setTag(null);
        this.btnFollow = (android.widget.TextView) bindings[6];
        this.btnFollow.setTag(null);
        this.btnPm = (android.widget.TextView) bindings[7];
        this.btnPm.setTag(null);
        this.followerCount = (android.widget.TextView) bindings[5];
        this.followerCount.setTag(null);
        this.followingCount = (android.widget.TextView) bindings[4];
        this.followingCount.setTag(null);
        this.infoContainer = (android.widget.RelativeLayout) bindings[9];
        this.infoLayer = (android.widget.RelativeLayout) bindings[10];
        this.loadingProgressBar = (android.widget.ProgressBar) bindings[14];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.profileImage = (com.norrolor.jixiuapp.ui.widget.CircularImageView) bindings[1];
        this.profileImage.setTag(null);
        // txt1 and txt2 are declared further down the class, but as final fields they must still
        // be assigned here.
        this.txt1 = (android.widget.TextView) bindings[11];
        this.txt2 = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // The first pass writes every view. The 0x2 bit set here is inside the 0x3 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Variable id 7 is the member, the same id ItemMemberPendingBinding uses for its
            // member.
            if (7 == variableId) {
                setMember((GuildMemberViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setMember(GuildMemberViewModel Member) {
        // Only one model is observed at a time. Registering the new member in slot 0 drops the
        // observer on the previous one.
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 7 changed. The rebind is requested
        // separately.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public GuildMemberViewModel getMember() {
        return mMember;
    }
    public final android.widget.TextView txt1;
    public final android.widget.TextView txt2;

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
            // Only a whole-object notification, fieldId 0, marks the row dirty. Other property ids
            // return false.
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
            // The snapshot and reset happen under the lock, so bits set during the view writes
            // below schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence memberRoleStatus = null;
        com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel member = mMember;
        java.lang.CharSequence memberMemberName = null;
        // The visibility defaults stay View.VISIBLE when the member is null, so with no
        // member the assign, delete, follow and message buttons all become visible.
        int memberDeleteButtonVisibility = View.VISIBLE;
        java.lang.CharSequence memberFollowText = null;
        int memberAssignButtonVisibility = View.VISIBLE;
        int memberFollowButtonVisibility = View.VISIBLE;
        // The drawable and icon ints default to 0, and the text colour and image URL default to
        // null. These defaults are what the static adapters receive when no member is set.
        int memberFollowDrawableLeftIcon = 0;
        java.lang.CharSequence memberFollowerCount = null;
        java.lang.CharSequence memberFollowingCount = null;
        java.lang.String memberFollowedTextColor = null;
        java.lang.String memberProfileImage = null;
        int memberFollowedIcon = 0;

        // True for either 0x1, a member change, or 0x2, invalidateAll. Example: after setMember,
        // 0x1 & 0x3 = 1, so all twelve getters run.
        if ((dirtyFlags & 0x3L) != 0) {



                // Every getter is read in one pass, so a rebind always refreshes all bound views
                // together rather than just the ones that changed.
                if (member != null) {
                    // read member.RoleStatus
                    memberRoleStatus = member.getRoleStatus();
                    // read member.MemberName
                    memberMemberName = member.getMemberName();
                    // read member.DeleteButtonVisibility
                    memberDeleteButtonVisibility = member.getDeleteButtonVisibility();
                    // read member.FollowText
                    memberFollowText = member.getFollowText();
                    // read member.AssignButtonVisibility
                    memberAssignButtonVisibility = member.getAssignButtonVisibility();
                    // read member.FollowButtonVisibility
                    memberFollowButtonVisibility = member.getFollowButtonVisibility();
                    // read member.FollowDrawableLeftIcon
                    memberFollowDrawableLeftIcon = member.getFollowDrawableLeftIcon();
                    // read member.FollowerCount
                    memberFollowerCount = member.getFollowerCount();
                    // read member.FollowingCount
                    memberFollowingCount = member.getFollowingCount();
                    // read member.FollowedTextColor
                    memberFollowedTextColor = member.getFollowedTextColor();
                    // read member.ProfileImage
                    memberProfileImage = member.getProfileImage();
                    // read member.FollowedIcon
                    memberFollowedIcon = member.getFollowedIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The assign button shows the member's role status as its text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnAssign, memberRoleStatus);
            this.btnAssign.setVisibility(memberAssignButtonVisibility);
            this.btnDelete.setVisibility(memberDeleteButtonVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFollow, memberFollowText);
            this.btnFollow.setVisibility(memberFollowButtonVisibility);
            // The background, left drawable and text colour of the follow button are set through
            // static methods on GuildMemberViewModel, using the values read above.
            com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel.setBackgroundImage(this.btnFollow, memberFollowedIcon);
            com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel.setFollowedDrawableLeft(this.btnFollow, memberFollowDrawableLeftIcon);
            com.norrolor.jixiuapp.ui.viewmodel.GuildMemberViewModel.setFollowedColor(this.btnFollow, memberFollowedTextColor);
            // btnPm takes the follow button's visibility value, so the two always show or hide
            // together.
            this.btnPm.setVisibility(memberFollowButtonVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followerCount, memberFollowerCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followingCount, memberFollowingCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, memberMemberName);
            // Passes the user_icon drawable, resolved through the profileImage view, together with
            // the image URL.
            com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImage(this.profileImage, memberProfileImage, android.databinding.DynamicUtil.getDrawableFromResource(profileImage, R.drawable.user_icon));
        }
    }

    public static ItemMemberDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMemberDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMemberDetailBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.item_member_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemMemberDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMemberDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.item_member_detail, null, false), bindingComponent);
    }
    public static ItemMemberDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMemberDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must be this layout's tag, or the call fails before the constructor
        // runs.
        if (!"layout/item_member_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberDetailBinding(bindingComponent, view);
    }

}
