/*
 * Binds the product-detail screen's views to one ProductViewModel and keeps them in step with it.
 * The constructor looks up every view once and stores it in a public final field, then schedules a
 * first bind. setProduct, or a change notice from the observed model, sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings later reads the model's getters and pushes the text, price
 * icon, button state and HTML into the six bound views. Dirty bits are read and written only under
 * the instance lock, so a change made during a bind still schedules a later pass.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;
import com.norrolor.jixiuapp.ui.widget.LikeUserHeadView;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.norrolor.jixiuapp.util.CustomBindingAdapter;
import com.jixiuapp.android.app.R;

public final class ProductDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array from mapBindings. Only slots 7 to 30 are found
     * by id; slots 0 to 6 are the root and the views that executeBindings writes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AutoScrollViewPager autoScrollPager;
    public final TextView btnAddCart;
    public final TextView btnBuy;
    public final LinearLayout buttonLayout;
    public final LinearLayout buyerContainer;
    public final TextView buyerTxt;
    public final LikeUserHeadView buyerUserHeadView;
    public final TextView channel;
    public final LinearLayout countDownTimerLayout;
    public final TextView day;
    public final LinearLayout descContainer;
    public final TextView descText;
    public final TextView descriptionContent;
    public final ImageView emptyView;
    public final ProgressBar eventProgress;
    public final WebViewJS eventWebview;
    public final FrameLayout eventWebviewContainer;
    public final TextView hour;
    public final FrameLayout imgContainer;
    public final LinearLayout infoContainer;
    public final TextView limitLabel;
    // bit 0: product changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;
    /**
     * The single bound variable. It may be null, and executeBindings then clears the views instead
     * of failing.
     */
    private ProductViewModel product;
    private final RelativeLayout rootLayout;
    public final TextView min;
    public final LinearLayout paymentChannelContainer;
    public final LinearLayout paymentChannelLayout;
    public final TextView price;
    public final RelativeLayout productContainer;
    public final TextView productName;
    public final TextView sec;
    public final View view;
    public final WebViewJS webView;

    static {
        sViewsWithIds.put(R.id.event_webview_container, 7);
        sViewsWithIds.put(R.id.event_webview, 8);
        sViewsWithIds.put(R.id.event_progress, 9);
        sViewsWithIds.put(R.id.product_container, 10);
        sViewsWithIds.put(R.id.img_container, 11);
        sViewsWithIds.put(R.id.auto_scroll_pager, 12);
        sViewsWithIds.put(R.id.empty_view, 13);
        sViewsWithIds.put(R.id.count_down_timer_layout, 14);
        sViewsWithIds.put(R.id.day, 15);
        sViewsWithIds.put(R.id.hour, 16);
        sViewsWithIds.put(R.id.min, 17);
        sViewsWithIds.put(R.id.sec, 18);
        sViewsWithIds.put(R.id.info_container, 19);
        sViewsWithIds.put(R.id.limit_label, 20);
        sViewsWithIds.put(R.id.view, 21);
        sViewsWithIds.put(R.id.payment_channel_layout, 22);
        sViewsWithIds.put(R.id.payment_channel_container, 23);
        sViewsWithIds.put(R.id.channel, 24);
        sViewsWithIds.put(R.id.buyer_container, 25);
        sViewsWithIds.put(R.id.buyer_txt, 26);
        sViewsWithIds.put(R.id.buyer_user_head_view, 27);
        sViewsWithIds.put(R.id.desc_container, 28);
        sViewsWithIds.put(R.id.desc_text, 29);
        sViewsWithIds.put(R.id.button_layout, 30);
    }

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The final argument reserves one observable slot, which setProduct fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // The slot count 31 is the highest index used below (30) plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.autoScrollPager = (AutoScrollViewPager) bindings[12];
        this.btnAddCart = (TextView) bindings[5];
        // The views in slots 0 to 6 carry marker tags that mapBindings reads to find them; each
        // tag is cleared once the view is captured.
        this.btnAddCart.setTag(null);
        this.btnBuy = (TextView) bindings[6];
        this.btnBuy.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[30];
        this.buyerContainer = (LinearLayout) bindings[25];
        this.buyerTxt = (TextView) bindings[26];
        this.buyerUserHeadView = (LikeUserHeadView) bindings[27];
        this.channel = (TextView) bindings[24];
        this.countDownTimerLayout = (LinearLayout) bindings[14];
        this.day = (TextView) bindings[15];
        this.descContainer = (LinearLayout) bindings[28];
        this.descText = (TextView) bindings[29];
        this.descriptionContent = (TextView) bindings[2];
        this.descriptionContent.setTag(null);
        this.emptyView = (ImageView) bindings[13];
        this.eventProgress = (ProgressBar) bindings[9];
        this.eventWebview = (WebViewJS) bindings[8];
        this.eventWebviewContainer = (FrameLayout) bindings[7];
        this.hour = (TextView) bindings[16];
        this.imgContainer = (FrameLayout) bindings[11];
        this.infoContainer = (LinearLayout) bindings[19];
        this.limitLabel = (TextView) bindings[20];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.min = (TextView) bindings[17];
        this.paymentChannelContainer = (LinearLayout) bindings[23];
        this.paymentChannelLayout = (LinearLayout) bindings[22];
        this.price = (TextView) bindings[3];
        this.price.setTag(null);
        this.productContainer = (RelativeLayout) bindings[10];
        this.productName = (TextView) bindings[1];
        this.productName.setTag(null);
        this.sec = (TextView) bindings[18];
        this.view = (View) bindings[21];
        this.webView = (WebViewJS) bindings[4];
        this.webView.setTag(null);
        // Records this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Schedules a first full bind, so the views show empty or disabled values before any
        // product is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with only the full-rebind bit (2). The mask 3 in
            // executeBindings still matches it, so every view is written on the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the -1 left in place if this runs before
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 11 is the same id that setProduct passes to notifyPropertyChanged. Any other id
            // returns false, meaning the variable was not used here.
            case 11:
                setProduct((ProductViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public final void setProduct(ProductViewModel product) {
        // Registration comes before the assignment. It drops any listener on the previous product
        // and observes the new one, so later change notices reach onFieldChange with slot 0.
        updateRegistration(0, product);
        this.product = product;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        // Setting bit 1 first makes the pass requested here recompute every bound value, even if
        // the same product is set again.
        super.requestRebind();
    }

    public final ProductViewModel getProduct() {
        return this.product;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observable slot, the one registered in setProduct, so other
                // slots are ignored.
                return onChangeProduct(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProduct(int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the product dirty. Any other field id returns false, so no
            // rebind is triggered for it.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        CharSequence buttonBuyText;
        CharSequence descriptionText;
        boolean buttonPriceState;
        Drawable productPriceIcon;
        CharSequence productName;
        String htmlData;
        CharSequence priceText;
        // The flags are copied and zeroed together under the lock. A change that arrives while the
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductViewModel product = this.product;
        // Mask 3 matches either bit. After setProduct the flags are 1 and 1 & 3 = 1; after
        // invalidateAll they are 2 and 2 & 3 = 2. Either way every value is read again.
        if ((dirtyFlags & 3) != 0) {
            // Each getter is guarded separately. A null product gives null text, a null icon, null
            // HTML and false for the button state.
            if (product != null) {
                productPriceIcon = product.getPriceIcon();
            } else {
                productPriceIcon = null;
            }
            if (product != null) {
                htmlData = product.getHtml();
            } else {
                htmlData = null;
            }
            if (product != null) {
                productName = product.getProductName();
            } else {
                productName = null;
            }
            if (product != null) {
                priceText = product.getPriceValue();
            } else {
                priceText = null;
            }
            if (product != null) {
                buttonPriceState = product.setStatusBtnClickable();
            } else {
                buttonPriceState = false;
            }
            if (product != null) {
                descriptionText = product.getDescription();
            } else {
                descriptionText = null;
            }
            if (product != null) {
                buttonBuyText = product.getPurchaseButtonText();
            } else {
                buttonBuyText = null;
            }
        } else {
            // These defaults never reach a view, because the write block below repeats the same
            // mask test.
            buttonBuyText = null;
            descriptionText = null;
            buttonPriceState = false;
            productPriceIcon = null;
            htmlData = null;
            productName = null;
            priceText = null;
        }
        if ((3 & dirtyFlags) != 0) {
            // The add-to-cart and buy buttons both receive the same value from
            // setStatusBtnClickable.
            ProductViewModel.setStatusEnabled(this.btnAddCart, buttonPriceState);
            TextViewBindingAdapter.setText(this.btnBuy, buttonBuyText);
            ProductViewModel.setStatusEnabled(this.btnBuy, buttonPriceState);
            TextViewBindingAdapter.setText(this.descriptionContent, descriptionText);
            // The price text is written before setPriceImg adds the icon to the same TextView.
            TextViewBindingAdapter.setText(this.price, priceText);
            ProductViewModel.setPriceImg(this.price, productPriceIcon);
            TextViewBindingAdapter.setText(this.productName, productName);
            // The product HTML is shown in the bottom WebViewJS, not in eventWebview.
            CustomBindingAdapter.displayHtml(this.webView, htmlData);
        }
    }

    /**
     * Uses the default binding component. With a parent and attachToRoot, DataBindingUtil does the
     * inflation and picks this class for the layout.
     */
    public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_detail, root, attachToRoot, bindingComponent);
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view's layout params come from no container. The
        // view then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_product_detail, null, false), bindingComponent);
    }

    public static ProductDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProductDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. A view from any other layout gets a
        // RuntimeException that shows the tag it actually has.
        if ("layout/fragment_product_detail_0".equals(view.getTag())) {
            return new ProductDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
