/*
 * Hosts a single fragment that lists either the user's own posts or their favourite posts, chosen
 * by an intent extra. The two static starters differ only in that startFavouritePost sets
 * IS_FAVOURITE_POST to true. onCreate reads that flag, picks the toolbar title, and passes the
 * same flag to MyPostListFragment, which does all the loading.
 */
package com.norrolor.jixiuapp.ui.post;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySimpleBinding;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class MyPostActivity extends BaseActivity {

	private boolean isFavouritePost;

    public static void start(Context ctx) {
		Intent intent = new Intent(ctx, MyPostActivity.class);
		ctx.startActivity(intent);
	}

	public static void startFavouritePost(Context ctx) {
		Intent intent = new Intent(ctx, MyPostActivity.class);
		intent.putExtra("IS_FAVOURITE_POST", true);
		ctx.startActivity(intent);
	}

	ActivitySimpleBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_simple);

		// A missing extra, as when launched from start, means the own-posts list.
		isFavouritePost = getIntent().getBooleanExtra("IS_FAVOURITE_POST", false);
		setDisplayHomeAsUpEnabled(true);
		setBackNavigation();
		if(isFavouritePost) {
			setToolbarTitle(getString(R.string.my_favourite));
		}
		else {
			setToolbarTitle(getString(R.string.my_post));
		}
		
		// replace removes any fragment already in frame_layout, including one restored after
		// recreation, so only one list remains.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, MyPostListFragment.newInstance(isFavouritePost)).commit();
	}
}
