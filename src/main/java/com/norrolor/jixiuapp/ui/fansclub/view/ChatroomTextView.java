/*
 * Custom layout that inflates the chatroom layout into itself once, at construction, and looks up
 * its text view right away. setView then only replaces that text, so it can be called repeatedly
 * on the same instance.
 */
package com.norrolor.jixiuapp.ui.fansclub.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class ChatroomTextView extends RelativeLayout {
    private TextView textView;

    public ChatroomTextView(Context context) {
        super(context);
        inflate(getContext(), R.layout.guild_chatroom_view, this);
        textView = findViewById(R.id.chatroom_text);
    }

    public final void setView(String text) {
        textView.setText(text);
    }
}
