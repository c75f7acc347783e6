/*
 * Binds the order screen layout to three observable view models: an order model that supplies the
 * order id and date, a product model that supplies name, price, price icon, image and payment-row
 * visibility, and a current-user model that supplies name, mobile, post code and shipping address.
 * Setters and change callbacks only set bits in one shared dirty mask and request a rebind.
 * executeBindings later snapshots and clears that mask, then pushes only the affected groups of
 * values into the views. Static inflate and bind methods build the binding from the layout or from
 * an already inflated view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.viewmodel.CurrentUserViewModel;
import com.norrolor.jixiuapp.ui.viewmodel.PaymentSuccessViewModel;
import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;
import com.norrolor.jixiuapp.ui.widget.NumberPickerViewSmall;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ActivityOrderBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps ids of views that have no binding expression to slots 12 to 27 of the array built by
   * mapBindings; slots 0 to 11 hold the root and the bound views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionbar_toolbar, 12);
    sViewsWithIds.put(R.id.toolbar_title, 13);
    sViewsWithIds.put(R.id.subtitle, 14);
    sViewsWithIds.put(R.id.info_layout, 15);
    sViewsWithIds.put(R.id.img, 16);
    sViewsWithIds.put(R.id.edit_info_icon, 17);
    sViewsWithIds.put(R.id.layout_order_info, 18);
    sViewsWithIds.put(R.id.divider, 19);
    sViewsWithIds.put(R.id.layout1, 20);
    sViewsWithIds.put(R.id.quantity_layout, 21);
    sViewsWithIds.put(R.id.channel, 22);
    sViewsWithIds.put(R.id.divider1, 23);
    sViewsWithIds.put(R.id.price_layout, 24);
    sViewsWithIds.put(R.id.divider2, 25);
    sViewsWithIds.put(R.id.provider, 26);
    sViewsWithIds.put(R.id.buy_button, 27);
  }
  
  // views
  public final Toolbar actionbarToolbar;
  public final RelativeLayout activityOrder;
  public final TextView buyButton;
  public final TextView channel;
  public final TextView date;
  public final View divider;
  public final View divider1;
  public final View divider2;
  public final ImageView editInfoIcon;
  public final ImageView img;
  public final LinearLayout infoLayout;
  public final RelativeLayout layout1;
  public final RelativeLayout layoutOrderInfo;
  public final TextView mobile;
  public final TextView name;
  public final TextView orderId;
  public final TextView postCode;
  public final TextView price;
  public final RelativeLayout priceLayout;
  public final ImageView productImg;
  private final TextView productName;
  public final RelativeLayout methodLayout;
  public final TextView provider;
  public final NumberPickerViewSmall quantityLayout;
  public final TextView shippingAddress;
  public final TextView subtitle;
  public final TextView toolbarTitle;
  public final TextView totalPrice;
  // variables
  private CurrentUserViewModel user;
  private PaymentSuccessViewModel model;
  private ProductViewModel product;
  
  // runtime
  private long mDirtyFlags = -1;
  
  
  /**
   * Passes 3 to the superclass as the number of observable fields, one per variable, and 28 to
   * mapBindings as the total number of view slots. Each view is then cast out of its fixed slot.
   */
  public ActivityOrderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 3);
    final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
    this.actionbarToolbar = (Toolbar) bindings[12];
    this.activityOrder = (RelativeLayout) bindings[0];
    // Bound views have their tag cleared once they are found; views located only by id, such as
    // the toolbar, keep their tag.
    this.activityOrder.setTag(null);
    this.buyButton = (TextView) bindings[27];
    this.channel = (TextView) bindings[22];
    this.date = (TextView) bindings[6];
    this.date.setTag(null);
    this.divider = (View) bindings[19];
    this.divider1 = (View) bindings[23];
    this.divider2 = (View) bindings[25];
    this.editInfoIcon = (ImageView) bindings[17];
    this.img = (ImageView) bindings[16];
    this.infoLayout = (LinearLayout) bindings[15];
    this.layout1 = (RelativeLayout) bindings[20];
    this.layoutOrderInfo = (RelativeLayout) bindings[18];
    this.productName = (TextView) bindings[8];
    this.productName.setTag(null);
    this.methodLayout = (RelativeLayout) bindings[11];
    this.methodLayout.setTag(null);
    this.mobile = (TextView) bindings[3];
    this.mobile.setTag(null);
    this.name = (TextView) bindings[2];
    this.name.setTag(null);
    this.orderId = (TextView) bindings[5];
    this.orderId.setTag(null);
    this.postCode = (TextView) bindings[4];
    this.postCode.setTag(null);
    this.price = (TextView) bindings[9];
    this.price.setTag(null);
    this.priceLayout = (RelativeLayout) bindings[24];
    this.productImg = (ImageView) bindings[7];
    this.productImg.setTag(null);
    this.provider = (TextView) bindings[26];
    this.quantityLayout = (NumberPickerViewSmall) bindings[21];
    this.shippingAddress = (TextView) bindings[1];
    this.shippingAddress.setTag(null);
    this.subtitle = (TextView) bindings[14];
    this.toolbarTitle = (TextView) bindings[13];
    this.totalPrice = (TextView) bindings[10];
    this.totalPrice.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills every bound view even if no
    // variable is ever set.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, because 0x8 alone matches all three masks in
        // executeBindings (0x9, 0xa, 0xc) and forces every group to refresh. The field starts at
        // -1, with all bits set, until this runs from the constructor.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including one left by a setter whose rebind has not yet
        // run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Routes a variable id to its setter: 16 to user, 8 to model, 11 to product. A wrong object
    // type throws ClassCastException at the cast, and an unknown id returns false without changing
    // anything.
    switch(variableId) {
        case 16 :
            setUser((CurrentUserViewModel) variable);
            return true;
        case 8 :
            setModel((PaymentSuccessViewModel) variable);
            return true;
        case 11 :
            setProduct((ProductViewModel) variable);
            return true;
        default:
            return false;
    }
  }
  
  public void setModel(PaymentSuccessViewModel model) {
    // Moves observer slot 0 from the previous model to this one, so later changes in it arrive in
    // onFieldChange with localFieldId 0.
    updateRegistration(0, model);
    this.model = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // The three setters differ only in slot, bit and property id. requestRebind schedules
    // executeBindings rather than running it here, so several setters in a row share one pass.
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  
  public PaymentSuccessViewModel getModel() {
    return model;
  }
  
  public void setProduct(ProductViewModel product) {
    updateRegistration(1, product);
    this.product = product;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  
  public ProductViewModel getProduct() {
    return product;
  }
  
  public void setUser(CurrentUserViewModel user) {
    updateRegistration(2, user);
    this.user = user;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  
  public CurrentUserViewModel getUser() {
    return user;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, so it tells which variable changed; an
    // unknown slot returns false.
    switch (localFieldId) {
        case 0 :
            return onModelChanged(fieldId);
        case 1 :
            return onProductChanged(fieldId);
        case 2 :
            return onUserChanged(fieldId);
    }
    return false;
  }
  private boolean onModelChanged(int fieldId) {
    switch (fieldId) {
        // Only fieldId 0 marks the model dirty; any other field id returns false and sets no bit.
        // The product and user handlers below follow the same rule with bits 0x2 and 0x4.
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onProductChanged(int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onUserChanged(int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots the mask and clears it under the lock, so a change that arrives during this pass
    // sets a fresh bit and gets a later pass of its own instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.CharSequence modelOrderId = null;
    android.graphics.drawable.Drawable productPriceIcon = null;
    PaymentSuccessViewModel model = this.model;
    java.lang.CharSequence productProductName = null;
    java.lang.CharSequence userUserMobile = null;
    java.lang.CharSequence modelOrderDate = null;
    ProductViewModel product = this.product;
    java.lang.CharSequence productSelectedPriceValue = null;
    java.lang.CharSequence userUserName = null;
    CurrentUserViewModel user = this.user;
    java.lang.CharSequence userUserShippingAddress = null;
    java.lang.String productProductImage = null;
    int productPaymentMethodLayoutVisibility = View.VISIBLE;
    java.lang.CharSequence userUserPostCode = null;

    // 0x9 is the model bit 0x1 or the full-rebind bit 0x8. With a null model both texts stay null,
    // so the date and order id views are set to null text.
    if ((dirtyFlags & 0x9L) != 0) {
        if (model != null) {
            // read model.orderId
            modelOrderId = model.getOrderId();
            // read model.orderDate
            modelOrderDate = model.getOrderDate();
        }
    }
    // 0xa is the product bit 0x2 or 0x8. With a null product every value keeps its default: null
    // text, a null image string, and View.VISIBLE, so the payment method row shows.
    if ((dirtyFlags & 0xaL) != 0) {
        if (product != null) {
            // read product.priceIcon
            productPriceIcon = product.getPriceIcon();
            // read product.productName
            productProductName = product.getProductName();
            // read product.selectedPriceValue
            productSelectedPriceValue = product.getSelectedPriceValue();
            // read product.productImage
            productProductImage = product.getProductImage();
            // read product.paymentMethodLayoutVisibility
            productPaymentMethodLayoutVisibility = product.getPaymentMethodLayoutVisibility();
        }
    }
    // 0xc is the user bit 0x4 or 0x8. For example, after only setUser the mask is 0x4, so 0x4 &
    // 0x9 and 0x4 & 0xa are both 0, and only the four user texts are rewritten.
    if ((dirtyFlags & 0xcL) != 0) {
        if (user != null) {
            // read user.UserShippingAddress
            userUserShippingAddress = user.getUserShippingAddress();
            // read user.UserName
            userUserName = user.getUserName();
            // read user.UserMobile
            userUserMobile = user.getUserMobile();
            // read user.UserPostCode
            userUserPostCode = user.getUserPostCode();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // Values are read first and written afterwards under the same masks, so each view is
        // written only when its source bit or 0x8 was set.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.date, modelOrderDate);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.orderId, modelOrderId);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productProductName);
        // Visibility is applied every time this branch runs, so a null product resets the payment
        // method row to VISIBLE.
        this.methodLayout.setVisibility(productPaymentMethodLayoutVisibility);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.price, productSelectedPriceValue);
        com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel.setPriceImg(this.price, productPriceIcon);
        // loadImage receives the product image string and the tab4_icon drawable resolved through
        // productImg; with a null product the string is null.
        com.norrolor.jixiuapp.util.CustomBindingAdapter.loadImage(this.productImg, productProductImage, android.databinding.DynamicUtil.getDrawableFromResource(this.productImg, R.drawable.tab4_icon));
        // totalPrice gets the same price icon as price; its text is not set anywhere in this
        // binding.
        com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel.setPriceImg(this.totalPrice, productPriceIcon);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mobile, userUserMobile);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.name, userUserName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.postCode, userUserPostCode);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingAddress, userUserShippingAddress);
    }
  }
  
  /**
   * The overloads without a component use the default DataBindingComponent, and those that take a
   * parent go through DataBindingUtil.inflate.
   */
  public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_order, root, attachToRoot, bindingComponent);
  }
  public static ActivityOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and without attaching, then goes through bind so the root tag is
   * checked.
   */
  public static ActivityOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_order, null, false), bindingComponent);
  }
  public static ActivityOrderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityOrderBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry the tag "layout/activity_order_0". Any other tag, or none, throws
    // RuntimeException before any view is cast.
    if (!"layout/activity_order_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityOrderBinding(bindingComponent, view);
  }
}
