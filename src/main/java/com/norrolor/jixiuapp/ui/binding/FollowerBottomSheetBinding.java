/*
 * Holds typed references to the views of the activity_follower_bottom_sheet layout so callers can
 * use them without findViewById. The static id table tells mapBindings which array slot each
 * identified view fills, and the constructor casts those slots into the public fields. Every
 * inflate and bind factory ends in the constructor, either directly or through DataBindingUtil.
 * The layout declares no variables or expressions, so the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets a flag and then clears it.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FollowerBottomSheetBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, and
        // every number must stay unique and below the size 17 passed to mapBindings. For example,
        // R.id.loading_view goes to bindings[16] and becomes loadingView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touch_outside, 1);
        sViewsWithIds.put(R.id.rl_bottomsheet, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.iv_user, 4);
        sViewsWithIds.put(R.id.tv_username, 5);
        sViewsWithIds.put(R.id.tv_following_title, 6);
        sViewsWithIds.put(R.id.tv_following_num, 7);
        sViewsWithIds.put(R.id.tv_fans_title, 8);
        sViewsWithIds.put(R.id.tv_fans_num, 9);
        sViewsWithIds.put(R.id.ll_checkbox_bg, 10);
        sViewsWithIds.put(R.id.tv_follow, 11);
        sViewsWithIds.put(R.id.follow_click, 12);
        sViewsWithIds.put(R.id.fl_private_msg, 13);
        sViewsWithIds.put(R.id.message_text, 14);
        sViewsWithIds.put(R.id.private_msg, 15);
        sViewsWithIds.put(R.id.loading_view, 16);
    }
    // views
    public final android.support.design.widget.CoordinatorLayout activityFollowerBottomSheet;
    public final android.widget.FrameLayout flPrivateMsg;
    public final android.view.View followClick;
    public final android.widget.ImageView ivUser;
    public final android.widget.FrameLayout llCheckboxBg;
    public final android.widget.ProgressBar loadingView;
    public final android.widget.TextView messageText;
    public final android.view.View privateMsg;
    public final android.widget.FrameLayout rlBottomsheet;
    public final android.widget.RelativeLayout rlContent;
    public final android.view.View touchOutside;
    public final android.widget.TextView tvFansNum;
    public final android.widget.TextView tvFansTitle;
    public final android.widget.TextView tvFollow;
    public final android.widget.TextView tvFollowingNum;
    public final android.widget.TextView tvFollowingTitle;
    public final android.widget.TextView tvUsername;

    /**
     * Starts with every bit set, which hasPendingBindings counts as pending. The constructor's
     * invalidateAll narrows it to 0x1, and only executeBindings brings it back to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FollowerBottomSheetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once, putting the root at index 0 and each listed view at its mapped
        // index. Each cast below assumes the view class used in the layout, so changing a view's
        // type in the XML without changing its field throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.activityFollowerBottomSheet = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind checked; setRootTag below then records this
        // binding on the same root view.
        this.activityFollowerBottomSheet.setTag(null);
        this.flPrivateMsg = (android.widget.FrameLayout) bindings[13];
        this.followClick = (android.view.View) bindings[12];
        this.ivUser = (android.widget.ImageView) bindings[4];
        this.llCheckboxBg = (android.widget.FrameLayout) bindings[10];
        this.loadingView = (android.widget.ProgressBar) bindings[16];
        this.messageText = (android.widget.TextView) bindings[14];
        this.privateMsg = (android.view.View) bindings[15];
        this.rlBottomsheet = (android.widget.FrameLayout) bindings[2];
        this.rlContent = (android.widget.RelativeLayout) bindings[3];
        this.touchOutside = (android.view.View) bindings[1];
        this.tvFansNum = (android.widget.TextView) bindings[9];
        this.tvFansTitle = (android.widget.TextView) bindings[8];
        this.tvFollow = (android.widget.TextView) bindings[11];
        this.tvFollowingNum = (android.widget.TextView) bindings[7];
        this.tvFollowingTitle = (android.widget.TextView) bindings[6];
        this.tvUsername = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Leaves the new binding marked dirty with a rebind scheduled, so hasPendingBindings is
        // true until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under the instance lock, the same lock hasPendingBindings
        // and executeBindings take.
        synchronized(this) {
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
        // No variables are declared for this layout, so every id falls through and the false
        // result tells the caller it was not accepted.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static FollowerBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FollowerBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil selects the binding class from the layout id, and attaches the inflated
        // tree to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FollowerBottomSheetBinding>inflate(inflater, R.layout.activity_follower_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    public static FollowerBottomSheetBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FollowerBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container; the result still passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_follower_bottom_sheet, null, false), bindingComponent);
    }
    public static FollowerBottomSheetBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FollowerBottomSheetBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's data binding marker tag. A view from another
        // layout, or one with no tag, throws here, and a missing tag prints as null in the
        // message.
        if (!"layout/activity_follower_bottom_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FollowerBottomSheetBinding(bindingComponent, view);
    }
}
