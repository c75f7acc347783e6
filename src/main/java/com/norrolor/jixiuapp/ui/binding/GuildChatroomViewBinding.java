/*
 * Binds the guild_chatroom_view layout and exposes its single chatroom text view, keeping the root
 * private. Both inflate paths end in the constructor, either through DataBindingUtil or through
 * bind, which first checks the root's tag. There are no bound variables. invalidateAll marks one
 * dirty bit and requests a rebind, and executeBindings simply clears that bit.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.jixiuapp.android.app.R;

public final class GuildChatroomViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The one id takes slot 1. With the root in slot 0, the array from mapBindings has length
        // 2.
        sViewsWithIds.put(R.id.chatroom_text, 1);
    }

    public final TextView chatroomText;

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
        // The rebind is only scheduled here, not run, so hasPendingBindings stays true until
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public GuildChatroomViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The length 2 covers the root and chatroom_text. Adding an id to sViewsWithIds requires
        // raising this count to match.
        final Object[] bindings = mapBindings(component, root, 2, sIncludes, sViewsWithIds);
        this.chatroomText = (TextView) bindings[1];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked before setRootTag attaches this binding to the
        // root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static GuildChatroomViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuildChatroomViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GuildChatroomViewBinding>inflate(inflater, R.layout.guild_chatroom_view, root, attachToRoot, bindingComponent);
    }

    public static GuildChatroomViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GuildChatroomViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent so that bind sees the layout root and its tag.
        return bind(inflater.inflate(R.layout.guild_chatroom_view, null, false), bindingComponent);
    }

    public static GuildChatroomViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GuildChatroomViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses views whose tag differs from this layout's root tag, a null tag included. A
        // second bind on the same root also fails, since the constructor cleared the tag.
        if (!"layout/guild_chatroom_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuildChatroomViewBinding(bindingComponent, view);
    }
}
