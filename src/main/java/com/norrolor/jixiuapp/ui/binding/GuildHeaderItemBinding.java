/*
 * Binds the guild_header_item layout and fills four of its views from one ChatroomViewModel. The
 * photo URL goes to a round image, and the unread count, room name and room description go to
 * three text views. setChatroomInfo stores the model, registers it as observable field 0 and sets
 * dirty bit 0x1. A change notification from the model with field id 0 comes back through
 * onFieldChange and sets the same bit. Either that bit or bit 0x2 from invalidateAll makes
 * executeBindings read all four values and write all four views. Every other field is a plain view
 * reference collected by mapBindings.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.ChatroomViewModel;
import com.norrolor.jixiuapp.util.CustomBindingAdapter;
import com.jixiuapp.android.app.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

public final class GuildHeaderItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    /**
     * Views with ids but no bound values take slots 5 to 28. Slots 1 to 4 are missing from this
     * map: img, roomName, text2 and onlineNum are found without an id entry and have their tags
     * cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 5);
        sViewsWithIds.put(R.id.app_icon, 6);
        sViewsWithIds.put(R.id.mid_layout, 7);
        sViewsWithIds.put(R.id.live_now, 8);
        sViewsWithIds.put(R.id.member_online, 9);
        sViewsWithIds.put(R.id.addButton, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.joined_group_list, 12);
        sViewsWithIds.put(R.id.top3_group_layout, 13);
        sViewsWithIds.put(R.id.group2_layout, 14);
        sViewsWithIds.put(R.id.group2_icon, 15);
        sViewsWithIds.put(R.id.no2_group_name, 16);
        sViewsWithIds.put(R.id.group2_point, 17);
        sViewsWithIds.put(R.id.group2_join, 18);
        sViewsWithIds.put(R.id.group1_layout, 19);
        sViewsWithIds.put(R.id.group1_icon, 20);
        sViewsWithIds.put(R.id.no1_group_name, 21);
        sViewsWithIds.put(R.id.group1_join, 22);
        sViewsWithIds.put(R.id.group1_point, 23);
        sViewsWithIds.put(R.id.group3_layout, 24);
        sViewsWithIds.put(R.id.group3_icon, 25);
        sViewsWithIds.put(R.id.no3_group_name, 26);
        sViewsWithIds.put(R.id.group3_point, 27);
        sViewsWithIds.put(R.id.group3_join, 28);
    }

    public final LinearLayout addButton;

    public final FrameLayout appIcon;

    public final View divider;

    public final ImageView group1Icon;

    public final TextView group1Join;

    public final FrameLayout group1Layout;

    public final TextView group1Point;

    public final ImageView group2Icon;

    public final TextView group2Join;

    public final FrameLayout group2Layout;

    public final TextView group2Point;

    public final ImageView group3Icon;

    public final TextView group3Join;

    public final FrameLayout group3Layout;

    public final TextView group3Point;

    public final ImageView img;

    public final LinearLayout joinedGroupList;

    public final TextView liveNow;

    private final LinearLayout mRootView;

    public final LinearLayout memberOnline;

    public final LinearLayout midLayout;

    public final TextView no1GroupName;

    public final TextView no2GroupName;

    public final TextView no3GroupName;

    public final TextView onlineNum;

    public final TextView roomName;

    public final TextView text2;

    public final LinearLayout top3GroupLayout;

    public final RelativeLayout topContainer;

    /**
     * The last model passed to setChatroomInfo. It may be null, in which case the four bound views
     * are written with null values.
     */
    private ChatroomViewModel chatroomInfo;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full invalidate. The starting value of
     * -1 sets every bit, so the first pass is never skipped.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 so that 0x1 stays free for model changes. executeBindings tests the mask
            // 0x3, so either bit triggers the same full update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Variable id 1 is chatroomInfo. Any other id returns false to signal that nothing was set,
     * and a value of the wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setChatroomInfo((com.norrolor.jixiuapp.ui.viewmodel.ChatroomViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setChatroomInfo(ChatroomViewModel chatroomInfo) {
        // Registers the model under local field 0, so its change callbacks return through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, chatroomInfo);
        this.chatroomInfo = chatroomInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1 changed, then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ChatroomViewModel getChatroomInfo() {
        return chatroomInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Local field 0 is the only registered observable, which matches the count of 1 the
        // constructor passes to the base class.
        switch (localFieldId) {
            case 0 :
                return markChatroomInfoDirty(fieldId);
        }
        return false;
    }
    private boolean markChatroomInfoDirty(int fieldId) {
        // Only field id 0 marks the model dirty. Any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock. A change that arrives during
        // the update then sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence roomNameChatroomInfo = null;
        java.lang.String photoUrlChatroomInfo = null;
        // Reads the field once into a local, so all four values come from the same model even if
        // setChatroomInfo runs meanwhile.
        com.norrolor.jixiuapp.ui.viewmodel.ChatroomViewModel chatroomInfo = this.chatroomInfo;
        java.lang.CharSequence roomDescChatroomInfo = null;
        java.lang.CharSequence unreadCountChatroomInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all four values null, yet the views are still written below,
                // with null text and a null URL.
                if (chatroomInfo != null) {
                    // read chatroomInfo.roomName
                    roomNameChatroomInfo = chatroomInfo.getRoomName();
                    // read chatroomInfo.photoUrl
                    photoUrlChatroomInfo = chatroomInfo.getPhotoUrl();
                    // read chatroomInfo.roomDesc
                    roomDescChatroomInfo = chatroomInfo.getRoomDesc();
                    // read chatroomInfo.unreadCount
                    unreadCountChatroomInfo = chatroomInfo.getUnreadCount();
                }
        }
        // For example, after setChatroomInfo the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
        // four views are refreshed. With flags of 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // img takes its value through the app's CustomBindingAdapter, while the three text
            // views go through the library's TextViewBindingAdapter.
            CustomBindingAdapter.loadRoundImage(this.img, photoUrlChatroomInfo);
            TextViewBindingAdapter.setText(this.onlineNum, unreadCountChatroomInfo);
            TextViewBindingAdapter.setText(this.roomName, roomNameChatroomInfo);
            TextViewBindingAdapter.setText(this.text2, roomDescChatroomInfo);
        }
    }

    public GuildHeaderItemBinding(DataBindingComponent component, View root) {
        // The 1 tells the base class that one observable field, the model, will be registered.
        super(component, root, 1);
        // The 29 slots are the root at 0, the four bound views at 1 to 4 and the 24 id-mapped
        // views at 5 to 28.
        final Object[] bindings = mapBindings(component, root, 29, sIncludes, sViewsWithIds);
        this.addButton = (LinearLayout) bindings[10];
        this.appIcon = (FrameLayout) bindings[6];
        this.divider = (View) bindings[11];
        this.group1Icon = (ImageView) bindings[20];
        this.group1Join = (TextView) bindings[22];
        this.group1Layout = (FrameLayout) bindings[19];
        this.group1Point = (TextView) bindings[23];
        this.group2Icon = (ImageView) bindings[15];
        this.group2Join = (TextView) bindings[18];
        this.group2Layout = (FrameLayout) bindings[14];
        this.group2Point = (TextView) bindings[17];
        this.group3Icon = (ImageView) bindings[25];
        this.group3Join = (TextView) bindings[28];
        this.group3Layout = (FrameLayout) bindings[24];
        this.group3Point = (TextView) bindings[27];
        this.img = (ImageView) bindings[1];
        // Clears the tag on this bound view, as is done below for onlineNum, roomName and text2.
        this.img.setTag(null);
        this.joinedGroupList = (LinearLayout) bindings[12];
        this.liveNow = (TextView) bindings[8];
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.memberOnline = (LinearLayout) bindings[9];
        this.midLayout = (LinearLayout) bindings[7];
        this.no1GroupName = (TextView) bindings[21];
        this.no2GroupName = (TextView) bindings[16];
        this.no3GroupName = (TextView) bindings[26];
        this.onlineNum = (TextView) bindings[4];
        this.onlineNum.setTag(null);
        this.roomName = (TextView) bindings[2];
        this.roomName.setTag(null);
        this.text2 = (TextView) bindings[3];
        this.text2.setTag(null);
        this.top3GroupLayout = (LinearLayout) bindings[13];
        this.topContainer = (RelativeLayout) bindings[5];
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the four views even before any model
        // is set.
        invalidateAll();
    }

    public static GuildHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuildHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GuildHeaderItemBinding>inflate(inflater, R.layout.guild_header_item, root, attachToRoot, bindingComponent);
    }

    public static GuildHeaderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GuildHeaderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent so that bind receives the layout root and can check its tag.
        return bind(inflater.inflate(R.layout.guild_header_item, null, false), bindingComponent);
    }

    public static GuildHeaderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GuildHeaderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag. That includes a root already
        // bound, since the constructor cleared its tag.
        if (!"layout/guild_header_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuildHeaderItemBinding(bindingComponent, view);
    }
}
