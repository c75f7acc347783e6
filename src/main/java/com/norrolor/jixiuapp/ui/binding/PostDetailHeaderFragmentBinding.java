/*
 * Binds the post detail header layout: a LinearLayout root with title, creator icon and name,
 * description, music player, date, like, comment and share icons, like count, deep link text, a
 * frame, and comment title and count. Callers reach the constructor through bind, which checks the
 * root's layout tag, or through the inflate overloads. The constructor fills fifteen public view
 * fields from the array that mapBindings builds, keeps the root private, stores itself on the root
 * and marks itself dirty. With no variables, executeBindings only clears that flag; all flag
 * access happens under the binding's lock.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.R;

public final class PostDetailHeaderFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, hence null.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Gives the fifteen child views slots 1 to 15; mapBindings reserves slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title id is taken from the imported cn.pedant.SweetAlert R class, while every other
        // entry uses the long-named package's R class, so this slot only fills if that id is the
        // one on the title view in the layout.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.creator_icon_name_layout, 2);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.creatorIcon, 3);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.creatorName, 4);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.description, 5);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.music_play_view, 6);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.postDate, 7);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.likeIcon, 8);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.commentIcon, 9);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.shareIcon, 10);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.like_count, 11);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.deepLink, 12);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.frame, 13);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.commentTitle, 14);
        sViewsWithIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.commentCount, 15);
    }
    // views
    public final android.widget.TextView commentCount;
    public final android.widget.TextView commentIcon;
    public final android.widget.TextView commentTitle;
    public final android.widget.ImageView creatorIcon;
    public final android.widget.LinearLayout creatorIconNameLayout;
    public final android.widget.TextView creatorName;
    public final android.widget.TextView deepLink;
    public final android.widget.TextView description;
    public final android.widget.FrameLayout frame;
    public final android.widget.TextView likeCount;
    public final com.norrolor.jixiuapp.ui.widget.LikeView likeIcon;
    private final android.widget.LinearLayout mboundView0;
    public final com.norrolor.jixiuapp.ui.music.MusicPlayerView musicPlayView;
    public final android.widget.TextView postDate;
    public final android.widget.TextView shareIcon;
    public final android.widget.TextView title;

    public PostDetailHeaderFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen entries hold the root at slot 0 and the children at 1 to 15; growing the table
        // means raising this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout at that slot; a mismatch throws
        // ClassCastException here.
        this.commentCount = (android.widget.TextView) bindings[15];
        this.commentIcon = (android.widget.TextView) bindings[9];
        this.commentTitle = (android.widget.TextView) bindings[14];
        this.creatorIcon = (android.widget.ImageView) bindings[3];
        this.creatorIconNameLayout = (android.widget.LinearLayout) bindings[2];
        this.creatorName = (android.widget.TextView) bindings[4];
        this.deepLink = (android.widget.TextView) bindings[12];
        this.description = (android.widget.TextView) bindings[5];
        this.frame = (android.widget.FrameLayout) bindings[13];
        this.likeCount = (android.widget.TextView) bindings[11];
        this.likeIcon = (com.norrolor.jixiuapp.ui.widget.LikeView) bindings[8];
        // The root LinearLayout comes from slot 0 and stays private because no caller-facing field
        // is declared for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag string that bind matched, so a later bind on this view throws.
        this.mboundView0.setTag(null);
        this.musicPlayView = (com.norrolor.jixiuapp.ui.music.MusicPlayerView) bindings[6];
        this.postDate = (android.widget.TextView) bindings[7];
        this.shareIcon = (android.widget.TextView) bindings[10];
        this.title = (android.widget.TextView) bindings[1];
        // Links this binding to its root view for the framework.
        setRootTag(root);
        // Runs last so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit this binding uses, replacing the all-ones initial
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is still owed; it turns false only after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so each id and value is refused with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock; the header views get no values here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static PostDetailHeaderFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands parent, attachToRoot and the component to DataBindingUtil to inflate and wrap.
     */
    public static PostDetailHeaderFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PostDetailHeaderFragmentBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_post_detail_header, root, attachToRoot, bindingComponent);
    }
    public static PostDetailHeaderFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostDetailHeaderFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then checks the tag through bind.
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.fragment_post_detail_header, null, false), bindingComponent);
    }
    public static PostDetailHeaderFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostDetailHeaderFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or with no tag, fails here and the message shows its tag.
        if (!"layout/fragment_post_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostDetailHeaderFragmentBinding(bindingComponent, view);
    }
    /**
     * All 64 bits set at first; invalidateAll in the constructor cuts it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
