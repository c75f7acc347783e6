/*
 * Shows one cart line inflated from item_my_cart: a checkbox, thumbnail, title, remark, price and
 * quantity picker. update binds a CartModel and a row position, keeps the unit price from
 * CartModelHelper.getPrice, and tags the checkbox with the position so one shared click handler
 * can tell the rows apart. Quantity changes redraw the line total from that kept price. Like the
 * delete button, they report the kept position to the CartItemListener, so setListener is expected
 * to be called before the user acts.
 */
package com.norrolor.jixiuapp.ui.shopping;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.ui.widget.NumberPickerViewSmall;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.PriceItemTypeIcon;
import com.norrolor.jixiuapp.util.PriceUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class CartItemView extends RelativeLayout {

    public ViewHolder viewHolder;
    public CartItemListener listener;
    /**
     * Last position passed to update; the delete and quantity callbacks read it when they fire, so
     * a recycled view reports the row it now shows.
     */
    private int position;

    public CartItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.item_my_cart, this);
        this.viewHolder = new ViewHolder(this);
    }

    /**
     * Unit price of the bound item as given by CartModelHelper, kept so a quantity change can recompute the
     * total without the model.
     */
    private double price = 0;

    private NumberPickerViewSmall.OnQuantityChangeListener quantityChangeListener = new NumberPickerViewSmall.OnQuantityChangeListener() {
        @Override
        public void onAfterChange(int newQuantity) {
            // The line total is the kept unit price times the new quantity; for example, 12.5 and
            // 3 show the PriceUtil formatting of 37.5.
            viewHolder.priceText.setText(PriceUtil.formatDoubleDecimal(price * newQuantity));
            listener.onUpdateQuantity(position, newQuantity);
        }
    };

    public void setListener(CartItemListener listener) {
        this.listener = listener;
        // Each call replaces the delete button's click listener with a new one.
        viewHolder.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });
    }

    public void update(CartModel cartModel, int position) {
        this.position = position;
        if (viewHolder != null) {
            // The placeholder is set first so a recycled view does not keep the last item's image
            // when this item has no thumbnail or while the image loads.
            viewHolder.itemImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.placeholder));
            Product productModel = cartModel.getProductModel();
            String url;
            // Uses the first attachment's thumbnail; a missing product or an empty attachment list
            // leaves the placeholder in place.
            if (productModel != null && !productModel.getAttachmentList().isEmpty()) {
                url = productModel.getAttachmentList().get(0).AttachmentModel.ThumbnailUrl;
            } else {
                url = null;
            }
            if (!TextUtils.isEmpty(url)) {
                AgmoImageLoader.glideLoader(getContext(), viewHolder.itemImage, url);
            }

            viewHolder.titleText.setText(cartModel.getProductModel().getName());
            viewHolder.dateText.setText(getContext().getString(R.string.Selected_cart_date) + ": "
                    + cartModel.getRemark());
            // The icon to the left of the price follows the type of the product's first price
            // entry.
            viewHolder.priceText.setCompoundDrawablesWithIntrinsicBounds(
                    PriceItemTypeIcon.getRes(cartModel.getProductModel().PriceList.get(0).PriceType, null), 0, 0, 0);

            price = CartModelHelper.getPrice(cartModel);
            int quantity = cartModel.getQuantity();
            viewHolder.priceText.setText(PriceUtil.formatDoubleDecimal(price * quantity));

            // Quantity can't go below 1. enableEditQuantity switches editing off for seat items
            // and for products limited to one per transaction or one per account.
            viewHolder.quantityPicker.setMinNumber(1);
            viewHolder.quantityPicker.setCount(quantity);
            viewHolder.quantityPicker.enableEditCount(CartModelHelper.enableEditQuantity(cartModel));
            viewHolder.quantityPicker.setOnNumberChangeListener(quantityChangeListener);
            // CartAdapter.onClick reads this tag back as the row position.
            viewHolder.checkbox.setTag(position);
        }
    }

    public void setCheck(boolean checked) {
        viewHolder.checkbox.setChecked(checked);
    }

    public interface CartItemListener {
        void onDelete(int index);
        void onUpdateQuantity(int index, int count);
    }

    /**
     * Holds the row's child views, looked up once for each CartItemView.
     */
    public static final class ViewHolder {
        public CheckBox checkbox;
        ImageView itemImage, deleteButton;
        TextView titleText, dateText, priceText;
        NumberPickerViewSmall quantityPicker;

        ViewHolder(View itemView) {
            checkbox = itemView.findViewById(R.id.checkbox);
            itemImage = itemView.findViewById(R.id.img_item);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            titleText = itemView.findViewById(R.id.txt_title);
            dateText = itemView.findViewById(R.id.txt_date);
            priceText = itemView.findViewById(R.id.txt_price);
            quantityPicker = itemView.findViewById(R.id.number_picker_small);

        }
    }

}
