/*
 * Binds an observable FanPageViewModel to six views of the fragment_fans_page layout and exposes
 * the other views as plain fields. setFanPage registers the model in observation slot 0, sets bit
 * 0x1 and requests a rebind. onFieldChange sets the same bit when the model reports a whole-object
 * change, and invalidateAll sets bit 0x2. executeBindings swaps the flags out under the lock,
 * reads every model value once if either bit is set, and rewrites all six views together.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.norrolor.jixiuapp.ui.viewmodel.FanPageViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class FansPageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without binding expressions are listed here, at slots 7 to 17. The six views that
     * executeBindings writes sit in slots 1 to 6, which mapBindings fills from the tags the layout
     * gives them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.change_profile_picture, 8);
        sViewsWithIds.put(R.id.camera_icon, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.status_layout, 11);
        sViewsWithIds.put(R.id.progressContainer, 12);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 13);
        sViewsWithIds.put(R.id.list_view, 14);
        sViewsWithIds.put(R.id.load_more, 15);
        sViewsWithIds.put(R.id.empty_textview, 16);
        sViewsWithIds.put(R.id.create_post, 17);
    }
    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.ImageView backgroundImage;
    public final com.norrolor.jixiuapp.ui.widget.CircularImageView cameraIcon;
    public final android.widget.FrameLayout changeProfilePicture;
    public final android.widget.TextView clubName;
    public final android.widget.ImageView createPost;
    public final android.widget.TextView emptyTextview;
    public final android.support.v7.widget.RecyclerView listView;
    public final android.widget.ProgressBar loadMore;
    /**
     * The private root; it receives no binding values.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView memberCount;
    public final com.norrolor.jixiuapp.ui.widget.CircularImageView profileImage;
    public final android.widget.LinearLayout progressContainer;
    public final android.widget.TextView statusButton;
    public final android.widget.FrameLayout statusLayout;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView textView2;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private FanPageViewModel mFanPage;

    public FansPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, index 0, used by updateRegistration in
        // setFanPage and seen as localFieldId in onFieldChange.
        super(bindingComponent, root, 1);
        // The count 18 is the root plus slots 1 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[7];
        this.backgroundImage = (android.widget.ImageView) bindings[1];
        // Clears the tag by which this bound view was found, as is done below for each of the six
        // views in slots 1 to 6.
        this.backgroundImage.setTag(null);
        this.cameraIcon = (com.norrolor.jixiuapp.ui.widget.CircularImageView) bindings[9];
        this.changeProfilePicture = (android.widget.FrameLayout) bindings[8];
        this.clubName = (android.widget.TextView) bindings[6];
        this.clubName.setTag(null);
        this.createPost = (android.widget.ImageView) bindings[17];
        this.emptyTextview = (android.widget.TextView) bindings[16];
        this.listView = (android.support.v7.widget.RecyclerView) bindings[14];
        this.loadMore = (android.widget.ProgressBar) bindings[15];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberCount = (android.widget.TextView) bindings[3];
        this.memberCount.setTag(null);
        this.profileImage = (com.norrolor.jixiuapp.ui.widget.CircularImageView) bindings[2];
        this.profileImage.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[12];
        this.statusButton = (android.widget.TextView) bindings[5];
        this.statusButton.setTag(null);
        this.statusLayout = (android.widget.FrameLayout) bindings[11];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[13];
        this.textView2 = (android.widget.TextView) bindings[4];
        this.textView2.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than the model's bit 0x1, but both fall within the 0x3 mask
                // in executeBindings, so either forces every view to be rewritten.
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
    public boolean setVariable(int variableId, Object variable) {
        // Starts true and turns false only for unknown ids, which the caller can read as "no such
        // variable"; a value of another type under id 3 throws ClassCastException at the cast.
        boolean variableSet = true;
        switch(variableId) {
            // 3 is the id of the fanPage variable
            case 3 :
                setFanPage((FanPageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFanPage(FanPageViewModel FanPage) {
        // Ties observation slot 0 to the new model so its change notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, FanPage);
        this.mFanPage = FanPage;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so it cannot slip between the read and the reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports a change of variable id 3, the same id setVariable routes here, to listeners on
        // this binding.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public FanPageViewModel getFanPage() {
        return mFanPage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onFanPageChanged(fieldId);
        }
        return false;
    }
    private boolean onFanPageChanged(int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the binding dirty. A notification
        // for any single property id returns false, and the views keep their old values until
        // something else dirties the binding.
        switch (fieldId) {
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
        // Copying and clearing in one locked step means a change arriving while the views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String fanPageTotalMember = null;
        java.lang.CharSequence fanPageGuildPoints = null;
        java.lang.CharSequence fanPageClubName = null;
        int fanPageUserStatusVisibility = View.VISIBLE;
        com.norrolor.jixiuapp.ui.viewmodel.FanPageViewModel fanPage = mFanPage;
        java.lang.String fanPageImageUrl = null;
        java.lang.String fanPageUserStatus = null;

        // The mask 0x3 covers both bits. For example, 0x1 after setFanPage or 0x2 after
        // invalidateAll gives a nonzero result, while 0 skips all reads and writes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, every text gets null, both images get a null url, and the
                // visibility stays View.VISIBLE.
                if (fanPage != null) {
                    // read fanPage.totalMember
                    fanPageTotalMember = fanPage.getTotalMember();
                    // read fanPage.userStatusVisibility
                    fanPageUserStatusVisibility = fanPage.getUserStatusVisibility();
                    // read fanPage.userStatus
                    fanPageUserStatus = fanPage.getUserStatus();
                    // read fanPage.guildPoints
                    fanPageGuildPoints = fanPage.getGuildPoints();
                    // read fanPage.imageUrl
                    fanPageImageUrl = fanPage.getImageUrl();
                    // read fanPage.clubName
                    fanPageClubName = fanPage.getClubName();
                }
        }

        // The same test guards the writes, so any dirty bit redraws all six views at once, not
        // only the one whose value changed.
        if ((dirtyFlags & 0x3L) != 0) {

                // One url feeds both the blurred background here and the profile image below.
                com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImageWithBlurEffect(this.backgroundImage, fanPageImageUrl);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.clubName, fanPageClubName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.memberCount, fanPageTotalMember);
                // The user_icon drawable, resolved against profileImage, goes to the adapter as
                // its third argument next to the url.
                com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImage(this.profileImage, fanPageImageUrl, android.databinding.DynamicUtil.getDrawableFromResource(this.profileImage, R.drawable.user_icon));
                android.databinding.adapters.TextViewBindingAdapter.setText(this.statusButton, fanPageUserStatus);
                // A null model leaves the status button visible, because the default set above is
                // View.VISIBLE.
                this.statusButton.setVisibility(fanPageUserStatusVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, fanPageGuildPoints);
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fanPage
        flag 1 (0x2L): null
    flag mapping end*/
    public static FansPageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FansPageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FansPageBinding>inflate(inflater, R.layout.fragment_fans_page, root, attachToRoot, bindingComponent);
    }
    public static FansPageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FansPageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_fans_page, null, false), bindingComponent);
    }
    public static FansPageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FansPageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws, so a view from another layout is never cast into these
        // fields.
        if (!"layout/fragment_fans_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FansPageBinding(bindingComponent, view);
    }
}
