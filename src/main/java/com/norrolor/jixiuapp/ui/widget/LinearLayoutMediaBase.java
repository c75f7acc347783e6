/*
 * LinearLayout base that exposes its child views as public fields and holds a PostShareListener
 * set through setCommentListener; this class only stores the listener and never calls it.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class LinearLayoutMediaBase extends LinearLayout {
    public ImageView mProfileImage ;
    public TextView mName;
    public TextView mComment;
    public TextView mDetails;
    public TextView mDate;
    public PostActionListener.PostShareListener commentListener;

    public LinearLayoutMediaBase(Context context) {
        super(context);
        init();
    }

    public LinearLayoutMediaBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearLayoutMediaBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so only children already attached at that point can be found;
     * mComment is null when no such child has the comment id.
     */
    public void init() {
        mComment = findViewById(R.id.comment);
    }

    public void setCommentListener(PostActionListener.PostShareListener listener) {
        this.commentListener = listener;
    }
}
