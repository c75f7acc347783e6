/*
 * Keeps typed references to the views of the activity_profile_setting layout so callers can reach
 * them without looking each one up. The static inflate overloads build the view tree and pass it
 * to bind, which checks the root's layout tag before the constructor fills each field from a slot
 * array whose numbering sViewsWithIds fixes. No variables can be set and no fields are observed,
 * so invalidateAll, hasPendingBindings and executeBindings only record and clear a pending rebind
 * and never touch a view.
 */
package com.norrolor.jixiuapp.ui.binding;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ProfileSettingBinding extends android.databinding.ViewDataBinding {

  /**
   * Null because no included layouts are mapped, so mapBindings has no include slots to fill.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view resource id to its slot in the array mapBindings returns; the constructor reads
   * the same numbers back, so a slot changed here must change there too. Slot 0 is not listed
   * because it holds the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();  static {
    sViewsWithIds.put(R.id.actionbar_toolbar, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.gender, 3);
    sViewsWithIds.put(R.id.phone_number, 4);
    sViewsWithIds.put(R.id.email, 5);
    sViewsWithIds.put(R.id.address, 6);
    sViewsWithIds.put(R.id.change_password, 7);
    sViewsWithIds.put(R.id.change_language, 8);
    sViewsWithIds.put(R.id.clear_cache, 9);
    sViewsWithIds.put(R.id.feedback, 10);
    sViewsWithIds.put(R.id.version_num, 11);
    sViewsWithIds.put(R.id.btn_logout, 12);
  }
  // views
  private final android.support.design.widget.CoordinatorLayout mboundView0;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView address;
  public final android.widget.Button btnLogout;
  public final android.support.v7.widget.Toolbar actionbarToolbar;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView changeLanguage;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView changePassword;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView clearCache;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView email;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView feedback;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView gender;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView name;
  public final com.norrolor.jixiuapp.ui.widget.LabelLabelIconView phoneNumber;
  public final android.widget.TextView versionNum;

  public ProfileSettingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // 13 slots, slot 0 for the root plus 1 through 12 from sViewsWithIds; a view found with
    // btn_logout lands in slot 12 and is cast to Button below.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.actionbarToolbar = (android.support.v7.widget.Toolbar) bindings[1];
    this.address = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[6];
    this.btnLogout = (android.widget.Button) bindings[12];
    this.changeLanguage = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[8];
    this.changePassword = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[7];
    this.clearCache = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[9];
    this.email = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[5];
    this.feedback = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[10];
    this.gender = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[3];
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // Clears the root's layout tag once it has been matched, so a later bind on this same view
    // fails its tag check.
    this.mboundView0.setTag(null);
    this.name = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[2];
    this.phoneNumber = (com.norrolor.jixiuapp.ui.widget.LabelLabelIconView) bindings[4];
    this.versionNum = (android.widget.TextView) bindings[11];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the single dirty bit under the lock, then calls requestRebind outside it so the lock is
   * not held while the rebind is scheduled.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until executeBindings runs: the constructor's invalidateAll replaces
   * the all-ones start value with 0x1, and only executeBindings sets it to 0.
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
   * Accepts no variable; every id gets false back.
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
   * With nothing bound, a rebind only clears the dirty bit, which ends the pending state.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  public static ProfileSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ProfileSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ProfileSettingBinding>inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_profile_setting, root, attachToRoot, bindingComponent);
  }
  public static ProfileSettingBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and unattached, so the root's XML layout params are not applied, then
   * goes through the tag check in bind.
   */
  public static ProfileSettingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.activity_profile_setting, null, false), bindingComponent);
  }
  public static ProfileSettingBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ProfileSettingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not exactly this layout's root tag; a null tag also fails, and
    // the message then ends in null.
    if (!"layout/activity_profile_setting_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ProfileSettingBinding(bindingComponent, view);
  }
}
