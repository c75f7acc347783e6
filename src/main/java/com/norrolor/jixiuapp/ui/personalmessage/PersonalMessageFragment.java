/*
 * Shows one user's message thread in a reversed RecyclerView, loads it from the server in pages of
 * 30, and posts or deletes messages from the activity's comment box. GroupMessageListPresenter
 * fetches pages and reports back through messageListCallback, while GroupMessagePresenter posts
 * and deletes and reports back through messageListener. Both callbacks feed the shared
 * MessageAdapter, whose item count is the offset for the next page. The views exist only between
 * onCreateView and view destruction, presenters and the event bus are active between onStart and
 * onStop, and a 10-second refresh loop runs between onResume and onPause.
 */
package com.norrolor.jixiuapp.ui.personalmessage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.chatlistener.MessageClickListener;
import com.norrolor.jixiuapp.presenter.friendchat.GroupMessageListPresenter;
import com.norrolor.jixiuapp.presenter.friendchat.GroupMessagePresenter;
import com.norrolor.jixiuapp.messaging.users.MessageListPageView;
import com.norrolor.jixiuapp.messaging.users.PostActionListener;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.emojimodel.EmojiCharacter;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.personalmessage.adapter.MessageAdapter;
import com.norrolor.jixiuapp.ui.personalmessage.expandable.Expandable;
import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.JodaTimeConverter;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.helper.UiUtils;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class PersonalMessageFragment extends BaseFragment {


    private MessageAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private CommentBoxView commentBox;
    private GroupMessagePresenter messageSender;
    private Handler handler;
    private Expandable collapseToolBarListener;
    private TextView loadMoreText;
    private GroupMessageListPresenter messagePresenter;
    private LoadMoreListener scrollListener;
    private AppUser appUser;
    private ProgressBar progressBar;
    /**
     * Only the first getList result triggers the initial scroll; later refreshes keep the user's
     * scroll position.
     */
    private boolean firstLoad = true;
    private PostActionListener messageListener = new PostActionListener() {
        @Override
        public void getPostedMessage(MessageWrapper wrapper) {
            // The user model is attached to each posted message before it is inserted, so the
            // adapter renders it like fetched ones.
            adapter.addAll(adapter.directMessageUser(appUser, wrapper.getMessageList()));
            // Position 0 holds the newest message and the layout is reversed, so this scrolls to
            // the bottom where the new post appears.
            recyclerView.scrollToPosition(0);
            // collapseToolBarListener must be set through setCollapseToolBarListener before any
            // post succeeds, because it is used here without a null check.
            collapseToolBarListener.setExpandable(false);

        }

        @Override
        public void getDeletedMessage(String messageId) {
            adapter.remove(messageId);
        }

        @Override
        public void error(MyException e) {
            ToastUtil.Exception(getActivity(), e);
        }
    };

    /**
     * Only clicks on the user's own messages do anything: they ask for confirmation and then
     * delete.
     */
    private MessageClickListener messageClickListener = new MessageClickListener() {
        @Override
        public void OnUserNameClick(Message message) {

        }

        @Override
        public void OnUserImageClick(AppUser appUser) {

        }

        @Override
        public void OnUserImageClick(String userId) {

        }

        @Override
        public void OnOwnMessageClick(final Message message) {
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setTitle(R.string.remove_comment)
                    .setMessage(R.string.confirm_remove_comment)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The adapter is not changed here; the row disappears when the
                            // presenter reports back through getDeletedMessage.
                            messageSender.DeleteMessage(message.getMessageId());
                        }
                    })
                    .show();
        }
    };
    private MessageListPageView messageListCallback = new MessageListPageView() {
        @Override
        public void showLoadMore(boolean show) {

            if (show) {
                loadMoreText.setVisibility(TextView.VISIBLE);
            } else loadMoreText.setVisibility(TextView.GONE);
        }

        @Override
        public void hasMore(boolean hasMore) {
            // The scroll listener learns whether to keep paging, and its pending-load state is
            // cleared so the next scroll to the end can fire again.
            scrollListener.hasMorePages(hasMore);
            scrollListener.onLoadMoreComplete();
        }

        @Override
        public void getList(List<Message> list) {

            adapter.addAll(adapter.directMessageUser(appUser, list));
            if (firstLoad) {

                firstLoad = false;
                // Runs once, after the first page arrives, so the view starts at one end of the
                // list instead of wherever the layout placed it.
                recyclerView.scrollToPosition(adapter.getItemCount() + 1);
            }
        }

        @Override
        public void getLoadMoreList(List<Message> list) {

            adapter.addAll(adapter.directMessageUser(appUser, list));

            // Scrolls to the boundary between old and new items: with 30 items already shown and
            // 30 loaded, the count is 60, so position 30 is used.
            recyclerView.scrollToPosition(adapter.getItemCount() - list.size());
        }

        @Override
        public void getTotalMessage(int count) {

        }

        @Override
        public void error(Exception e) {
            ToastUtil.Exception(getActivity(), e);
            // Clearing the loading state on failure lets the user retry by scrolling again;
            // otherwise paging would stay blocked.
            scrollListener.onLoadMoreComplete();
        }
    };


    private CommentBoxView.OnCommentClickListener commentClickListener = new CommentBoxView.OnCommentClickListener() {
        @Override
        public void onButtonClicked(String message) {
            // The newest message's creation date goes with the post, and the box is cleared at
            // once without waiting for the server.
            messageSender.PostMessage(appUser.AppUserId, message, adapter.getLastSeenMessage());
            commentBox.clearText();
        }

        @Override
        public void onEmptyViewClicked() {
            RegistrationLoginDialog
                    .newInstance()
                    .show(getFragmentManager(), "login");
        }

    };
    /**
     * Polls every 10 seconds for the newest page (offset 0, 30 items) and reposts itself, so it
     * runs until onPause removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {

            JodaTimeConverter.getCurrentDateTimeISO8601();
            if (adapter.getItemCount() != 0) {
                adapter.getItem(adapter.getItemCount() - 1).getCreateDate();
            }
            messagePresenter.getMessageList(appUser.AppUserId, "", 30, 0);
            handler.postDelayed(refreshRunnable, 10000);
        }
    };
    private View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current item count is the offset, so after 30 items the next request starts at
            // 30.
            messagePresenter.getMessageList(appUser.AppUserId, "", 30, adapter.getItemCount());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messagePresenter = new GroupMessageListPresenter(messageListCallback);
        // Expects a serialized user under "app_user" in the LRU cache; a missing entry would fail
        // here before any view is built.
        appUser = AppUser.deserialize(Cache.getInstance().getLru().get("app_user").toString());
        handler = new Handler();
        messageSender = new GroupMessagePresenter(messageListener);
        // The adapter is created here and not in onCreateView, so its items outlive view
        // recreation.
        adapter = new MessageAdapter();
        adapter.setAppUser(appUser);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_msg, container, false);
        // The comment box lives in the host activity's layout, not in this fragment's view.
        commentBox = getActivity().findViewById(R.id.emojiBox);
        recyclerView = view.findViewById(R.id.recycle_view);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh is disabled; the layout is only used to show a spinner while a page
        // loads.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.theme_color);
        View loadMore = View.inflate(getActivity(), R.layout.simple_load_more_text, null);
        loadMoreText = loadMore.findViewById(R.id.text);
        progressBar= view.findViewById(R.id.load_progress);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMoreText.setVisibility(TextView.GONE);
        // The offset is 0 on first creation, but after the view is recreated it is the item count
        // kept in the adapter.
        messagePresenter.getMessageList(appUser.AppUserId, "", 30, adapter.getItemCount());
        loadMoreText.setOnClickListener(loadMoreClickListener);
        commentBox.setCommentClickListener(commentClickListener);
        // With reverseLayout true, position 0 (the newest message) is drawn at the bottom and
        // older pages extend upward.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnMessageClick(messageClickListener);
        scrollListener = new LoadMoreListener(linearLayoutManager);

        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        messagePresenter.onStart();
        messageSender.onStart();
        EventBusHelper.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh loop started in onResume so no requests run while the fragment is not
        // in the foreground.
        handler.removeCallbacks(refreshRunnable);
        Util.hideKeyboard(getActivity(), commentBox);
    }

    @Override
    public void onStop() {
        super.onStop();
        messagePresenter.onStop();
        messageSender.onStop();
        EventBusHelper.unregister(this);
    }

    /**
     * Receives emoji picks from the event bus while registered (onStart to onStop) and posts each
     * non-empty character straight away as a message.
     */
    public void onEventMainThread(EmojiCharacter emoji) {
        if (!emoji.getCharacter().isEmpty())
            messageSender.PostMessage(appUser.AppUserId, emoji.getCharacter(), adapter.getLastSeenMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
        commentBox.updateView();
        // Every resume schedules the loop again; the first poll comes 10 seconds later.
        handler.postDelayed(refreshRunnable, 10000);
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    public Expandable getCollapseToolBarListener() {
        return collapseToolBarListener;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public PersonalMessageFragment setCollapseToolBarListener(Expandable collapseToolBarListener) {
        this.collapseToolBarListener = collapseToolBarListener;
        return this;
    }

    /**
     * Bridges the endless-scroll detector to the list presenter and shows a loading indicator
     * until the callbacks report back.
     */
    private final class LoadMoreListener extends EndlessRecyclerViewOnScrollListener {
        public LoadMoreListener(LinearLayoutManager layoutManager) {
            super(layoutManager);

        }

        @Override
        public void onLoadMore() {
            messagePresenter.getMessageList(appUser.AppUserId, "", 30, adapter.getItemCount());
            UiUtils.startRefresh(refreshLayout);

            if (!progressBar.isShown()) {
                progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                progressBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onLoadMoreComplete() {
            super.onLoadMoreComplete();
            UiUtils.stopRefresh(refreshLayout);
            if (progressBar.isShown()) {
                progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
