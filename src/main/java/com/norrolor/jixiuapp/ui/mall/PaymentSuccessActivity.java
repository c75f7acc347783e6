/*
 * Confirmation screen shown after a payment, with two ways to move on: a check button that opens
 * the order list and a back button that returns to the mall home. onCreate sets up the toolbar,
 * wires both buttons to one shared listener and asks a ProfilePresenter for the user profile. The
 * presenter reports back through presenterCallback. Pressing the system back key posts a sticky
 * PaymentSuccessEvent before the screen closes.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.profile.presenter.ProfilePresenter;
import com.norrolor.jixiuapp.profile.presenter.ProfilePresenterImpl;
import com.norrolor.jixiuapp.profile.view.ProfileView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityPaymentSuccessBinding;
import com.norrolor.jixiuapp.cart.event.PaymentSuccessEvent;
import com.norrolor.jixiuapp.ui.order.MyOrderActivity;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;

public class PaymentSuccessActivity extends BaseActivity {

    private ActivityPaymentSuccessBinding binding;
    private ProfilePresenter presenter;

    /**
     * Each branch starts the next screen and then calls finish, so this confirmation screen is not
     * left on the back stack.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.checkButton) {
                MyOrderActivity.start(PaymentSuccessActivity.this);
                finish();
            } else if (v == binding.backButton) {
                HomeActivity.startMall(PaymentSuccessActivity.this, false);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_success);
        setToolbarTitle(getString(R.string.payment_success));
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        // presenterCallback is declared further down but is a field initializer, so it already
        // exists when the presenter is built here.
        presenter = new ProfilePresenterImpl(presenterCallback);

        binding.backButton.setOnClickListener(buttonClickListener);
        binding.checkButton.setOnClickListener(buttonClickListener);

        // Starts the profile request; any results arrive at presenterCallback.
        presenter.getUserProfile();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        de.greenrobot.event.EventBus.getDefault().postSticky(new PaymentSuccessEvent());
        finish();
    }

    /**
     * ProfileView receiver handed to ProfilePresenterImpl in onCreate; its methods are where the
     * presenter delivers progress, errors and profile results.
     */
    private ProfileView presenterCallback = new ProfileView() {
        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void showError(MyException ex) {

        }

        @Override
        public void getUserProfile(AppUser appUser) {

        }

        @Override
        public void getUserCacheProfile(AppUser appUser) {

        }

        @Override
        public void logoutSuccess() {

        }
    };
}
