/*
 * Holds a list of posts with skip and take paging values.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.basemodule.model.Post;

import java.util.ArrayList;

public final class PostPage {
    private ArrayList<Post> mList;
    private int skip;
    private int take;

    /**
     * Arguments come as list, skip, take; the list reference is kept, not copied.
     */
    public PostPage(ArrayList<Post> mList, int skip, int take){
        this.mList = mList;
        this.skip = skip;
        this.take = take;
    }

    public final ArrayList<Post> getmList(){
        return this.mList;
    }

    public final int getSkip(){
        return this.skip;
    }

    public final int getTake(){
        return this.take;
    }

}
