/*
 * Header view for the after-sales screen. It inflates its layout through data binding, fills it
 * from a Product through a ProductViewModel and shows a formatted refund id.
 */
package com.norrolor.jixiuapp.ui.aftersales.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.ui.binding.LayoutAfterSaleHeaderBinding;
import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class AfterSaleHeaderView extends RelativeLayout {
    private LayoutAfterSaleHeaderBinding binding;
    private ProductViewModel productModel;

    public AfterSaleHeaderView(Context context) {
        super(context);
        // In the layout editor the binding stays null, so neither updateData may be called there.
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.layout_after_sale_header, this, true);
        }
    }

    public void updateData(Product product) {

        // A fresh view model is made on each call and set on the binding before the product is
        // assigned. The product is then set again through the binding's getter, so the instance
        // the binding holds gets it.
        productModel = new ProductViewModel(getContext());
        binding.setProduct(productModel);
        productModel.setProductModel(product);
        binding.getProduct().setProductModel(product);


        // Applies the binding now instead of on the next frame, so the header is filled when this
        // method returns.
        binding.executePendingBindings();
    }

    public void updateData(String refundId) {
        // The id is inserted into the txt_refund_id format string. This overload touches only this
        // text view and leaves the product binding unchanged.
        binding.refundId.setText(getResources().getString(R.string.txt_refund_id, refundId));
    }

}
