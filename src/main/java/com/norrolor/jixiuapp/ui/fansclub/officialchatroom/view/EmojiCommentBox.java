/*
 * Replaces the inherited comment box layout with one holding an edit text, a submit button and
 * emoji, upload and voice buttons. It switches between two states: typing, where only submit
 * shows, and idle, where the enabled side buttons slide in and submit hides. A global layout
 * listener works out from the window's visible frame whether the soft keypad is open, then drives
 * that switch and the KeypadListener callbacks. Edit-text taps and emoji or upload clicks are
 * forwarded to an EmojiClickListener. The enable flags take effect only at the next state change.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

/**
 * CommentBoxView customized for emoji view to control upload, emoji and voice buttons.
 */
public class EmojiCommentBox extends CommentBoxView {

    /**
     * Defaults allow only the emoji button; upload and voice stay hidden until their setters turn
     * them on and the state next changes.
     */
    private boolean uploadEnabled = false;
    private boolean emojiEnabled = true;
    private boolean voiceEnabled = false;

    private ImageButton uploadButton;
    private ImageButton emojiButton;
    private ImageButton voiceButton;

    private KeypadListener keypadListener;
    private EmojiClickListener emojiClickListener;

    /**
     * Starts true and is set false at the first report, so keypadHeight is called at most once per
     * instance.
     */
    private boolean shouldReportKeypadHeight = true;

    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());

    /**
     * Acts only when the finger lifts, and returns false so the EditText's own touch handling
     * still runs.
     */
    private OnTouchListener editTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                updateSubmitVisibility(true);

                if (emojiClickListener != null) {
                    emojiClickListener.editTextClicked(mEditText);
                }
            }

            return false;
        }
    };

    /**
     * Handles a single tap like the edit-text touch listener: it enters the typing state and
     * notifies editTextClicked, and onSingleTapConfirmed consumes the event.
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            updateSubmitVisibility(true);
            if (emojiClickListener != null) {
                emojiClickListener.editTextClicked(mEditText);
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            updateSubmitVisibility(true);
            if (emojiClickListener != null) {
                emojiClickListener.editTextClicked(mEditText);
            }

            return true;
        }

    };


    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onGlobalLayout() {
            // The visible display frame excludes whatever covers the bottom of the window, so the
            // gap between the root view's height and rect.bottom estimates the keypad.
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            int screenHeight = getRootView().getHeight();

            // rect.bottom is the position above soft keypad or device button.
            // if keypad is shown, the rect.bottom is smaller than that before.
            int keypadHeight = screenHeight - rect.bottom;

            // The one-time report only needs more than 1 px, not the 15% test below, so a small
            // bottom gap such as 96 px is reported if it is the first nonzero gap seen.
            if (keypadListener != null && shouldReportKeypadHeight && keypadHeight > 1) {
                shouldReportKeypadHeight = false;
                keypadListener.keypadHeight(keypadHeight);
            }

            // Example: with a root height of 1920 the cut-off is 288; a gap of 820 counts as
            // keypad shown, and a gap of 96 counts as hidden. This branch runs on every layout
            // pass, not only when the state changes.
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                if (keypadListener != null) {
                    keypadListener.isKeypadShown(true);
                }

                updateSubmitVisibility(true);

            } else {
                if (keypadListener != null) {
                    keypadListener.isKeypadShown(false);
                }

                updateSubmitVisibility(false);
            }

        }
    };

    /**
     * One listener is shared by the emoji and upload buttons and tells them apart by identity;
     * initEmojiViews attaches it to those two buttons only.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (mEditText == v) {

            } else if (emojiButton == v) {

                if (emojiClickListener != null) {
                    emojiClickListener.emojiClicked(emojiButton);
                }

                // Returns to the idle state; this does nothing unless submit is currently visible.
                updateSubmitVisibility(false);


            } else if (uploadButton == v) {

                if (emojiClickListener != null) {
                    emojiClickListener.uploadClicked(uploadButton);
                }

                updateSubmitVisibility(false);

            } else if (voiceButton == v) {

                if (emojiClickListener != null) {
                    emojiClickListener.voiceClicked(voiceButton);
                }

            }
        }
    };

    public EmojiCommentBox(Context context) {
        super(context);

        initEmojiViews();
    }

    public EmojiCommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        initEmojiViews();
    }

    public EmojiCommentBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initEmojiViews();
    }

    private void initEmojiViews() {
        // Drops whatever the CommentBoxView constructor built, inflates the emoji layout in its
        // place and points the inherited mEditText, mEmptyCommentBx and mSubmit fields at its
        // views.
        removeAllViews();
        inflate(getContext(), R.layout.view_emoji_edit_text, this);
        mEditText = (EditText) findViewById(R.id.edit_comment);
        mEmptyCommentBx = findViewById(R.id.empty_commment_box_view);

        mSubmit = (Button) findViewById(R.id.btn_submit);

        emojiButton = findViewById(R.id.emoji);
        voiceButton = findViewById(R.id.voice_btn);
        uploadButton = findViewById(R.id.upload);
        mSubmit.setVisibility(View.GONE); //hide submit button

        mEditText.setOnTouchListener(editTouchListener);
        emojiButton.setOnClickListener(clickListener);
        uploadButton.setOnClickListener(clickListener);

        // Registered on every construction; it runs after each layout pass of the view tree for as
        // long as it stays attached.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // mSubmit was just set to GONE, so this call changes nothing and the side buttons keep the
        // visibility given in the layout.
        updateSubmitVisibility(false);
    }

    /**
     * true enters the typing state and false the idle state. Each branch first checks the current
     * submit visibility, so repeated calls from every layout pass do not restart the button
     * animations.
     */
    private void updateSubmitVisibility(boolean flag) {

        if (flag) {// keypad shown

            if (mSubmit.getVisibility() == View.GONE) {
                updateVoiceButton(false);
                updateEmojiButton(false);
                updateUploadButton(false);
                mSubmit.setVisibility(View.VISIBLE);
            }

        } else { //keypad hide
            if (mSubmit.getVisibility() == View.VISIBLE) {
                updateVoiceButton(true);
                updateUploadButton(true);
                updateEmojiButton(true);
                mSubmit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Slides a view down from 180 px above its place to its place over 350 ms; fillAfter keeps it
     * at the end position.
     */
    private static Animation createSlideInAnimation() {
        Animation animation = new TranslateAnimation(0.f, 0.f, -180, 0.f);
        animation.setFillAfter(true);
        animation.setDuration(350);
        return animation;
    }

    /**
     * These setters only store the flag; visibility follows the next time updateSubmitVisibility
     * changes state.
     */
    public void enableUploadBtn(boolean flag) {
        this.uploadEnabled = flag;
    }

    public void enableEmojiBtn(boolean flag) {
        this.emojiEnabled = flag;
    }

    public void enableVoice(boolean flag){
        this.voiceEnabled = flag;
    }

    // animation slide in/out for upload button
    private void updateUploadButton(boolean show) {

        // Upload shows only when it is enabled and the box is idle; in every other case it slides
        // out to the right and becomes GONE.
        if (uploadEnabled && show) { //upload button enabled and keypad hidden

            uploadButton.setVisibility(View.VISIBLE);
            uploadButton.setAnimation(createSlideInAnimation());

        } else {
            uploadButton.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
            uploadButton.setVisibility(View.GONE);
        }
    }

    // animation slide in/out for emoji button
    private void updateEmojiButton(boolean show) {

        if (emojiEnabled && show) { //emoji button enabled and keypad hidden

            emojiButton.setAnimation(createSlideInAnimation());
            emojiButton.setVisibility(View.VISIBLE);

        } else {

            emojiButton.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
            emojiButton.setVisibility(View.GONE);
        }
    }

    // animation slide in/out for voice button
    private void updateVoiceButton(boolean show) {

        // Unlike the other buttons, voice is also disabled when hidden, so it cannot receive
        // presses while typing, and disableVoiceBtn or enableVoiceBtn hold only until the next
        // state change.
        if(voiceEnabled && show) {
            voiceButton.setAnimation(createSlideInAnimation());
            voiceButton.setVisibility(VISIBLE);
            voiceButton.setEnabled(true);

        } else {

            voiceButton.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
            voiceButton.setVisibility(GONE);
            voiceButton.setEnabled(false);
        }
    }




    /**
     * Replaces any touch listener on the voice button; VoiceController also sets one on this same
     * view, so whichever runs last is the one that stays.
     */
    public void setOnTouchOnVoice(OnTouchListener voiceListener) {
        voiceButton.setOnTouchListener(voiceListener);
    }

    /**
     * Replaces clickListener on the upload button, so uploadClicked and the switch back to idle
     * stop firing for it.
     */
    public void onClickOnUploadButton(OnClickListener onClickListener) {
        uploadButton.setOnClickListener(onClickListener);
    }

    /**
     * Monitor status of keypad by listeners, allow to override some callbacks.
     *
     * @param listener
     */
    public void setOnEmojiViewChange(KeypadListener listener) {
        this.keypadListener = listener;
    }

    public void setOnEmojiButtonClick(EmojiClickListener listener) {
        this.emojiClickListener = listener;
    }
    /**
     * Handed to VoiceController by EmojiKeypadView so it can install its own listeners on this
     * view.
     */
    public View getVoiceBtnView(){
        return voiceButton;
    }
    public void disableVoiceBtn() {
        voiceButton.setEnabled(false);
    }
    public void enableVoiceBtn() {
        voiceButton.setEnabled(true);
    }

    /**
     * listen to keypad status such as show/hide and its height.
     */
    public interface KeypadListener {
        /**
         * Called on every global layout pass with the current estimate, not only when it changes.
         */
        void isKeypadShown(boolean isShown);
        void keypadHeight(int height);
    }

    /**
     * listeners to upload, emoji, voice buttons and edit text clicked.
     */
    public interface EmojiClickListener {
        /**
         * uploadClicked and emojiClicked come from clickListener, and editTextClicked comes when a
         * finger lifts over the edit text.
         */
        void uploadClicked(View uploadView);
        void emojiClicked(View emojiView);
        void editTextClicked(View editText);
        void voiceClicked(View voiceView);
    }


}
