/*
 * Lets the user edit their name, mobile number, email, shipping address and postcode, then returns
 * the edited user to the caller as an activity result. newInstance packs the user as a string
 * under "app_user". onCreate rebuilds the user from that string and binds it through a
 * CurrentUserViewModel so the fields open with the current values. The save listener checks the
 * trimmed inputs, writes them into the same AppUser and returns it under the same key.
 */
package com.norrolor.jixiuapp.ui.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ChangeAddressActivityBinding;
import com.norrolor.jixiuapp.ui.viewmodel.CurrentUserViewModel;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class ChangeAddressActivity extends BaseActivity {

    /**
     * Rebuilt from the launch intent in onCreate; the save listener changes this same instance
     * before turning it back into text for the result.
     */
    private AppUser user;
    private ChangeAddressActivityBinding binding;
    private CurrentUserViewModel viewModel;

    /**
     * The user is sent as its toString() text, which AppUser.deserialize in onCreate must be able
     * to read back. The edited user comes back through setResult under the same "app_user" key, so
     * callers should start this screen for a result.
     */
    public static Intent newInstance(Context context, AppUser user) {
        Intent intent = new Intent(context, ChangeAddressActivity.class);
        intent.putExtra("app_user", user.toString());
        return intent;
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.saveBtn) {
                String name = binding.edName.getText().toString().trim();
                String phone = binding.edMobile.getText().toString().trim();
                String email = binding.edEmail.getText().toString().trim();
                String address = binding.edAddress.getText().toString().trim();
                String postal = binding.edPostal.getText().toString().trim();

                // Every check runs even after one fails, so all problem fields get an error marker
                // at once; this flag only decides whether to save.
                boolean validate = true;

                if (TextUtils.isEmpty(name)) {
                    binding.edName.setError(String.format(getString(R.string.field_empty), getString(R.string.nametxt)));
                    validate = false;
                }
                if (TextUtils.isEmpty(phone)) {
                    binding.edMobile.setError(String.format(getString(R.string.field_empty), getString(R.string.mobiletxt)));
                    validate = false;
                }

                if (TextUtils.isEmpty(email)) {
                    binding.edEmail.setError(String.format(getString(R.string.field_empty), getString(R.string.emailtxt)));
                    validate = false;
                }
                if (TextUtils.isEmpty(address)) {
                    binding.edAddress.setError(String.format(getString(R.string.field_empty), getString(R.string.addresstxt)));
                    validate = false;
                }
                // This runs after the empty check on the same field, so when isValidEmail rejects
                // the value, this message replaces the one set just above.
                if (!Util.isValidEmail(email)) {
                    binding.edEmail.setError(getString(R.string.invalid_email));
                    validate = false;
                }
                if (TextUtils.isEmpty(postal)) {
                    binding.edPostal.setError(String.format(getString(R.string.field_empty), getString(R.string.postcode)));
                    validate = false;
                }
                // Nothing is written or returned unless every check passed; otherwise the screen
                // stays open with its errors shown.
                if (validate) {
                    user.setName(name);
                    user.setPhoneNumber(phone);
                    user.setUserEmail(email);
                    user.setShippingAddress(address);
                    user.setPostCode(postal);
                    Intent intent = new Intent();
                    intent.putExtra("app_user", user.toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_address);
        setBackNavigation();
        setDisplayHomeAsUpEnabled(true);
        setToolbarTitle(getString(R.string.edittxt));
        user = AppUser.deserialize(getIntent().getStringExtra("app_user"));
        binding.saveBtn.setOnClickListener(saveClickListener);
        viewModel = new CurrentUserViewModel(this);
        binding.setUser(viewModel);
        viewModel.setCurrentUserModel(user);
        binding.getUser().setCurrentUserModel(user);
        // Pushes the bound user's values into the views now rather than on the next frame, so the
        // edit fields open already filled.
        binding.executePendingBindings();
    }
}
