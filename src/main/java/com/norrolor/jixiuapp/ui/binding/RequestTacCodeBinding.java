/*
 * Keeps typed references to the views of the activity_request_tac_code layout, including a
 * Spinner, two EditText inputs, two buttons and a bare View. The inflate overloads lead to bind,
 * which checks the root tag, and the constructor copies each view out of the slot sViewsWithIds
 * assigns it. With no variables and no observed fields, the dirty flag is the only state, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.norrolor.jixiuapp.ui.binding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class RequestTacCodeBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Resource id to slot; slot 0 is left for the root, and each value must match an index the
   * constructor reads.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();  static {
    sViewsWithIds.put(R.id.actionbar_toolbar, 1);
    sViewsWithIds.put(R.id.country_spinner, 2);
    sViewsWithIds.put(R.id.dial_code, 3);
    sViewsWithIds.put(R.id.login_id, 4);
    sViewsWithIds.put(R.id.dial_code_2, 5);
    sViewsWithIds.put(R.id.tac_code, 6);
    sViewsWithIds.put(R.id.request_tac_code, 7);
    sViewsWithIds.put(R.id.count_down, 8);
    sViewsWithIds.put(R.id.next, 9);
    sViewsWithIds.put(R.id.third_dot, 10);
  }
  // views
  public final android.widget.TextView countDown;
  public final android.support.v7.widget.Toolbar actionbarToolbar;
  public final android.widget.Spinner countrySpinner;
  public final android.widget.TextView dialCode;
  public final android.widget.TextView dialCode2;
  public final android.widget.EditText loginId;
  private final android.support.design.widget.CoordinatorLayout mboundView0;
  public final android.widget.Button next;
  public final android.widget.Button requestTacCode;
  public final android.widget.EditText tacCode;
  public final android.view.View thirdDot;

  public RequestTacCodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // 11 slots, root at 0 and ids at 1 through 10; third_dot lands in slot 10 and is kept as a
    // plain View.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.countDown = (android.widget.TextView) bindings[8];
    this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.countrySpinner = (android.widget.Spinner) bindings[2];
    this.dialCode = (android.widget.TextView) bindings[3];
    this.dialCode2 = (android.widget.TextView) bindings[5];
    this.loginId = (android.widget.EditText) bindings[4];
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // Clearing the matched layout tag means calling bind again on this view throws.
    this.mboundView0.setTag(null);
    this.next = (android.widget.Button) bindings[9];
    this.requestTacCode = (android.widget.Button) bindings[7];
    this.tacCode = (android.widget.EditText) bindings[6];
    this.thirdDot = (android.view.View) bindings[10];
    // Attaches this binding to the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets one dirty bit inside the lock and schedules the rebind after leaving it.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * The constructor leaves this true until the first executeBindings resets the flag to 0.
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
   * Nothing can be set: any variable id yields false.
   */
  public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
    return variableSet;
  }

  /**
   * No fields are observed, as the 0 passed to super declares, so no change triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Uses the default binding component registered with DataBindingUtil.
   */
  public static RequestTacCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static RequestTacCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<RequestTacCodeBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_request_tac_code, root, attachToRoot, bindingComponent);
  }
  public static RequestTacCodeBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static RequestTacCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_request_tac_code, null, false), bindingComponent);
  }
  public static RequestTacCodeBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static RequestTacCodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only a view tagged exactly with this layout's root tag passes; anything else, null included,
    // throws.
    if (!"layout/activity_request_tac_code_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RequestTacCodeBinding(bindingComponent, view);
  }
}
