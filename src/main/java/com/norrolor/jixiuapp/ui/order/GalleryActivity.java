/*
 * Hosts a GalleryPickerFragment in the container and passes the launching intent's extras to it
 * unchanged as its arguments.
 */
package com.norrolor.jixiuapp.ui.order;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class GalleryActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery2);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		GalleryPickerFragment fragment = new GalleryPickerFragment();
		Bundle bundle = getIntent().getExtras();
		fragment.setArguments(bundle);
		// Runs on every onCreate, including recreation, so any restored fragment in the container
		// is replaced by a new one built from the intent extras.
		transaction.replace(R.id.container,fragment);
		transaction.commit();
	}
}
