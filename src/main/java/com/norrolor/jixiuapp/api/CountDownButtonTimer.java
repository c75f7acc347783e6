package com.norrolor.jixiuapp.api;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Counts down after a code request: the request button is disabled and the seconds left show in
 * the count-down text. At the end the button is enabled again, the text hidden and the listener
 * told. onResume hands the running timer the views of a recreated screen; the code field gets
 * the focus when the count starts.
 */
public class CountDownButtonTimer extends CountDownTimer {

    private Button button;
    private TextView countDownText;
    private final OnFinishListener listener;

    public interface OnFinishListener {
        void onFinish();
    }

    public CountDownButtonTimer(Context context, long millisInFuture, Button button, TextView countDownText, EditText codeText, OnFinishListener listener) {
        super(millisInFuture, 1000);
        this.listener = listener;
        onResume(button, countDownText, codeText);
        button.setEnabled(false);
        countDownText.setVisibility(View.VISIBLE);
        codeText.requestFocus();
    }

    public void onResume(Button button, TextView countDownText, EditText codeText) {
        this.button = button;
        this.countDownText = countDownText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        countDownText.setVisibility(View.VISIBLE);
        countDownText.setText(String.valueOf((millisUntilFinished + 999) / 1000) + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        countDownText.setVisibility(View.GONE);
        listener.onFinish();
    }
}
