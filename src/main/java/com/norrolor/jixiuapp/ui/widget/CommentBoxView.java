/*
 * Inflates a comment input row with a text field, a submit button and an empty-box view into this
 * RelativeLayout, then rewires the click handlers according to who may comment. updateView()
 * decides by whether a user access token is stored. With a token, the empty box is hidden and
 * submit passes non-blank text to the listener. Without one, the empty box is shown and a tap on
 * it reports onEmptyViewClicked. updateView(Guild) decides by the guild's UserStatus instead.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.norrolor.jixiuapp.basemodule.guildmodel.Guild;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class CommentBoxView extends RelativeLayout {
    protected OnCommentClickListener commentClickListener;
    public EditText mEditText;
    public Button mSubmit;
    public View mEmptyCommentBx;

    public CommentBoxView(Context context) {
        super(context);
        init();

    }

    public CommentBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CommentBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated before the lookups. updateView then wires handlers at once, and they
     * read the listener only at click time, so one set later still takes effect.
     */
    private void init() {
        inflate(getContext(), R.layout.view_comment_edit_text, this);
        mEditText = findViewById(R.id.edit_comment);
        mEmptyCommentBx = this.findViewById(R.id.empty_comment_box_view);
        mSubmit = findViewById(R.id.btn_submit);
        updateView();
    }


    public void updateView() {
        if (TokenPreferences.isUserAccessTokenExist(getContext())) {
            mEmptyCommentBx.setVisibility(GONE);


            mSubmit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (commentClickListener != null) {

                        // Whitespace-only text counts as blank, but the untrimmed text is what
                        // reaches the listener.
                        if (!getText().trim().isEmpty()) {
                            commentClickListener.onButtonClicked(getText());
                        } else {
                            mEditText.setError(getResources().getString(R.string.reply_cannot_be_blank));
                        }


                    }
                }
            });

            mEmptyCommentBx.setOnClickListener(null);
            return;

        } else {
            mEmptyCommentBx.setVisibility(VISIBLE);


            mEmptyCommentBx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The token is checked again at tap time; if it has appeared since the view
                    // was built, the field gets focus and the handlers are rewired for a signed-in
                    // user.
                    if (TokenPreferences.isUserAccessTokenExist(getContext())) {
                        showSoftKeyBoard();
                        updateView();
                    } else {
                        if (commentClickListener != null) {
                            commentClickListener.onEmptyViewClicked();
                        }
                    }
                }
            });
            mSubmit.setOnClickListener(null);
        }

    }


    public void updateView(Guild guild) {
        // UserStatus must be non-null. The values 2, 4, 5 and 6 show the empty box and turn submit
        // into a notice dialog; any other value enables normal submission.
        if (guild.UserStatus.equals("2") || guild.UserStatus.equals("4") || guild.UserStatus.equals("5") || guild.UserStatus.equals("6")) {
            mEmptyCommentBx.setVisibility(VISIBLE);
            mEmptyCommentBx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentClickListener != null) {
                        commentClickListener.onEmptyViewClicked();
                    }
                }
            });
            mSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(getResources().getString(R.string.only_member_comment))
                            .setNeutralButton(getResources().getString(android.R.string.ok), null)
                            .show();
                }

            });

        } else {
            mEmptyCommentBx.setVisibility(GONE);
            mSubmit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (commentClickListener != null) {

                        if (!getText().trim().isEmpty()) {
                            commentClickListener.onButtonClicked(getText());
                        } else {
                            mEditText.setError(getResources().getString(R.string.reply_cannot_be_blank));
                        }
                    }
                }
            });
            mEmptyCommentBx.setOnClickListener(null);
        }
    }


    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String str) {
        mEditText.setText(str);
        // Puts the cursor after the last character of the new text.
        mEditText.setSelection(mEditText.getText().length());
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }


    /**
     * This re-runs the token-based updateView, so it replaces any wiring from updateView(Guild);
     * set the listener before calling that overload.
     */
    public void setCommentClickListener(OnCommentClickListener listener) {
        commentClickListener = listener;
        updateView();
    }

    public interface OnCommentClickListener {
        void onEmptyViewClicked();

        void onButtonClicked(String txt);

    }

    public void clearText() {
        mEditText.setText("");
        hideKeyboard();

    }

    public void resetInputText() {
        mEditText.setText("");
        // Unlike clearText, this also puts back the default message hint.
        mEditText.setHint(getContext().getString(R.string.edittxt_message_hint));
        hideKeyboard();
    }

    public void showSoftKeyBoard() {
        Util.showKeyboard(getContext(), mEditText);
    }

    public void hideKeyboard() {
        Util.hideKeyboard(getContext(), mEditText);
    }

    public void setSelection(int indexOfQ) {
        mEditText.setSelection(indexOfQ);
    }

    public void setHintText(String str) {
        mEditText.setHint(str);
    }

}
