/*
 * Gives access to the views of the post layout and nests a second binding for an included audio
 * layout. The class binds no data of its own, so its dirty-flag cycle mostly forwards work to the
 * nested binding. invalidateAll also invalidates the child, hasPendingBindings also reports the
 * child's pending state, and executeBindings runs the child's pending pass after clearing its own
 * flag. Callers create it through inflate or bind and fill the exposed views directly.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jixiuapp.android.app.R;

public final class MyPostBinding extends ViewDataBinding {
    
    /**
     * Sized for 11 slots, matching the bindings array that the constructor builds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    static {
        // Declares that the view in slot 1 contains an include of view_audio_post, whose binding
        // goes into slot 2. The constructor reads these slots as videoFrame and audioPostBinding.
        sIncludes.setIncludes(1, 
            new String[] {"view_audio_post"},
            new int[] {2},
            new int[] {R.layout.view_audio_post});
    }
    /**
     * These ids fill slots 3 to 10; slots 0 to 2 are the root, the frame holding the include, and
     * the included binding.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.pedant.SweetAlert.R.id.title, 3);
        sViewsWithIds.put(R.id.btn_cross_action, 4);
        sViewsWithIds.put(R.id.postDate, 5);
        sViewsWithIds.put(R.id.video_view, 6);
        sViewsWithIds.put(R.id.video_image, 7);
        sViewsWithIds.put(R.id.play, 8);
        sViewsWithIds.put(R.id.hlist_view, 9);
        sViewsWithIds.put(R.id.circularSeekBar, 10);
    }
    // views
    public final android.widget.ImageView btnCrossAction;
    public final com.norrolor.jixiuapp.ui.widget.CircularSeekBar circularSeekBar;
    public final it.sephiroth.android.library.widget.HListView hlistView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.FrameLayout videoFrame;
    /**
     * Private, so only this class drives the child's invalidation and its pending passes.
     */
    private final com.norrolor.jixiuapp.ui.binding.AudioPostBinding2 audioPostBinding;
    public final android.widget.ImageView play;
    public final android.widget.TextView postDate;
    public final android.widget.TextView title;
    public final android.widget.ImageView videoImage;
    public final android.widget.RelativeLayout videoView;
    // runtime
    private long mDirtyFlags = -1;

    public MyPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnCrossAction = (android.widget.ImageView) bindings[4];
        this.circularSeekBar = (com.norrolor.jixiuapp.ui.widget.CircularSeekBar) bindings[10];
        this.hlistView = (it.sephiroth.android.library.widget.HListView) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoFrame = (android.widget.FrameLayout) bindings[1];
        this.videoFrame.setTag(null);
        this.audioPostBinding = (com.norrolor.jixiuapp.ui.binding.AudioPostBinding2) bindings[2];
        this.play = (android.widget.ImageView) bindings[8];
        this.postDate = (android.widget.TextView) bindings[5];
        this.title = (android.widget.TextView) bindings[3];
        this.videoImage = (android.widget.ImageView) bindings[7];
        this.videoView = (android.widget.RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated together with this binding, so a full refresh also reaches the
        // included layout.
        audioPostBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first; if they are clear, the child decides. A
            // true result means a pass is owed at either level.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (audioPostBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's owed pass inside this one, so a single executePendingBindings on the
        // parent brings both up to date.
        audioPostBinding.executePendingBindings();
    }

    public static MyPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MyPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.jixiuapp.android.app.R.layout.view_my_post, root, attachToRoot, bindingComponent);
    }
    public static MyPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged exactly with this string is accepted; anything else, including no
        // tag, throws a RuntimeException that shows the tag found.
        if (!"layout/view_my_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyPostBinding(bindingComponent, view);
    }
    public static MyPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the tag check above
        // applies here too.
        return bind(inflater.inflate(com.jixiuapp.android.app.R.layout.view_my_post, null, false), bindingComponent);
    }
}
