/*
 * Binds the post header title layout to a WallPostViewModel and passes the same model on to the
 * included creator layout's binding. setFeed and change notices from the model set bit 0x1.
 * invalidateAll sets bit 0x2 and also invalidates the nested CreatorBinding. executeBindings reads
 * the model once and fills two title and description pairs with the same values. It chooses a bold
 * or normal typeface from isMusic and then flushes the nested binding. hasPendingBindings reports
 * this binding's bits or any pending work in the nested binding.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class HeaderTitleBinding extends ViewDataBinding  {

    private static final IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIds;
    static {
        // The include table has room for 11 slots; inside slot 7 (titleBlock), the include tagged
        // "view_creator" becomes slot 10, inflated from R.layout.view_creator. viewIds stays null
        // because no view is found by id alone.
        bindingIncludes = new IncludedLayouts(11);
        bindingIncludes.setIncludes(7,
            new String[] {"view_creator"},
            new int[] {10},
            new int[] {R.layout.view_creator});
        viewIds = null;
    }

    public final CheckBox cbFavourite;

    public final TextView date;

    public final TextView desc;

    public final TextView desc2;

    public final LinearLayout llForum;

    public final LinearLayout llNonForum;

    /**
     * Bit 0x1 means the feed changed and bit 0x2 means full invalidation; starting at -1 keeps
     * hasPendingBindings true until the constructor narrows it.
     */
    private long dirtyFlags = -1;

    private final FrameLayout rootLayout;

    private final LinearLayout titleBlock;

    private final CreatorBinding viewCreator;

    public final TextView title;

    public final TextView title2;

    private WallPostViewModel feed;

    public HeaderTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, bindingIncludes, viewIds);
        this.cbFavourite = (CheckBox) bindings[8];
        this.cbFavourite.setTag(null);
        this.date = (TextView) bindings[3];
        this.date.setTag(null);
        this.desc = (TextView) bindings[4];
        this.desc.setTag(null);
        this.desc2 = (TextView) bindings[9];
        this.desc2.setTag(null);
        this.llForum = (LinearLayout) bindings[5];
        this.llForum.setTag(null);
        this.llNonForum = (LinearLayout) bindings[1];
        this.llNonForum.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBlock = (LinearLayout) bindings[7];
        this.titleBlock.setTag(null);
        // The nested binding comes out of mapBindings already built, so the constructor does not
        // clear its tag like the plain views.
        this.viewCreator = (CreatorBinding) bindings[10];
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.title2 = (TextView) bindings[6];
        this.title2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the nested binding as well lets a full rebind refresh the creator view even
        // when the feed itself has not changed.
        viewCreator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included creator layout counts as pending for this binding.
        if (viewCreator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 4 is the only one accepted here.
            case 4 :
                setFeed((WallPostViewModel) variable);
                return true;
        }
        return false;
    }

    public void setFeed(WallPostViewModel Feed) {
        // Slot 0 is the single listener slot reserved by the constructor's super call.
        updateRegistration(0, Feed);
        this.feed = Feed;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public WallPostViewModel getFeed() {
        return feed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFeedChanged(fieldId);
        }
        return false;
    }
    private boolean onFeedChanged(int fieldId) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleTypeface = null;
        int feedDescVisible = View.VISIBLE;
        int feedForumVisible = View.VISIBLE;
        boolean feedGroupTypeIsMusic = false;
        CharSequence feedPostDesc = null;
        CharSequence feedPostCreatedDate = null;
        WallPostViewModel feed = this.feed;
        int feedNonForumVisible = View.VISIBLE;
        CharSequence feedPostTitle = null;

        // The feed is read only when it was replaced, changed as a whole (0x1) or fully
        // invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null feed, texts stay null, every visibility stays View.VISIBLE and
                // isMusic stays false, so titles get "normal".
                if (feed != null) {
                    // read feed.descVisible
                    feedDescVisible = feed.getDescVisible();
                    // read feed.music
                    feedGroupTypeIsMusic = feed.isMusic();
                    // read feed.isForumVisibility
                    feedForumVisible = feed.getIsForumVisibility();
                    // read feed.postDesc
                    feedPostDesc = feed.getPostDesc();
                    // read feed.postCreatedDate
                    feedPostCreatedDate = feed.getPostCreatedDate();
                    // read feed.nonForumVisibility
                    feedNonForumVisible = feed.getNonForumVisibility();
                    // read feed.postTitle
                    feedPostTitle = feed.getPostTitle();
                }
            // The branch bit, 0x8 for music and 0x4 otherwise, goes into the local copy, which is
            // dropped when the method returns; the dirtyFlags field never keeps 0x4 or 0x8.
            if((dirtyFlags & 0x3L) != 0) {
                if(feedGroupTypeIsMusic) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read feed.music ? "bold" : "normal"
                titleTypeface = feedGroupTypeIsMusic ? "bold" : "normal";
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // cbFavourite and llForum share the forum visibility, while llNonForum has its own
                // getter. desc and desc2 share the description text and visibility, and title and
                // title2 share the title.
                this.cbFavourite.setVisibility(feedForumVisible);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.date, feedPostCreatedDate);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.desc, feedPostDesc);
                this.desc.setVisibility(feedDescVisible);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.desc2, feedPostDesc);
                this.desc2.setVisibility(feedDescVisible);
                this.llForum.setVisibility(feedForumVisible);
                this.llNonForum.setVisibility(feedNonForumVisible);
                // The nested binding gets the same feed, possibly null, only inside this block, so
                // it sees a new model only after a feed change or a full invalidation.
                this.viewCreator.setFeed(feed);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, feedPostTitle);
                com.norrolor.jixiuapp.util.CustomBindingAdapter.setTypeface(this.title, titleTypeface);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title2, feedPostTitle);
                com.norrolor.jixiuapp.util.CustomBindingAdapter.setTypeface(this.title2, titleTypeface);
        }
        // Runs on every pass, outside the mask, so work queued in the creator binding is flushed
        // even when this binding had no bits set.
        viewCreator.executePendingBindings();
    }
    public static HeaderTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.header_title, root, attachToRoot, bindingComponent);
    }
    public static HeaderTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_title, null, false), bindingComponent);
    }
    public static HeaderTitleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Tag check as in the other bind methods: an unexpected root tag throws a
        // RuntimeException.
        if (!"layout/header_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderTitleBinding(bindingComponent, view);
    }
}
