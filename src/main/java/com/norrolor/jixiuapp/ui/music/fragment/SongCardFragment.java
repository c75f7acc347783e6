/*
 * Builds one carousel card for a music track. newInstance stores the track as JSON and a scale
 * factor in the arguments, and onCreate records the screen size. onCreateView then deserialises
 * the track, sizes the image frame from the screen size, loads a rounded thumbnail, fills or hides
 * the title and details, and scales the root layout.
 */
package com.norrolor.jixiuapp.ui.music.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class SongCardFragment extends Fragment {


    public static Fragment newInstance(Context context,MusicTrack musicTrack,float scale){
        Bundle args = new Bundle();
        args.putString("song_track",musicTrack.toJson());
        args.putFloat("scale",scale);
        // The data travels in the arguments bundle so a recreated instance rebuilds the same card.
        return Fragment.instantiate(context,SongCardFragment.class.getName(),args);
    }

    private int screenWidth;
    private int screenHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout rootView = null;
        // With no parent container no view is built, and the fragment has no UI.
        if(container == null){
            return null;
        }else {

            MusicTrack singleSongTrack = MusicTrack.deserialize(getArguments().get("song_track").toString());

            float scale = getArguments().getFloat("scale");

            // On a 1080x1920 screen the card is 540 + 154 = 694px wide and 480px tall, and the
            // frame and image both use this size.
            int width = (screenWidth / 2) + (screenWidth / 7);
            int height = screenHeight / 4;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            rootView = (LinearLayout) inflater.inflate(R.layout.fragment_image, container, false);

            FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
            frameContainer.setLayoutParams(params);

            CarouselLinearLayout root = rootView.findViewById(R.id.root_container);

            ImageView pagerImage = rootView.findViewById(R.id.pagerImg);

            pagerImage.getLayoutParams().height = height;
            pagerImage.getLayoutParams().width = width;

            AgmoImageLoader.roundImageLoad(getActivity(), pagerImage, singleSongTrack.getThumbnailUrl(), R.drawable.placeholder,Util.dpToPx(getContext(),4.0F));

            TextView titleTV = rootView.findViewById(R.id.song_title);
            TextView detailsTV = rootView.findViewById(R.id.song_details);

            // A null or empty title is set to GONE so it takes no space; the details line follows
            // the same rule.
            if(singleSongTrack.getTitle() != null && !singleSongTrack.getTitle().isEmpty()){
                titleTV.setText(singleSongTrack.getTitle());
            }else {
                titleTV.setVisibility(View.GONE);
            }

            if(singleSongTrack.getDesc() != null && !singleSongTrack.getDesc().isEmpty()){
                detailsTV.setText(singleSongTrack.getDesc());
            }else {
                detailsTV.setVisibility(View.GONE);
            }

            // The scale from the arguments is applied to the whole card, including its image and
            // text.
            root.setScaleBoth(scale);
        }

        return rootView;
    }
}
