/*
 * Binds the view_creator layout to one WallPostViewModel held in feed; the layout is a root linear
 * layout holding an image and two text views. Setting the model through setVariable or setFeed
 * registers it as observable slot 0, sets dirty bit 0x1 and asks for a rebind; a later change
 * notification on that slot sets the same bit through onFieldChange. executeBindings then
 * snapshots and clears the flags under the object lock, reads the name, date, visibility and image
 * url from the model, and writes them into the views. The static inflate and bind helpers create
 * an instance from the layout.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

public final class CreatorBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null: no included layouts, and no view is looked up through an id table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView date;
    public final android.widget.ImageView image;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView name;
    // variables
    private com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feed;
    // dirty flags: 0x1 = feed changed, 0x2 = full rebind
    private long mDirtyFlags = -1L;

    public CreatorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observable slot; setFeed registers the model in slot 0,
        // the only slot id onFieldChange handles.
        super(bindingComponent, root, 1);
        // Fills a four-entry array indexed 0 root layout, 1 image, 2 name, 3 date, which the casts
        // below rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.date = (android.widget.TextView) bindings[3];
        // Clears the tag that was used to locate this view once the reference is held.
        this.date.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        setRootTag(root);
        // Schedules the first full binding, so the views are written even while feed is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 is absorbed into the full-rebind
                // bit; both bits fall under the same 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are written under this lock by the setters and cleared under it by
            // executeBindings, so this read sees a consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id changes nothing and returns false. A value
        // of the wrong type for id 4 fails with a ClassCastException.
        switch(variableId) {
            case 4 :
                setFeed((com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setFeed(com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel Feed) {
        // Moves the slot-0 listener onto the new model, so only the current model's change
        // notifications reach onFieldChange.
        updateRegistration(0, Feed);
        this.feed = Feed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its feed property changed, before the rebind is
        // requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel getFeed() {
        return feed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the feed model; any other slot id returns false, meaning no rebind
                // is needed.
                return onFeedChanged(fieldId);
        }
        return false;
    }
    private boolean onFeedChanged(int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the feed dirty; notifications with other ids return false and
            // leave the views as they are.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change that arrives while the
            // views are being updated sets a fresh bit and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence feedCreatorName = null;
        java.lang.CharSequence feedPostCreatedDate = null;
        com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel feed = this.feed;
        // With a null feed, the texts and image url bind as null and visibility binds as
        // View.VISIBLE.
        int feedCreatorVisible = View.VISIBLE;
        java.lang.String feedImageUrl = null;

        // Example: after setFeed the flags are 0x1, and 0x1 & 0x3 = 1, so the model is read; after
        // invalidateAll they are 0x2 and the same holds; with 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model skips every getter and leaves the defaults declared above.
                if (feed != null) {
                    // read feed.creatorName
                    feedCreatorName = feed.getCreatorName();
                    // read feed.postCreatedDate
                    feedPostCreatedDate = feed.getPostCreatedDate();
                    // read feed.creatorVisible
                    feedCreatorVisible = feed.isCreatorVisible();
                    // read feed.imageUrl
                    feedImageUrl = feed.getImageUrl();
                }
        }
        // Uses the same mask as the read step, so views are written only when their values were
        // just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, feedPostCreatedDate);
            // Image loading goes to the app's CustomBindingAdapter, which receives null when there
            // is no model.
            com.norrolor.jixiuapp.util.CustomBindingAdapter.loadRoundImage(this.image, feedImageUrl);
            this.rootLayout.setVisibility(feedCreatorVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, feedCreatorName);
        }
    }


    public static CreatorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form lets a caller pass its own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreatorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CreatorBinding>inflate(inflater, com.jixiuapp.android.app.R.layout.view_creator, root, attachToRoot, bindingComponent);
    }
    public static CreatorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreatorBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // applies here too.
        return CreatorBinding.bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_creator, null, false), bindingComponent);
    }
    public static CreatorBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreatorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the view_creator layout tag; any other view throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/view_creator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreatorBinding(bindingComponent, view);
    }
}
