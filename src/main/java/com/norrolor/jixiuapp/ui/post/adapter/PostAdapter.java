/*
 * Shows Post items either as a placeholder EmptyView or as a PostItemView, chosen from flags on
 * each item, and lets callers patch items in place after outside events. Replacing a post,
 * applying a translation and updating like counts each search the backing list by post id, change
 * it, and call notifyDataSetChanged so visible rows rebind. The list given to the constructor is
 * read and written directly, so anyone holding the same list sees these changes.
 */
package com.norrolor.jixiuapp.ui.post.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.callbacks.PostActionListener;
import com.norrolor.jixiuapp.ui.post.PostItemView;
import com.norrolor.jixiuapp.ui.widget.EmptyView;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class PostAdapter extends ArrayAdapter<Post> {

    /**
     * The same list handed to ArrayAdapter, kept here so the update methods can replace entries by
     * index.
     */
    private List<Post> posts;
    private PostActionListener.PostOpenListener favouriteListener;
    private PostActionListener.PostLikeListener deleteListener;

    public PostAdapter(Context context, List<Post> posts){
        super(context,0,posts);
        this.posts = posts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;

        if(view == null){
            // A view is built only when there is none to reuse; the framework hands back
            // convertViews of the same view type, so the type check alone picks the class.
            if (getItemViewType(position) == 2) {//Empty View

                view = new EmptyView(getContext());

            } else {

                view = new PostItemView(getContext());
            }
        }


        // Layout params and text are set on every bind, whether the view is new or reused; the
        // height is 250dp converted to pixels for this screen.
        if (view instanceof EmptyView) {
            ((EmptyView) view).setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Util.convertDpToPixel(250f, getContext())));
            ((EmptyView) view).setText(getContext().getString(R.string.no_contain));
        }

        if (view instanceof PostItemView){
            // Only one listener reaches the row: when a delete listener is set, the favourite
            // listener is not passed on.
            if (deleteListener != null) {
                ((PostItemView) view).setDeleteListener(deleteListener);
            } else if (favouriteListener != null) {
                ((PostItemView) view).setFavouriteListener(favouriteListener);
            }
            ((PostItemView) view).update(getItem(position));
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Three types match the values 0, 1 and 2 returned below; the framework keeps a separate
        // pool of reusable views for each type.
        return 3;
    }

    // 2 = empty view, 0 = featured post, 1 = normal post
    @Override
    public int getItemViewType(int position) {

        // The empty flag is checked first, so an item that is both empty and featured gets type 2.
        return getItem(position).isEmptyView ? 2 : getItem(position).IsFeatured ? 0 : 1;
    }

    /**
     * Returns true only when a matching post was found and the list was changed.
     */
    public boolean adapterChangeData(Post post) {
        boolean isUpdated = false;
        // For broadcast video posts the id is matched against the sub-posts of every entry, not
        // against the top-level posts. Every matching sub-post is replaced and the scan does not
        // stop at the first hit; for example, if entries 0 and 3 both hold that sub-post, both are
        // replaced and postIndex ends at 3.
        if (Util.isBroadcastVideoPost(post)) {
            if (post != null && posts != null && !posts.isEmpty()) {

                int postIndex = -1;
                for (int i = 0;i<posts.size();i++) {
                    Post p = posts.get(i);
                    // Each entry's sub-post list must be non-null here, or this loop throws.
                    for (int j = 0; j<p.getSubPostList().size(); j++) {
                        if (p.getSubPostList().get(j).getPostId().equals(post.getPostId())) {
                            p.getSubPostList().set(j, post);
                            postIndex = i;
                        }
                    }
                }

                if (postIndex != -1) {

                    notifyDataSetChanged();
                    isUpdated = true;
                }
            }
        } else {
            // Other posts replace the first top-level entry with the same PostId; a null post or
            // an empty list changes nothing and returns false.
            if (post != null && posts != null && !posts.isEmpty()) {
                int postIndex = -1;

                for (int i = 0; i < posts.size(); i++) {
                    if (post.PostId.equals(posts.get(i).PostId)) {
                        postIndex = i;
                        break;
                    }
                }

                if (postIndex != -1) {

                    posts.set(postIndex, post);
                    notifyDataSetChanged();
                    isUpdated = true;
                }
            }
        }
        return isUpdated;
    }

    /**
     * Copies the given post's title and description into the matching entry's translated fields
     * and sets its show-original flag. Only the first match changes, the list is redrawn even when
     * nothing matches, and a null post throws.
     */
    public void updateData(final Post post) {

        for (int i = 0; i < posts.size(); i++) {

            if (post.PostId.equals(posts.get(i).PostId)) {
                posts.get(i).setIsShowOriginal(true);
                posts.get(i).setTranslatedTitle(post.getTitle());
                posts.get(i).setTranslatedDescription(post.getDescription());
                break;
            }
        }

        this.notifyDataSetChanged();
    }

    public void updateLikeCount(Post post) {

        if (post != null) {
            // Goes through getItem, which reads the same backing list; unlike the methods above,
            // it updates every entry with that id rather than only the first.
            for (int i = 0; i < this.getCount(); i++) {
                if (post.PostId.equals(getItem(i).PostId)) {
                    getItem(i).LikesCount = post.LikesCount;
                    getItem(i).setIsLiked(post.IsLiked);
                }
            }
            this.notifyDataSetChanged();
        }
    }

    public void setDeleteListener(PostActionListener.PostLikeListener listener) {
        deleteListener = listener;
    }

    public void setFavouriteListener(PostActionListener.PostOpenListener listener) {
        favouriteListener = listener;
    }

}
