/*
 * Keeps typed references to the views of the activity_register_update_info layout: four EditText
 * fields, a skip TextView, a done Button and the toolbar. Inflation leads through bind's tag check
 * into the constructor, which takes each view from the slot set by sViewsWithIds. No variables or
 * observed fields exist, so a rebind only clears the dirty flag.
 */
package com.norrolor.jixiuapp.ui.binding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class RegisterUpdateInfoBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Resource id to slot number; the constructor's array indexes must agree with these values, and
   * slot 0 stays reserved for the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();  static {
    sViewsWithIds.put(R.id.actionbar_toolbar, 1);
    sViewsWithIds.put(R.id.skip, 2);
    sViewsWithIds.put(R.id.nickname, 3);
    sViewsWithIds.put(R.id.gender, 4);
    sViewsWithIds.put(R.id.email, 5);
    sViewsWithIds.put(R.id.address, 6);
    sViewsWithIds.put(R.id.done, 7);
  }
  // views
  public final android.widget.EditText address;
  public final android.support.v7.widget.Toolbar actionbarToolbar;
  public final android.widget.Button done;
  public final android.widget.EditText email;
  public final android.widget.EditText gender;
  private final android.support.design.widget.CoordinatorLayout mboundView0;
  public final android.widget.EditText nickname;
  public final android.widget.TextView skip;

  public RegisterUpdateInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    // The 0 means no observed fields, which is why onFieldChange returns false.
    super(bindingComponent, root, 0);
    // 8 slots: the root at 0 and the seven mapped ids at 1 through 7, e.g. done at 7.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.address = (android.widget.EditText) bindings[6];
    this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.done = (android.widget.Button) bindings[7];
    this.email = (android.widget.EditText) bindings[5];
    this.gender = (android.widget.EditText) bindings[4];
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // The root's tag has served its purpose once mapped; with it cleared, bind refuses this view a
    // second time.
    this.mboundView0.setTag(null);
    this.nickname = (android.widget.EditText) bindings[3];
    this.skip = (android.widget.TextView) bindings[2];
    setRootTag(root);
    // Registers this binding on the root view so the library can find it from the view.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports true while the flag is nonzero, which lasts from the constructor's invalidateAll until
   * executeBindings.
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
   * No variables exist, so any id returns false.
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
    // Only clears the flag; there is nothing to push into the views.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  public static RegisterUpdateInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static RegisterUpdateInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<RegisterUpdateInfoBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_register_update_info, root, attachToRoot, bindingComponent);
  }
  public static RegisterUpdateInfoBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes a null parent, so the root's XML layout params are dropped; bind then checks the tag.
   */
  public static RegisterUpdateInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_register_update_info, null, false), bindingComponent);
  }
  public static RegisterUpdateInfoBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static RegisterUpdateInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/activity_register_update_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RegisterUpdateInfoBinding(bindingComponent, view);
  }
}
