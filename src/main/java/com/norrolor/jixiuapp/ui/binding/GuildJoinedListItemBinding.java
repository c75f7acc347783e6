/*
 * Provides typed fields for each view of the guild_joined_list_item layout. These are the guild
 * container, an icon frame with its image, the group name and description, and the join and point
 * sections with their texts. Construction goes through inflate, which inflates the layout, or
 * through bind, which first checks the root's layout tag. The constructor then resolves ten
 * id-mapped views plus the root in a single mapBindings pass. No values are bound, so
 * executeBindings only clears the pending flag that invalidateAll set.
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

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.jixiuapp.android.app.R;

public final class GuildJoinedListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    /**
     * The ten ids take slots 1 to 10. Slot 0 is the root, so the array passed around by
     * mapBindings has length 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guild_container, 1);
        sViewsWithIds.put(R.id.group_icon_layout, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.group_name, 4);
        sViewsWithIds.put(R.id.group_desc, 5);
        sViewsWithIds.put(R.id.big_container, 6);
        sViewsWithIds.put(R.id.group_join_layout, 7);
        sViewsWithIds.put(R.id.group_join, 8);
        sViewsWithIds.put(R.id.group_point_layout, 9);
        sViewsWithIds.put(R.id.group_point, 10);
    }

    public final FrameLayout bigContainer;

    public final TextView groupDesc;

    public final FrameLayout groupIconLayout;

    public final TextView groupJoin;

    public final LinearLayout groupJoinLayout;

    public final TextView groupName;

    public final TextView groupPoint;

    public final LinearLayout groupPointLayout;

    public final LinearLayout guildContainer;

    public final ImageView img;

    private final RelativeLayout mRootView;

    /**
     * -1 reports a pending rebind until executeBindings first runs and sets the flag to 0.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled here, not run, so hasPendingBindings stays true until
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // The constructor registers 0 observable fields, so there is never a change to handle.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public GuildJoinedListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The index in each cast below must match the slot given to that id in sViewsWithIds, or
        // the wrong view is cast. The length 11 must also grow if an id is added.
        final Object[] bindings = mapBindings(component, root, 11, sIncludes, sViewsWithIds);
        this.bigContainer = (FrameLayout) bindings[6];
        this.groupDesc = (TextView) bindings[5];
        this.groupIconLayout = (FrameLayout) bindings[2];
        this.groupJoin = (TextView) bindings[8];
        this.groupJoinLayout = (LinearLayout) bindings[7];
        this.groupName = (TextView) bindings[4];
        this.groupPoint = (TextView) bindings[10];
        this.groupPointLayout = (LinearLayout) bindings[9];
        this.guildContainer = (LinearLayout) bindings[1];
        this.img = (ImageView) bindings[3];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the layout tag checked in bind; setRootTag then links the root to this binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static GuildJoinedListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuildJoinedListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent supplies layout parameters, and the view is attached only when attachToRoot
        // is true.
        return DataBindingUtil.<GuildJoinedListItemBinding>inflate(inflater, R.layout.guild_joined_list_item, root, attachToRoot, bindingComponent);
    }

    public static GuildJoinedListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GuildJoinedListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent so that the root handed to bind still carries its layout tag.
        return bind(inflater.inflate(R.layout.guild_joined_list_item, null, false), bindingComponent);
    }

    public static GuildJoinedListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GuildJoinedListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or a root whose tag the constructor has already cleared,
        // is refused with its tag in the message.
        if (!"layout/guild_joined_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuildJoinedListItemBinding(bindingComponent, view);
    }
}
