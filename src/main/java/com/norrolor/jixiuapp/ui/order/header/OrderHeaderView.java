/*
 * Renders one order as a header: a row per ordered product, followed by per-currency totals and a
 * confirm-receipt button. The constructor inflates the data-bound layout and gives each total
 * label its currency icon once. Each call to update(order) clears the previous rows, rebuilds them
 * and recomputes the totals. The button reads the listener set through setUpdateShippingListener
 * at click time, so the listener can be attached before or after update.
 */
package com.norrolor.jixiuapp.ui.order.header;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.productmodel.AttachmentList;
import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.ui.binding.MyOrderHeaderBinding;
import com.norrolor.jixiuapp.ui.viewmodel.OrderDetailViewModel;
import com.norrolor.jixiuapp.ui.model.OrderListModel;
import com.norrolor.jixiuapp.util.PriceItemTypeIcon;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/**
 * The header's view contains order total pay.
 */
public final class OrderHeaderView extends RelativeLayout {
    /**
     * Callback for the confirm-receipt button; it receives the order stored by the most recent
     * update call.
     */
    public interface ShippingStatusListener {
        void updateShippingStatus(OrderListModel order);
    }

    /**
     * Kept for inflating product rows, reading strings and loading price icons.
     */
    private Context context;
    /**
     * Order from the latest update; the click handler and getTotalItem read it, so both need
     * update to have run first.
     */
    private OrderListModel orderListModel;
    private OrderDetailViewModel orderModel;
    private MyOrderHeaderBinding binding;
    /**
     * May be null; a click then only hides the button.
     */
    private ShippingStatusListener shippingListener;

    public OrderHeaderView(Context context) {
        super(context);
        this.context = context;

        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_my_order_header, this, true);
        }

        // Icons are set only here, so update changes just the text and visibility of these labels.
        applyPriceIcon(binding.moneyTotal, PriceList.PriceItemType.REAL_MONEY.value());
        applyPriceIcon(binding.goldTotal, PriceList.PriceItemType.GOLD_COIN.value());
        applyPriceIcon(binding.diamondTotal, PriceList.PriceItemType.DIAMOND.value());
        applyPriceIcon(binding.guildPointTotal, PriceList.PriceItemType.GUILD_POINT.value());
        applyPriceIcon(binding.pointsTotal, PriceList.PriceItemType.POINTS.value());
    }

    /**
     * Places the icon for the given price type on the left of the text and clears the other three
     * sides.
     */
    private void applyPriceIcon(TextView view, int priceType) {
        view.setCompoundDrawablesWithIntrinsicBounds(PriceItemTypeIcon.getDrawable(getContext(), priceType, null), null, null, null);
    }

    public final void update(OrderListModel order) {

        // Every total is hidden first so that only currencies present in this order reappear; a
        // reused header would otherwise keep visibility from an earlier order.
        binding.moneyTotal.setVisibility(GONE);
        binding.goldTotal.setVisibility(GONE);
        binding.diamondTotal.setVisibility(GONE);
        binding.guildPointTotal.setVisibility(GONE);
        binding.pointsTotal.setVisibility(GONE);

        this.orderListModel = order;
        // A fresh view model is built on each update and bound to the layout.
        orderModel = new OrderDetailViewModel(getContext());
        orderModel.setOrderListModel(order);

        binding.setOrderModel(orderModel);
        binding.getOrderModel().setOrderListModel(order);
        // Drops the rows from the previous update so they are not duplicated.
        binding.rootView.removeAllViews();

        double moneyTotal = 0;
        double goldTotal = 0;
        double diamondTotal = 0;
        double guildPointTotal = 0;
        double pointTotal = 0;

        // Each product must have at least one price entry; only the first entry is used, both for
        // the row and for the totals.
        for (int i = 0; i < order.getRedemption().getOrderProductList().size(); i++) {
            Product product = order.getRedemption().getOrderProductList().get(i);

            PriceList priceList = product.getPriceList().get(0);
            PriceList.PriceItemType priceItemType = PriceList.PriceItemType.convert(priceList.PriceType);

            Product productModel = product.getProductModel();
            // Inflated with attachToRoot false so the row gets layout params from rootView, then
            // added explicitly further down.
            View view = LayoutInflater.from(context).inflate(R.layout.view_my_order_body, binding.rootView, false);

            ImageView imgView = view.findViewById(R.id.img_item);
            TextView txtView = view.findViewById(R.id.txt_title);
            TextView txtPayment = view.findViewById(R.id.txt_payment);
            TextView txtCount = view.findViewById(R.id.txt_count);
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            checkBox.setVisibility(GONE);

            // Uses the placeholder when there is no product model or it has no attachments;
            // otherwise the first attachment's thumbnail is loaded.
            if (productModel == null || productModel.getAttachmentList().isEmpty()) {
                imgView.setImageResource(R.drawable.placeholder);
            } else {
                AttachmentList attachment = productModel.getAttachmentList().get(0);
                ImageLoader.getInstance().displayImage(attachment.AttachmentModel.ThumbnailUrl, imgView);
            }
            // With no product model, the title text is left as the layout default.
            if (productModel != null) txtView.setText(productModel.Name);
            // The row shows the unit price, not unit price times quantity.
            txtPayment.setText(Double.toString(product.getPriceList().get(0).getUnitPrice()));
            txtPayment.setCompoundDrawablesWithIntrinsicBounds(getPriceIcon(product), null, null, null);
            txtCount.setText(String.format(context.getString(R.string.item_size), product.getQuantity()));

            binding.rootView.addView(view);

            // Example: a REAL_MONEY item at 12.5 with quantity 2 and another at 3.0 with quantity
            // 1 give moneyTotal 28.0, shown as "28.00". A type matching none of the five branches
            // adds nothing and shows no total.
            if (priceItemType == PriceList.PriceItemType.REAL_MONEY) {
                double unitPrice = priceList.getUnitPrice();
                moneyTotal += unitPrice * product.getQuantity();
                binding.moneyTotal.setVisibility(VISIBLE);
            } else if (priceItemType == PriceList.PriceItemType.GOLD_COIN) {
                double unitPrice = priceList.getUnitPrice();
                goldTotal += unitPrice * product.getQuantity();
                binding.goldTotal.setVisibility(VISIBLE);
            } else if (priceItemType == PriceList.PriceItemType.DIAMOND) {
                double unitPrice = priceList.getUnitPrice();
                diamondTotal += unitPrice * product.getQuantity();
                binding.diamondTotal.setVisibility(VISIBLE);
            } else if (priceItemType == PriceList.PriceItemType.GUILD_POINT) {
                double unitPrice = priceList.getUnitPrice();
                guildPointTotal += unitPrice * product.getQuantity();
                binding.guildPointTotal.setVisibility(VISIBLE);
            } else if (priceItemType == PriceList.PriceItemType.POINTS) {
                double unitPrice = priceList.getUnitPrice();
                pointTotal += unitPrice * product.getQuantity();
                binding.pointsTotal.setVisibility(VISIBLE);
            }
        }

        // All five texts are set even when hidden, using two decimals in the default locale.
        binding.moneyTotal.setText(String.format("%.2f", moneyTotal));
        binding.goldTotal.setText(String.format("%.2f", goldTotal));
        binding.diamondTotal.setText(String.format("%.2f", diamondTotal));
        binding.guildPointTotal.setText(String.format("%.2f", guildPointTotal));
        binding.pointsTotal.setText(String.format("%.2f", pointTotal));

        // Re-attached on each update; after a click the button hides itself whether or not a
        // listener is set.
        binding.btnConfirmReceive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shippingListener != null) {
                    shippingListener.updateShippingStatus(orderListModel);
                }
                binding.btnConfirmReceive.setVisibility(GONE);
            }
        });

        // Applies the new view model to the bound views immediately instead of waiting for the
        // next frame.
        binding.executePendingBindings();
    }

    /**
     * Looks up the icon from the type of the product's first price entry; a null product yields
     * null, which the drawable setters treat as no icon.
     */
    public final Drawable getPriceIcon(Product product) {
        if (product != null) {
            return PriceItemTypeIcon.getDrawable(context, product.PriceList.get(0).PriceType, null);
        } else {
            return null;
        }
    }

    /**
     * Sums quantities across all products of the stored order.
     */
    private int getTotalItem() {
        int total = 0;
        for (int i = 0; i < orderListModel.getRedemption().getOrderProductList().size(); i++) {
            Product product = orderListModel.getRedemption().getOrderProductList().get(i);
            total += product.getQuantity();
        }
        return total;
    }

    public final void setUpdateShippingListener(ShippingStatusListener listener) {
        this.shippingListener = listener;
    }
}
