/*
 * Profile header view that inflates its own layout when built, fills it from an AppUser through
 * update, and redraws the age-and-gender line through updateDOB. All three constructors go through
 * init, which finds the child views, so init must run before either update method. genderText is
 * state shared by both methods: updateDOB sets it from a gender code, and update reuses the last
 * stored value. If updateDOB has not run yet, update shows the placeholder.
 */
package com.norrolor.jixiuapp.ui.personalmessage.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class ChatProfileView extends RelativeLayout {
	private ImageView appBarImage;
	private ImageView headPhoto;
	private AppCompatButton actionButton;
	private TextView nameView;
	private TextView ageGenderView;
	private TextView followerCount;
	private TextView fanCount;
	/**
	 * Starts as a placeholder, and only updateDOB replaces it.
	 */
	String genderText = " - ";

	public ChatProfileView(Context context) {
		super(context);
		init();

	}

	public ChatProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChatProfileView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void init() {
		// Joda-Time's Android setup runs here, before any DateTime is built in the update methods.
		JodaTimeAndroid.init(getContext());
		View.inflate(getContext(), R.layout.chat_profile_layout, this);
		appBarImage = findViewById(R.id.image_view_appbar);
		headPhoto = findViewById(R.id.profile_head_photo);
		followerCount = findViewById(R.id.profile_follower);
		fanCount = findViewById(R.id.profile_fan);
		nameView = findViewById(R.id.profile_name);
		ageGenderView = findViewById(R.id.profile_age_gender);
		actionButton = findViewById(com.facebook.R.id.button);
        ageGenderView.setTextColor(getResources().getColor(R.color.colorPrimary));
	}

	public void update(AppUser user) {
		Context context = getContext();
		// The backdrop is the user's own photo, blurred with a radius of 25 and loaded at
		// immediate priority.
		Glide.with(context).load(user.ImageUrl)
				.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(context, 25))
				.priority(Priority.IMMEDIATE).into(appBarImage);
		AgmoImageLoader.glideRoundImageLoad(context, headPhoto,
				R.drawable.user_icon, user.ImageUrl);
		nameView.setText(user.NickName);
		if (user.DOB != null) {
			// Age is the number of whole years between the birth date and now, so a birth date one
			// day short of 24 years ago gives 23.
			ageGenderView.setText(Years.yearsBetween(new DateTime(user.DOB),
					DateTime.now()).getYears()
					+ ", " + genderText);
		} else
			ageGenderView.setText(" - , " + genderText);
	}

	public void updateDOB(String dob, int gender) {
		// Maps gender codes to text: 0 gives keep-as-secret, 1 male, 2 female, and any other code
		// a bare dash.
		switch(gender){
		case 0:
			genderText = getContext().getString(R.string.keep_as_secret);
			break;
		case 1:
			genderText = getContext().getString(R.string.male);
			break;
		case 2:
			genderText = getContext().getString(R.string.female);
			break;
		default:
			genderText = "-";
			break;
		}

		if (dob != null) {
			ageGenderView.setText(Years.yearsBetween(new DateTime(dob),
					DateTime.now()).getYears()
					+ ", " + genderText);
		} else
			ageGenderView.setText(" - , " + genderText);
	}
}
