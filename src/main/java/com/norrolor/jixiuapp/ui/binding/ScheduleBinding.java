/*
 * Keeps typed references to the views of the activity_schedule layout: toolbar and title, two
 * FrameLayouts, an ImageView and a close button. bind checks the root's layout tag, and the
 * constructor then fills each field from the slot sViewsWithIds maps its id to. No variables or
 * observed fields exist, so the dirty flag only records whether a rebind is still pending.
 */
package com.norrolor.jixiuapp.ui.binding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ScheduleBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Resource id to slot; 0 stays for the root, and the constructor's indexes must follow these
   * numbers.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();  static {
    sViewsWithIds.put(R.id.actionbar_toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.check_in_btn, 3);
    sViewsWithIds.put(R.id.check_in_red_dot, 4);
    sViewsWithIds.put(R.id.frame_layout, 5);
    sViewsWithIds.put(R.id.btn_close, 6);
  }
  // views
  public final android.support.v7.widget.Toolbar actionbarToolbar;
  public final android.widget.Button btnClose;
  public final android.widget.FrameLayout checkInBtn;
  public final android.widget.ImageView checkInRedDot;
  private final android.support.design.widget.CoordinatorLayout mboundView0;
  public final android.widget.FrameLayout frameLayout;
  public final android.widget.TextView toolbarTitle;

  public ScheduleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // 7 slots: the root at 0 and six ids at 1 through 6, so btn_close is read from slot 6.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.btnClose = (android.widget.Button) bindings[6];
    this.checkInBtn = (android.widget.FrameLayout) bindings[3];
    this.checkInRedDot = (android.widget.ImageView) bindings[4];
    this.frameLayout = (android.widget.FrameLayout) bindings[5];
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // The matched layout tag is cleared from the root, after which bind rejects this view.
    this.mboundView0.setTag(null);
    this.toolbarTitle = (android.widget.TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the binding has no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Stays true from the constructor's invalidateAll until the first executeBindings.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the flag and binds nothing, since no variables exist.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  public static ScheduleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates activity_schedule under root, attaching it only when attachToRoot is
   * true.
   */
  public static ScheduleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ScheduleBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_schedule, root, attachToRoot, bindingComponent);
  }
  public static ScheduleBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ScheduleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_schedule, null, false), bindingComponent);
  }
  public static ScheduleBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ScheduleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Throws for any tag other than this layout's root tag, null included.
    if (!"layout/activity_schedule_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ScheduleBinding(bindingComponent, view);
  }
}
