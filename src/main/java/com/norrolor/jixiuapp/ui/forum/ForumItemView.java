/*
 * Renders one forum post as a list row. init inflates view_forum_item and binds its child views,
 * some into fields inherited from LinearLayoutMediaBase, and update then fills them from a Post.
 * update writes the title, author, pin marker, group, date and a media preview built from the
 * post's sub-posts, then wires the comment count to commentListener. The listeners come from
 * setOnItemClick and setCommentListener and are read only when a tap happens, so they may be set
 * before or after update.
 */
package com.norrolor.jixiuapp.ui.forum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.callbacks.PostListCallback;
import com.norrolor.jixiuapp.ui.widget.LinearLayoutMediaBase;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public final class ForumItemView extends LinearLayoutMediaBase {

    private ImageView pinIcon;
    private TextView groupName;
    private LinearLayout photoList;
    private FrameLayout videoContainer;
    private ImageView photo1;
    private ImageView photo2;
    private ImageView photo3;
    private TextView morePhoto;
    private ImageView videoThumbnail;
    private PostListCallback.ItemClickListener itemListener;

    public ForumItemView(Context context) {
        super(context);
        init();
    }

    public ForumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        // Each constructor calls this, so the child views exist before update runs; mProfileImage,
        // mName, mDate, mDetails and mComment are inherited fields filled here.
        inflate(getContext(), R.layout.view_forum_item, this);
        mProfileImage = findViewById(R.id.profile_img);
        mName = findViewById(R.id.name);
        mDate = findViewById(R.id.date);
        pinIcon = findViewById(R.id.pin_icon);
        mDetails = findViewById(R.id.details);
        mComment = findViewById(R.id.comment);
        photoList = findViewById(R.id.ll_photo_list);
        videoContainer = findViewById(R.id.fl_video);

        photo1 = findViewById(R.id.photo_1);
        photo2 = findViewById(R.id.photo_2);
        photo3 = findViewById(R.id.photo_3);
        morePhoto = findViewById(R.id.more_photo);
        videoThumbnail = findViewById(R.id.video_thumbnail);
        groupName = findViewById(R.id.group_name);

    }

    public void update(final Post post) {

        mDetails.setText(post.Title);

        // With no Creator, the name and avatar views are left untouched and keep whatever they
        // showed before.
        if (null != post.Creator) {
            mName.setText(post.Creator.getName());
            AgmoImageLoader.glideRoundImageLoad(getContext(), mProfileImage, R.drawable.placeholder, post.Creator.getThumbnailUrl());
        }

        pinIcon.setVisibility(post.isFeatured() ? View.VISIBLE : View.GONE);

        if (null != post.getGroupModel()) {
            groupName.setVisibility(View.VISIBLE);
            groupName.setText(post.getGroupModel().getName());
        } else {
            groupName.setVisibility(View.GONE);
        }

        mDate.setText(Util.getJixiuReadableTimeFormat(getContext(), post.CreateDate));

        if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
            ArrayList<Post> postList = post.SubPostList;

            // The parent post's type picks which preview container is visible. A post with
            // sub-posts but neither type hides both, yet thumbnails are still loaded below.
            photoList.setVisibility(post.getType() == Post.ContentType.IMAGE.value() ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(post.getType() == Post.ContentType.VIDEO.value() ? View.VISIBLE : View.GONE);

            // The counter covers sub-posts beyond the three slots: with 5 sub-posts it shows "+
            // 2". With 3 or fewer it is hidden, though its text is still set.
            morePhoto.setVisibility(postList.size() > 3 ? View.VISIBLE : View.GONE);
            morePhoto.setText(String.format("+ %s", String.valueOf(postList.size() - 3)));


            // The slots are cleared first because only sub-posts carrying photos load an image, so
            // a slot whose sub-post has none stays empty instead of keeping an earlier picture.
            photo1.setImageDrawable(null);
            photo2.setImageDrawable(null);
            photo3.setImageDrawable(null);
            for (int i = 0; i < postList.size(); i++) {
                if (null != postList.get(i).PhotoList && !postList.get(i).PhotoList.isEmpty()) {
                    ArrayList<Photo> photos = postList.get(i).PhotoList;
                    // Sub-post i fills slot i with its first photo's thumbnail; indexes from 3 up
                    // have no case and load nothing.
                    switch (i) {
                        case 0:
                            AgmoImageLoader.glideLoader(getContext(), photo1, photos.get(0).getThumbnailUrl());
                            break;

                        case 1:
                            AgmoImageLoader.glideLoader(getContext(), photo2, photos.get(0).getThumbnailUrl());
                            break;

                        case 2:
                            AgmoImageLoader.glideLoader(getContext(), photo3, photos.get(0).getThumbnailUrl());
                            break;
                    }
                } else if (null != postList.get(i).VideoList && !postList.get(i).VideoList.isEmpty()) {
                    ArrayList<VideoPost> videos = postList.get(i).VideoList;
                    AgmoImageLoader.glideLoader(getContext(), videoThumbnail, videos.get(0).ThumbnailUrl);
                    // This break sits outside the switch, so it ends the whole loop. The first
                    // sub-post with a video sets the single video thumbnail, and later sub-posts
                    // are not looked at.
                    break;
                }
            }
        } else {
            photoList.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
        }

        setShareView(post);

    }

    private void setShareView(final Post post) {
        // The comment count is shown as plain text. A tap hands the whole post to commentListener,
        // which must be set through setCommentListener before the first tap.
        mComment.setText(String.valueOf(post.CommentsCount));

        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.onClick(post);
            }
        });


    }

    /**
     * A tap on the row reports the row's position in its list and the title it shows.
     */
    public void setOnItemClick(PostListCallback.ItemClickListener listener) {
        this.itemListener = listener;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getParent is cast to AdapterView, so this row must sit directly in an
                // AdapterView. The reported text is whatever update last put in the title view.
                itemListener.ItemClicked(((AdapterView<?>) getParent()).getPositionForView(ForumItemView.this),
                        mDetails.getText().toString());
            }
        });
    }

    @Override
    public void setCommentListener(PostActionListener.PostShareListener listener) {
        // Stores into the inherited field that the comment tap handler in setShareView reads.
        this.commentListener = listener;
    }

}
