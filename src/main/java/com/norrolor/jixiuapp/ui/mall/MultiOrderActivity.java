/*
 * Built from intent extras: the cart items as Gson JSON, an optional express checkout model, and
 * the address and express flags. onCreate draws one row per item and the totals. Taps go through
 * one click listener to the address editor, the payment-method dialog or placeOrder. Results come
 * back two ways: CartPresenter callbacks through cartListener when an order is placed, and
 * EventBus events, received only between onStart and onStop, for converted prices, cart changes
 * and payment verification.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.d.a.b.app.PaymentProvider;
import com.google.gson.Gson;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentExpressInfo;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.cart.listener.CartListener;
import com.norrolor.jixiuapp.cart.presenter.CartPresenter;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.ActivityMultiOrderBinding;
import com.norrolor.jixiuapp.ui.binding.PaymentMethodBinding;
import com.norrolor.jixiuapp.ui.mall.event.CartEvents;
import com.norrolor.jixiuapp.ui.mall.event.PaypalVerifyEvent;
import com.norrolor.jixiuapp.ui.mall.event.PlaceholderEvent;
import com.norrolor.jixiuapp.ui.mall.event.ProductEvents;
import com.norrolor.jixiuapp.ui.mall.task.ConvertPriceTask;
import com.norrolor.jixiuapp.ui.order.api.OrderEnums;
import com.norrolor.jixiuapp.ui.shopping.TotalFooterView;
import com.norrolor.jixiuapp.ui.viewmodel.CurrentUserViewModel;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout for the cart's selected items or for one product bought at once: the buyer's name,
 * contacts and address, the items with their totals, and the payment method. Buying places the
 * order through the cart payment job, or the express payment job for a product bought at once.
 * Only an order the server reports as paid or free opens the payment-success screen; any other
 * order is left unpaid and the pending-payment screen shows it.
 */
public class MultiOrderActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches before accepting edited buyer info.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final String CART_MODELS = "cart_models";
    private static final String CHECK_OUT_MODEL = "check_out_model";
    private static final String NEED_ADDRESS = "need_address";
    private static final String EXPRESS = "express";

    private ActivityMultiOrderBinding binding;
    private CartPresenter cartPresenter;
    private ProgressDialog progressDialog;
    private CurrentUserViewModel userViewModel;
    private AppUser user;
    private ArrayList<CartModel> cartModels;
    private PaymentExpressInfo checkOutModel;
    private boolean needAddress;
    private boolean express;
    /**
     * Holds NONE until a method is picked in the dialog. placeOrder sends whatever value is held
     * at that moment.
     */
    private int paymentProvider = PaymentProvider.NONE.getValueType();

    /**
     * This overload sends no checkout model. checkOutModel then stays null, so placeOrder takes
     * the cart path even when express is true.
     */
    public static void start(Context context, List<CartModel> cartModels, boolean needAddress, boolean express) {
        Intent intent = new Intent(context, MultiOrderActivity.class);
        intent.putExtra(CART_MODELS, new Gson().toJson(cartModels));
        intent.putExtra(NEED_ADDRESS, needAddress);
        intent.putExtra(EXPRESS, express);
        context.startActivity(intent);
    }

    /**
     * checkOutModel must not be null, since toJson is called on it. onCreate reads the JSON back
     * with PaymentExpressInfo.deserialize.
     */
    public static void start(Activity activity, PaymentExpressInfo checkOutModel, List<CartModel> cartModels, boolean needAddress, boolean express) {
        Intent intent = new Intent(activity, MultiOrderActivity.class);
        intent.putExtra(CHECK_OUT_MODEL, checkOutModel.toJson());
        intent.putExtra(CART_MODELS, new Gson().toJson(cartModels));
        intent.putExtra(NEED_ADDRESS, needAddress);
        intent.putExtra(EXPRESS, express);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_order);
        // Attaches the currency icons to the five total views that updateTotalPrice later fills.
        TotalFooterView.setIcons(binding.moneyTotal, binding.goldTotal, binding.diamondTotal, binding.guildPointTotal,
                binding.pointsTotal);
        setToolbarTitle(getString(R.string.make_payment));
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();

        // The TypeToken keeps the generic element type, so Gson builds CartModel objects instead
        // of maps. The extra must be present, because cartModels.size() is used below.
        cartModels = new Gson().fromJson(getIntent().getStringExtra(CART_MODELS), new TypeToken<ArrayList<CartModel>>(){}.getType());
        if (getIntent().hasExtra(CHECK_OUT_MODEL)) {
            checkOutModel = PaymentExpressInfo.deserialize(getIntent().getStringExtra(CHECK_OUT_MODEL));
        }
        // Missing extras default to requiring an address and to a non-express order.
        needAddress = getIntent().getBooleanExtra(NEED_ADDRESS, true);
        express = getIntent().getBooleanExtra(EXPRESS, false);

        // cartListener is a field initializer, so it is already set here: field initializers run
        // before onCreate.
        cartPresenter = new CartPresenter(cartListener);
        user = UserCache.getInstance(this);
        userViewModel = new CurrentUserViewModel(this);
        userViewModel.setCurrentUserModel(user);
        binding.setUser(userViewModel);
        // Without an address the shipping and post code fields are hidden, and placeOrder no
        // longer requires ShippingAddress.
        binding.shippingAddress.setVisibility(needAddress ? View.VISIBLE : View.GONE);
        binding.postCode.setVisibility(needAddress ? View.VISIBLE : View.GONE);

        // Clears the container first so only rows for the current cartModels appear.
        binding.llItem.removeAllViews();
        for (int i = 0; i < cartModels.size(); i++) {
            ProductCartItemView itemView = new ProductCartItemView(this, i, false);
            itemView.initCartModel(cartModels.get(i));
            binding.llItem.addView(itemView);
        }
        updateTotalPrice(cartModels);

        binding.infoLayout.setOnClickListener(clickListener);
        binding.editInfoIcon.setOnClickListener(clickListener);
        binding.methodLayout.setOnClickListener(clickListener);
        binding.buyButton.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the screen is stopped are not delivered here. Sticky events are the
        // exception and arrive at the next register.
        EventBus.getDefault().register(this);
        cartPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        cartPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled edit, keeps the current buyer info.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The JSON returned under app_user replaces the user object. Later edits and
            // placeOrder use the new one.
            user = AppUser.deserialize(data.getStringExtra("app_user"));
            userViewModel.setCurrentUserModel(user);
            binding.setUser(userViewModel);
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both the info block and its edit icon open the editor with the current user.
            if (v == binding.infoLayout || v == binding.editInfoIcon) {
                startActivityForResult(ChangeAddressActivity.newInstance(MultiOrderActivity.this, user), REQUEST_ADDRESS);
            } else if (v == binding.methodLayout) {
                showPaymentMethods();
            } else if (v == binding.buyButton) {
                placeOrder();
            }
        }
    };

    /**
     * The chosen method's prices are fetched again, converted for that provider.
     */
    private void showPaymentMethods() {
        final PaymentMethodBinding methodBinding = PaymentMethodBinding.inflate(LayoutInflater.from(this));
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(methodBinding.getRoot()).create();
        View.OnClickListener methodListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only aliPay and payPal get this listener, so any tap that is not on aliPay means
                // PayPal.
                paymentProvider = v == methodBinding.aliPay ? PaymentProvider.ALIPAY.getValueType() : PaymentProvider.PAYPAL.getValueType();
                binding.provider.setText(v == methodBinding.aliPay ? methodBinding.aliPay.getText() : methodBinding.payPal.getText());
                // The conversion runs as a background job. Its products arrive in the
                // ProductListEvent handler, which puts them into cartModels and redraws the
                // totals.
                MyApplication.getJobManager().addJob(new ConvertPriceTask(cartModels, paymentProvider));
                dialog.dismiss();
            }
        };
        methodBinding.aliPay.setOnClickListener(methodListener);
        methodBinding.payPal.setOnClickListener(methodListener);
        dialog.show();
    }

    private void placeOrder() {
        // Name and phone are always required, and the address only when needAddress is set. For
        // example, with needAddress false an empty ShippingAddress still passes.
        if (TextUtils.isEmpty(user.Name) || TextUtils.isEmpty(user.PhoneNumber)
                || (needAddress && TextUtils.isEmpty(user.ShippingAddress))) {
            ToastUtil.show(this, getString(R.string.please_fill_all_item));
            return;
        }
        // Disabled so a double tap cannot place a second order. Only cartListener.onError enables
        // it again, because success leaves the screen.
        binding.buyButton.setEnabled(false);
        // The express path needs both the flag and a checkout model. The buyer's current fields
        // and the chosen provider are copied onto the model just before sending.
        if (express && checkOutModel != null) {
            checkOutModel.setName(user.Name);
            checkOutModel.setEmail(user.UserEmail);
            checkOutModel.setPhoneNumber(user.PhoneNumber);
            checkOutModel.setAddress(user.ShippingAddress);
            checkOutModel.setPaymentProvider(paymentProvider);
            cartPresenter.paymentExpress(checkOutModel);
        } else {
            cartPresenter.cartPayment(cartModels, user, paymentProvider, "");
        }
    }

    private void onOrderPlaced(PaymentSuccessModel model) {
        // A null model or a null order model falls back to None. A reply without an order
        // therefore opens the pending screen with that model.
        int status = model != null && model.getOrderModel() != null ? model.getOrderModel().OrderStatus : OrderEnums.OrderStatus.None.value();
        if (status == OrderEnums.OrderStatus.Paid.value() || status == OrderEnums.OrderStatus.Free.value()) {
            PaymentSuccessActivity.start(this);
        } else {
            startActivity(PendingPaymentActivity.newInstance(this, model));
        }
        // Finishing removes checkout from the back stack, so pressing back on either result screen
        // does not return here.
        finish();
    }

    private void updateTotalPrice(List<CartModel> items) {
        TotalFooterView.updateTotalPrice(items, binding.moneyTotal, binding.goldTotal, binding.diamondTotal,
                binding.guildPointTotal, binding.pointsTotal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartEvents.CartUpdatedEvent event) {
        // The event's contents are not read. Totals are recomputed from the activity's own
        // cartModels.
        updateTotalPrice(cartModels);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartEvents.CartErrorEvent event) {
        ToastUtil.Exception(this, event.getException());
    }

    /**
     * Prices converted for the chosen payment method, in the cart's order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductEvents.ProductListEvent event) {
        ArrayList<Product> products = event.getProducts();
        // Pairs items and products by index, up to the shorter list. With three items and two
        // products, only the first two items get new prices.
        for (int i = 0; i < cartModels.size() && i < products.size(); i++) {
            cartModels.get(i).ProductModel = products.get(i);
        }
        updateTotalPrice(cartModels);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaypalVerifyEvent event) {
        // On error only a toast is shown and the screen stays open.
        if (event.getException() != null) {
            ToastUtil.Exception(this, event.getException());
        } else {
            PaymentSuccessActivity.start(this);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PlaceholderEvent event) {
        // Removing the sticky event once delivered stops it from being delivered again each time
        // onStart registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private final CartListener cartListener = new CartListener() {
        @Override
        public void showProgress() {
            // Each call opens a new dialog and keeps only the latest one, which hideProgress
            // dismisses.
            progressDialog = ProgressDialog.show(MultiOrderActivity.this, "", getString(R.string.loading));
        }

        @Override
        public void hideProgress() {
            // Covers hideProgress arriving before any showProgress.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        // The list-paging and cart-editing callbacks have no role on this screen and are left
        // empty.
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
            // Both payment paths end in onOrderPlaced, which picks the next screen by order
            // status.
            onOrderPlaced(paymentSuccessModel);
        }

        @Override
        public void onError(MyException myException) {
            // Enables buying again after placeOrder disabled it, so the buyer can retry after the
            // toast.
            binding.buyButton.setEnabled(true);
            ToastUtil.Exception(MultiOrderActivity.this, myException);
        }

        @Override
        public void cancelPayment() {
        }

        @Override
        public void paymentExpress(PaymentSuccessModel paymentSuccessModel) {
            onOrderPlaced(paymentSuccessModel);
        }
    };
}
