/*
 * Provides typed fields for the wuliu_dialog_layout views, with the LinearLayout root kept
 * private. The fields are two TextViews (txtCompany, companyName), a moreBtn ImageView, three
 * EditTexts (numberInvoice, name, mobile) and a doneBtn RelativeLayout. Static inflate overloads
 * either defer to DataBindingUtil with a parent, or inflate detached and go through bind, which
 * accepts only a root carrying this layout's tag. The constructor resolves all seven views in a
 * single mapBindings call; afterwards the only state that changes is the dirty flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.view.View;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class WuliuDialogLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table; for example, number_invoice is slot 4 and done_btn is slot 7, the
        // indexes the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_company, 1);
        sViewsWithIds.put(R.id.company_name, 2);
        sViewsWithIds.put(R.id.more_btn, 3);
        sViewsWithIds.put(R.id.number_invoice, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.mobile, 6);
        sViewsWithIds.put(R.id.done_btn, 7);
    }
    /**
     * -1 sets all bits, so the binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public WuliuDialogLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 8 is seven id'd views plus the root at slot 0; a slot whose view is absent from
        // the tree stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.companyName = (android.widget.TextView) bindings[2];
        this.doneBtn = (android.widget.RelativeLayout) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobile = (android.widget.EditText) bindings[6];
        this.moreBtn = (android.widget.ImageView) bindings[3];
        this.name = (android.widget.EditText) bindings[5];
        this.numberInvoice = (android.widget.EditText) bindings[4];
        this.txtCompany = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Last step of construction, so the first rebind is queued only after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than calling it; hasPendingBindings stays true until
        // then.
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

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable objects are bound to this layout.
        return false;
    }

    public final android.widget.TextView companyName;
    public final android.widget.RelativeLayout doneBtn;
    public final android.widget.EditText mobile;
    public final android.widget.ImageView moreBtn;
    public final android.widget.EditText name;
    public final android.widget.EditText numberInvoice;
    public final android.widget.TextView txtCompany;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets to 0 so hasPendingBindings reports false; nothing else is written.
            mDirtyFlags = 0;
        }
    }

    public static WuliuDialogLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return WuliuDialogLayoutBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WuliuDialogLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WuliuDialogLayoutBinding>inflate(inflater, R.layout.wuliu_dialog_layout, root, attachToRoot, bindingComponent);
    }
    public static WuliuDialogLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WuliuDialogLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and hands the new root to bind for the tag check.
        return bind(inflater.inflate(R.layout.wuliu_dialog_layout, null, false), bindingComponent);
    }
    public static WuliuDialogLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WuliuDialogLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // An untagged view (null tag) or a root from another layout throws a RuntimeException
        // naming the tag it found.
        if (!"layout/wuliu_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WuliuDialogLayoutBinding(bindingComponent, view);
    }
}
