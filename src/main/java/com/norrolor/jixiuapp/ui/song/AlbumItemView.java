/*
 * A grid cell for one album post: a thumbnail image and the album title, bound through a
 * data-binding layout.
 */
package com.norrolor.jixiuapp.ui.song;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.binding.SongAlbumBinding;
import com.norrolor.jixiuapp.ui.music.MusicTrack;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.jixiuapp.android.app.R;

public final class AlbumItemView extends FrameLayout {

    SongAlbumBinding binding;

    public AlbumItemView(Context context) {
        super(context);
        initView();
    }

    public AlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlbumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // In the layout editor no binding is inflated, so binding stays null there.
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_song_album, this, true);
        }
    }

    public final void update(Post post) {

        // The thumbnail URL comes from the post after MusicTrack.converterSubPost converts it,
        // while the name comes straight from the post title.
        MusicTrack musicTrack = MusicTrack.converterSubPost(post);
        AgmoImageLoader.glideLoader(getContext(), binding.albumPhoto, musicTrack.getThumbnailUrl());
        binding.albumName.setText(post.getTitle());
    }
}
