/*
 * Handles the last step of registration or password reset: the user enters a new password, which
 * is checked to be at least 6 characters after trimming and then sent to the password presenter
 * together with the TAC type. Results come back through a callback that shows or dismisses a
 * progress dialog and shows errors as toasts. On success during registration, a toast appears and
 * RegisterUpdateInfoActivity opens with the returned user. During password reset, only a toast
 * appears. In both cases this screen then closes. The presenter follows the activity's start and
 * stop lifecycle.
 */
package com.norrolor.jixiuapp.ui.login2;

import android.databinding.DataBindingUtil;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.tac.PasswordPresenterImpl;
import com.norrolor.jixiuapp.tac.TacPresenters;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySetPasswordBinding;
import com.norrolor.jixiuapp.ui.widget.LoadingDialog;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.jixiuapp.verify.view.VerificationViews;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    ActivitySetPasswordBinding binding;
    private TacPresenters.PasswordPresenter passwordPresenter;
    private int tacType;
    private ProgressDialog progressDialog;

    /**
     * Receives the presenter's result; the stored tacType decides whether success continues the
     * registration flow.
     */
    private VerificationViews.UserVerificationView passwordCallback = new VerificationViews.UserVerificationView() {
        @Override
        public void success(AppUser appUser) {
            // The keyboard is hidden before this screen closes.
            Util.hideKeyboard(SetPasswordActivity.this);
            if (tacType == TAC.TacType.REGISTRATION.value()) {
                ToastUtil.show(SetPasswordActivity.this, getString(R.string.register_success));
                RegisterUpdateInfoActivity.start(SetPasswordActivity.this, appUser);
            } else {
                ToastUtil.show(SetPasswordActivity.this, getString(R.string.change_password_success));
            }
            // Runs on both success paths, so this screen never stays on the back stack after
            // success.
            finish();
        }

        @Override
        public void showDialog() {
            LoadingDialog.show(progressDialog);
        }

        @Override
        public void dismissDialog() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void setError(MyException exception) {
            ToastUtil.Exception(SetPasswordActivity.this, exception);
        }

    };


    /**
     * Uses the same type mapping as the code request screen; any other type leaves out the extra,
     * and onCreate then closes the screen.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);

        if (TAC.TacType.REGISTRATION.equals(TAC.TacType.convert(type))) {
            intent.putExtra("tac_type", TAC.TacType.REGISTRATION.value());

        } else if (TAC.TacType.FORGETPASSWORD.equals(TAC.TacType.convert(type))) {
            intent.putExtra("tac_type", TAC.TacType.FORGETPASSWORD.value());

        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_set_password);

        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();

        // 0 marks a missing extra. finish() does not stop onCreate, so the presenter and listeners
        // below are still created.
        if (getIntent().getIntExtra("tac_type", 0) == 0)
            finish();

        tacType = getIntent().getIntExtra("tac_type", 0);

        if (tacType == TAC.TacType.REGISTRATION.value()) {
            binding.thirdDot.setVisibility(View.VISIBLE);
        }

        passwordPresenter = new PasswordPresenterImpl(passwordCallback);
        // Masks the typed characters as a password field.
        binding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.next.setOnClickListener(this);

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
    }

    @Override
    public void onClick(View view){
        if (view == binding.next) {
            String password = binding.password.getText().toString().trim();
            boolean cancel = false;

            // Checks run on the trimmed text: "  abc12 " becomes "abc12", whose 5 characters fail
            // the minimum of 6.
            if (TextUtils.isEmpty(password)) {
                binding.password.setError(getString(R.string.password_cannot_empty));
                cancel = true;
            } else if (password.length() < 6) {
                binding.password.setError(getString(R.string.set_password_hint));
                cancel = true;
            }

            if (!cancel) {
                // The default_name string resource is sent as the name argument, along with the
                // TAC type the screen was started with.
                passwordPresenter.password(getString(R.string.default_name), binding.password.getText().toString(), TAC.TacType.convert(tacType));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started and stopped with the visible lifecycle, paired with onStop.
        passwordPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        passwordPresenter.onStop();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Makes the close item from menu_login visible.
        menu.findItem(R.id.close).setVisible(true);
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.close:
                // Closes the screen; the superclass handler still runs afterwards.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
