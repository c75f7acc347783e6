/*
 * Binds one product row of a RecyclerView. The constructor links the row's data binding to a
 * ProductViewModel. updateData resets the recycled row for each product, shows the presale,
 * expired or sold-out badge, and turns taps on the info area on or off. Those taps go to the
 * listener set through setOnProductItemListener, along with the product from the latest updateData
 * call.
 */
package com.norrolor.jixiuapp.ui.mall.product;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.StockModel;
import com.norrolor.jixiuapp.ui.binding.ItemProductLayoutBinding;
import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;

import org.joda.time.DateTime;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    private ItemProductLayoutBinding binding;
    private ProductViewModel productViewModel;
    private OnProductItemListener listener;

    private Product product;
    /**
     * Acts only on infoContainer and only when a listener is set. product is read at click time,
     * so it is always the product bound last.
     */
    private View.OnClickListener infoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == binding.infoContainer) {
                if(listener != null){
                    listener.onProductLayoutClickListener(product);
                }
            }
        }
    };

    public ProductViewHolder(View itemView) {
        super(itemView);

        binding = DataBindingUtil.bind(itemView);
        productViewModel = new ProductViewModel(itemView.getContext());
        binding.setProduct(productViewModel);
    }

    public void updateData(Product model) {

        this.product = model;

        // A recycled row still holds the previous product's image, badges and click state, so all
        // of them are reset before the new product is applied.
        binding.image.setImageResource(0);

        binding.soldOut.setVisibility(View.GONE);
        binding.preSale.setVisibility(View.GONE);
        binding.expired.setVisibility(View.GONE);

        binding.infoContainer.setOnClickListener(infoClickListener);


        productViewModel.setProductModel(model);
        int purchaseType = model.getPurchaseType();
        if (purchaseType != Product.ProductPurchaseType.NONE.value()) {
            if (purchaseType == Product.ProductPurchaseType.PRESALE.value()) {
                binding.preSale.setVisibility(View.VISIBLE);
            } else if (purchaseType == Product.ProductPurchaseType.DIRECTPURCHASE.value()) {
                // direct purchase shows no badge
            }
        }

        boolean isOverStockDate = false;
        // A null or empty end date means the product never expires. For example, an end date one
        // hour ago makes isBeforeNow true, so the row shows the expired badge and ignores taps.
        if (!TextUtils.isEmpty(model.getEndDate())) {
            isOverStockDate = new DateTime(model.getEndDate()).isBeforeNow();
        }

        if (isOverStockDate) {
            binding.expired.setVisibility(View.VISIBLE);
            binding.infoContainer.setOnClickListener(null);
        }else {
            StockModel stockModel = model.getStockModel();
            // Sold out needs stock info, a total quantity of zero and a product that is not
            // unlimited. Expired products never reach this check.
            if (stockModel != null && stockModel.TotalQuantity == 0 && !model.isUnLimited()) {
                binding.soldOut.setVisibility(View.VISIBLE);
                binding.infoContainer.setOnClickListener(null);
            }
        }

        binding.getProduct().setProductModel(model);

        // Applies the bindings now instead of on the next frame, so the recycled row never draws
        // the old values.
        binding.executePendingBindings();
    }

    public void setOnProductItemListener(OnProductItemListener listener){
        this.listener = listener;
    }

    public interface OnProductItemListener{
        void onBuyButtonClickListener(Product model);
        void onProductLayoutClickListener(Product model);
    }
}
