/*
 * Runs the first step of both registration and password reset: the user picks a country dial code,
 * enters a phone number, asks for a TAC code, and then submits that code. One presenter requests
 * the code and another verifies it. Each reports back through its own callback, and both callbacks
 * share one progress dialog. When the code is requested, a 60-second countdown is attached to the
 * request button. When the code is verified, SetPasswordActivity is opened with the same TAC type
 * and this screen closes. Both presenters are started in onStart and stopped in onStop.
 */
package com.norrolor.jixiuapp.ui.login2;

import android.databinding.DataBindingUtil;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.api.CountDownButtonTimer;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.tac.TacPresenters;
import com.norrolor.jixiuapp.tac.CodePresenterImpl;
import com.norrolor.jixiuapp.tac.TacRequestPresenterImpl;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.RequestTacCodeBinding;
import com.norrolor.jixiuapp.ui.model.CountryDialCode;
import com.norrolor.jixiuapp.ui.widget.LoadingDialog;
import com.norrolor.jixiuapp.util.JsonFileReader;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.verify.view.VerificationViews;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public class RequestTacCodeActivity extends BaseActivity implements View.OnClickListener {
    RequestTacCodeBinding binding;
    private int tacType;
    /**
     * The timer is static, so it outlives the activity instance. onResume re-attaches it to the
     * current instance's views, and each successful request replaces it with a new one.
     */
    private static CountDownButtonTimer countDownTimer;
    private TacPresenters.CodePresenter tacVerifier;
    private TacPresenters.PhonePresenter tacRequester;
    private ProgressDialog progressDialog;
    private Context context;

    /**
     * onCreate replaces this list with the parsed asset file. The same list backs the spinner
     * adapter, so a spinner position can be used directly as an index into it.
     */
    private List<CountryDialCode> countryDialCodes = new ArrayList<CountryDialCode>();

    private AdapterView.OnItemSelectedListener countrySelectedListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,long id)
        {
            // The selected country's dial code is written to both dial-code views so they stay in
            // sync.
            binding.dialCode.setText(countryDialCodes.get(position).getDial_code());
            binding.dialCode2.setText(countryDialCodes.get(position).getDial_code());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Only REGISTRATION and FORGETPASSWORD add the extra. Any other type starts the screen without
     * it, and onCreate then closes the screen.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RequestTacCodeActivity.class);

        if (TAC.TacType.REGISTRATION.equals(TAC.TacType.convert(type))) {
            intent.putExtra("tac_type", TAC.TacType.REGISTRATION.value());

        } else if (TAC.TacType.FORGETPASSWORD.equals(TAC.TacType.convert(type))) {
            intent.putExtra("tac_type", TAC.TacType.FORGETPASSWORD.value());

        }

        context.startActivity(intent);
    }

    /**
     * Verification success leads on to the password step and removes this screen from the back
     * stack.
     */
    private VerificationViews.EmptyVerificationView verifyCallback = new VerificationViews.EmptyVerificationView() {
        @Override
        public void success() {
            SetPasswordActivity.start(context, tacType);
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
            ToastUtil.show(context, exception.getErrorMessage());
        }
    };

    private VerificationViews.TacVerificationView requestTacCallback = new VerificationViews.TacVerificationView() {
        @Override
        public void success(TAC tac) {
            ToastUtil.show(context, getString(R.string.sent_tac_to_phone));
            // 60000 ms gives a 60-second countdown that drives the request button, the countdown
            // label and the code field.
            countDownTimer = new CountDownButtonTimer(context, 60000, binding.requestTacCode, binding.countDown, binding.tacCode, countDownListener);
            countDownTimer.start();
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
            ToastUtil.Exception(context, exception.getErrorMessage());
        }
    };

    private CountDownButtonTimer.OnFinishListener countDownListener = new CountDownButtonTimer.OnFinishListener() {
        @Override
        public void onFinish() {
            // The entered code is cleared when the countdown ends.
            binding.tacCode.setText("");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_tac_code);

        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();

        context = this;

        // 999 marks a missing extra. finish() only schedules closing, so the setup below still
        // runs and the presenters exist when onStart calls them.
        tacType = getIntent().getIntExtra("tac_type", 999);
        if(tacType == 999){
            finish();
        }
        if (tacType == TAC.TacType.REGISTRATION.value()) {
            binding.thirdDot.setVisibility(View.VISIBLE);
        }

        tacVerifier = new CodePresenterImpl(verifyCallback);
        tacRequester = new TacRequestPresenterImpl(requestTacCallback);
        countryDialCodes = CountryDialCode.deserializeList(JsonFileReader.loadJSONFromAsset(this, "countries.json"));
        CountryDialCodeAdapter adapter = new CountryDialCodeAdapter(this, countryDialCodes);
        binding.countrySpinner.setAdapter(adapter);
        binding.countrySpinner.setOnItemSelectedListener(countrySelectedListener);
        // Selects the "CN" entry if one exists, otherwise position 0. The selection listener then
        // fills the dial-code views.
        binding.countrySpinner.setSelection(adapter.getChinaAsDefaultSelection());

        binding.requestTacCode.setOnClickListener(this);
        binding.next.setOnClickListener(this);

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
    }

    @Override
    public void onClick(View view){
        if (view == binding.requestTacCode) {
            binding.requestTacCode.setError(null);
            String phoneNo = binding.loginId.getText().toString().trim();

            // trim() removes only leading and trailing spaces, so "138 0013" still contains a
            // space and is rejected here, before the empty and format checks.
            if (phoneNo.contains(" ")) {
                ToastUtil.show(this, R.string.invalid_phone_no);
                return;
            }

            // Check for a valid phone number.
            if (TextUtils.isEmpty(phoneNo)) {
                ToastUtil.show(this, R.string.phone_number_cannot_empty);
                return;
            } else if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNo)) {
                ToastUtil.show(this, R.string.invalid_phone_no);
                return;
            }

            // The spinner position indexes the same list the adapter shows, and the "+" is
            // stripped, so "+86" becomes "86".
            String countryCode = countryDialCodes.get(binding.countrySpinner.getSelectedItemPosition()).getDial_code().replace("+", "");
            String phoneNumber = binding.loginId.getText().toString();

            tacRequester.getTacInternational(countryCode, phoneNumber, TAC.TacType.convert(tacType));
        } else if (view == binding.next) {
            // Check for a valid tac code
            String tacCode = binding.tacCode.getText().toString().trim();
            boolean cancel = false;
            // The trimmed code must be exactly 6 characters; only the length is checked, not the
            // characters.
            if (TextUtils.isEmpty(tacCode)) {
                ToastUtil.show(this, getString(R.string.tac_code_cannot_empty));

                cancel = true;
            } else if (tacCode.length() != 6) {
                // Check if tac length is not equal 6
                ToastUtil.show(this, getString(R.string.tac_code_hint));
                cancel = true;
            }

            if (!cancel) {
                tacVerifier.verifyTacInternational(binding.tacCode.getText().toString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            // Points a countdown that is still running at this instance's views, for example after
            // the activity was recreated.
            countDownTimer.onResume(binding.requestTacCode, binding.countDown, binding.tacCode);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenters are started and stopped with the visible lifecycle, paired with onStop.
        tacRequester.onStart();
        tacVerifier.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tacRequester.onStop();
        tacVerifier.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The close item from menu_login is forced visible on this screen.
        menu.findItem(R.id.close).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.close:
                // Closes the screen; the call still falls through to the superclass handler.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
