/*
 * Shows one image from a URL in a titleless dialog. newInstance stores the URL in the fragment
 * arguments, and onCreateView loads it with Glide while a progress indicator runs, hiding the
 * indicator once the image is ready. A close button dismisses the dialog.
 */
package com.norrolor.rtmp.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.jixiuapp.android.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageDialogFragment extends DialogFragment {

	/**
	 * The URL is kept in the arguments bundle, which Android restores when it recreates the
	 * fragment.
	 */
	public static ImageDialogFragment newInstance(String url) {
		Bundle bundle =new Bundle();
		bundle.putString(ARG_IMAGE_URL, url);
		final ImageDialogFragment f = new ImageDialogFragment();
		f.setArguments(bundle);
		return f;
	}

	public ImageDialogFragment() {
	}

	private static final String ARG_IMAGE_URL = "com.norrolor.rtmp.chathelper.image";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		// 去除標題欄
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View root = inflater.inflate(R.layout.bcm_fragment_image_dialog, container, false);
		// The spinner stays visible until onResourceReady hides it; if loading fails it keeps
		// showing.
		root.findViewById(R.id.bcm_progress).setVisibility(View.VISIBLE);
		Glide.with(getActivity())
				.load(getArguments().getString(ARG_IMAGE_URL))
				.listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
						// Returning false in both callbacks lets Glide continue its normal
						// handling of the result, including setting the loaded image on the
						// target.
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
						root.findViewById(R.id.bcm_progress).setVisibility(View.GONE);
						return false;
					}
				})
				.priority(Priority.IMMEDIATE)
				.into((ImageView) root.findViewById(R.id.bcm_image));
		root.findViewById(R.id.bcm_button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return root;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
