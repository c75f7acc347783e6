/*
 * Binds the audio post header to a WallPostViewModel: three count texts are set here, and the
 * model is handed to the included header_title and layout_audio_post bindings. The included
 * view_translation_post binding gets no model from this class. Four listener slots exist and
 * onFieldChange handles all four, but this class registers only slot 2, through setFeed.
 * invalidateAll cascades into all three nested bindings, and executeBindings flushes each of them
 * at the end of every pass.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.norrolor.jixiuapp.ui.viewmodel.WallPostViewModel;
import com.norrolor.jixiuapp.ui.widget.LikeUserHeadView;
import com.norrolor.jixiuapp.ui.widget.LikeView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class HeaderWallAudioBinding extends ViewDataBinding  {

    private static final IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIds;
    static {
        bindingIncludes = new IncludedLayouts(12);
        // Inside slot 1 (contentFrame), layout_audio_post becomes slot 7; inside the root, slot 0,
        // header_title and view_translation_post become slots 5 and 6. viewIds then places four
        // id-only views in slots 8 to 11.
        bindingIncludes.setIncludes(1,
            new String[] {"layout_audio_post"},
            new int[] {7},
            new int[] {R.layout.layout_audio_post});
        bindingIncludes.setIncludes(0,
            new String[] {"header_title", "view_translation_post"},
            new int[] {5, 6},
            new int[] {R.layout.header_title, R.layout.view_translation_post});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.like_user_head_view, 8);
        viewIds.put(R.id.ll_respond, 9);
        viewIds.put(R.id.fl_like, 10);
        viewIds.put(R.id.like, 11);
    }

    public final AudioPostBinding audio;

    public final TextView comment;

    /**
     * Bit meanings: 0x1 shareCount, 0x2 comment, 0x4 feed, 0x8 post and 0x10 full invalidation.
     */
    private long dirtyFlags = -1;

    public final FrameLayout flLike;

    public final HeaderTitleBinding headerTitle;

    public final LikeView like;

    public final LikeUserHeadView likeUserHeadView;

    public final LinearLayout llRespond;

    private final LinearLayout rootLayout;

    private final FrameLayout contentFrame;

    private WallPostViewModel feed;

    public final TextView share;

    public final ViewTranslationPostBinding translation;

    public final TextView tvComments;

    public HeaderWallAudioBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 matches the four listener slots that onFieldChange dispatches, 0 to 3.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, bindingIncludes, viewIds);
        this.audio = (AudioPostBinding) bindings[7];
        this.comment = (TextView) bindings[2];
        this.comment.setTag(null);
        this.flLike = (FrameLayout) bindings[10];
        this.headerTitle = (HeaderTitleBinding) bindings[5];
        this.like = (LikeView) bindings[11];
        this.likeUserHeadView = (LikeUserHeadView) bindings[8];
        this.llRespond = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.share = (TextView) bindings[3];
        this.share.setTag(null);
        this.translation = (ViewTranslationPostBinding) bindings[6];
        this.tvComments = (TextView) bindings[4];
        this.tvComments.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        // The nested bindings are invalidated as well, so a full rebind refreshes them even if the
        // feed is unchanged.
        headerTitle.invalidateAll();
        translation.invalidateAll();
        audio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three included bindings counts as pending here.
        if (headerTitle.hasPendingBindings()) {
            return true;
        }
        if (translation.hasPendingBindings()) {
            return true;
        }
        if (audio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4 :
                setFeed((WallPostViewModel) variable);
                return true;
        }
        return false;
    }

    public void setFeed(WallPostViewModel Feed) {
        // The feed uses listener slot 2, so its change notices mark bit 0x4.
        updateRegistration(2, Feed);
        this.feed = Feed;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public WallPostViewModel getFeed() {
        return feed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot has its own handler. A handler sets its bit only for field id 0, the
        // all-properties change, and returns false for any other field id.
        switch (localFieldId) {
            case 0 :
                return onShareCountChanged(fieldId);
            case 1 :
                return onCommentChanged(fieldId);
            case 2 :
                return onFeedChanged(fieldId);
            case 3 :
                return onPostChanged(fieldId);
        }
        return false;
    }
    private boolean onShareCountChanged(int fieldId) {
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
    private boolean onCommentChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFeedChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPostChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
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
        WallPostViewModel feed = this.feed;
        CharSequence feedCommentCount = null;
        CharSequence feedShareCount = null;
        CharSequence feedCommentsCount = null;

        // Mask 0x14 is 0x10 | 0x4: only a full invalidation or a feed change rereads the counts.
        // For example, flags of 0x1 give 0x1 & 0x14 = 0, so the texts are left as they are, while
        // the nested flush below still runs.
        if ((dirtyFlags & 0x14L) != 0) {

                // With a null feed, all three count texts stay null.
                if (feed != null) {
                    // read feed.shareCount
                    feedShareCount = feed.getShareCount();
                    // read feed.commentCount
                    feedCommentCount = feed.getCommentCount();
                    // read feed.commentsCount
                    feedCommentsCount = feed.getCommentsCount();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // audio and headerTitle receive the same feed, null included; translation is not
                // given one here.
                this.audio.setFeed(feed);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, feedCommentCount);
                this.headerTitle.setFeed(feed);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.share, feedShareCount);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComments, feedCommentsCount);
        }
        // Flushed on every pass regardless of the mask, in the order header, translation, audio,
        // so their own pending bits are applied alongside this binding's.
        headerTitle.executePendingBindings();
        translation.executePendingBindings();
        audio.executePendingBindings();
    }
    public static HeaderWallAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.header_wall_audio, root, attachToRoot, bindingComponent);
    }
    public static HeaderWallAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallAudioBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_wall_audio, null, false), bindingComponent);
    }
    public static HeaderWallAudioBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderWallAudioBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; anything else throws a
        // RuntimeException showing the tag found.
        if (!"layout/header_wall_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderWallAudioBinding(bindingComponent, view);
    }
}
