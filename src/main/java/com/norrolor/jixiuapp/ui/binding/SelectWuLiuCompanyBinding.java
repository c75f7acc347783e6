/*
 * Keeps typed references to the views of the activity_select_wu_liu_company layout, with the
 * RelativeLayout root exposed publicly next to a RecyclerView and its surrounding views. bind
 * checks the root's layout tag, then the constructor fills each field from the slot sViewsWithIds
 * gives its id. No variables or observed fields exist, so the dirty flag only marks a pending,
 * empty rebind.
 */
package com.norrolor.jixiuapp.ui.binding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class SelectWuLiuCompanyBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Resource id to slot; slot 0 is left for the root, and each value must match the index the
   * constructor reads.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();  static {
    sViewsWithIds.put(R.id.actionbar_toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.company_listView, 3);
    sViewsWithIds.put(R.id.rl_empty, 4);
    sViewsWithIds.put(R.id.txt_empty, 5);
  }
  // views
  public final android.support.v7.widget.Toolbar actionbarToolbar;
  /**
   * The root view itself, taken from slot 0.
   */
  public final android.widget.RelativeLayout activitySelectWuLiuCompany;
  public final android.support.v7.widget.RecyclerView companyListView;
  public final android.widget.RelativeLayout rlEmpty;
  public final android.widget.TextView toolbarTitle;
  public final android.widget.TextView txtEmpty;

  public SelectWuLiuCompanyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // 6 slots: root at 0 plus ids 1 through 5, so txt_empty is read from slot 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.activitySelectWuLiuCompany = (android.widget.RelativeLayout) bindings[0];
    // The matched layout tag is removed, so bind will not accept this view again.
    this.activitySelectWuLiuCompany.setTag(null);
    this.companyListView = (android.support.v7.widget.RecyclerView) bindings[3];
    this.rlEmpty = (android.widget.RelativeLayout) bindings[4];
    this.toolbarTitle = (android.widget.TextView) bindings[2];
    this.txtEmpty = (android.widget.TextView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // A single dirty bit, set under the lock; the rebind is scheduled after the lock is
        // released.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Nonzero flag means pending; true until executeBindings clears it.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Any variable id is refused with false.
   */
  public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind, since nothing is bound.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  public static SelectWuLiuCompanyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static SelectWuLiuCompanyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under root and attaches it only if attachToRoot is true.
    return android.databinding.DataBindingUtil.<SelectWuLiuCompanyBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_select_wu_liu_company, root, attachToRoot, bindingComponent);
  }
  public static SelectWuLiuCompanyBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static SelectWuLiuCompanyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_select_wu_liu_company, null, false), bindingComponent);
  }
  public static SelectWuLiuCompanyBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static SelectWuLiuCompanyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/activity_select_wu_liu_company_0".equals(view.getTag())) {
      // Any tag other than this layout's root tag throws, a null tag included.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SelectWuLiuCompanyBinding(bindingComponent, view);
  }
}
