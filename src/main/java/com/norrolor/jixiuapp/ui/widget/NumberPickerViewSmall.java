/*
 * Keeps an integer quantity between a minimum and an optional maximum, changed with minus and plus
 * buttons or typed into a numeric field. Each button change goes through setCount, which writes
 * the text. The TextWatcher then strips leading zeros and restores the last count for a value that
 * is out of range or can't be parsed. Otherwise it stores the value and reports it to the
 * OnQuantityChangeListener. Losing focus or a keyboard state change refills an emptied field with
 * the current count, and the field starts disabled until enableEditCount(true).
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class NumberPickerViewSmall extends LinearLayout {

    /**
     * Last accepted quantity; the field text may differ from it until the watcher accepts or
     * reverts it.
     */
    private int mCount;
    private TextView mNegative, mPostive;
    private KeyboardEditText mNumber;
    private OnQuantityChangeListener mListener;
    private int mMinNumber = 1;
    /**
     * -1 leaves the count without an upper limit for the buttons.
     */
    private int mMaxNumber = -1;


    public interface OnQuantityChangeListener{
        public void onAfterChange(int quantity);
    }

    public NumberPickerViewSmall(Context context) {
        super(context);
        init();
    }

    public NumberPickerViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberPickerViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        inflate(getContext(), R.layout.view_number_picker_small, this);
        mNegative = findViewById(R.id.negative);
        mPostive = findViewById(R.id.postive);
        mNumber = findViewById(R.id.edit_text);
        mNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.mCount = 0;
        // Runs before the watcher is attached a few lines below, so showing the initial 0 is
        // neither validated nor reported.
        setCount(mCount);

        mNegative.setOnClickListener(listener);
        mPostive.setOnClickListener(listener);
        mNumber.addTextChangedListener(watcher);
        mNumber.setOnKeyboardListener(keyboardListener);
        mNumber.setOnFocusChangeListener(onFocusChangeListener);
        // Typing starts off; enableEditCount switches the field and both buttons together.
        mNumber.setEnabled(false);
    }

    public void setOnNumberChangeListener(OnQuantityChangeListener listener){
        this.mListener = listener;
    }



    /**
     * Setting the text fires the watcher, which re-reads it and, when in range, stores it in
     * mCount again and notifies the listener.
     */
    public void setCount(int number){
        this.mCount = number;
        mNumber.setText(String.valueOf(mCount));
    }

    public void setNumberClickable(boolean value){
        mPostive.setEnabled(value);
        mNegative.setEnabled(value);
    }

    public int getCount(){
        return mCount;
    }

    public void setMaxNumber(int maxNumber){
        mMaxNumber = maxNumber;
    }

    public void enableEditCount(boolean value){
        mNumber.setEnabled(value);
        setNumberClickable(value);
    }

    /**
     * Also resets the shown count to the new minimum.
     */
    public void setMinNumber(int minNumber){
        mMinNumber = minNumber;
        setCount(mMinNumber);
    }

    private OnClickListener listener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            if(v == mNegative){
                --mCount;
                // Clamps at the minimum: with min 1 and count 2, one tap gives 1, and another tap
                // drops to 0 and is pulled back to 1.
                if(mMinNumber >= mCount){
                    mCount = mMinNumber;
                }
                setCount(mCount);
                // Turns plus back on, since reaching the maximum may have disabled it.
                if(mMaxNumber != -1 && mCount <= mMaxNumber){
                    mPostive.setEnabled(true);
                }
            }else if(v == mPostive){
                ++mCount;

                // With max 5 and count 4, a tap gives 5, which disables plus and shows 5; setCount
                // also stores the maximum in mCount.
                if(mMaxNumber != -1 && mCount >=  mMaxNumber){
                    mPostive.setEnabled(false);
                    setCount(mMaxNumber);

                }else{
                    mPostive.setEnabled(true);
                    setCount(mCount);
                }

            }
        }
    };


    private View.OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!hasFocus){
                // When focus leaves an emptied field, it gets the last accepted count back.
                if(TextUtils.isEmpty(mNumber.getText().toString())){
                    mNumber.setText(String.valueOf(mCount));
                }
            }
        }
    };


    private TextWatcher watcher = new TextWatcher() {
        String afterTextChanged;
        String beforeTextChanged;

        public void afterTextChanged(Editable s) {

            s.toString();
            if(!TextUtils.isEmpty(afterTextChanged)){
                // index of the last leading zero
                int position = 0;
                boolean alterText = false;
                for(int i=0; i<afterTextChanged.length(); i++){
                    if(afterTextChanged.charAt(i) != '0'){
                        break;
                    }else{
                        alterText = true;
                        position = i;
                    }
                }

                // Rewriting the text re-enters this watcher with the stripped value: "007" has
                // zeros at 0 and 1, so "7" is set and then validated, while a lone "0" becomes
                // empty.
                if(alterText){
                    mNumber.setText(afterTextChanged.substring(position+1, afterTextChanged.length()));
                }else if(afterTextChanged.matches("\\d+(?:\\.\\d+)?")){
                    int count;
                    try {
                        count = Integer.parseInt(afterTextChanged);
                    } catch (NumberFormatException e) {
                        mNumber.setText(String.valueOf(mCount));
                        mNumber.setSelection(String.valueOf(mCount).length());
                        return;
                    }
                    // A value below the minimum, or above a positive maximum, is discarded and the
                    // last count written back.
                    if(count < mMinNumber
                            || (count > mMaxNumber && mMaxNumber > 0)){
                        mNumber.setText(String.valueOf(mCount));
                        mNumber.setSelection(String.valueOf(mCount).length());
                    }else{
                        mCount = Integer.parseInt(afterTextChanged);
                        if(mListener != null){
                            mListener.onAfterChange(mCount);
                        }
                    }
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after){
            s.toString();
            beforeTextChanged = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            s.toString();
            afterTextChanged = s.toString();
        }
    };

    private KeyboardEditText.KeyboardListener keyboardListener = new KeyboardEditText.KeyboardListener() {

        @Override
        public void onStateChanged(KeyboardEditText editText, boolean start) {
            // On any keyboard state change, an empty field gets the current count back.
            if(TextUtils.isEmpty(mNumber.getText().toString())){
                mNumber.setText(String.valueOf(mCount));
            }
        }
    };

}
