/*
 * Turns list requests from a PostListView into background jobs and feeds the job results back into
 * that view. Each request method first stores the view and calls onPrepare on it, then queues a
 * job on the PostModule job manager; most jobs get this presenter's hashCode() so the handlers,
 * run on the main thread by EventBus, can ignore results meant for other presenters. Pages with
 * skip 0 go to the first-page callback and later offsets to the load-more one, after which
 * hasMorePage tells the view whether another page may exist. Events only arrive between onStart
 * and onStop.
 */
package com.norrolor.jixiuapp.post.query;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.post.PostModule;
import com.norrolor.jixiuapp.post.task.FavouriteListJob;
import com.norrolor.jixiuapp.post.task.FetchPostListJob;
import com.norrolor.jixiuapp.post.task.MyCommentListJob;
import com.norrolor.jixiuapp.post.task.MyPostListJob;
import com.norrolor.jixiuapp.post.task.MySortedPostListJob;
import com.norrolor.jixiuapp.post.task.PlayerPostTask;
import com.norrolor.jixiuapp.post.task.PostDetailTask;
import com.norrolor.jixiuapp.post.task.PostListTask;
import com.norrolor.jixiuapp.post.task.SubscriberPostTask;
import com.norrolor.jixiuapp.post.task.TaggerCommentTask;
import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.postview.PostView.PostListView;
import com.norrolor.jixiuapp.post.query2.PostPage;
import com.norrolor.jixiuapp.post.query2.PostQuery;
import com.norrolor.jixiuapp.post.query2.PostResponses;
import com.norrolor.jixiuapp.post.query2.PostSlice;

import de.greenrobot.event.EventBus;

public final class PostQueryPresenterImpl implements PostQueryPresenter {

    /**
     * Target for every result handler; replaced on each request, so results of an older request
     * still in flight go to the view passed last.
     */
    private PostListView view;

    @Override
    public final void onStart() {
        EventBusHelper.register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void getMyPost(final int take,final int skip, final int postType, final String categoryId, final PostListView listView) {
        attachView(listView);
        // No hashCode() is passed to this job, unlike most others here, so its results cannot be
        // matched to this presenter by hash.
        PostModule.getJobManager().addJob(new MySortedPostListJob(take,skip, postType, categoryId));
    }

    @Override
    public final void getMyPost(final int take, final int skip, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new MyPostListJob(take, skip, hashCode()));
    }

    @Override
    public final void getMyReplyPost(final int take, final int skip, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new MyCommentListJob(take, skip, hashCode()));
    }

    @Override
    public final void getTaggedCommentPost(final int take, final int skip, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new TaggerCommentTask(take, skip, hashCode()));
    }

    @Override
    public final void getPost(final String postId, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new PostDetailTask(postId, hashCode()));
    }

    @Override
    public final void getPost(final int take, final int skip, final int featureNum, final PostListView listView) {
        attachView(listView);
        // PostListTask takes its arguments as strings: take 20, skip 40, featureNum 1 become "20",
        // "40", "1". Its constructor overloads differ by count, type and order, so the order here
        // must match the chosen overload.
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip), hashCode(), String.valueOf(featureNum)));
    }

    @Override
    public final void getPost(final int take, final int skip, final int featureNum, final boolean isGetPreviousData, final PostListView listView) {
        attachView(listView);
        // The boolean is sent as "true" or "false" via String.valueOf.
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip), hashCode(), String.valueOf(featureNum), String.valueOf(isGetPreviousData)));
    }
    @Override
    public final void getPost(final int take, final int skip, final int featureNum,final String postTypeId, final boolean isGetPreviousData, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip), postTypeId, hashCode(), String.valueOf(featureNum), String.valueOf(isGetPreviousData)));
    }
    @Override
    public final void getPost(final int take, final int skip, final int featureNum, final String postTypeId, final boolean isGetPreviousData, final String subscriberId, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip), postTypeId, hashCode(), String.valueOf(featureNum), String.valueOf(isGetPreviousData), subscriberId));
    }
    @Override
    public final void getPost(final int take, final int skip, final int postType, final String postTypeId, final boolean isGetPreviousData, final String subscriberId, final boolean isFeature, final PostListView listView) {
        attachView(listView);
        // In this overload the hash comes first and isFeature is sent as text last; keep the order
        // in step with the constructor.
        PostModule.getJobManager().addJob(new PostListTask(hashCode(),String.valueOf(take), String.valueOf(skip), String.valueOf(postType), postTypeId, String.valueOf(isGetPreviousData), subscriberId, String.valueOf(isFeature)));
    }
    @Override
    public final void getPost(final int take, final int skip, final int postType, final int featureNum, final String categoryId, final boolean isGetPreviousData, final boolean isFeature, final PostListView listView) {
        attachView(listView);
        // Both this call and the one above pass seven strings and an int; only the int's position,
        // last here and first there, picks the constructor.
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip), String.valueOf(postType), String.valueOf(featureNum), categoryId, String.valueOf(isGetPreviousData), String.valueOf(isFeature), hashCode()));
    }
    @Override
    public final void getPost(final int take, final int skip, final String categoryId, final PostListView listView) {
        attachView(listView);
        // categoryId is a String, so this resolves to a different constructor than getGroupPost,
        // whose third argument is an int groupId.
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip), categoryId, hashCode()));
    }

    @Override
    public final void getPost(final int take, final int skip, final int featureNum, final String subscriberId, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip), String.valueOf(featureNum), subscriberId, hashCode()));
    }

    @Override
    public final void getPost(final int take, final int skip, final int postType, final String userId, final String categoryId, final PostListView listView) {
        attachView(listView);
        // SubscriberPostTask, like the sorted job above, gets no hash; postType stays an int here
        // instead of being turned into text.
        PostModule.getJobManager().addJob(new SubscriberPostTask(take, skip, postType, userId, categoryId));
    }

    @Override
    public final void getPostWithUserId(final int take, final int skip, final String userId, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new SubscriberPostTask(take, skip, userId));
    }

    @Override
    public final void getPlayerPost(final int take, final int skip, final String playerId, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new PlayerPostTask(playerId,take, skip, hashCode()));
    }

    @Override
    public final void getGroupPost(final int take, final int skip, final int groupId, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip), groupId, hashCode()));
    }

    @Override
    public final void getGroupPostbyPostType(final int take, final int skip, final int postType, int groupId, final PostListView listView) {
        attachView(listView);
        // postType is converted to text but groupId stays an int, giving a five-argument overload
        // distinct from getPost with subscriberId, which passes a String fourth.
        PostModule.getJobManager().addJob(new PostListTask(String.valueOf(take), String.valueOf(skip),String.valueOf(postType), groupId, hashCode()));
    }



    @Override
    public final void getFavouriteListPost(final int skip, final int take, final Category category, final PostListView listView) {
        attachView(listView);
        // The interface takes skip before take, but the job receives take before skip, so both are
        // swapped back into job order here.
        PostModule.getJobManager().addJob(new FavouriteListJob(category, take, skip, hashCode()));
    }

    @Override
    public final void searchPost(final int take, final int skip, final String name, final PostListView listView) {
        attachView(listView);
        PostModule.getJobManager().addJob(new FetchPostListJob(String.valueOf(take),String.valueOf( skip), hashCode(), name));
    }

    @Override
    public final void searchPost(final int take, final int skip, final String name, final String categoryId , final PostListView listView) {
        attachView(listView);
        // This search overload puts the hash first and adds categoryId last.
        PostModule.getJobManager().addJob(new FetchPostListJob(hashCode(), String.valueOf(take),String.valueOf( skip), name, categoryId));
    }

    /**
     * Every request goes through here, so listView must be non-null; onPrepare is called on it
     * before the job is queued.
     */
    private void attachView(final PostListView listView) {
        view = listView;
        view.onPrepare();
    }
    public final void onEventMainThread(final PostResponses.PostCategoryQuery result) {
        // A mismatching hash means the result belongs to another presenter instance, so it is
        // dropped without touching the view.
        if (hashCode() != result.HashId()) {
            return;
        }
        // Skip 0 marks the first page; e.g. take 10, skip 20 is the third page and goes to the
        // load-more callback.
        if (result.ItemSkip() == 0) {
            this.view.onPrepareListFinish(result.GetPostList());
        } else {
            this.view.onLoadMoreListFinish(result.GetPostList());
        }
        // A full page suggests more may follow: take 10 with 10 items gives true, with 7 items
        // false; when exactly the last 10 posts come back it still says true, so the flag only
        // turns false once a short page arrives.
        final boolean hasNext = result.ItemTake() <= result.GetPostList().size();
        view.hasMorePage(hasNext);
    }
    public final void onEventMainThread(final PostResponses.PostFeatureList result) {
        if (result.getHashId() != hashCode()) {
            return;
        }
        // Feature and regular lists go to separate callbacks, and no hasMorePage call is made, so
        // this response does not drive paging.
        if(result.isFeature()){
            view.onPrepareFeatureListFinish(result.getPosts());
        }else {
            view.onPrepareListFinish(result.getPosts());
        }
    }

    public final void onEventMainThread(final ExceptionEvent result) {
        if (result.getHashCode() != hashCode()) {
            return;
        }
        // Errors from any job tagged with this presenter's hash land here.
        this.view.onErrorMessage(result.getException());
    }

    public final void onEventMainThread(final PostResponses.PostIdHolder result) {
        if (result.getHashCode() != hashCode()) {
            return;
        }

        // A single-post result has no paging, so only onPrepareFinish is called.
        this.view.onPrepareFinish(result.getPost());
    }
    public final void onEventMainThread(final PostQuery result){
        if (result.getHash() != hashCode()) {
            return;
        }
        // A first search page goes to onSearchResult, not onPrepareListFinish, while follow-on
        // pages share the normal load-more callback.
        if (result.getSkip() == 0) {
            this.view.onSearchResult(result.getList());
        } else {
            this.view.onLoadMoreListFinish(result.getList());
        }
        // Same rule as for category pages: more pages are reported only when this page came back
        // full.
        final boolean hasMore = result.getTake() <= result.getList().size();
        view.hasMorePage(hasMore);
    }

    public final void onEventMainThread(final PostResponses.PostPageSlice result) {
        if (result.getHashCode() != hashCode()) {
            return;
        }
        if (result.getSkip() == 0) {
            this.view.onPrepareListFinish(result.getPosts());
        } else {
            this.view.onLoadMoreListFinish(result.getPosts());
        }
        final boolean hasMore = result.getTake() <= result.getPosts().size();
        view.hasMorePage(hasMore);
    }

    /**
     * This handler and the PostSlice one have no hash check, so every such event posted while
     * registered updates this view, whatever posted it.
     */
    public final void onEventMainThread(final PostPage result) {
        if (result.getSkip() == 0) {
            this.view.onPrepareListFinish(result.getmList());
        } else {
            this.view.onLoadMoreListFinish(result.getmList());
        }
        final boolean hasMore = result.getTake() <= result.getmList().size();
        view.hasMorePage(hasMore);
    }

    public final void onEventMainThread(final PostSlice result) {
        if (result.getSkip() == 0) {
            this.view.onPrepareListFinish(result.getPostList());
        } else {
            this.view.onLoadMoreListFinish(result.getPostList());
        }
        final boolean hasMore = result.getTake() <= result.getPostList().size();
        view.hasMorePage(hasMore);
    }
}
