/*
 * Contract for loading post lists: a lifecycle pair plus many getPost overloads and specialised
 * fetches (own posts, favourites, a player's posts, group posts, replies, tagged comments, search)
 * that differ only in the paging, query, filter and insertion options they carry.
 */
package com.norrolor.jixiuapp.presenter.postlist;

import com.norrolor.jixiuapp.basemodule.model.Category;

public interface PostListPresenter {

    /*
        Every implementations must be called with Start and Stop
     */
    void onStart();
    void onStop();

    /*
        Every post request calls
     */
    void getPost(int sortBy, int page, int pageSize);
    /**
     * Each further overload extends the basic paged request with one more option, such as an
     * insertion flag, a text query or a filter option string.
     */
    void getPost(int sortBy, int page, int pageSize, boolean insertAd);
    void getPost(int sortBy, int page, int pageSize, String query);
    void getPost(int sortBy, int page, int pageSize, String query, String filterOption);
    void getPost(int sortBy, int page, int pageSize, int categoryId, String query, boolean tagsearchFlag, boolean addVirtualPost);
    void getPost(int sortBy, int page, String query);
    void getPost(int sortBy, int page, int pageSize, String query, boolean insertSlot);
    void getPost(int sortBy, int page, int pageSize, String query, boolean insertSlot, String filterOption);
    void getPost(int sortBy, int page, int pageSize, String query, boolean insertSlot, String filterOption, boolean addOtherPost);

    void getPostWithUserId(int startIndex, int page, String query);
    void getPost(String query);

    /**
     * getMyPost has two forms: this one with a start index and a query, and a paging-only form
     * further down.
     */
    void getMyPost(int startIndex, int page, int pageSize, String query);
    void getFavouriteListPost(int startIndex, int page, Category category);
    void getPlayerPost(int startIndex, int page, String query);
    void getMyReplyPost(int page, int pageSize);

    void getTaggedCommentPost(int startIndex, int page);

    void getGroupPost(int startIndex, int page, int pageSize);
    void getGroupPostbyPostType(int startIndex, int postTypeID,int page, int pageSize);

    void getMyPost(int page, int pageSize);

    void searchPost(int startIndex, int page, String query);
    void searchPost(int startIndex, int range, String categoryIds, String query);

}
