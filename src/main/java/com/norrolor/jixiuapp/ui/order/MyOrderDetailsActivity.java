/*
 * Shows one order passed in as JSON: its status, shipment, one bound row per product and the
 * totals of the priced products. The two buttons depend on the order status: a pending order can
 * be cancelled after a reason is given, otherwise the first button opens tracking when the view
 * model allows it and the second opens after-sales for the first product. Cancellation goes
 * through CartPresenter, whose result comes back on cartListener, while PayPal verification
 * arrives over the event bus. Both the presenter and the bus subscription are started and stopped
 * with the activity.
 */
package com.norrolor.jixiuapp.ui.order;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.cart.listener.CartListener;
import com.norrolor.jixiuapp.cart.presenter.CartPresenter;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.aftersales.AfterSalesActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityMyOrderDetailsBinding;
import com.norrolor.jixiuapp.ui.binding.ItemAfterSaleProductBinding;
import com.norrolor.jixiuapp.ui.mall.PaymentSuccessActivity;
import com.norrolor.jixiuapp.ui.mall.event.PaypalVerifyEvent;
import com.norrolor.jixiuapp.ui.model.OrderListModel;
import com.norrolor.jixiuapp.ui.order.api.OrderEnums;
import com.norrolor.jixiuapp.ui.shopping.TotalFooterView;
import com.norrolor.jixiuapp.ui.viewmodel.OrderDetailViewModel;
import com.norrolor.jixiuapp.ui.viewmodel.ProductViewModel;
import com.norrolor.jixiuapp.ui.viewmodel.ShipmentViewModel;
import com.norrolor.jixiuapp.ui.widget.CancelDialog;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * One order from the order list: status, shipment, the ordered products with their totals, and
 * the status's two actions (cancel or track; pay or apply for after-sales).
 */
public class MyOrderDetailsActivity extends BaseActivity {

    /**
     * Intent extra holding the order as a JSON string.
     */
    private static final String ORDER_MODEL = "order_model";

    private ActivityMyOrderDetailsBinding binding;
    private OrderListModel orderModel;
    private OrderDetailViewModel detailViewModel;
    private CartPresenter cartPresenter;

    /**
     * Callers must start the screen through this intent; onCreate reads the order only from this
     * extra.
     */
    public static Intent newInstance(Context context, OrderListModel orderModel) {
        Intent intent = new Intent(context, MyOrderDetailsActivity.class);
        intent.putExtra(ORDER_MODEL, orderModel.toJson());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_order_details);
        TotalFooterView.setIcons(binding.moneyTotal, binding.goldTotal, binding.diamondTotal, binding.guildPointTotal,
                binding.pointsTotal);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // Deserialized from the extra written by newInstance; a screen started without it has no
        // order to show.
        orderModel = OrderListModel.deserialize(getIntent().getStringExtra(ORDER_MODEL));
        Redemption redemption = orderModel.getRedemption();
        // cartListener is a field initialiser, so it already exists when the presenter is built
        // here.
        cartPresenter = new CartPresenter(cartListener);

        detailViewModel = new OrderDetailViewModel(this);
        detailViewModel.setOrderListModel(orderModel);
        ShipmentViewModel shipmentViewModel = new ShipmentViewModel(this);
        shipmentViewModel.setShipementViewModel(redemption.getShipmentModel(), orderModel);
        binding.setModel(detailViewModel);
        binding.setShipment(shipmentViewModel);
        // The toolbar title comes from the order's status via the view model.
        setToolbarTitle(detailViewModel.getBarTitle().toString());

        // Clears the container so the product rows are the only ones shown.
        binding.llItem.removeAllViews();
        ArrayList<CartModel> items = new ArrayList<>();
        for (Product product : redemption.getOrderProductList()) {
            // Inflating with attach set to true adds each row to the container as it is created.
            ItemAfterSaleProductBinding itemBinding = ItemAfterSaleProductBinding.inflate(LayoutInflater.from(this), binding.llItem, true);
            ProductViewModel productViewModel = new ProductViewModel(this);
            productViewModel.setProductModel(product);
            itemBinding.setProduct(productViewModel);
            itemBinding.executePendingBindings();
            // Products without a price list still get a row but are left out of the totals.
            if (product.PriceList == null || product.PriceList.isEmpty()) {
                continue;
            }
            CartModel item = new CartModel();
            item.ProductModel = product;
            item.Quantity = product.getQuantity();
            items.add(item);
        }
        // Sums all currencies of the collected items into the five footer fields set up above.
        updateTotalPrice(items);

        // Both buttons share one listener, which tells them apart by view identity.
        binding.btnFirst.setOnClickListener(clickListener);
        binding.btnSecond.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        cartPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter stops before the bus unsubscribes, the reverse of the order in onStart.
        cartPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    private boolean isPending() {
        // The order counts as pending only when its display status equals the Pending enum value.
        return orderModel.getRedemption().getDisplayOrderStatus() == OrderEnums.OrderStatus.Pending.value();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Redemption redemption = orderModel.getRedemption();
            if (v == binding.btnFirst) {
                if (isPending()) {
                    final CancelDialog dialog = new CancelDialog();
                    dialog.setCancelSubmitClickListener(new CancelDialog.CancelSubmitClick() {
                        @Override
                        public void submitClick(String reason) {
                            dialog.dismiss();
                            // The result comes back through cartListener: cancelPayment on
                            // success, onError on failure.
                            cartPresenter.cancelPayment(orderModel.getOrderId(), reason);
                        }
                    });
                    dialog.show(getFragmentManager(), "cancel_order");
                } else if (detailViewModel.isCheckTracking()) {
                    startActivity(CheckWuLiuActivity.newInstance(MyOrderDetailsActivity.this, redemption.getShipmentModel()));
                }
            } else if (v == binding.btnSecond) {
                // For a pending order the second button does nothing here.
                if (!isPending()) {
                    // Only the first product is used, so the order must contain at least one
                    // product.
                    Product product = redemption.getOrderProductList().get(0);
                    // A non-empty refund record means an after-sales request already exists, so it
                    // is shown; otherwise the application screen opens.
                    if (product.getRefundModel() != null && !product.getRefundModel().isEmpty()) {
                        startActivity(AfterSalesActivity.newInstance(MyOrderDetailsActivity.this, product));
                    } else {
                        startActivity(ShouHouActivity.newInstance(MyOrderDetailsActivity.this, product, orderModel));
                    }
                }
            }
        }
    };

    private void updateTotalPrice(ArrayList<CartModel> items) {
        TotalFooterView.updateTotalPrice(items, binding.moneyTotal, binding.goldTotal, binding.diamondTotal,
                binding.guildPointTotal, binding.pointsTotal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaypalVerifyEvent event) {
        // A null exception means the payment was verified.
        if (event.getException() != null) {
            ToastUtil.Exception(this, event.getException());
        } else {
            PaymentSuccessActivity.start(this);
            finish();
        }
    }

    /**
     * Of the presenter callbacks, only onError and cancelPayment act on this screen.
     */
    private final CartListener cartListener = new CartListener() {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void onLoadMoreList(ArrayList<CartModel> shoppingCartList) {
        }

        @Override
        public void hasMorePage(boolean isNeedToIncreaseIndex) {
        }

        @Override
        public void getShoppingCartList(ArrayList<CartModel> shoppingCartList) {
        }

        @Override
        public void updatedCart() {
        }

        @Override
        public void addedToCart(ArrayList<CartModel> shoppingCartList) {
        }

        @Override
        public void deletedCartItem(int position) {
        }

        @Override
        public void cartPayment(PaymentSuccessModel paymentSuccessModel) {
        }

        @Override
        public void onError(MyException myException) {
            ToastUtil.Exception(MyOrderDetailsActivity.this, myException);
        }

        @Override
        public void cancelPayment() {
            ToastUtil.show(MyOrderDetailsActivity.this, getString(R.string.order_canceled));
            // The screen closes once the order is cancelled.
            finish();
        }

        @Override
        public void paymentExpress(PaymentSuccessModel paymentSuccessModel) {
        }
    };
}
