/*
 * Wraps the payment success layout, which has no bound variables. The constructor finds the root
 * layout, the toolbar and its title, and two text buttons by id. executeBindings only clears the
 * dirty mask, because there is nothing to push into the views. Static inflate and bind methods
 * build the binding from the layout or from an already inflated view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityPaymentSuccessBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * These ids map to slots 1 to 4 of the array from mapBindings; slot 0 is the root layout.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionbar_toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.check_button, 3);
    sViewsWithIds.put(R.id.back_button, 4);
  }
  
  // views
  public final Toolbar actionbarToolbar;
  public final TextView backButton;
  public final TextView checkButton;
  private final LinearLayout rootLayout;
  public final TextView toolbarTitle;
  // runtime
  private long mDirtyFlags = -1;
  
  
  public ActivityPaymentSuccessBinding(DataBindingComponent bindingComponent, View root) {
    // Passes 0 observable fields, since no variable exists, and 5 view slots to mapBindings.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.actionbarToolbar = (Toolbar) bindings[1];
    this.backButton = (TextView) bindings[4];
    this.checkButton = (TextView) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toolbarTitle = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used here; it keeps hasPendingBindings true until the first pass
        // clears it.
        mDirtyFlags = 0x1L;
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
    // With no variables, every id returns false and nothing is stored.
    switch(variableId) {
        default:
            return false;
    }
  }
  
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slot is ever registered, so every field change returns false.
    switch (localFieldId) {
    }
    return false;
  }
  
  @Override
  protected void executeBindings() {
    // Clearing the mask is the whole pass, and it makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  
  public static ActivityPaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_payment_success, root, attachToRoot, bindingComponent);
  }
  public static ActivityPaymentSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPaymentSuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_payment_success, null, false), bindingComponent);
  }
  public static ActivityPaymentSuccessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPaymentSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not "layout/activity_payment_success_0" with a
    // RuntimeException before the constructor casts its children.
    if (!"layout/activity_payment_success_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPaymentSuccessBinding(bindingComponent, view);
  }
}
