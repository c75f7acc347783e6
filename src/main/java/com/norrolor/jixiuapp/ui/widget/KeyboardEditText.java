/*
 * EditText that reports to one listener: focus changes send true, and a released back key, caught
 * before the input method handles it, sends false. Nothing is reported until setOnKeyboardListener
 * is called.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class KeyboardEditText extends EditText {
    KeyboardListener listener;

    public KeyboardEditText(Context context){
        super(context);
    }
    public KeyboardEditText(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public KeyboardEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    /**
     * Sends true on every focus change, whether focus was gained or lost.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if(null != listener){
            listener.onStateChanged(this, true);
        }
    }

    /**
     * Runs before the input method sees the key, so the listener hears of the back press while the
     * keyboard is still up; returning super's result leaves the key to be handled as usual.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            if(null != listener){
                listener.onStateChanged(this, false);

            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardListener(KeyboardListener l){
        this.listener = l;
    }

    public interface KeyboardListener{
        void onStateChanged(KeyboardEditText edt,boolean start);
    }
}
