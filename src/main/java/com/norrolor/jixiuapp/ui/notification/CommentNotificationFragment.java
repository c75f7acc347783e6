/*
 * Shows the signed-in user's tagged comments as a paged list, loaded through CommentPresenterImpl,
 * with results coming back through the viewCallback it receives. onViewCreated calls
 * setLastCheckDate with the comment key, builds the presenter and adapter, and asks for the first
 * page only when a user access token exists; without one it puts the not-logged-in text in the
 * empty view. Pull-to-refresh asks again from startOffset, and reaching the list's end asks for
 * the next page at the adapter's current count. The presenter and the EventBus registration follow
 * onStart/onStop, and a CommentEvent makes the presenter hide that comment.
 */
package com.norrolor.jixiuapp.ui.notification;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.Comment;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.comment.presenter.CommentPresenterImpl;
import com.norrolor.jixiuapp.post.view.CommentView;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.NotificationFragmentBinding;
import com.norrolor.jixiuapp.ui.notification.event.CommentEvent;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.SharedPreferencesHelper;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentNotificationFragment extends BaseFragment {

    NotificationFragmentBinding binding;
    private CommentAdapter adapter;
    private CommentPresenterImpl presenter;
    /**
     * Page size for the first load, refreshes and each load-more request; static, so every
     * instance of the fragment shares it.
     */
    private static int PAGE_SIZE = 20;
    /**
     * Static and never changed in this class, so the first load and every pull-to-refresh ask from
     * the same offset, 0.
     */
    private static int startOffset = 0;

    public static CommentNotificationFragment newInstance() {
        return new CommentNotificationFragment();
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stamps the comment check date each time the view is created, before any data arrives.
        SharedPreferencesHelper.setLastCheckDate(getContext(), "Comment_last_check_date");
        // Built here, after the view exists; onStart runs after onViewCreated in the fragment
        // lifecycle, so presenter.onStart never sees a null presenter.
        presenter = new CommentPresenterImpl(viewCallback);
        adapter = new CommentAdapter(getActivity(), new ArrayList<Comment>());
        binding.pullRefresh.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // Without an access token no refresh or load-more listener is set and no load is made, so
        // only the empty view with the not-logged-in message appears.
        if (TokenPreferences.isUserAccessTokenExist(this.getContext())) {
            // Called with false here and with true, true in setTaggedCommentDetailList once the
            // first page arrives.
            Util.setListShown(binding.container, binding.progressContainer, false, false);
            setPullRefreshListener();
            binding.listView.setOnLoadMoreListener(loadMoreListener);
            // The adapter above is new, so a load is requested on every creation, also when the
            // fragment is recreated with saved state.
            loadComments(PAGE_SIZE, startOffset);
        } else {
            binding.empty.setText(R.string.not_logged_in_message);
        }
        // Set in both branches, so the empty view is what shows while the adapter holds no
        // comments.
        binding.listView.setEmptyView(binding.empty);
        binding.listView.setAdapter(adapter);
        // Gap of 8 dp between rows, converted to pixels for the screen density.
        binding.listView.setDividerHeight(Util.dpToPx(this.getContext(), 8.0F));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with presenter.onStop in onStop, so the presenter is only active while the
        // fragment is started.
        presenter.onStart();
        // Needed for onHandle to get CommentEvent; EventBus rejects a second registration of the
        // same subscriber, which the unregister in onStop prevents, and events posted while
        // stopped do not reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void setPullRefreshListener() {
        binding.pullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks again from startOffset with the same page size; the refresh spinner is
                // turned off in hideProgress.
                loadComments(PAGE_SIZE, startOffset);
            }
        });
    }

    private void loadComments(int pageSize, int offset) {
        presenter.getTaggedCommentDetailList(pageSize, offset);
    }

    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The adapter's count is the offset of the next page: with 20 comments shown, the
            // request is for 20 comments from offset 20.
            loadComments(PAGE_SIZE, adapter.getCount());
        }
    };

    /**
     * Receives the presenter's results; only the tagged-comment list, load-more, more-pages, error
     * and hideProgress callbacks act here, the others are empty.
     */
    private CommentView viewCallback = new CommentView() {

        @Override
        public void setCommentList(ArrayList<Comment> commentList) {

        }

        @Override
        public void setTaggedCommentDetailList(ArrayList<Comment> commentList) {
            // Clearing before adding replaces the whole list, so a refresh does not leave older
            // rows above the new page.
            adapter.clear();
            binding.listView.onLoadMoreComplete();
            adapter.addAll(commentList);
            // Visibility is set directly, besides setEmptyView, so the empty view reflects this
            // reply at once.
            if (commentList.isEmpty()) {
                binding.empty.setVisibility(View.VISIBLE);
            } else {
                binding.empty.setVisibility(View.GONE);
            }
            // Reveals the list that was hidden behind the progress container at creation.
            Util.setListShown(binding.container, binding.progressContainer, true, true);
        }

        @Override
        public void onLoadMoreTaggedCommentDetailList(ArrayList<Comment> commentList) {
            binding.listView.onLoadMoreComplete();
            // Appends without clearing, so the new page follows the rows already shown and the
            // next load-more offset grows by its size.
            adapter.addAll(commentList);
        }

        @Override
        public void hasMorePage(boolean value) {
            binding.listView.hasMorePages(value);
        }

        @Override
        public void setSubCommentObject(Comment parentComment, String subCommentText) {

        }

        @Override
        public void taggedCommentHidden(String commentText) {

        }

        @Override
        public void setCommentWithFilterList(ArrayList<Comment> filteredCommentList) {

        }

        @Override
        public void setOnLoadMoreCommentWithFilter(ArrayList<Comment> commentList) {

        }

        @Override
        public void setErrorMessage(MyException errorMessage) {
            // Errors appear only as a short toast; list, progress and refresh state are left as
            // they are.
            Toast.makeText(getActivity(), errorMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void setCommentObject(Comment comment) {

        }

        @Override
        public void commentDeleted() {

        }

        @Override
        public void subCommentDeleted() {

        }

        @Override
        public void setHotCommentList(ArrayList<Comment> hotCommentList) {

        }

        @Override
        public void hideProgress() {
            // Only stops the spinner when a pull-to-refresh started it; the first load's progress
            // container is handled in setTaggedCommentDetailList.
            if (binding.pullRefresh.isRefreshing()) {
                binding.pullRefresh.setRefreshing(false);
            }
        }

        @Override
        public void setCommentCount(String count, boolean isLive) {

        }

        @Override
        public void setCommentCount(String count) {

        }

        @Override
        public void setLiveCommentList(ArrayList<Comment> commentList) {

        }

        @Override
        public void setLiveCommentEmpty() {

        }
    };


    /**
     * Delivered on the main thread whichever thread posts the event; the comment id goes straight
     * to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CommentEvent commentEvent) {
        presenter.hideTaggedComment(commentEvent.getCommentId());
    }

}
