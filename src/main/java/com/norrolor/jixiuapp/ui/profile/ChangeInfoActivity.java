/*
 * Edits one profile field of the cached user (phone, email, shipping address, name or postcode),
 * chosen by an int extra passed to start. onCreate sets up the single input widget and the toolbar
 * for that field and fills the widget from UserCache, and a text watcher records edits. On save,
 * edited text is checked for blankness and, for phone and email, for format, then written into the
 * cached AppUser and sent through presenter.updateProfile. The presenter answers through
 * viewCallback, whose success path hands the cached user to ModuleSessionManager and closes the
 * screen.
 */
package com.norrolor.jixiuapp.ui.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenter;
import com.norrolor.jixiuapp.profile.edit.ProfileEditPresenterImpl;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.password.view.PasswordChangeView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityChangeInfoBinding;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.norrolor.jixiuapp.ui.widget.LoadingDialog;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public class ChangeInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values for the "update_info_index" extra; 0 means no type was given and makes onCreate call
     * finish.
     */
    public static final int UPDATE_HANDPHONE = 1, UPDATE_EMAIL = 2, UPDATE_ADDRESS = 3,
            UPDATE_NAME = 4, UPDATE_POSTCODE = 5;


    private Context context;
    private ProfileEditPresenter presenter;
    private int updateType;
    private ProgressDialog progressDialog;
    /**
     * Set by the text watcher; onClick validates and saves only while this is true.
     */
    private boolean userEdited;
    ActivityChangeInfoBinding binding;

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            userEdited = true;
            // Recomputes the remaining count on every change, although the counter is visible only
            // for the name field.
            binding.count.setText(getRemainingCount());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnClickListener clearListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            binding.userInput.cleanEditText();
        }
    };

    public static void start(Context context, int updateIndex) {
        Intent intent = new Intent(context, ChangeInfoActivity.class);
        // The key must match the one onCreate reads back.
        intent.putExtra("update_info_index", updateIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_info);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        context = this;
        presenter = new ProfileEditPresenterImpl(viewCallback);
        updateType = getIntent().getIntExtra("update_info_index", 0);

        // finish only schedules the close, so setup below still runs; no switch case matches 0.
        if (updateType == 0) finish();

        // The widget's setters return the widget so calls chain; the extra icon clears the field
        // through clearListener, and the watcher tracks changes.
        binding.userInput.setExtraIconRes(R.drawable.btn_profile_close).setOnClickExtraIcon(clearListener).setOnTextChangeListener(textWatcher);
        // The hint and the counter start hidden, and only the name case shows the counter.
        binding.hint.setVisibility(View.GONE);
        binding.count.setVisibility(View.GONE);

        binding.save.setOnClickListener(this);
        // Always null on first creation, so the dialog is built once here; it cannot be cancelled,
        // which leaves hideProgress to close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }

        userEdited = false;
        // Used here to fill the input; onClick fetches the cached user again, changes it and sends
        // it.
        AppUser user = UserCache.getInstance(context);
        switch (updateType) {
            case UPDATE_HANDPHONE: {
                binding.userInput.setPhoneInputType().setEditText(user.getPhoneNumber()).setMaxLine(1).setLine(1);
                setToolbarTitle(getString(R.string.phone_number));
                break;
            }
            case UPDATE_EMAIL: {
                binding.userInput.setEmailInputType().setEditText(user.getUserEmail()).setMaxLine(1).setLine(1);
                setToolbarTitle(getString(R.string.email));
                break;
            }
            case UPDATE_ADDRESS: {
                // The address keeps the widget's default line settings, unlike the other
                // single-line fields.
                binding.userInput.setEditText(user.getShippingAddress());
                setToolbarTitle(getString(R.string.my_address));
                break;
            }

            case UPDATE_NAME: {
                // The name is capped at 10 characters, the same 10 used by getRemainingCount; the
                // hint is made INVISIBLE rather than GONE, so it keeps its space.
                binding.userInput.setEditText(user.getName()).setTextLimit(10).setMaxLine(1).setLine(1);
                setToolbarTitle(getString(R.string.edit_name));
                binding.hint.setVisibility(View.INVISIBLE);
                binding.count.setVisibility(View.VISIBLE);
                binding.count.setText(getRemainingCount());
                break;
            }

            case UPDATE_POSTCODE: {
                binding.userInput.setNumberInputType().setEditText(user.getPostCode()).setNumberInputType().setMaxLine(1).setLine(1);
                setToolbarTitle(getString(R.string.postcode));
                break;
            }
        }


    }

    // characters left of the 10-character name limit
    private String getRemainingCount() {
        // Example: with "Alice" in the field this returns "5".
        return String.valueOf(10 - binding.userInput.getText().length());
    }

    /**
     * Implements the password-change view interface; only the progress, error and success
     * callbacks do anything here, and the rest are empty.
     */
    private PasswordChangeView viewCallback = new PasswordChangeView() {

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
        public void setPasswordError(String result) {

        }

        @Override
        public void setPasswordConError(String result) {

        }

        @Override
        public void setOldPasswordError(String error) {

        }

        @Override
        public void setError(MyException exception) {
            ToastUtil.Exception(context, exception);
        }

        @Override
        public void updateSuccess(AppUser user) {

            // The user passed to this callback is not used; the session manager gets whatever
            // UserCache returns now.
            ModuleSessionManager.setUser(UserCache.getInstance(context));
            ToastUtil.show(context, getString(R.string.update_successfully));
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

        }
    };

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every tap, even when nothing gets saved.
        Util.hideKeyboard(this);

        if (userEdited) {
            boolean valid = true;

            // Input that is only whitespace counts as empty for every field type and shows the
            // cannot-be-empty error.
            if (TextUtils.isEmpty(binding.userInput.getText().trim())) {
                binding.userInput.setEditTextError(getString(R.string.cannot_empty));
                valid = false;
            } else {
                // Only phone and email get a format check, using Android's Patterns matchers;
                // address, name and postcode pass as long as they are not blank.
                switch (updateType) {
                    case UPDATE_HANDPHONE: {
                        valid = Patterns.PHONE.matcher(binding.userInput.getText().toString()).matches();
                        if (!valid) binding.userInput.setEditTextError(getString(R.string.invalid_phone_no));
                        break;
                    }

                    case UPDATE_EMAIL: {
                        valid = Patterns.EMAIL_ADDRESS.matcher(binding.userInput.getText().toString()).matches();
                        if (!valid) binding.userInput.setEditTextError(getString(R.string.invalid_email));
                        break;
                    }

                }
            }

            // The cached user object itself is changed before the request is sent; for the name,
            // both Name and NickName get the same text.
            if (valid) {
                AppUser user = UserCache.getInstance(this);
                switch (updateType) {
                    case UPDATE_HANDPHONE: {
                        user.PhoneNumber = binding.userInput.getText().toString();
                        break;
                    }
                    case UPDATE_EMAIL: {
                        user.UserEmail = binding.userInput.getText().toString();
                        break;
                    }

                    case UPDATE_ADDRESS: {
                        user.ShippingAddress = binding.userInput.getText().toString();
                        break;
                    }

                    case UPDATE_NAME: {
                        user.Name = binding.userInput.getText().toString();
                        user.NickName = binding.userInput.getText().toString();
                        break;
                    }

                    case UPDATE_POSTCODE: {
                        user.PostCode = binding.userInput.getText().toString();
                        break;
                    }

                }
                // Progress, errors and success come back through viewCallback.
                presenter.updateProfile(user);
            }
        }
    }



}
