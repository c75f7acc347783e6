/*
 * Shows one song album: a blurred header and cover from the first photo, the title, creator and
 * creation date, and a list of its tracks. The album travels in the intent as a string made by
 * Post.toString and is read back with Post.deserialize. Tapping a track opens it in
 * WallPostDetailActivity, and the share button shares the whole album.
 */
package com.norrolor.jixiuapp.ui.song;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivitySongAlbumDetailsBinding;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app.R;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class SongAlbumDetailsActivity extends BaseActivity {

    ActivitySongAlbumDetailsBinding binding;

    private Post post;
    private AudioPostAdapter adapter;

    public static void start(Context context, Post post){
        Intent intent = new Intent(context,SongAlbumDetailsActivity.class);
        // The receiver rebuilds the post with Post.deserialize, so this string form must
        // round-trip.
        intent.putExtra("post",post.toString());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_song_album_details);
        setDisplayHomeAsUpEnabled(true);

        post = Post.deserialize(getIntent().getStringExtra("post"));

        adapter = new AudioPostAdapter(this,new ArrayList<Post>());

        // Only the first photo is used. It fills both the blurred header and the cover, and is
        // skipped if its thumbnail URL is empty.
        if (post.getPhotoList() != null && !post.getPhotoList().isEmpty()) {
            Photo photo = post.getPhotoList().get(0);
            if (!TextUtils.isEmpty(photo.ThumbnailUrl)) {
                AgmoImageLoader.glideBlurLoader(this, binding.header, photo.ThumbnailUrl);
                AgmoImageLoader.glideLoader(this, binding.albumPhoto, photo.ThumbnailUrl);
            }
        }

        binding.title.setText(post.getTitle());
        binding.singer.setText(post.Creator.getNickName());
        // The creation date is formatted as year-month-day, e.g. 2020-03-07.
        binding.date.setText(new DateTime(post.getCreateDate()).toString("yyyy-MM-dd"));

        binding.listView.setAdapter(adapter);

        if(post.getSubPostList() != null && !post.getSubPostList().isEmpty()){
            adapter.addAll(post.getSubPostList());
        }

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Post p = adapter.getItem(position);

                // The track gets the album's photo list, so its detail screen can show the album
                // artwork.
                if(post.PhotoList != null && !post.PhotoList.isEmpty())
                    p.setPhotoList(post.PhotoList);

                WallPostDetailActivity.showMusicAlbumPost(SongAlbumDetailsActivity.this,p);
            }
        });

        binding.shareSongBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareDialogFragment.showDialog(getSupportFragmentManager(),post);
            }
        });
    }
}
