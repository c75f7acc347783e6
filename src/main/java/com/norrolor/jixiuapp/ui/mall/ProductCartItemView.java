/*
 * Renders one cart line. initCartModel fills the name, image, quantity and formatted price from a
 * CartModel and sets up the small number picker. Picker changes go through quantityChangeHandler
 * to the QuantityUpdateListener, together with this row's position. The constructor's editable
 * flag decides whether the picker or a plain "x<quantity>" label is shown, and disableEditQuantity
 * can switch to the label later. Call setListener and initCartModel after construction, because
 * quantity changes are reported only once a listener is set.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.ui.binding.ItemProductDetailBinding;
import com.norrolor.jixiuapp.ui.widget.NumberPickerViewSmall;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.PriceItemTypeIcon;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ProductCartItemView extends RelativeLayout {
    private Product productModel;
    private ItemProductDetailBinding binding;
    private boolean editable = false;
    /**
     * Row index passed back unchanged in onUpdateQuantity, so the owner can tell which cart item
     * changed.
     */
    private int position;
    private QuantityUpdateListener listener;

    public ProductCartItemView(Context context, int position, boolean editable) {
        super(context);
        this.editable = editable;
        this.position = position;
        if (!isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(inflater,R.layout.item_product_detail,this,true);
        }

        binding.numberPickerSmall.enableEditCount(editable);
    }

    public final void initCartModel(CartModel cartModel) {
        productModel = cartModel.getProductModel();
        // Only the first price entry is used for the type, the amount and the icon, so the product
        // must have at least one price.
        int priceItemType = productModel.PriceList.get(0).PriceType;

        // Products limited to one per transaction or one per account cannot have their count
        // edited, whatever editable flag the constructor received.
        if (productModel.getPurchaseLimitType() == Product.ProductLimitType.ONEPRODUCTPERTRANSACTION.value()
                || productModel.getPurchaseLimitType() == Product.ProductLimitType.ONEPRODUCTPERACCOUNT.value()) {
            binding.numberPickerSmall.enableEditCount(false);
        }

        if (editable) {
            binding.numberPickerSmall.setVisibility(View.VISIBLE);
            binding.quantity.setVisibility(View.GONE);
        }else{
            binding.numberPickerSmall.setVisibility(View.GONE);
            binding.quantity.setVisibility(View.VISIBLE);
        }

        binding.numberPickerSmall.setMinNumber(1);
        // The minimum is always 1, but an upper bound is set only for stock-limited products that
        // have stock data; in every other case the picker keeps whatever maximum it already had.
        if (!productModel.isUnLimited() && productModel.StockModel != null) {
            binding.numberPickerSmall.setMaxNumber(this.productModel.StockModel.TotalQuantity);
        }

        // Tapping the number itself is allowed only when the product has no purchase limit.
        boolean numberPickerClickable = productModel.getPurchaseLimitType() == Product.ProductLimitType.NONE.value();
        if (numberPickerClickable) {
            binding.numberPickerSmall.setNumberClickable(true);
        } else {
            binding.numberPickerSmall.setNumberClickable(false);
        }

        binding.numberPickerSmall.setOnNumberChangeListener(quantityChangeHandler);
        binding.numberPickerSmall.setCount(cartModel.getQuantity());
        binding.productName.setText(productModel.Name);
        binding.quantity.setText("x" + String.valueOf(cartModel.getQuantity()));

        double price;
        // A zero price falls back to the unit price of the same entry.
        if (productModel.PriceList.get(0).getPrice() != 0) {
            price = productModel.PriceList.get(0).getPrice();
        } else {
            price = productModel.PriceList.get(0).getUnitPrice();
        }


        // Real-money prices keep two decimals and other price types show whole numbers: 12.5
        // becomes "12.50" as real money, and 300.0 becomes "300" otherwise.
        if (PriceList.PriceItemType.convert(priceItemType) == PriceList.PriceItemType.REAL_MONEY) {
            binding.price.setText(String.format("%.2f", price));
        } else {
            binding.price.setText(String.format("%.0f", price));
        }

        binding.price.setCompoundDrawablesWithIntrinsicBounds(PriceItemTypeIcon.getRes(priceItemType, null), 0, 0, 0);

        // The placeholder stays when the product has no attachments; otherwise the first
        // attachment's thumbnail is loaded over it.
        binding.productImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.placeholder));

        if (productModel.getAttachmentList() != null && !productModel.getAttachmentList().isEmpty()) {
            AgmoImageLoader.glideLoader(getContext(), binding.productImg, productModel.getAttachmentList().get(0).AttachmentModel.ThumbnailUrl);
        }
    }


    private NumberPickerViewSmall.OnQuantityChangeListener quantityChangeHandler = new NumberPickerViewSmall.OnQuantityChangeListener() {

        @Override
        public void onAfterChange(int number) {
            // Both the forwarded quantity and the "x" label update happen only when a listener is
            // set, so the label always matches the last count the owner was told about.
            if (listener != null) {
                listener.onUpdateQuantity(position, number);
                binding.quantity.setText("x"+String.valueOf(number));
            }
        }
    };

    /**
     * Shows the read-only quantity label instead of the picker, regardless of the editable flag.
     */
    public final void disableEditQuantity(){
        binding.numberPickerSmall.setVisibility(View.GONE);
        binding.quantity.setVisibility(View.VISIBLE);
    }

    public final void setListener(QuantityUpdateListener myListener) {
        this.listener = myListener;
    }

    public interface QuantityUpdateListener {
        void onUpdateQuantity(int position, int quantity);
    }


}
