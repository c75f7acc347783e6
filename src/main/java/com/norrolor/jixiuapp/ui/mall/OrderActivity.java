/*
 * Shows the signed-in user's details through data binding and reacts to cart and payment events
 * while the screen is started. A PayPal verification result either shows its error as a toast or
 * opens the payment-success screen and closes this one, and cart errors are toasted too. Event-bus
 * registration is tied to onStart and onStop, so only the sticky PlaceholderEvent can reach the
 * screen after being posted while it was stopped.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityOrderBinding;
import com.norrolor.jixiuapp.ui.mall.event.CartEvents;
import com.norrolor.jixiuapp.ui.mall.event.PaypalVerifyEvent;
import com.norrolor.jixiuapp.ui.mall.event.PlaceholderEvent;
import com.norrolor.jixiuapp.ui.mall.event.ProductEvents;
import com.norrolor.jixiuapp.ui.viewmodel.CurrentUserViewModel;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single-product order screen with the buyer's details. Nothing in the app starts it; checkout
 * goes through MultiOrderActivity.
 */
public class OrderActivity extends BaseActivity {

    private ActivityOrderBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order);
        setToolbarTitle(getString(R.string.make_payment));
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // The view model wraps the cached signed-in user, which the layout binds as its user
        // variable.
        CurrentUserViewModel user = new CurrentUserViewModel(this);
        user.setCurrentUserModel(UserCache.getInstance(this));
        binding.setUser(user);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; registering the same subscriber twice makes EventBus
        // throw, so the two must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartEvents.CartUpdatedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartEvents.CartErrorEvent event) {
        ToastUtil.Exception(this, event.getException());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductEvents.ProductListEvent event) {
    }

    /**
     * A null exception means verification succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaypalVerifyEvent event) {
        if (event.getException() != null) {
            ToastUtil.Exception(this, event.getException());
        } else {
            PaymentSuccessActivity.start(this);
            // Finishing removes the order screen, so Back from the success screen does not return
            // to it.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PlaceholderEvent event) {
        // Removing the sticky event stops it from being delivered again at the next registration
        // in onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
