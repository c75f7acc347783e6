/*
 * Wraps an inflated layout holding a leading icon, a label, an editable field and a trailing icon,
 * and exposes methods that each forward to one of those child views. Most setters return this so
 * calls can be chained. Every method relies on the child views that init looks up from the
 * constructor, so none of them can be used before construction has finished.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class EditTextIcon extends RelativeLayout {

    /**
     * Set once in init by looking each id up in the inflated layout, and never reassigned
     * afterwards.
     */
    private ImageView mIcon;
    private TextView mText;
    private EditText mEditText;
    private ImageView mExtraIcon;


    public EditTextIcon(Context context) {
        super(context);
        init();
    }

    public EditTextIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates with this as the root, so the layout's children attach directly under this
     * RelativeLayout before their ids are looked up. The constructors ignore the returned value.
     */
    private EditTextIcon init() {
        inflate(getContext(), R.layout.view_edit_icon, this);
        mIcon = findViewById(R.id.icon);
        mText = findViewById(R.id.text);
        mEditText = findViewById(R.id.edit_box);
        mExtraIcon = findViewById(R.id.extra_icon);
        return this;
    }

    /**
     * Sets the label beside the field, not the field's content; the typed value is read through
     * getText and written through setEditText.
     */
    public EditTextIcon setText(String text) {
        mText.setText(text);
        return this;
    }

    public EditTextIcon setIconRes(int res) {
        mIcon.setImageResource(res);
        return this;
    }

    /**
     * Reads what the user typed in the edit box, not the label set by setText; an empty field
     * gives an empty string.
     */
    public String getText() {
        return mEditText.getText().toString();
    }

    public EditTextIcon setOnTextClickListener(OnClickListener listener) {
        mText.setOnClickListener(listener);
        return this;
    }

    public EditTextIcon setEditTextInputType(int inputType) {
        mEditText.setInputType(inputType);
        return this;
    }

    public EditTextIcon setEditTextError(String text) {
        mEditText.setError(text);
        return this;
    }

    public EditTextIcon setEditText(String text) {
        mEditText.setText(text);
        return this;
    }
    
    /**
     * Empties the field; any TextWatcher added through setOnTextChangeListener is notified as it
     * would be for a user edit.
     */
    public EditTextIcon cleanEditText() {
    	mEditText.setText("");
        return this;
    }

    /**
     * Replaces every filter on the field with a single length filter, so any earlier filters are
     * dropped. For example, a limit of 11 stops typing or pasting from going past 11 characters.
     */
    public EditTextIcon setTextLimit(int maxChar) {
        InputFilter[] filters = {new InputFilter.LengthFilter(maxChar)};
        mEditText.setFilters(filters);
        return this;
    }

    public EditTextIcon setMaxLine(int line) {
        mEditText.setMaxLines(line);
        return this;
    }

    public EditTextIcon setLine(int line) {
        mEditText.setLines(line);
        return this;
    }


    public EditTextIcon setExtraIconRes(int res) {
        mExtraIcon.setImageResource(res);
        return this;
    }

    public EditTextIcon setExtraIconDrawable(Drawable drawable) {
        mExtraIcon.setImageDrawable(drawable);
        return this;
    }

    public EditTextIcon setOnClickExtraIcon(OnClickListener listener) {
        mExtraIcon.setOnClickListener(listener);
        return this;
    }

    /**
     * This and the next two methods replace the whole input type rather than adding flags, so a
     * later call overrides setEditTextInputType and the others.
     */
    public EditTextIcon setPhoneInputType() {
        mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        return this;
    }

    public EditTextIcon setEmailInputType() {
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        return this;
    }

    public EditTextIcon setNumberInputType() {
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    /**
     * Adds rather than replaces, so calling it twice leaves both watchers active.
     */
    public EditTextIcon setOnTextChangeListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
        return this;
    }

    /**
     * Routes keys to the edit box instead of the container itself; it returns nothing because it
     * must keep View's signature.
     */
    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        mEditText.setOnKeyListener(listener);
    }

    public EditTextIcon setEditTextSingleLine() {
        mEditText.setSingleLine();
        return this;
    }

}
