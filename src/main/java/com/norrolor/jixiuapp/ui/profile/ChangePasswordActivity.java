/*
 * Collects the old and new passwords and passes them to the profile edit presenter, which answers
 * through viewCallback. Progress, each kind of validation error, and success come back as separate
 * callbacks. Errors appear on the matching input field or as a toast, and success shows a toast
 * and closes the screen.
 */
package com.norrolor.jixiuapp.ui.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenter;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenterImpl;
import com.norrolor.jixiuapp.password.view.PasswordChangeView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ChangePasswordBinding;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

/**
 * <h1>Change password Activity.</h1>
 * <p>
 * Lets the user change their password
 * </p>
 */

public class ChangePasswordActivity extends BaseActivity {
    private ProgressDialog progressDialog;  //show loading progress while waiting
    private ProfileEditPresenter presenter;
    ChangePasswordBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        setDisplayHomeAsUpEnabled(true);
        presenter = new ProfileEditPresenterImpl(viewCallback);
        // Always null on first creation, so the non-cancellable dialog is built once and reused
        // for every request.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }


        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text fields are read when the button is tapped, so each tap sends their
                // current contents.
                presenter.updatePassword(binding.oldpass.getText().toString(),binding.newpass.getText().toString(),binding.newpass.getText().toString());
            }
        });
    }

    private PasswordChangeView viewCallback = new PasswordChangeView() {
        @Override
        public void showProgress() {
            progressDialog.show();
        }

        @Override
        public void hideProgress() {
            // Clears any new-password error each time progress is hidden.
            binding.newpass.setError(null);
            progressDialog.dismiss();
        }

        @Override
        public void hideKeyboard() {
            Util.hideKeyboard(ChangePasswordActivity.this, binding.newpass);
        }

        @Override
        public void setPasswordError(String result) {
            // The passed result text is not used; the message depends on the field instead. An
            // empty new password shows the cannot-be-empty message, and any other text shows the
            // mismatch message.
            if (TextUtils.isEmpty(binding.newpass.getText().toString())) {
                binding.newpass.setError(getResources().getString(R.string.new_pw_cannot_empty));
            } else {
                binding.newpass.setError(getResources().getString(R.string.confirm_pw_not_match));
            }
        }

        @Override
        public void setPasswordConError(String error) {

        }

        @Override
        public void setOldPasswordError(String error) {
            // Also ignores the passed text and always shows the cannot-be-empty message on the
            // old-password field.
            binding.oldpass.setError(getResources().getString(R.string.old_pw_cannot_empty));
        }

        @Override
        public void setError(MyException exception) {

            ToastUtil.Exception(ChangePasswordActivity.this, exception);
        }

        @Override
        public void updateSuccess(AppUser user) {
            ToastUtil.show(ChangePasswordActivity.this, getString(R.string.update_successfully));
            finish();
        }

        @Override
        public void setCountryList(ArrayList<Country> countryList) {

        }

        @Override
        public void setStateList(ArrayList<CountryState> stateList) {

        }

        @Override
        public void disablePasswordChange(boolean disable) {

        }

        @Override
        public void passwordSuccessChange() {
            // Does the same as updateSuccess, so whichever one the presenter calls, the user sees
            // the toast and the screen closes.
            ToastUtil.show(ChangePasswordActivity.this, getString(R.string.update_successfully));
            finish();
        }
    };
}
