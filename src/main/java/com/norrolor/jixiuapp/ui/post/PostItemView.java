/*
 * Row view for one post: it shows the posted date and title, a horizontal strip of photos or
 * videos, and a cross button that fires the row's delete or unfavourite callback. update picks the
 * post to render, which is the first sub post for broadcast video posts, and passes it to
 * updatePost. updatePost sets the strip's adapter and click handler according to the post type.
 * The strip reuses one PhotoAdapter and a VideoPostAdapter built on first use, swapping between
 * them on each bind so the view can be reused for other posts. When both listeners are set, delete
 * wins.
 */
package com.norrolor.jixiuapp.ui.post;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.VideoPost;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.post.adapter.PhotoAdapter;
import com.norrolor.jixiuapp.ui.post.adapter.VideoPostAdapter;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.ui.videoplayer.PlayVideoActivity;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public final class PostItemView extends LinearLayout {
	private TextView dateView;
	private TextView titleView;
	private ImageView crossButton;
	private Post post;

	public PostItemView(Context context) {
		super(context);
		initViews();
	}

	public PostItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PostItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_my_post, this);
		dateView = findViewById(R.id.postDate);
		titleView = findViewById(cn.pedant.SweetAlert.R.id.title);
		crossButton= findViewById(R.id.btn_cross_action);
		container= findViewById(R.id.container);
		// The container starts hidden, and nothing in this view shows it again.
		container.setVisibility(GONE);
		photoList=findViewById(R.id.hlist_view);
		photoAdapter=new PhotoAdapter(getContext(),new ArrayList<>());
		photoList.setAdapter(photoAdapter);

	}

	public void update(Post post){

		// A broadcast video post with no sub posts binds nothing here, so the date, strip and
		// stored post keep their earlier values and only the title changes.
		if(Util.isBroadcastVideoPost(post)) {
			if(post.getSubPostList()!=null&&post.getSubPostList().size()>0) {
				updatePost(post.getSubPostList().get(0));
			}
		}
		else {
			updatePost(post);
		}
		// The title always comes from the outer post, even when the strip shows a sub post.
		titleView.setText(post.Title);

	}

	private LinearLayout container;
	private   PhotoAdapter photoAdapter;
	private VideoPostAdapter videoAdapter;
	private HListView photoList;
	public void updatePost(Post post){
		// Stored for the cross button and the broadcast cache path; it may be a sub post rather
		// than the post given to update.
		this.post=post;
		// Hidden by default; each type branch shows it again only when it has items to display.
		photoList.setVisibility(GONE);
		dateView.setText(String.format(getContext().getString(R.string.posted), PostUtils.getReableCreateDateTime(post)));
		if (post.getType() == ActionConstants.PostType.Video.value()) {
			// Collect the videos of all sub posts
			ArrayList<VideoPost>renewVideoList=new ArrayList<>();
			if(post.SubPostList!=null&&!post.SubPostList.isEmpty()){
				for (int i=0;i<post.SubPostList.size();i++){
					if(post.SubPostList.get(i).VideoList!=null&&!post.SubPostList.get(i).VideoList.isEmpty()){
						renewVideoList.addAll(post.SubPostList.get(i).VideoList);
					}
				}
			}

			// Falls back to the post's own videos when no sub post has any.
			if(renewVideoList.size()>0){
				setPlayerContain(post,renewVideoList);
			}
			else {
				setPlayerContain(post);
			}

		}else if (post.getType() == Post.ContentType.IMAGE.value()) {
			final ArrayList<Photo> photos = PostUtils.getPostPhotoList(post);
			RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.BELOW,photoList.getId());
			if(photos.isEmpty()){
				photoList.setVisibility(GONE);
				titleView.setVisibility(View.VISIBLE);
			}else {
				photoList.setVisibility(View.VISIBLE);
				titleView.setVisibility(View.VISIBLE);
			}

			photoAdapter.clear();
			photoAdapter.addAll(photos);
			// Set again because an earlier video bind may have left the video adapter on the
			// strip.
			photoList.setAdapter(photoAdapter);
			// The listener holds this bind's photo list, so a tap opens the set that is currently
			// shown.
			photoList.setOnItemClickListener(new PostPhotoClickListener(this, photos));
		}else {
				photoList.setVisibility(GONE);
		}

		// Reads the stored post when clicked, so the action always targets the latest bind.
		crossButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (deleteListener != null) {
					deleteListener.onClick(PostItemView.this.post);
				} else if (favouriteListener != null) {
					favouriteListener.onClick(PostItemView.this.post);
				}
			}
		});
	}
	/**
	 * Fills the strip from PostUtils.getVideoPost and hides the strip when that returns null.
	 */
	public void setPlayerContain(final Post post){
		if(videoAdapter==null){
			videoAdapter=new VideoPostAdapter(getContext(),0,new ArrayList<>());
		}
		photoList.setAdapter(videoAdapter);
		videoAdapter.clear();
		if(PostUtils.getVideoPost(post)!=null) {
			videoAdapter.addAll(PostUtils.getVideoPost(post));
			photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Broadcast videos only keep the parent post in the cache
					if(Util.isBroadcastVideoPost(videoAdapter.getItem(position))){
						Cache.getInstance().getLru().put("LIVECOMMENT_PARENTPOST", PostItemView.this.post.toString());
					}else {
						// Plays using the post passed in, while the cache branch above stores the
						// post kept by updatePost.
						PlayVideoActivity.start(getContext(), post, videoAdapter.getItem(position));
					}
				}
			});
			photoList.setVisibility(View.VISIBLE);
		}
		else{
			photoList.setVisibility(View.GONE);
		}
	}
	/**
	 * Used for video posts whose sub posts carry videos; an empty list hides the strip.
	 */
	public void setPlayerContain(final Post post, ArrayList<VideoPost>renewVideoList){
		if(videoAdapter==null){
			videoAdapter=new VideoPostAdapter(getContext(),0,new ArrayList<>());
		}
		photoList.setAdapter(videoAdapter);
		videoAdapter.clear();
		videoAdapter.addAll(renewVideoList);
		photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps on poll-type entries are ignored.
				if(videoAdapter.getItem(position).Type==(Post.ContentType.POLL.value()))
					return;
				PlayVideoActivity.start(getContext(), post, videoAdapter.getItem(position));
			}
		});
		if(renewVideoList.isEmpty())
			photoList.setVisibility(GONE);
		else	photoList.setVisibility(View.VISIBLE);
	}
	/**
	 * The favourite listener is used only when no delete listener is set.
	 */
	public void setFavouriteListener(PostActionListener.PostOpenListener l) {
		favouriteListener = l;
	}

	public void setDeleteListener(PostActionListener.PostLikeListener l) {
		deleteListener = l;
	}

	private PostActionListener.PostLikeListener deleteListener;
	private PostActionListener.PostOpenListener favouriteListener;
	private Handler handler=new Handler();
}
