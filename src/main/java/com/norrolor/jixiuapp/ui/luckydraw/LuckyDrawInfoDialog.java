/*
 * Collects a prize winner's name, phone and address in an untitled dialog that cannot be
 * cancelled, and posts them with the screenId argument through a UserInfoPresenter. Send validates
 * first; success shows a toast and dismisses, while an error only shows a toast so the user can
 * try again. The presenter is created in onCreateView and started and stopped with the dialog.
 */
package com.norrolor.jixiuapp.ui.luckydraw;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.ui.BaseDialogFragment;
import com.app.modules.game.controller.LuckyApi;
import com.app.modules.game.controller.UserInfoPresenter;
import com.app.modules.game.view.LuckyView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class LuckyDrawInfoDialog extends BaseDialogFragment {

    /**
     * Draw session id taken from the "screenId" argument and sent with the contact details.
     */
    private String screenId;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText addressInput;
    private TextView cancelButton;
    private TextView sendButton;
    private LuckyApi.UserInfoApi userInfoService;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == cancelButton) {
                dismiss();
            }
            else if (view == sendButton) {
                if (validateInput()) {
                    userInfoService.postUserInfo(nameInput.getText().toString(), phoneInput.getText().toString(), addressInput.getText().toString(), screenId);
                }
            }
        }
    };

    /**
     * Checks every field instead of stopping at the first, so all empty fields get their error at
     * once; a whitespace-only entry such as "  " counts as empty, though the untrimmed text is
     * what gets sent.
     */
    private boolean validateInput() {
        boolean isValid = true;

        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            nameInput.setError(getString(R.string.name_empty));
            isValid = false;
        }

        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            phoneInput.setError(getString(R.string.empty_userphone));
            isValid = false;
        }

        if (TextUtils.isEmpty(addressInput.getText().toString().trim())) {
            addressInput.setError(getString(R.string.empty_address));
            isValid = false;
        }

        return isValid;
    }

    private LuckyView.SuccessView userInfoCallback = new LuckyView.SuccessView() {
        @Override
        public void onSuccess() {
            Toast.makeText(getActivity(), getString(R.string.successfully_send), Toast.LENGTH_SHORT).show();
            dismiss();
        }

        @Override
        public void setError(MyException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstances) {
        Dialog dialog = super.onCreateDialog(savedInstances);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_draw, container, false);

        nameInput = view.findViewById(R.id.name);
        phoneInput = view.findViewById(R.id.userPhone);
        addressInput = view.findViewById(R.id.address);
        cancelButton = view.findViewById(R.id.cancel);
        sendButton = view.findViewById(R.id.send);
        cancelButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        // The dialog must be created with a "screenId" argument; LuckyDrawFragment supplies the
        // draw session id.
        screenId = getArguments().getString("screenId");
        userInfoService = new UserInfoPresenter(userInfoCallback);

        // With cancelling turned off on both the fragment and its Dialog, only the Cancel button
        // or a successful send closes it.
        setCancelable(false);

        return view;
    }

    @Override
    public String fragmentName() {
        return "LuckydrawDialogFragment";
    }

    @Override
    public void onStart() {
        super.onStart();
        userInfoService.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        userInfoService.onStop();
    }
}
