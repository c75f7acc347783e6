/*
 * Keeps typed references to the views of the activity_schedule_detail layout, with the
 * CoordinatorLayout root exposed as a public field. The inflate overloads reach bind, which checks
 * the root's layout tag, and the constructor assigns each field from the slot sViewsWithIds gives
 * its id. There are no variables or observed fields, so the dirty flag is set by invalidateAll and
 * cleared by executeBindings without any view being updated.
 */
package com.norrolor.jixiuapp.ui.binding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ScheduleDetailBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Resource id to slot; app_bar_layout takes slot 1, so the toolbar sits at 2, and the
   * constructor's indexes follow these numbers.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();  static {
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.actionbar_toolbar, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.tv_date, 4);
    sViewsWithIds.put(R.id.tv_location, 5);
    sViewsWithIds.put(R.id.btn_check_location, 6);
    sViewsWithIds.put(R.id.event_desc, 7);
    sViewsWithIds.put(R.id.frame_layout, 8);
  }
  // views
  public final android.support.v7.widget.Toolbar actionbarToolbar;
  /**
   * The root view itself, held in slot 0.
   */
  public final android.support.design.widget.CoordinatorLayout activityScheduleDetail;
  public final android.support.design.widget.AppBarLayout appBarLayout;
  public final android.widget.ImageView btnCheckLocation;
  public final android.widget.TextView eventDesc;
  public final android.widget.FrameLayout frameLayout;
  public final android.widget.TextView toolbarTitle;
  public final android.widget.TextView tvDate;
  public final android.widget.TextView tvLocation;

  public ScheduleDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // 9 slots: root at 0 plus ids 1 through 8, so frame_layout is read from slot 8.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[2];
    this.activityScheduleDetail = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // Clears the layout tag the root was matched by; a second bind on the same view then fails.
    this.activityScheduleDetail.setTag(null);
    this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
    this.btnCheckLocation = (android.widget.ImageView) bindings[6];
    this.eventDesc = (android.widget.TextView) bindings[7];
    this.frameLayout = (android.widget.FrameLayout) bindings[8];
    this.toolbarTitle = (android.widget.TextView) bindings[3];
    this.tvDate = (android.widget.TextView) bindings[4];
    this.tvLocation = (android.widget.TextView) bindings[5];
    setRootTag(root);
    // Starts with one dirty bit set and a rebind scheduled.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from the constructor until executeBindings resets the flag.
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
   * No variables exist, so every id returns false.
   */
  public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Resets the flag under the same lock invalidateAll uses; no view is written.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  public static ScheduleDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ScheduleDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ScheduleDetailBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_schedule_detail, root, attachToRoot, bindingComponent);
  }
  public static ScheduleDetailBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The null parent means the root's XML layout params are not applied before the tag check in
   * bind.
   */
  public static ScheduleDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_schedule_detail, null, false), bindingComponent);
  }
  public static ScheduleDetailBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ScheduleDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Exact match on the root's layout tag is required; a null tag fails too.
    if (!"layout/activity_schedule_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ScheduleDetailBinding(bindingComponent, view);
  }
}
