/*
 * Binds a list of Comment objects to swipeable notification rows. fillValues fills each row from
 * the comment's user and post and wires three taps: the row toggles its swipe layout, the post
 * block opens the post detail, and the delete action posts a CommentEvent on the default EventBus
 * before removing the comment locally. The constructor keeps the caller's list reference, so
 * clear, addAll and delete change that list too.
 */
package com.norrolor.jixiuapp.ui.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.util2.PostUtils;
import com.norrolor.jixiuapp.api.Navigator;
import com.norrolor.jixiuapp.ui.notification.event.CommentEvent;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class CommentAdapter extends BaseSwipeAdapter {

    private Context context;
    private List<Comment> comments;

    public CommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments= comments;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated with no parent, so the inflater applies no layout params from a container to
        // the row's root.
        return LayoutInflater.from(context).inflate(R.layout.list_item_notification, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final SwipeLayout swipeLayout = convertView.findViewById(R.id.swipe);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        TextView tvDate = convertView.findViewById(R.id.tv_date);
        TextView tvDetails = convertView.findViewById(R.id.tv_details);
        LinearLayout post = convertView.findViewById(R.id.post_detail);
        ImageView profileImage = convertView.findViewById(R.id.profile);
        TextView postTitle = convertView.findViewById(R.id.post_title);
        TextView postDesc = convertView.findViewById(R.id.post_desc);
        ImageView postImage = convertView.findViewById(R.id.post_image);

        AgmoImageLoader.glideRoundImageLoad(context, profileImage, comments.get(position).UserModel.getThumbnailUrl());

        postTitle.setText(comments.get(position).PostModel.getTitle());
        postDesc.setText(comments.get(position).PostModel.getDescription());
        // A thumbnail shows only for image or video posts whose first sub-post has at least one
        // photo, and the first photo of that sub-post is used; otherwise the drawable is cleared
        // and the view hidden, so a recycled row never keeps another post's image.
        if ((comments.get(position).PostModel.getType() == Post.ContentType.IMAGE.value() || comments.get(position).PostModel.getType() == Post.ContentType.VIDEO.value())
                && comments.get(position).PostModel.getSubPostList() != null && !comments.get(position).PostModel.getSubPostList().isEmpty()
                && comments.get(position).PostModel.getSubPostList().get(0).getPhotoList() != null
                && !comments.get(position).PostModel.getSubPostList().get(0).getPhotoList().isEmpty()) {
            AgmoImageLoader.glideLoader(context, postImage, comments.get(position).PostModel.getSubPostList().get(0).getPhotoList().get(0).getThumbnailUrl());
            postImage.setVisibility(View.VISIBLE);
        } else {
            postImage.setImageDrawable(null);
            postImage.setVisibility(View.GONE);
        }

        // Tapping the row itself opens or closes the swipe actions instead of navigating.
        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.toggle();
            }
        });

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is looked up at tap time by the position captured when the row was
                // bound.
                Post postModel = comments.get(position).PostModel;
                if (postModel != null) {
                    Navigator.startPostDetail(context, postModel);
                }
            }
        });

        LinearLayout delete = convertView.findViewById(R.id.ll_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only the comment id, and it is posted before the local list
                // changes, while the comment at this position is still the one being deleted.
                EventBus.getDefault().post(new CommentEvent(comments.get(position).CommentId));
                comments.remove(position);
                // Closed without animation before the data change, so the row rebound to the next
                // comment starts closed.
                swipeLayout.close(false);
                CommentAdapter.this.notifyDataSetChanged();
            }
        });

        tvTitle.setText(comments.get(position).UserModel.getName());
        tvDate.setText(PostUtils.getReadableDateTime(comments.get(position)));
        tvDetails.setText(comments.get(position).Text);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever a comment is removed.
        return position;
    }

    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Comment> list) {
        comments.addAll(list);
        this.notifyDataSetChanged();
    }

}
