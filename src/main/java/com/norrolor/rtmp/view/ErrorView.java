/*
 * Single-line white banner that slides in to show an error and hides itself when a timer ends.
 * Styled attributes choose top or bottom placement, which sets the background and the matching
 * slide animations, as well as the text size and the dismiss time. Each showError restarts the
 * countdown, so the banner stays up for the full time after the latest error. Error codes known to
 * NetworkError are replaced by localized strings before they are shown.
 */
package com.norrolor.rtmp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jixiuapp.android.app.R;
import com.network.error.NetworkError;

public class ErrorView extends TextView implements View.OnClickListener {

	private CountDownTimer dismissTimer;
	private int slideInAnim = 0;
	private int slideOutAnim = 0;
	
	/**
	 * This constructor is private so that every instance goes through applyAttributes, the only
	 * place the dismiss timer is created.
	 */
	@SuppressWarnings("unused")
	private ErrorView(Context context) {
		super(context);
	}
	
	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs, 0);
	}

	public ErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs, defStyle);
	}

	private void applyAttributes(AttributeSet attrs, int defStyle) {

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ErrorView, defStyle, 0);
		boolean isOnTop = a.getBoolean(R.styleable.ErrorView_OnTop, false);
		if(isOnTop)
		{
			setBackgroundResource(R.drawable.bcm_error_drawable_top);
			slideInAnim = R.anim.abc_slide_in_top;
	        slideOutAnim = R.anim.abc_slide_out_top;
		}
		else
		{
			slideInAnim = R.anim.abc_slide_in_bottom;
	        slideOutAnim = R.anim.abc_slide_out_bottom;
			setBackgroundResource(R.drawable.bcm_error_drawable_bottom);
		}
		setTextColor(Color.WHITE);
		setMaxLines(1);
		setEllipsize(TextUtils.TruncateAt.END);
		// The value goes to setTextSize, which treats it as sp. The default is 10.
		int textSizeSp = a.getInteger(R.styleable.ErrorView_TextSize, 10);
		setTextSize(textSizeSp);
		final int dismissMillis = a.getInteger(R.styleable.ErrorView_DismissTime, 4000);
		// The countdown lasts dismissMillis, 4000 ms by default. Ticks are ignored and only
		// onFinish matters.
		dismissTimer = new CountDownTimer(dismissMillis, 1000){

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				dismiss();
			}
		};
	}

	/**
	 * The error must not be null, because equals is called on it. Known codes become localized
	 * text and any other string is shown as given.
	 */
	public void showError(String error) {
		if(error.equals(NetworkError.TIMEOUT.getError()))
		{
			error = getContext().getString(R.string.bcm_timeout);
		}
		else if(error.equals(NetworkError.UNKNOWN_HOST.getError()))
		{
			error = getContext().getString(R.string.bcm_unknown_host);
		}
		else if(error.equals(NetworkError.INTERNAL_ERROR.getError()))
		{
			error = getContext().getString(R.string.bcm_server_busy);
		}
		this.setText(error);

		// The view slides in only when it is not already on screen, so a second error only swaps
		// the text.
		if (!this.isShown()) {//show error
			this.setVisibility(View.VISIBLE);
			this.setAnimation(AnimationUtils.loadAnimation(this.getContext(), slideInAnim));
		}

		// The timer is cancelled before it starts so the countdown begins again from the full
		// dismiss time.
		dismissTimer.cancel();
		dismissTimer.start();
	}
	
	private void dismiss()
	{
		if (this.isShown())
        {
            this.setVisibility(View.GONE);
            this.setAnimation(AnimationUtils.loadAnimation(this.getContext(), slideOutAnim));
        }
	}
	
	/**
	 * Hides the banner at once with no slide-out and clears the text. The timer is stopped first
	 * so a pending onFinish cannot run later.
	 */
	public void cancelError()
	{
		dismissTimer.cancel();
		this.setText("");
		if (this.isShown())
		{
			this.setVisibility(View.GONE);
		}
	}

	/**
	 * When this view is registered as a click listener, a tap stops the timer and slides the
	 * banner out right away.
	 */
	@Override
	public void onClick(View v) {
		dismissTimer.cancel();
		dismiss();
	}
}
