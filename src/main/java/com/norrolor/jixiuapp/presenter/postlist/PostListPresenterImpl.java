/*
 * Bridges a post-list screen to a PostQueryPresenter. Every request method forwards its arguments
 * unchanged plus one shared callback, and that callback later pushes progress changes, result
 * lists, feature lists, paging state and errors back to the screen. Each constructor sets one of
 * the two view fields and leaves the other null, and each callback method null-checks both, so
 * replies reach the view that was supplied. onStart and onStop pass straight through to the query
 * component.
 */
package com.norrolor.jixiuapp.presenter.postlist;

import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.post.query.PostQueryPresenter;
import com.norrolor.jixiuapp.post.query.PostQueryPresenterImpl;
import com.norrolor.jixiuapp.postview.PostView;
import com.norrolor.jixiuapp.post.view.EmptyPostListView;
import com.norrolor.jixiuapp.post.view.PostListView;

import java.util.ArrayList;

public final class PostListPresenterImpl implements PostListPresenter {

    /**
     * Set by the PostListView constructor; the other constructor leaves it null.
     */
    PostListView listView;
    /**
     * Set by the EmptyPostListView constructor; it is also the only view that receives
     * onSearchResult replies.
     */
    EmptyPostListView secondaryView;
    /**
     * Created fresh by each constructor, so no two presenters share a query component.
     */
    private PostQueryPresenter interactor;

    /**
     * A single callback is handed to every request, so replies from all overloads arrive through
     * these same methods with nothing marking which request they answer.
     */
    PostView.PostListView callback = new PostView.PostListView() {
        @Override
        public void onPrepare() {
            // Shows progress on whichever view is present; the matching hideProgress comes from a
            // finish or error callback.
            if(listView != null) {
                listView.showProgress();
            }

            if(secondaryView != null) {
                secondaryView.showProgress();
            }
        }

        @Override
        public void onPrepareFinish(Post post) {
            if(listView != null) {
                listView.hideProgress();
                listView.getPost(post);
            }

            if(secondaryView != null) {
                secondaryView.hideProgress();
                secondaryView.getPost(post);
            }
        }

        @Override
        public void onPrepareListFinish(ArrayList<Post> posts) {
            if(listView != null) {
                listView.hideProgress();
                listView.getPostList(posts);
            }

            if(secondaryView != null) {
                secondaryView.hideProgress();
                secondaryView.getPostList(posts);

            }
        }

        @Override
        public void onLoadMoreListFinish(ArrayList<Post> posts) {
            if(listView != null) {
                listView.onLoadMoreResult(posts);
            }
            if(secondaryView != null) {
                secondaryView.onLoadMoreResult(posts);

            }
        }

        @Override
        public void onReadFinish(boolean isSuccess) {

        }

        @Override
        public void onRateFinish(Post post) {

        }

        @Override
        public void onSearchResult(ArrayList<Post> result) {
            if(secondaryView != null) {
                secondaryView.hideProgress();
                secondaryView.setSearchResult(result);
            }
        }

        @Override
        public void onErrorMessage(MyException e) {
            if(listView != null) {
                listView.hideProgress();
                listView.setError(e);
            }

            if(secondaryView != null) {
                secondaryView.hideProgress();
                secondaryView.setError(e);

            }
        }

        @Override
        public void onPrepareFeatureListFinish(ArrayList<Post> posts) {
            if(listView != null) {
                listView.setPostFeatureList(posts);
            }

            if(secondaryView != null) {
                secondaryView.setPostFeatureList(posts);
            }
        }

        @Override
        public void hasMorePage(boolean hasMore) {
            if(listView != null) {
                listView.hasMorePage(hasMore);
            }

            if(secondaryView != null) {
                secondaryView.hasMorePage(hasMore);
            }
        }

    };

    /**
     * For an EmptyPostListView screen: listView stays null, so every reply, search results
     * included, goes to secondaryView.
     */
    public PostListPresenterImpl(EmptyPostListView view) {
        this.secondaryView = view;
        interactor = new PostQueryPresenterImpl();
    }

    /**
     * For a PostListView screen: secondaryView stays null, so onSearchResult has no effect for
     * this presenter.
     */
    public PostListPresenterImpl(PostListView view) {
        this.listView = view;
        interactor = new PostQueryPresenterImpl();
    }


    @Override
    public void getPost(int startIndex, int page, int pageSize) {
        interactor.getPost(startIndex, page, pageSize, callback);
    }

    @Override
    public void getPost(int startIndex, int page, int pageSize, boolean insertAd) {
        interactor.getPost(startIndex, page, pageSize, insertAd, callback);
    }

    @Override
    public void getPost(int startIndex, int page, int pageSize, String query) {
        interactor.getPost(startIndex, page, pageSize, query, callback);
    }

    @Override
    public void getPost(int startIndex, int page, int pageSize, String query, String filterOption) {
        interactor.getPost(startIndex, page, pageSize, query, filterOption, callback);
    }

    @Override
    public void getPost(int startIndex, int page, int pageSize, int categoryId, String query, boolean tagsearchFlag, boolean addVirtualPost) {
        interactor.getPost(startIndex, page, pageSize, categoryId, query, tagsearchFlag, addVirtualPost, callback);
    }

    @Override
    public void getPost(int startIndex, int page, String query) {
        interactor.getPost(startIndex, page, query, callback);
    }

    @Override
    public void getPost(int startIndex, int page, int pageSize, String query, boolean insertSlot) {
        interactor.getPost(startIndex, page, pageSize, query, insertSlot, callback);
    }

    @Override
    public void getPost(int startIndex, int page, int pageSize, String query, boolean insertSlot, String filterOption) {
        interactor.getPost(startIndex, page, pageSize, query, insertSlot, filterOption, callback);
    }

    @Override
    public void getPost(int startIndex, int page, int pageSize, String query, boolean insertSlot, String filterOption, boolean addOtherPost) {
        interactor.getPost(startIndex, page, pageSize, query, insertSlot, filterOption, addOtherPost, callback);
    }

    /**
     * Forwards the third argument, named userID here, unchanged to getPostWithUserId.
     */
    @Override
    public void getPostWithUserId(int startIndex, int page, String userID) {
        interactor.getPostWithUserId(startIndex, page, userID, callback);
    }

    @Override
    public void getPost(String query) {
        interactor.getPost(query, callback);
    }

    @Override
    public void getMyPost(int startIndex, int page, int pageSize, String query) {
        interactor.getMyPost(startIndex, page, pageSize, query, callback);
    }

    @Override
    public void getFavouriteListPost(int startIndex, int page, Category category) {
        interactor.getFavouriteListPost(startIndex, page, category, callback);
    }

    @Override
    public void getPlayerPost(int startIndex, int page, String query) {
        interactor.getPlayerPost(startIndex, page, query, callback);
    }

    @Override
    public void getGroupPost(int startIndex, int page, int pageSize) {
        interactor.getGroupPost(startIndex, page, pageSize, callback);
    }

    @Override
    public void getMyReplyPost(int page, int pageSize) {
        interactor.getMyReplyPost(page, pageSize, callback);
    }

    @Override
    public void getTaggedCommentPost(int startIndex, int page) {
        interactor.getTaggedCommentPost(startIndex,page, callback);
    }

    @Override
    public void getGroupPostbyPostType(int startIndex, int postTypeID,int page, int pageSize) {
        interactor.getGroupPostbyPostType(startIndex,postTypeID,page, pageSize, callback);
    }

    @Override
    public void getMyPost(int page, int pageSize) {
        interactor.getMyPost(page, pageSize, callback);
    }


    @Override
    public void searchPost(int startIndex, int range,String query) {
        interactor.searchPost(startIndex, range, query, callback);
    }

    @Override
    public void searchPost(int startIndex, int range,String query, String categoryIds) {
        interactor.searchPost(startIndex, range, query, categoryIds, callback);
    }

    @Override
    public void onStart() {
        interactor.onStart();
    }

    @Override
    public void onStop() {
        interactor.onStop();
    }


}
