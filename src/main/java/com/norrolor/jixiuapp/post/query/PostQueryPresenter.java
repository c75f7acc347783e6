/*
 * Contract for presenters that load pages of posts into a PostListView, by owner, feature flag,
 * category, group, player, favourites or search text. Paged methods use take as the page size and
 * skip as the offset into the results.
 */
package com.norrolor.jixiuapp.post.query;

import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.postview.PostView.PostListView;

public interface PostQueryPresenter {
    void onStart();
    void onStop();
    void getMyPost(final int take, final int skip, final int postType, final String categoryId, final PostListView listView);
    void getMyPost(final int take, final int skip, final PostListView listView);
    void getMyReplyPost(final int take, final int skip, final PostListView listView);
    void getTaggedCommentPost(final int take, final int skip, final PostListView listView);
    /**
     * Loads a single post by its string id rather than a page.
     */
    void getPost(final String postId, final PostListView listView);
    /**
     * featureNum is numeric here; the implementation forwards it to its job as text.
     */
    void getPost(final int take, final int skip, final int featureNum, final PostListView listView);
    void getPost(final int take, final int skip, final int featureNum, final String subscriberId, final PostListView listView);
    void getPost(final int take, final int skip, final int postType, final String userId, final String categoryId, final PostListView listView);
    void getPost(final int take, final int skip, final String categoryId, final PostListView listView);
    void getPost(final int take, final int skip, final int featureNum, final String postTypeId, final boolean isGetPreviousData, final PostListView listView);
    void getPost(final int take, final int skip, final int featureNum, final String postTypeId, final boolean isGetPreviousData, final String subscriberId, final PostListView listView);
    void getPost(final int take, final int skip, final int postType, final String postTypeId, final boolean isGetPreviousData, final String subscriberId,final boolean isFeature, final PostListView listView);
    void getPost(final int take, final int skip, final int postType, final int featureNum, final String categoryId, final boolean isGetPreviousData, final boolean isFeature, final PostListView listView);
    void getPost(final int take, final int skip, final int featureNum, final boolean isGetPreviousData, final PostListView listView);
    /**
     * Short form of the six-argument getPost that drops the postType and categoryId filters; both
     * reach the same job type in the implementation.
     */
    void getPostWithUserId(final int take, final int skip, final String userId, final PostListView listView);
    void getPlayerPost(final int take, final int skip, final String playerId, final PostListView listView);
    /**
     * groupId is numeric, while categoryId and userId elsewhere are strings.
     */
    void getGroupPost(final int take, final int skip, final int groupId, final PostListView listView);
    void getGroupPostbyPostType(final int take, final int skip, final int postType,int groupId,final PostListView listView);
    /**
     * Unlike the other paged methods, skip comes before take here, so swapping the two arguments
     * silently changes the page requested.
     */
    void getFavouriteListPost(final int skip, final int take, final Category category, final PostListView listView);
    void searchPost(final int take, final int skip, final String name, final PostListView listView);
    void searchPost(final int take, final int skip, final String name, final String categoryId, final PostListView listView);
}
