/*
 * Holds a list of posts with take and skip paging values.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.ArrayList;

public final class PostSlice {

    private ArrayList<Post> postList;
    private int take;
    private int skip;

    /**
     * Arguments come as list, take, skip, the reverse of PostPage's order; the list is kept by
     * reference.
     */
    public PostSlice(ArrayList<Post> postList, int take, int skip){
        this.postList = postList;
        this.skip = skip;
        this.take = take;
    }

    public final ArrayList<Post> getPostList(){
        return this.postList;
    }

    public final int getSkip(){
        return this.skip;
    }

    public final int getTake(){
        return this.take;
    }
}
