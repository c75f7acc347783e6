/*
 * Supplies product display values for data binding: name, image, formatted prices, description,
 * HTML body, price icon, purchase controls, and nested-product and quantity fields.
 * setProductModel stores the product and refreshes all bound properties. Most getters guard
 * against a missing product or empty price list and use the first price entry. The static methods
 * put a drawable, an enabled state and HTML or URL content onto views.
 */
package com.norrolor.jixiuapp.ui.viewmodel;

import android.databinding.BaseObservable;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.util.PriceItemTypeIcon;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app.R;

/**
 * Product view model
 */
public final class ProductViewModel extends BaseObservable {
    private Context context;
    private Product product;
    private PriceList selectedPriceList;
    private String orderId;

    public ProductViewModel(Context context) {
        this.context = context;
    }

    public void setProductModel(Product product) {
        this.product = product;
        notifyPropertyChanged(0);
    }

    public void setPriceList(PriceList priceList) {
        // Sends no notification, and getSelectedPriceValue needs this to have been called first.
        this.selectedPriceList = priceList;
    }

    public CharSequence getProductName() {
        return product != null && !TextUtils.isEmpty(product.Name) ? product.Name : null;
    }

    public String getProductImage() {
        return product != null && product.getAttachmentList() != null && !product.getAttachmentList().isEmpty() ? product.AttachmentList.get(0).AttachmentModel.ThumbnailUrl : null;
    }

    public CharSequence getPriceValue() {
        // Formats the first price entry with two decimals, so 12.5 becomes "12.50".
        return product != null && product.getPriceList() != null && !product.getPriceList().isEmpty() ? String.format("%.2f", product.PriceList.get(0).getPrice()) : null;
    }

    public CharSequence getSelectedPriceValue() {
        return String.format("%.2f", selectedPriceList.getPrice());
    }

    public CharSequence getDescription() {
        return product != null && !TextUtils.isEmpty(product.Description) ? product.Description : null;
    }

    public Drawable getPriceIcon() {
        return product != null && product.getPriceList() != null && !product.getPriceList().isEmpty() ? PriceItemTypeIcon.getDrawable(context, product.PriceList.get(0).PriceType, null) : null;
    }

    public static void setPriceImg(View view, Drawable drawable) {
        TextView tv = (TextView) view;
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public String getHtml() {
        return product != null && !TextUtils.isEmpty(product.getHtml()) ? Util.changedHeaderHtml(product.getHtml()) : null;
    }

    public CharSequence getPurchaseButtonText() {
        // The buy label is chosen only when the first price entry converts to REAL_MONEY.
        // Everything else, including a missing product or an empty price list, gets the redeem
        // label. getPaymentMethodLayoutVisibility applies the same test.
        return product != null && product.getPriceList() != null && !product.getPriceList().isEmpty() && PriceList.PriceItemType.convert(product.PriceList.get(0).PriceType) == PriceList.PriceItemType.REAL_MONEY ? context.getString(R.string.buy) : context.getString(R.string.redempt);

    }

    public int getPaymentMethodLayoutVisibility() {
        return product != null && product.getPriceList() != null && !product.getPriceList().isEmpty() && PriceList.PriceItemType.convert(product.PriceList.get(0).PriceType) == PriceList.PriceItemType.REAL_MONEY ? View.VISIBLE : View.GONE;
    }

    // Text without markup is treated as a URL, otherwise it is rendered as HTML
    public static void displayHtml(WebView webView, String htmlUrl) {
        // Both branches pass the text through Util.changedHeaderHtml before loading, and empty
        // text hides the WebView instead.
        if (!TextUtils.isEmpty(htmlUrl)) {
            webView.setVisibility(View.VISIBLE);
            if (!htmlUrl.contains("<")) {
                webView.loadUrl(Util.changedHeaderHtml(htmlUrl));
            } else
                webView.loadData(Util.changedHeaderHtml(htmlUrl), "text/html; charset=UTF-8", null);
        } else
            webView.setVisibility(View.GONE);
    }

    public static void setStatusEnabled(View view, boolean flag) {
        // Casts to TextView, so the bound view must be one, and sets its enabled state to the
        // flag.
        if (flag) ((TextView) view).setEnabled(true);
        else ((TextView) view).setEnabled(false);

    }

    public boolean setStatusBtnClickable() {
        // True only when a product is set and that product allows purchase.
        return product != null && product.isAllowPurchase();

    }

    public CharSequence getName() {
        // Reads the nested ProductModel rather than the top-level product, returning null when it
        // is absent or unnamed.
        return product != null && product.ProductModel != null && !TextUtils.isEmpty(product.ProductModel.Name) ? product.ProductModel.Name : null;
    }

    public String getItemImage() {
        return product != null && product.ProductModel != null && product.ProductModel.getAttachmentList() != null && !product.ProductModel.getAttachmentList().isEmpty() ? product.ProductModel.AttachmentList.get(0).AttachmentModel.ThumbnailUrl : null;
    }

    public CharSequence getUnitPrice() {
        return product != null && product.getPriceList() != null && !product.getPriceList().isEmpty() ? String.format("%.2f", product.PriceList.get(0).getUnitPrice()) : null;
    }

    public CharSequence getProductQty() {
        // Fills the txt_qty format with the product quantity as text.
        return product != null ? context.getString(R.string.txt_qty, String.valueOf(product.getQuantity())) : null;
    }

    public CharSequence getOrderId() {
        // Returns null unless orderId is non-empty; otherwise it fills the txt_refund_id format.
        return !TextUtils.isEmpty(orderId) ? context.getString(R.string.txt_refund_id, orderId) : null;
    }
}
