/*
 * Shows posts in a RecyclerView through data binding. Each holder gets its own PostViewModel and
 * the current click handler when it is created. Binding a row then puts the post into that model
 * and applies the pin setting. pinnedPost and unpinnedPost move a post to the front or the end of
 * the list and set its featured flag.
 */
package com.norrolor.jixiuapp.ui.fansclub.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.binding.PostItemBinding;
import com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener;
import com.norrolor.jixiuapp.ui.viewmodel.PostViewModel;
import com.norrolor.jixiuapp.util.DataBoundViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class PostAdapter extends RecyclerView.Adapter<DataBoundViewHolder<PostItemBinding>> {

    private Context context;
    private List<Post> posts;
    private PostClickListener handler;
    private boolean pinEnabled;

    public PostAdapter(Context context, List<Post> posts) {
        // Keeps the given list itself, so changes made here appear in the caller's list and the
        // other way round.
        this.posts = posts;
        this.context = context;
    }
    public PostAdapter(Context context) {
        this.posts = new ArrayList<Post>();
        this.context = context;
    }

    public void addAll(List<Post> newPosts) {
        posts.addAll(newPosts);
        notifyDataSetChanged();
    }

    public void clear() {
        posts.clear();
        notifyDataSetChanged();
    }

    public void setHandler(PostClickListener handler) {
        this.handler = handler;
    }

    @Override
    public DataBoundViewHolder<PostItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        PostItemBinding binding = PostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setPost(new PostViewModel(this.context));
        // The handler is set only at creation, so setHandler must be called before the first rows
        // are built for every row to get it.
        binding.setHandler(handler);
        return new DataBoundViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(DataBoundViewHolder<PostItemBinding> holder, int position) {
        Post post = posts.get(position);
        holder.dataBinder.getPost().setPost(post);
        holder.dataBinder.getPost().setPinnedEnabled(pinEnabled);
        // Applies the bound values now rather than on the next frame, so the row has its content
        // when it is measured.
        holder.dataBinder.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public void setPinEnabled(boolean pinEnabled) {
        // No refresh here; the new value reaches rows as they are bound again.
        this.pinEnabled = pinEnabled;
    }

    public void pinnedPost(Post post) {
        // Removal goes by Post.equals; the post is then placed at index 0 even if it was not in
        // the list.
        posts.remove(post);
        post.setIsFeatured(true);
        posts.add(0, post);
        notifyDataSetChanged();
    }

    public void unpinnedPost(Post post) {
        posts.remove(post);
        post.setIsFeatured(false);
        posts.add(post);
        notifyDataSetChanged();
    }
}
