/*
 * Single-line white banner that slides in with a plain message and hides itself when a timer ends.
 * It follows the same flow as ErrorView, but has a fixed gray background and no error-code
 * mapping. It reads the ErrorView styleable, so the same OnTop, TextSize and DismissTime
 * attributes configure it. showMsg restarts the countdown on each call, and cancelMsg hides the
 * banner at once without animation.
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

public class MessageView extends TextView implements View.OnClickListener {

	private CountDownTimer dismissTimer;
	private int slideInAnim = 0;
	private int slideOutAnim = 0;
	
	/**
	 * This constructor is private so that every instance goes through applyAttributes, the only
	 * place the dismiss timer is created.
	 */
	@SuppressWarnings("unused")
	private MessageView(Context context) {
		super(context);
	}
	
	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs, 0);
	}

	public MessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs, defStyle);
	}

	private void applyAttributes(AttributeSet attrs, int defStyle) {

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ErrorView, defStyle, 0);

		// set animation
		boolean isOnTop = a.getBoolean(R.styleable.ErrorView_OnTop, false);
		// The background is the same for both placements. Only the slide animations depend on
		// OnTop.
		setBackgroundResource(R.color.bmc_gray_40);
		if(isOnTop)
		{
			slideInAnim = R.anim.abc_slide_in_top;
	        slideOutAnim = R.anim.abc_slide_out_top;
		}
		else
		{
			slideInAnim = R.anim.abc_slide_in_bottom;
	        slideOutAnim = R.anim.abc_slide_out_bottom;

		}
		
		// set style
		setTextColor(Color.WHITE);
		setMaxLines(1);
		setEllipsize(TextUtils.TruncateAt.END);
		int textSizeSp = a.getInteger(R.styleable.ErrorView_TextSize, 10);
		setTextSize(textSizeSp);
		
		// The default dismiss time is 4000 ms. The one-second ticks are ignored and only onFinish
		// hides the view.
		final int dismissMillis = a.getInteger(R.styleable.ErrorView_DismissTime, 4000);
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
	 * The text is replaced on every call. The slide-in runs only when the view is not already on
	 * screen.
	 */
	public void showMsg(String msg) {
		
		this.setText(msg);

		if (!this.isShown()) {//show message
			this.setVisibility(View.VISIBLE);
			this.setAnimation(AnimationUtils.loadAnimation(this.getContext(), slideInAnim));
		}

		// The timer is cancelled before it starts so each message gets the full dismiss time.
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
	 * The timer is stopped first so a pending onFinish cannot call dismiss after the banner has
	 * been cleared.
	 */
	public void cancelMsg()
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
	 * banner out at once.
	 */
	@Override
	public void onClick(View v) {
		dismissTimer.cancel();
		dismiss();
	}
}
