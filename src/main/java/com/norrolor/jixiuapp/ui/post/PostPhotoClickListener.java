/*
 * Opens the full-screen photo pager at the tapped photo, with a scale-up animation from the tapped
 * thumbnail. PostItemView creates one of these for each image bind, passing that bind's photo
 * list.
 */
package com.norrolor.jixiuapp.ui.post;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

final class PostPhotoClickListener implements AdapterView.OnItemClickListener {

	final PostItemView postItemView;
	final ArrayList photos;

	PostPhotoClickListener(PostItemView postItemView, ArrayList photos) {
		this.postItemView = postItemView;
		this.photos = photos;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The animation starts at the thumbnail's top-left corner and at its full width and
		// height.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
		PhotoViewPagerActivity.show(postItemView.getContext(), photos, position, options.toBundle(), "");

	}
}
