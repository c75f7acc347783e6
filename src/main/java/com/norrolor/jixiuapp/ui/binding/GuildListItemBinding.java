/*
 * Binds one guild list row to a GuildItemViewModel: its texts, two container visibilities and a
 * logo URL are copied into the row's views. The constructor maps the inflated views into fields
 * and calls invalidateAll. After that, setGuild or a change notice from the registered model sets
 * bit 0x1 of dirtyFlags, and invalidateAll sets bit 0x2. executeBindings reads and clears those
 * bits, then updates the views. The bind and inflate factories check the root view's tag before
 * building the binding. All reads and writes of dirtyFlags happen under the object's own lock.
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
import android.databinding.ViewDataBinding;

import com.norrolor.jixiuapp.ui.viewmodel.GuildItemViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class GuildListItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts bindingIncludes = null;
    /**
     * Maps view ids to bindings slots 8 to 11 so mapBindings can find those views by id; the
     * constructor never clears the tags of these views.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.guild_container, 8);
        viewIds.put(R.id.ranking_icon, 9);
        viewIds.put(R.id.group_icon_layout, 10);
        viewIds.put(R.id.big_container, 11);
    }

    public final FrameLayout bigContainer;

    public final TextView button1;

    public final LinearLayout button1Container;

    public final LinearLayout button2Container;

    public final TextView contributionPoint;

    public final FrameLayout groupIconLayout;

    public final LinearLayout guildContainer;

    public final ImageView img;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2; bit 0x1 means the guild changed and bit 0x2 means
     * everything must be rebound.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    private final TextView roomNameView;

    private final TextView roomDescView;

    private GuildItemViewModel guild;

    public final TextView rankingIcon;

    public GuildListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable listener slot, which setGuild fills as slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, bindingIncludes, viewIds);
        this.bigContainer = (FrameLayout) bindings[11];
        this.button1 = (TextView) bindings[5];
        // Clearing the tag after mapping leaves the view's tag free once the binding exists.
        this.button1.setTag(null);
        this.button1Container = (LinearLayout) bindings[4];
        this.button1Container.setTag(null);
        this.button2Container = (LinearLayout) bindings[6];
        this.button2Container.setTag(null);
        this.contributionPoint = (TextView) bindings[7];
        this.contributionPoint.setTag(null);
        this.groupIconLayout = (FrameLayout) bindings[10];
        this.guildContainer = (LinearLayout) bindings[8];
        this.img = (ImageView) bindings[1];
        this.img.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roomNameView = (TextView) bindings[2];
        this.roomNameView.setTag(null);
        this.roomDescView = (TextView) bindings[3];
        this.roomDescView.setTag(null);
        this.rankingIcon = (TextView) bindings[9];
        setRootTag(root);
        // Schedules the first pass, so the default texts, visibilities and placeholder image are
        // applied even if no guild is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops any pending 0x1, which loses nothing because every
            // block that checks 0x1 also checks 0x2.
            dirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 5 is the only one this layout accepts; any other id returns false and
            // changes nothing.
            case 5 :
                setGuild((GuildItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setGuild(GuildItemViewModel Guild) {
        // Moves the listener in slot 0 from the old model to the new one (or clears it for null),
        // so later notices from this model reach onFieldChange as localFieldId 0.
        updateRegistration(0, Guild);
        this.guild = Guild;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public GuildItemViewModel getGuild() {
        return guild;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGuildChanged(fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id used for an all-properties change, marks the row dirty; notices for
     * single properties return false and trigger no rebind.
     */
    private boolean onGuildChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that lands during this pass sets
        // fresh bits for the next pass and is not wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence guildButtonText = null;
        int button1ContainerVisibility = View.VISIBLE;
        int button2ContainerVisibility = View.VISIBLE;
        CharSequence guildContributionValue = null;
        String guildLogoUrl = null;
        GuildItemViewModel guild = this.guild;
        CharSequence guildRoomDesc = null;
        CharSequence guildRoomName = null;

        // Mask 0x3 covers a new or changed guild (0x1) and a full invalidation (0x2). For example,
        // setGuild right after construction leaves 0x2 | 0x1 = 0x3, so both this block and the
        // placeholder block run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null guild, every value keeps its default: null text, View.VISIBLE
                // and a null logo URL.
                if (guild != null) {
                    // read guild.buttonContainerVisibility
                    button1ContainerVisibility = guild.getButtonContainerVisibility();
                    // read guild.gongXianValue
                    guildContributionValue = guild.getGongXianValue();
                    // read guild.gongXianValueVisibility
                    button2ContainerVisibility = guild.getGongXianValueVisibility();
                    // read guild.groupStatus
                    guildButtonText = guild.getGroupStatus();
                    // read guild.groupImg
                    guildLogoUrl = guild.getGroupImg();
                    // read guild.roomDesc
                    guildRoomDesc = guild.getRoomDesc();
                    // read guild.roomName
                    guildRoomName = guild.getRoomName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.button1, guildButtonText);
                this.button1Container.setVisibility(button1ContainerVisibility);
                this.button2Container.setVisibility(button2ContainerVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.contributionPoint, guildContributionValue);
                // Receives a null URL when the guild is null.
                com.norrolor.jixiuapp.util.CustomBindingAdapter.loadRoundImage(this.img, guildLogoUrl);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.roomNameView, guildRoomName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.roomDescView, guildRoomDesc);
        }
        // Only a full invalidation reaches this call; a setGuild alone (0x1 & 0x2 = 0) leaves img
        // as loadRoundImage just set it. When both run, loadRoundImage is called first and this
        // call comes after it.
        if ((dirtyFlags & 0x2L) != 0) {

                com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImage(this.img, null, android.databinding.DynamicUtil.getDrawableFromResource(img, R.drawable.placeholder));
        }
    }
    public static GuildListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This inflate and the other three overloads without a component use DataBindingUtil's
        // default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GuildListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.guild_list_item, root, attachToRoot, bindingComponent);
    }
    public static GuildListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GuildListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.guild_list_item, null, false), bindingComponent);
    }
    public static GuildListItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GuildListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, or none, throws a
        // RuntimeException naming the tag found.
        if (!"layout/guild_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuildListItemBinding(bindingComponent, view);
    }
}
