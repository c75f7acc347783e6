/*
 * Binds the activity_shou_hou layout. Its root holds a toolbar, text views, a submit button and
 * two wrapper layouts, and each wrapper contains an included layout with its own child binding.
 * The constructor maps eleven slots, fills the view fields and the two child bindings, then marks
 * everything dirty. invalidateAll, hasPendingBindings and executeBindings each pass through to
 * both child bindings, so the parent counts as settled only when both children are. A full
 * invalidate pushes the value 1 into each child through setShouhou, while a change reported by a
 * child only sets that child's own flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityShouHouBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;
    static {
        // Eleven matches the slot count that the constructor passes to mapBindings.
        includedLayouts = new IncludedLayouts(11);
        // The include tagged layout_change_product inside the view at slot 1 is bound as a child
        // binding and stored in slot 3; the next call does the same for layout_refund, from slot 2
        // into slot 4.
        includedLayouts.setIncludes(1, 
            new String[] {"layout_change_product"},
            new int[] {3},
            new int[] {R.layout.layout_change_product});
        includedLayouts.setIncludes(2, 
            new String[] {"layout_refund"},
            new int[] {4},
            new int[] {R.layout.layout_refund});
        // Views found by id take slots 5 to 10, after the root, the two wrappers and the two
        // includes.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.actionbar_toolbar, 5);
        viewIndexById.put(R.id.toolbar_title, 6);
        viewIndexById.put(R.id.select_layout, 7);
        viewIndexById.put(R.id.service_txt, 8);
        viewIndexById.put(R.id.service_name, 9);
        viewIndexById.put(R.id.btn_submit, 10);
    }
    // views
    public final Toolbar actionbarToolbar;
    public final RelativeLayout activityShouHou;
    public final Button btnSubmit;
    public final ChangeProductBinding changeLayout;
    public final RelativeLayout changeProductLayout;
    public final RefundBinding layoutTuiKuan;
    public final RelativeLayout refundLayout;
    public final RelativeLayout selectLayout;
    public final TextView serviceName;
    public final TextView serviceTxt;
    public final TextView toolbarTitle;

    private long pendingFlags = -1L;
    public ActivityShouHouBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: index 0 is changeLayout and index 1 is layoutTuiKuan,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIndexById);
        this.actionbarToolbar = (Toolbar) bindings[5];
        this.activityShouHou = (RelativeLayout) bindings[0];
        this.activityShouHou.setTag(null);
        this.btnSubmit = (Button) bindings[10];
        this.changeLayout = (ChangeProductBinding) bindings[3];
        this.changeProductLayout = (RelativeLayout) bindings[1];
        // The wrappers at slots 1 and 2 carried tags of their own for mapBindings, and those tags
        // are cleared the same way as the root's.
        this.changeProductLayout.setTag(null);
        this.layoutTuiKuan = (RefundBinding) bindings[4];
        this.refundLayout = (RelativeLayout) bindings[2];
        this.refundLayout.setTag(null);
        this.selectLayout = (RelativeLayout) bindings[7];
        this.serviceName = (TextView) bindings[9];
        this.serviceTxt = (TextView) bindings[8];
        this.toolbarTitle = (TextView) bindings[6];
        setRootTag(root);
        // invalidateAll calls into changeLayout and layoutTuiKuan, so it must stay after both are
        // assigned or it would throw a NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so a pending 0x1 or 0x2 is dropped; 0x4 alone already
                // forces a full pass.
                pendingFlags = 0x4L;
        }
        changeLayout.invalidateAll();
        layoutTuiKuan.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // The children are asked only once this binding's own flags are zero, and outside the
        // lock.
        if (changeLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutTuiKuan.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field id falls through and returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutChanged(fieldId);
            case 1 :
                return onLayoutTuiKuanChanged(fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutChanged(int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the child dirty; any other id returns false and leaves the
            // flags alone.
            case 0:
                {
                    synchronized(this) {
                            pendingFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onLayoutTuiKuanChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                            pendingFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    
    @Override
    protected void executeBindings() {
        // Reading and clearing happen together under the lock, so a change reported while the
        // views are being written sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        // For example, right after construction the flags are 0x4, so both children get
        // setShouhou(1). A later pass caused only by layoutTuiKuan has flags 0x2, so it skips this
        // block and just flushes the children.
        if ((dirtyFlags & 0x4L) != 0) {

                changeLayout.setShouhou(1);
                layoutTuiKuan.setShouhou(1);
        }
        // The children are flushed on every pass, whatever flags were set, so their own pending
        // changes are applied along with the parent's.
        changeLayout.executePendingBindings();
        layoutTuiKuan.executePendingBindings();
    }
    public static ActivityShouHouBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShouHouBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_shou_hou, root, attachToRoot, bindingComponent);
    }
    public static ActivityShouHouBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShouHouBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_shou_hou, null, false), bindingComponent);
    }
    public static ActivityShouHouBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShouHouBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_shou_hou_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShouHouBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): changeLayout
        flag 1 (0x2L): layoutTuiKuan
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
