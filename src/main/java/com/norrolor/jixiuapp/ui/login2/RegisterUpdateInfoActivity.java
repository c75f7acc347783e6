/*
 * Shows a screen for completing a user's profile after registration: nickname, email, shipping
 * address and gender. The AppUser is handed over as a string extra and rebuilt in onCreate. On
 * "done" every field is validated and the valid ones are written into that user. The presenter's
 * updateProfile runs only when all fields pass, and its success callback closes the screen. Skip
 * and back both ask for confirmation before leaving without saving.
 */
package com.norrolor.jixiuapp.ui.login2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenter;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenterImpl;
import com.norrolor.jixiuapp.password.view.PasswordChangeView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.RegisterUpdateInfoBinding;
import com.norrolor.jixiuapp.ui.widget.LoadingDialog;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public class RegisterUpdateInfoActivity extends BaseActivity implements View.OnClickListener{

    private AppUser user;

    RegisterUpdateInfoBinding binding;

    /**
     * Serializes the user with toString, which must produce text that AppUser.deserialize in
     * onCreate can read back.
     */
    public static void start(Context context,AppUser user){
        Intent intent = new Intent(context,RegisterUpdateInfoActivity.class);
        intent.putExtra("app_user",user.toString());
        context.startActivity(intent);
    }

    private ProfileEditPresenter presenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_register_update_info);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();

        user = AppUser.deserialize(getIntent().getStringExtra("app_user"));
        presenter = new ProfileEditPresenterImpl(view);
        // The gender field cannot take focus, so a tap opens the picker dialog instead of a
        // keyboard.
        binding.gender.setFocusable(false);
        binding.gender.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.skip.setOnClickListener(this);

        // Unlike the login screen, this dialog stays cancelable.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
    }



    /**
     * Only the progress, error and updateSuccess callbacks do anything; the password and location
     * callbacks are left empty because this screen has no such fields.
     */
    private PasswordChangeView  view = new PasswordChangeView() {
        @Override
        public void showProgress() {
            LoadingDialog.show(progressDialog);
        }

        @Override
        public void hideProgress() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void hideKeyboard() {

        }

        @Override
        public void setPasswordError(String error) {

        }

        @Override
        public void setPasswordConError(String error) {

        }

        @Override
        public void setOldPasswordError(String error) {

        }

        @Override
        public void setError(MyException ex) {
            ToastUtil.Exception(RegisterUpdateInfoActivity.this,ex);
        }

        @Override
        public void updateSuccess(AppUser user) {
            ToastUtil.show(RegisterUpdateInfoActivity.this, RegisterUpdateInfoActivity.this.getString(R.string.update_successfully));
            // Finishes right after the toast, returning to whichever screen started this one.
            finish();
        }

        @Override
        public void setCountryList(ArrayList<Country> countries) {

        }

        @Override
        public void setStateList(ArrayList<CountryState> states) {

        }

        @Override
        public void disablePasswordChange(boolean disable) {

        }

        @Override
        public void passwordSuccessChange() {

        }
    };

    @Override
    public void onClick(View v) {
        if (v == binding.skip){

            showLeaveConfirmDialog();

        }else if(v == binding.gender){
            final CharSequence[] items = {getString(R.string.male),getString(R.string.female)};

            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterUpdateInfoActivity.this)
                    .setTitle(R.string.modify_gender)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Shows the chosen label and stores the matching code: position 0
                            // (male) maps to 1 and position 1 (female) maps to 2, leaving 0 to
                            // mean not chosen.
                            binding.gender.setText(items[which]);
                            switch (which) {
                                case 0:
                                    user.Gender = 1;
                                    dialog.dismiss();
                                    break;
                                case 1:
                                    user.Gender = 2;
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }else if (v == binding.done){


            String name = binding.nickname.getText().toString();
            String email = binding.email.getText().toString();
            String address = binding.address.getText().toString();

            // All four checks always run, so every invalid field shows its error at once; valid
            // values are copied into user even when another field fails.
            boolean valid = true;
            if (TextUtils.isEmpty(name)){
                binding.nickname.setError(getString(R.string.name_empty));
                valid = false;
            }else {
                user.Name = name;
                user.NickName = name;
            }
            if (TextUtils.isEmpty(email)){
                binding.email.setError(getString(R.string.email_cannot_empty));
                valid = false;
            }else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                binding.email.setError(getString(R.string.invalid_email));
                valid = false;

            }else{
                user.UserEmail = email;
            }
            if (TextUtils.isEmpty(address)){
                binding.address.setError(getString(R.string.empty_address));
                valid = false;
            }else {
                user.ShippingAddress = address;
            }

            // Gender 0 means the picker was never used, because only the picker sets 1 or 2.
            if (user.getGender() == 0){
                binding.gender.setError(getString(R.string.gender_cannot_empty));
                valid = false;
            }

            // Sends the user, with its fields updated above, only when no check failed.
            if (valid){
                presenter.updateProfile(user);
            }
        }

    }

    /**
     * Routes the back button through the same confirmation as skip, so leaving always needs a
     * "yes".
     */
    @Override
    public void onBackPressed() {
        showLeaveConfirmDialog();
    }

    private void showLeaveConfirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.confirmation_leave));
        builder.setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes the screen without calling the presenter, so edits made so far
                // are not saved.
                finish();
            }
        });
        builder.show();
    }
}
