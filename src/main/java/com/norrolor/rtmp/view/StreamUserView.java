/*
 * Badge that shows an app's name and icon with viewer and like counts. Each count is stored in a
 * field next to its text view, so the animate methods can start from the last known value.
 * setUserCount and setLikeCount set the field and the text at once, while the animate methods run
 * UiUtils.startCountAnimation from the stored value and then store the target. Setters return this
 * for chaining.
 */
package com.norrolor.rtmp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.App;
import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.helper.UiUtils;

public class StreamUserView extends RelativeLayout {
	private TextView userCountView;
	private TextView likeCountView;
	private TextView nameView;
	private ImageView profileView;
	
	/**
	 * The last count set, which is the start point for the next animation.
	 */
	private int userCount = 0;
	private int likeCount = 0;
	
	public StreamUserView(Context context) {
		super(context);
		initViews();
	}

	public StreamUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public StreamUserView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.bcm_view_bagge, this);
		userCountView = findViewById(R.id.bcm_user_count);
		likeCountView = findViewById(R.id.bcm_like_count);
		nameView = findViewById(R.id.bcm_name);
		profileView = findViewById(R.id.bcm_profile);
	}
	
	public StreamUserView setName(String name) {
		nameView.setText(name);
		return this;
	}
	
	public StreamUserView setUserCount(int count) {
		userCount = count;
		userCountView.setText(String.valueOf(count));
		return this;
	}
	
	public StreamUserView setLikeCount(int count) {
		likeCount = count;
		likeCountView.setText(String.valueOf(count));
		return this;
	}
	
	public StreamUserView setProfile(String url) {
		//load the profile image, rounded
		UiUtils.roundImage(getContext(), url, profileView);
		return this;
	}
	
	/**
	 * A null app hides the name and icon. A later non-null app shows them again and loads its icon
	 * and name.
	 */
	public StreamUserView setApp(App app)
	{
		if (app == null)
		{
			nameView.setVisibility(View.GONE);
			profileView.setVisibility(View.GONE);
		}
		else
		{
			nameView.setVisibility(View.VISIBLE);
			profileView.setVisibility(View.VISIBLE);
			setProfile(app.AppIconUrl);
			setName(app.AppName);
		}
		return this;
	}

	public void animateUserCount(int nextCount)
	{
		// The stored value is updated to the target right after the animation starts. For example,
		// with a stored 10, animateUserCount(25) animates from 10 to 25, and a second call made
		// during it starts from 25.
		UiUtils.startCountAnimation(getUserCount(), nextCount, 5000, userCountView);
		userCount = nextCount;
	}
	
	public void animateLikeCount(int nextCount)
	{
		UiUtils.startCountAnimation(getLikeCount(), nextCount, 5000, likeCountView);
		likeCount = nextCount;
	}
	
	/**
	 * Changes only the stored like count, which moves the start of the next animation without
	 * touching the shown text.
	 */
	public void setTotalLike(int likeCount) {
		this.likeCount = likeCount;
	}
	
	public int getLikeCount(){
		return likeCount;
	}
	
	public int getUserCount() {
		return userCount;
	}
}
