/*
 * Shows one guild's chat in a reversed RecyclerView and lets the user post text and emoji
 * messages, mention other senders and delete their own messages. onCreate reads "guild_id" and
 * builds the two presenters, the shared MessageAdapter and the Handler. onViewCreated wires the
 * list and asks for the first page of 15. onStart and onStop attach and detach the presenters and
 * the event bus, and onResume and onPause start and stop a timer that polls for newer messages.
 * Presenter callbacks add results to the adapter and fade out the progress bar that showProgress
 * fades in before each send or page load. Deletions run as DeleteMessageJob, and their outcome is
 * handled from ChatEvents.ChatDeleted events.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.chatlistener.MessageClickListener;
import com.norrolor.jixiuapp.presenter.groupchat.MessageListPresenter;
import com.norrolor.jixiuapp.presenter.groupchat.SendMessagePresenter;
import com.norrolor.jixiuapp.messaging.list.MessageListPagingListener;
import com.norrolor.jixiuapp.messaging.list.PostedMessageListener;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.emojimodel.EmojiCharacter;
import com.norrolor.jixiuapp.ui.fansclub.adapter.MessageAdapter;
import com.norrolor.jixiuapp.ui.fansclub.events.ChatEvents;
import com.norrolor.jixiuapp.ui.fansclub.group.DeleteMessageJob;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.List;

public final class ChatRoomFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private CommentBoxView commentBox;
    private String guildId;
    private MessageListPresenter messageLoader;
    private MessageAdapter messageAdapter;

    /**
     * Page size for every request: the first load, scroll paging and timed polling.
     */
    private final int pageSize = 15;
    private Handler handler;
    /**
     * Delay between polls; the first poll after onResume waits this plus 5000 ms, so 15000 ms.
     */
    private int refreshIntervalMs = 10000;
    private SendMessagePresenter messagePoster;
    private LoadMoreScrollListener scrollListener;
    private ProgressBar progressBar;


    private MessageAdapter.OnMessageLongClickListener messageLongClickListener = new MessageAdapter.OnMessageLongClickListener() {

        @Override
        public void onMessageLongClick(Message message) {

        }
    };
    /**
     * Receives SendMessagePresenter results; each callback fades out the progress bar raised by
     * showProgress when the send started.
     */
    private PostedMessageListener messagePostListener = new PostedMessageListener() {

        @Override
        public void getPostedMessage(List<Message> message) {
            messageAdapter.addAll(message);
            // With the reversed layout, position 0 sits at the bottom edge of the list, so a fresh
            // post is brought into view there.
            recyclerView.scrollToPosition(0);
            if (progressBar.isShown()) {
                // The fade-out animation is attached before the bar is set to GONE so that hiding
                // it is animated; the same pair appears in every hide path.
                progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void getDeletedMessage(String message) {
            // Removes the adapter entry matching the given string; ChatDeleted events use the same
            // remove call with a chat id.
            messageAdapter.remove(message);
            if (progressBar.isShown()) {
                progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void error(MyException e) {
            ToastUtil.Exception(getActivity(), e);
            if (progressBar.isShown()) {
                progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Receives MessageListPresenter results for all three request kinds: the first load, scroll
     * paging and polling.
     */
    private MessageListPagingListener messageListListener = new MessageListPagingListener() {

        @Override
        public void getList(List<Message> message) {
            messageAdapter.addAll(message);
            if (progressBar.isShown()) {
                progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void showMore(boolean more) {
        }

        @Override
        public void hasMore(boolean more) {
            // Updates the scroll listener's more-pages state and ends the pending load so
            // scrolling can trigger the next page.
            scrollListener.hasMorePages(more);
            scrollListener.onLoadMoreComplete();
            if (progressBar.isShown()) {
                progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void error(MyException e) {
            ToastUtil.Exception(getActivity(), e);
            // Ending the load here unblocks further paging after a failure, and the overridden
            // onLoadMoreComplete also hides the progress bar.
            scrollListener.onLoadMoreComplete();
        }

        @Override
        public void getLoadMoreList(List<Message> message) {
            messageAdapter.addAll(message);
            // Scrolls to the item count minus the batch size; for example, 15 items shown plus 15
            // loaded gives a count of 30 and position 15.
            recyclerView.scrollToPosition(messageAdapter.getItemCount() - message.size());

        }
    };
    private CommentBoxView.OnCommentClickListener commentClickListener = new CommentBoxView.OnCommentClickListener() {

        @Override
        public void onButtonClicked(String input) {
            // Clears the input at once and shows progress before the result arrives; a
            // messagePostListener callback hides it again.
            messagePoster.postMessage(input, guildId, "");
            commentBox.clearText();
            showProgress();
        }

        @Override
        public void onEmptyViewClicked() {
            // Opens the login dialog, whose callback refreshes the comment box whether login
            // succeeds or fails.
            RegistrationLoginDialog newDialog = RegistrationLoginDialog.newInstance(commentSettingCallback);
            newDialog.show(ChatRoomFragment.this.getFragmentManager(), "");
        }
    };
    /**
     * commentBox stays null until onCreateView runs, so both callbacks check it before refreshing.
     */
    RegistrationLoginDialog.LoginCallback commentSettingCallback = new RegistrationLoginDialog.LoginCallback() {

        @Override
        public void success() {
            if (commentBox != null)
                commentBox.updateView();
        }

        @Override
        public void fail() {
            if (commentBox != null)
                commentBox.updateView();
        }
    };
    // Polls for newer messages and reschedules itself; stopped in onPause.
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (messageLoader != null) {
                // Polls with the adapter's last seen message as anchor, offset 0 and false as the
                // last flag; the first load and paging pass an empty anchor and true.
                messageLoader.getMessageList(guildId, messageAdapter.getLastSeenMessage(), pageSize, 0, false);
                // The reschedule sits inside the null check, so the chain only continues while
                // messageLoader exists.
                handler.postDelayed(this, refreshIntervalMs);
            }

        }
    };

    private MessageClickListener messageActionListener = new MessageClickListener() {

        @Override
        public void OnUserNameClick(Message message) {
            // Prefills the input with the sender's name between the "@@@" and "##" markers,
            // followed by a space.
            commentBox.setText("@@@" + message.getUserModel().getName() + "## ");
        }

        @Override
        public void OnUserImageClick(String url) {
        }

        @Override
        public void OnUserImageClick(AppUser appUser) {
            PersonalMessageActivity.start(getActivity(), appUser);

        }

        // Asks for confirmation, then queues a DeleteMessageJob with the message id; the list
        // entry is only removed when a successful ChatDeleted event arrives.
        @Override
        public void OnOwnMessageClick(final Message message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.confirm_remove));
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    MyApplication.getInstance();
                    MyApplication.getJobManager().addJob(new DeleteMessageJob(message.MessageId));
                    dialog.dismiss();
                }
            });

            builder.show();

        }
    };

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    public ChatRoomFragment() {
    }

    /**
     * onCreate reads "guild_id" from the arguments without a null check, so the fragment is
     * expected to be built through this factory.
     */
    public static ChatRoomFragment newInstance(String guildId) {
        Bundle bundle = new Bundle();
        bundle.putString("guild_id", guildId);
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guildId = getArguments().getString("guild_id");
        // Presenters, adapter and handler are created once per fragment instance, while the views
        // are rebuilt in onCreateView.
        messageLoader = new MessageListPresenter(messageListListener);
        messagePoster = new SendMessagePresenter(messagePostListener);
        messageAdapter = new MessageAdapter();
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_chatroom, container, false);
        recyclerView = view.findViewById(R.id.recycle_view);
        commentBox = view.findViewById(R.id.keypad_view);
        progressBar = view.findViewById(R.id.load_progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The third argument turns on reverse layout, so item 0 sits at the bottom and the list
        // grows upward like a chat.
        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        scrollListener = new LoadMoreScrollListener(layout);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        // First page: empty anchor, offset 0, flag true.
        messageLoader.getMessageList(guildId, "", pageSize, 0, true);

        commentBox.setCommentClickListener(commentClickListener);
        messageAdapter.setOnMessageClick(messageActionListener);
        messageAdapter.setLongClick(null);
    }

    /**
     * Fades the bar in only when it is hidden, mirroring the isShown checks that guard each
     * fade-out.
     */
    private void showProgress() {
        if (!progressBar.isShown()) {
            progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenters and the event bus are attached only between onStart and onStop, so callbacks
        // and events arriving outside that window are not handled.
        messageLoader.onStart();
        messagePoster.onStart();
        EventBusHelper.register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        messageLoader.onStop();
        messagePoster.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending poll; onResume posts a new one, so only one chain runs at a time.
        handler.removeCallbacks(refreshRunnable);
        Util.hideKeyboard(getActivity(), recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        commentBox.updateView();
        // 10000 + 5000 ms, so the first poll comes 15 seconds after resuming.
        handler.postDelayed(refreshRunnable, refreshIntervalMs + (5 * 1000));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RegistrationLoginDialog.RemoveListener();
    }

    /**
     * Posts the emoji character as its own message when it is non-empty, and shows progress until
     * the post listener answers.
     */
    public void onEventMainThread(EmojiCharacter tag) {
        if (!tag.getCharacter().isEmpty()) {
            messagePoster.postMessage(tag.getCharacter(), guildId, "");
            showProgress();
        }
    }

    /**
     * Removes the message on success and shows a toast in both cases.
     */
    public void onEventMainThread(ChatEvents.ChatDeleted chatDeleted) {
        if (chatDeleted.isSuccess()) {
            messageAdapter.remove(chatDeleted.getChatId());
            ToastUtil.show(getActivity(), getString(R.string.delete_success));
        } else {
            ToastUtil.show(getActivity(), getString(R.string.delete_fail));
        }
    }

    public void onEventMainThread(ChatEvents.ChatError err) {
        ToastUtil.Exception(getActivity(), err.getException());
    }

    /**
     * Pages older messages with the current item count as offset; for example, 15 shown gives
     * offset 15. It also hides the progress bar whenever a load completes.
     */
    private final class LoadMoreScrollListener extends EndlessRecyclerViewOnScrollListener {
        public LoadMoreScrollListener(LinearLayoutManager layout) {
            super(layout);
        }

        @Override
        public void onLoadMore() {

            messageLoader.getMessageList(guildId, "", pageSize, messageAdapter.getItemCount(), true);
            showProgress();
        }

        @Override
        public void onLoadMoreComplete() {
            super.onLoadMoreComplete();
            if (progressBar.isShown()) {
                progressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
