/*
 * Hosts the reply thread for a single comment. start packs the comment as JSON, with the post id
 * and the forum flag, into the intent. onCreate hands those same three extras to a
 * CommentReplyFragment placed in the simple layout's frame under a reply toolbar.
 */
package com.norrolor.jixiuapp.ui.wall;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class CommentActivity extends BaseActivity {
    ActivitySimpleBinding binding;

    /**
     * The comment travels as its toJson string, which the fragment turns back into a Comment with
     * Comment.deserialize.
     */
    public static void start(Context context, Comment comment, String postId, boolean isForum) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("COMMENT", comment.toJson());
        intent.putExtra("POST_ID", postId);
        intent.putExtra("IS_FORUM", isForum);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);
        setToolbarTitle(getString(R.string.reply));
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();

        // IS_FORUM falls back to false when the extra is missing, so an intent built without start
        // opens the non-forum variant.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, CommentReplyFragment.newInstance(getIntent().getStringExtra("COMMENT"),
                        getIntent().getStringExtra("POST_ID"), getIntent().getBooleanExtra("IS_FORUM", false))).commit();
    }
}
