/*
 * Binds one refund-progress row to a RefundProgressViewModel. It sets the title, date and feed
 * texts, plus one visibility that controls both the divider line and the feed text. Bit 0x1 marks
 * the refund as set or changed, and bit 0x2 a full rebind. executeBindings snapshots and clears
 * these bits and, when either is set, reads the refund and writes all five bound values. The view
 * model is observed through local field 0, so its change notifications schedule a new pass through
 * onFieldChange.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.RefundProgressViewModel;
import com.jixiuapp.android.app.R;

public final class ProgressBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // descContainer is the only view located by id, in slot 5. Slots 1 to 4 hold the bound
        // views and slot 0 the root, giving an array size of 6.
        sViewsWithIds.put(R.id.desc_container, 5);
    }
    // views
    public final LinearLayout descContainer;
    public final View line1;
    private final RelativeLayout rootLayout;
    public final TextView progress;
    public final TextView progressDate;
    public final TextView refundTitle;
    // variables
    private RefundProgressViewModel mRefund;

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot is reserved for the refund that setRefund registers.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.descContainer = (LinearLayout) bindings[5];
        // line1 is held as a plain View because only its visibility is bound.
        this.line1 = (View) bindings[3];
        this.line1.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress = (TextView) bindings[4];
        this.progress.setTag(null);
        this.progressDate = (TextView) bindings[1];
        this.progressDate.setTag(null);
        this.refundTitle = (TextView) bindings[2];
        this.refundTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so the first pass runs even if setRefund was never
                // called, leaving the texts null.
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
        switch(variableId) {
            // Id 12 is the only variable. Any other id returns false, and an object of another
            // type throws ClassCastException.
            case 12 :
                setRefund((RefundProgressViewModel) variable);
                return true;
        }
        return false;
    }

    public void setRefund(RefundProgressViewModel Refund) {
        // Registers the refund under local field 0 before storing it, so its later change
        // notifications come back through onFieldChange.
        updateRegistration(0, Refund);
        this.mRefund = Refund;
        synchronized(this) {
            // 0x1 & 0x3 is nonzero, so the next pass rereads every refund value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public RefundProgressViewModel getRefund() {
        return mRefund;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefund(object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefund(Object object, int fieldId) {

            switch (fieldId) {
                // Only field id 0 sets the refund bit; notifications under other ids return false
                // and cause no rebind.
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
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
            // The snapshot and reset happen together under the lock, so bits set during the view
            // writes trigger a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence refundRefundTitle = null;
        CharSequence refundProgressDate = null;
        int refundDividerVisibility = View.VISIBLE;
        CharSequence refundProgressFeed = null;
        // Read once into a local, so a setRefund during this pass cannot mix values from two
        // objects.
        RefundProgressViewModel refund = mRefund;

            // With a null refund, texts stay null and the visibility stays View.VISIBLE, so
            // line1 and progress remain shown.
            if ((dirtyFlags & 0x3L) != 0) {


                if (refund != null) {
                    // read refund.refundTitle
                    refundRefundTitle = refund.getRefundTitle();
                    // read refund.progressDate
                    refundProgressDate = refund.getProgressDate();
                    // read refund.dividerVisibility
                    refundDividerVisibility = refund.getDividerVisibility();
                    // read refund.progressFeed
                    refundProgressFeed = refund.getProgressFeed();
                }
            }
        // With flags 0x1 after setRefund, 0x1 & 0x3 is 1, so all five values below are written; a
        // pass with flags 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            this.line1.setVisibility(refundDividerVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.progress, refundProgressFeed);
            // The same dividerVisibility value shows or hides line1 and the progress text
            // together.
            this.progress.setVisibility(refundDividerVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.progressDate, refundProgressDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.refundTitle, refundRefundTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ProgressBinding>inflate(inflater, R.layout.layout_progress, root, attachToRoot, bindingComponent);
    }
    public static ProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProgressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_progress, null, false), bindingComponent);
    }
    public static ProgressBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProgressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including null, throws a RuntimeException
        // instead of building a binding.
        if (!"layout/layout_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressBinding(bindingComponent, view);
    }
}
