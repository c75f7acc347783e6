/*
 * Drives a live-stream chat panel built from views the host passes in. Each init method looks up
 * one view by id and enrolls it in a list that setIsShown fades in or out together. The host calls
 * the constructor, onCreate, the init methods and onViewCreated, then onStart and onResume, later
 * onPause and onStop; onCreate builds the presenters, adapters and that list, so the init methods
 * need it first. Outgoing text appears at once as a placeholder row before it is posted, and that
 * row is removed if posting fails. Handlers repeatedly poll for new messages, featured messages
 * and the featured user list, and presenter callbacks feed the results into the adapters.
 */
package com.norrolor.rtmp.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.emoji.ImageDownloader;
import com.norrolor.jixiuapp.basemodule.enums.UserRoles;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.message.presenter.MessagePostPresenter;
import com.norrolor.jixiuapp.messaging.post.PagedMessageView;
import com.norrolor.jixiuapp.messaging.post.PostListener;
import com.jixiuapp.android.app.R;
import com.norrolor.rtmp.RtmpModule;
import com.norrolor.rtmp.adapter.ProfileImageAdapter;
import com.norrolor.rtmp.chat.listener.AttachmentListener;
import com.norrolor.rtmp.chat.listener.MessageClickListener;
import com.norrolor.rtmp.chat.listener.ObjectClickListener;
import com.norrolor.rtmp.chat.listener.UserTagListener;
import com.norrolor.rtmp.chat.adapter.MessageAdapter;
import com.norrolor.rtmp.chat.adapter.MessageArrayAdapter;
import com.norrolor.rtmp.helper.AudioPlayer;
import com.norrolor.rtmp.helper.CommonUtils;
import com.norrolor.rtmp.helper.EndlessScrollListener;
import com.norrolor.rtmp.helper.RewardToast;
import com.norrolor.rtmp.helper.UiUtils;
import com.norrolor.rtmp.listener.ClickListener;
import com.norrolor.rtmp.listener.PlayerFinishListener;
import com.norrolor.rtmp.live.presenter.UserListPresenter;
import com.norrolor.rtmp.live.view.UserListCallback;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.view.EndlessHListView;
import com.norrolor.rtmp.view.message.OriginalMessageView;

import java.util.ArrayList;
import java.util.List;

public final class ChatRoomPanel {

	/**
	 * Delay between message polls. It is static, so the 1000 set by a constructor for a
	 * non-end-user role also holds for any panel created later in the process.
	 */
	private static int pollIntervalMs = 3000;

	/**
	 * Views faded together by setIsShown. The init methods and addExtraView fill it, so onCreate
	 * must have created it before they run.
	 */
	private List<View> viewsToToggle;
	private Context context;
	private FragmentManager fragmentManager;
	private RecyclerView messageList, userList;
	private EndlessHListView featureList;
	private SwipeRefreshLayout refreshLayout;
	private EditText inputField;
	private Button sendButton;
	/**
	 * These gate showView, so each progress bar only reappears while a post or a page load is in
	 * flight.
	 */
	private boolean sending, loadingMore;
	private ProgressBar sendProgress, loadMoreProgress;
	private MessageAdapter messageAdapter;
	private MessageArrayAdapter featureAdapter;
	private ProfileImageAdapter userAdapter;
	private MessagePostPresenter messageSender;
	private com.norrolor.jixiuapp.message.presenter.MessageListPresenter messageLoader;
	private UserListPresenter featureLoader;
	private ScrollListener scrollListener;
	private Handler mainHandler, featureHandler;
	private KeyboardListener keyboardListener;
	private boolean shown = true;
	private AudioPlayer mediaPlayer;
	private ErrorListener errorListener;

	public ChatRoomPanel(Context context, FragmentManager fragmentManager) {
		this.context = context;
		this.fragmentManager = fragmentManager;
		sending = loadingMore = false;
		// Any role other than end user polls every second instead of every three.
		if (RtmpModule.getUser().Role != UserRoles.UserRole.EndUser.value()) {
			pollIntervalMs = 1000;
		}
	}

	/**
	 * Wires the listener fields below into the presenters as their callbacks. It must run before
	 * any init method, since those add to viewsToToggle, and before onViewCreated, which attaches
	 * these adapters.
	 */
	public void onCreate() {
		messageLoader = new com.norrolor.jixiuapp.message.presenter.MessageListPresenter(
				messageListListener, featureMessageListListener);
		messageSender = new MessagePostPresenter(messagePostListener);
		featureLoader = new UserListPresenter(featureListListener);
		mainHandler = new Handler();
		messageAdapter = new MessageAdapter(
				R.layout.bcm_view_item);
		featureAdapter = new MessageArrayAdapter(getContext(),
				new ArrayList<Message>());
		userAdapter = new ProfileImageAdapter(null);
		mediaPlayer = new AudioPlayer(getContext());
		viewsToToggle = new ArrayList<View>();
	}

	public ChatRoomPanel initHListFeature(View v, int id) {
		featureList = v.findViewById(id);
		if (featureList != null) {
			viewsToToggle.add(featureList);
		}
		return this;
	}

	public ChatRoomPanel initRecyclerView(View v, int id) {
		messageList = v.findViewById(id);
		if (messageList != null) {
			viewsToToggle.add(messageList);
		}
		return this;
	}

	public ChatRoomPanel initUserListRecycleView(View v, int id) {
		userList = v.findViewById(id);
		if (userList != null) {
			// The second handler exists only when a user list is present; featurePollTask and
			// onResume/onPause check for it before rescheduling.
			featureHandler = new Handler();
			viewsToToggle.add(userList);
		}
		return this;
	}

	public ChatRoomPanel initSwipeRefreshView(View v, int id) {
		refreshLayout = v.findViewById(id);
		if (refreshLayout != null) {
			refreshLayout
					.setColorSchemeResources(R.color.bcm_theme_color);
			viewsToToggle.add(refreshLayout);
		}
		return this;
	}

	public ChatRoomPanel initEditText(View v, int id) {
		inputField = v.findViewById(id);
		if (inputField != null) {
			viewsToToggle.add(inputField);
			inputField.getViewTreeObserver().addOnGlobalLayoutListener(
					layoutListener);
		}
		return this;
	}

	public ChatRoomPanel initButton(View v, int id) {
		sendButton = v.findViewById(id);
		if (sendButton != null) {
			// Keeps the original label in the tag so enableButton(true) can restore it after
			// enableButton(false) has blanked the text.
			sendButton.setTag(sendButton.getText());
		}
		viewsToToggle.add(sendButton);
		return this;
	}

	public ChatRoomPanel initButtonSendProgress(View v, int id) {
		sendProgress = (ProgressBar) v
				.findViewById(R.id.bcm_send_progress);
		if (sendProgress != null) {
			viewsToToggle.add(sendProgress);
		}
		return this;
	}

	public ChatRoomPanel initProgressLoadMore(View v, int id) {
		loadMoreProgress = v.findViewById(id);
		if (loadMoreProgress != null) {
			viewsToToggle.add(loadMoreProgress);
		}
		return this;
	}

	public ChatRoomPanel addExtraView(View v) {
		if (v != null) {
			// Ignores null and views already enrolled, so repeated calls add no duplicates.
			if (!viewsToToggle.contains(v)) {
				viewsToToggle.add(v);
			}
		}
		return this;
	}

	public void setIsShown(boolean isShown) {
		shown = isShown;
		if (isShown()) {
			shown = true;
			for (int i = 0; i < viewsToToggle.size(); i++) {
				showView(viewsToToggle.get(i));
			}
		} else {
			shown = false;
			for (int i = 0; i < viewsToToggle.size(); i++) {
				hideView(viewsToToggle.get(i));
			}
		}
	}

	public boolean isShown() {
		return shown;
	}

	public void hideView(View v) {
		if (v != null) {
			// Only acts on views currently shown on screen, so a view that is already hidden keeps
			// its visibility.
			if (v.isShown()) {
				v.setVisibility(View.GONE);
				v.setAnimation(AnimationUtils.loadAnimation(getContext(),
						android.R.anim.fade_out));
			}
		}
	}

	public void showView(View v) {
		if (v != null) {
			// Progress bars are matched by id: the send spinner returns only while sending and the
			// load-more spinner only while loadingMore. Any other hidden view becomes visible.
			if ((!v.isShown()) && (sendProgress == null
                    || v.getId() != sendProgress.getId() || sending)
                    && (loadMoreProgress == null
                    || v.getId() != loadMoreProgress.getId() || loadingMore)) {
                v.setVisibility(View.VISIBLE);
                v.setAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_in));
            }
		}
	}

	public ChatRoomPanel enableButton(boolean enabled) {
		if (sendButton != null) {
			sendButton.setEnabled(enabled);
			// Disabling also removes the click listener and blanks the label. Enabling reads the
			// label from the tag that initButton stored.
			sendButton.setOnClickListener(enabled ? sendClickListener : null);
			sendButton.setText(enabled ? sendButton.getTag().toString() : "");
		}
		return this;
	}

	public ChatRoomPanel enableEdit(boolean enabled) {
		if (inputField != null) {
			inputField.setEnabled(enabled);
		}
		return this;
	}

	public void onViewCreated() {

		// With reverseLayout true, position 0 sits at the bottom, so the newest message is at
		// index 0 and scrollToPosition(0) jumps to it.
		LinearLayoutManager mLayout = new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, true);
		scrollListener = new ScrollListener(mLayout);
		if (messageList != null) {
			messageList.setLayoutManager(mLayout);
			messageList.setAdapter(messageAdapter);
			messageList.addOnScrollListener(scrollListener);
			messageAdapter.setOnMessageAttachmentListener(attachmentListener);
			messageAdapter.setOnMessageTranslatedListener(translateListener);
			messageAdapter.setOnTagUserListener(tagUserListener);
			messageAdapter.setDownloadListener(downloadListener);
			// The message list starts hidden until setIsShown(true) fades it in.
			hideView(messageList);
		}
		if (userList != null) {
			userList.setAdapter(userAdapter);
			// The first user-list poll runs on mainHandler after 7 seconds. The task then
			// reschedules itself on featureHandler.
			mainHandler.postDelayed(featurePollTask, 7000);
		}
		if (featureList != null) {
			featureList.setAdapter(featureAdapter);
			featureAdapter.setAttachmentListener(attachmentListener);
			featureAdapter.setShowOriContentListener(showOriginalListener);
			featureAdapter.setShowMoreListener(showMoreListener);
			featureAdapter
					.setOnLoadMoreListener(new MessageArrayAdapter.LoadMoreListener() {
						@Override
						public void onLoadMore() {
							if (context != null) {
								if (featureList != null) {
									// Featured load-more passes an empty marker and uses the
									// adapter's current count as the offset. For example, with 30
									// items loaded it requests 15 starting at 30.
									messageLoader
											.getMessageFeatureList("", 15,
                                                    featureAdapter.getCount());
								}
							}
						}
					});
		}
		if (sendButton != null) {
			sendButton.setOnClickListener(sendClickListener);
		}
		if (inputField != null) {
			inputField
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							// A keyboard done action with non-blank text follows the same flow as
							// sendClickListener. Returning false leaves the event to default
							// handling as well.
							if (UiUtils.isEditDone(actionId, event)) {
								if (inputField != null) {
									if (!inputField.getText().toString().trim()
											.isEmpty()) {
										messageAdapter
												.add(messageAdapter
														.createDumMessage(
																inputField
																		.getText()
																		.toString(),
																getContext()));
										messageList.scrollToPosition(0);
										messageSender.PostMessage(inputField
												.getText().toString(),
												messageAdapter
														.getLastSeenMessage());
										CommonUtils.hideKeyboard(getContext(),inputField);
										inputField.setText("");
									}
								}
							}
							return false;
						}
					});
		}

	}

	public void onStart() {
		messageLoader.onStart();
		messageSender.onStart();
		featureLoader.onStart();
	}

	public void onResume() {
		if (mainHandler != null) {
			// The first message poll waits pollIntervalMs plus 2 seconds, which is 5000 ms for end
			// users or 3000 ms for other roles.
			mainHandler.postDelayed(messagePollTask, pollIntervalMs + 2000);
		}
		if (featureHandler != null) {
			featureHandler.postDelayed(featurePollTask, 4000);
		}
	}

	public void onPause() {
		// Stops audio and cancels both polls; onResume schedules them again.
		if (mediaPlayer != null) {
			mediaPlayer.releasePlayer();
		}
		if (mainHandler != null) {
			mainHandler.removeCallbacks(messagePollTask);
		}
		if (featureHandler != null) {
			featureHandler.removeCallbacks(featurePollTask);
		}
	}

	public void onStop() {
		messageLoader.onStop();
		messageSender.onStop();
		featureLoader.onStop();
	}

	public void setKeyboardListener(KeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	public void updateStreamUser(AppUser streamUser) {
		if (userAdapter != null) {
			userAdapter.update(streamUser);
		}
	}

	public void updateStreamUserRemove(AppUser streamUser) {
		if (userAdapter != null) {
			userAdapter.remove(streamUser);
		}
	}

	public void setOnUserClick(ClickListener<LiveStreamUser> clickListener) {
		if (userAdapter != null) {
			userAdapter.setOnItemClick(clickListener);
			userAdapter.notifyDataSetChanged();
		}
	}

	public void updateStreamUserList(List<LiveStreamUser> streamUser) {
		userAdapter.addAll(streamUser);
	}

	private View.OnClickListener sendClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (inputField != null) {
				// Blank or whitespace-only input is ignored. The placeholder row is added before
				// posting so the user sees the message at once, and messagePostListener.error
				// removes it again if the post fails.
				if (!inputField.getText().toString().trim().isEmpty()) {
					messageAdapter.add(messageAdapter.createDumMessage(inputField.getText().toString(), getContext()));
					messageList.scrollToPosition(0);
					messageSender.PostMessage(inputField.getText().toString(), messageAdapter. getLastSeenMessage());
					CommonUtils.hideKeyboard(getContext(), inputField);
					inputField.setText("");
				}
			}

		}
	};

	private UserListCallback featureListListener = new UserListCallback() {
		@Override
		public void onFeatureListResult(List<LiveStreamUser> streamUserList) {
			super.onFeatureListResult(streamUserList);
			userAdapter.addAll(streamUserList);
		}
	};

	private PostListener messagePostListener = new PostListener() {
		@Override
		public void getDeletedMessage(String messageId) {
		}

		@Override
		public void getPostedMessage(MessageWrapper message) {
			// On success the placeholder row stays. Input is re-enabled and the send spinner is
			// hidden.
			RewardToast.ToastReplyChatRoom(message,getContext());
			enableEdit(true);
			enableButton(true);
			if (sendProgress != null) {
				sendProgress.setVisibility(View.GONE);
			}
			sending = false;
		}

		@Override
		public void error(MyException error) {
			enableEdit(true);
			enableButton(true);
			if (sendProgress != null) {
				sendProgress.setVisibility(View.GONE);
			}
			sending = false;
			// Rolls back the optimistic placeholder by its own-message id, then redraws the list.
			messageAdapter.remove(messageAdapter.getOwnMessageId());
			messageAdapter.reduceOwnChat();
			messageAdapter.notifyDataSetChanged();
			// Errors whose message contains the generic api_error_message text are not passed to
			// errorListener. The list callbacks below apply the same filter.
			if (!error.getMessage().contains(
					context.getString(R.string.api_error_message))) {
				if (errorListener != null) {
					errorListener.onError(error);
				}
			}
		}
	};

	private Runnable messagePollTask = new Runnable() {
		@Override
		public void run() {
			// Each run fetches messages newer than the adapter's last seen one (offset 0) and new
			// featured messages, then reposts itself. Once context is null the chain stops.
			if (messageLoader != null) {
				if (context != null) {
					if (messageList != null) {
						messageLoader.getMessageList(
								messageAdapter.getLastSeenMessage(), 15, 0);
					}
					if (featureList != null) {
						messageLoader.getMessageFeatureList(
								featureAdapter.getLastSeenData(), 15, 0);
					}
					mainHandler.postDelayed(this, pollIntervalMs);
				}
			}
		}
	};

	private Runnable featurePollTask = new Runnable() {
		@Override
		public void run() {
			// Reschedules on featureHandler every 7 seconds and stops once userList or userAdapter
			// is null.
			if (userList != null) {
				if (userAdapter != null) {
					featureLoader.getFeatureList();
					featureHandler.postDelayed(this, 7000);
				}
			}
		}
	};

	private ObjectClickListener showMoreListener = new ObjectClickListener<Message>() {
		@Override
		public void onClick(Message message) {
			TranslationDialog.newInstance(getFragmentManager(), message, true);
		}
	};

	private OriginalMessageView showOriginalListener = new OriginalMessageView() {
		@Override
		public void showOriginal(Message message) {
			TranslationDialog.newInstance(getFragmentManager(), message);
		}
	};

	private MessageClickListener translateListener = new MessageClickListener() {
		@Override
		public void onClick(Message message) {
			TranslationDialog.newInstance(getFragmentManager(), message);
		}
	};

	private UserTagListener<Message> tagUserListener = new UserTagListener<Message>() {
		@Override
		public void onClick(Message message) {
			// Wraps the tapped user's name in the @@@ and ## markers, replacing anything already
			// typed.
			inputField.setText("@@@"+message.getUserModel().getName()+"## ");
		}
	};

	private AttachmentListener attachmentListener = new AttachmentListener() {
		@Override
		public void onImageGet(String url, String thumbnail) {
			ImageDialogFragment.newInstance(url).show(fragmentManager, "");
		}

		@Override
		public void onFileGet(String fileUri, String id) {
			// Starts playback and marks that voice message as playing. playbackListener clears the
			// mark when the player finishes.
			mediaPlayer.playMedia(fileUri, playbackListener, id);
			messageAdapter.setVoiceEnablePlaying(id);
		}
	};

	private PlayerFinishListener playbackListener = new PlayerFinishListener() {
		@Override
		public void PlayerFinish(String id) {
			messageAdapter.setVoicePlayFinish();
		}
	};

	private ImageDownloader.DownloadCallback downloadListener = new ImageDownloader.DownloadCallback() {
		@Override
		public void done() {
			// Redraws the whole list when a download completes.
			messageAdapter.notifyDataSetChanged();
		}
	};

	private com.norrolor.jixiuapp.messaging.post.PagedMessageCallback messageListListener = new com.norrolor.jixiuapp.messaging.post.PagedMessageCallback() {
		@Override
		public void getList(List<Message> messageList) {
			// Once rows already exist, polled results go through addAllWithFilter; the first batch
			// is added directly.
			if (!messageAdapter.isEmpty()) {
				messageAdapter.addAllWithFilter(messageList);
			} else {
				messageAdapter.addAll(messageList);
			}

			// Jumps to the newest message only if the user is already at the first item, so
			// reading older history is not interrupted.
			if (!messageList.isEmpty() && scrollListener.isFirstItem()) {
				ChatRoomPanel.this.messageList.scrollToPosition(0);
			}
		}

		@Override
		public void getLoadMoreList(List<com.norrolor.jixiuapp.basemodule.personalmodel.Message> messageList) {
			int totalItemBeforeLoadMore = messageAdapter.getItemCount();
			messageAdapter.addAll(messageList);
			// offset reduces to the item count after adding minus the count before. For example,
			// with 30 rows before and 15 received, 45 after gives an offset of 15. If the last
			// visible position was 29, then 45 - (29 + 15) = 1, which is below 2, so the list
			// scrolls to position 45 - 15 = 30.
			int offset = messageAdapter.getItemCount()
					- (totalItemBeforeLoadMore - messageList.size()) - messageList.size();
			if (messageAdapter.getItemCount()
					- (scrollListener.getLastItemPositon() + offset) < 2) {
				ChatRoomPanel.this.messageList
						.scrollToPosition(messageAdapter.getItemCount() - offset);
			}
		}

		@Override
		public void error(Exception e) {
			// Ends the load-more state first, so the spinners stop even when the error is not
			// forwarded.
			scrollListener.onLoadMoreComplete();
			if (!e.getMessage().contains(
					context.getString(R.string.api_error_message))) {
				if (errorListener != null) {
					errorListener.onError(e);
				}
			}

		}

		@Override
		public void showLoadMore(boolean show) {
		}

		@Override
		public void hasMore(boolean hasMore) {
			// When no older pages remain, pull-to-refresh is disabled and its touches are left
			// unhandled.
			if (!hasMore) {
				if (refreshLayout != null) {
					refreshLayout.setEnabled(false);
					refreshLayout.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return false;
						}
					});
				}
			}
			// Every page response ends the load-more cycle: the scroll listener learns whether
			// more pages exist, and the spinners stop.
			scrollListener.hasMorePages(hasMore);
			scrollListener.onLoadMoreComplete();
			UiUtils.stopRefresh(refreshLayout);
		}

		@Override
		public void getTotalMessage(int totalMessage) {
		}

	};

	private PagedMessageView featureMessageListListener = new PagedMessageView() {
		@Override
		public void getList(List<Message> messageList) {
			// Polled and loaded-more featured messages are both appended the same way.
			featureAdapter.appendData((ArrayList) messageList);
		}

		@Override
		public void getLoadMoreList(List<Message> messageList) {
			featureAdapter.appendData((ArrayList) messageList);
		}

		@Override
		public void error(Exception e) {
			if (!e.getMessage().contains(
					context.getString(R.string.api_error_message))) {
				if (errorListener != null) {
					errorListener.onError(e);
				}
			}
		}

		@Override
		public void showLoadMore(boolean show) {
		}

		@Override
		public void hasMore(boolean hasMore) {
			featureAdapter.setHasMore(hasMore);
			// When no more data remains, the horizontal list is told its load-more cycle is done.
			if (!hasMore) {
				featureList.onLoadMoreComplete();
			}
		}

		@Override
		public void getTotalMessage(int totalMessage) {
		}
	};

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void onGlobalLayout() {
			if(keyboardListener != null) {
				if (inputField != null) {
					Rect r = new Rect();
					inputField.getWindowVisibleDisplayFrame(r);
					// heightDiff is the part of the root view below the visible frame. For
					// example, a 1920 px root with a visible bottom of 1100 gives 820, which is
					// above 1920 * 0.15 = 288, so the keypad counts as shown and the send button
					// appears. Below that threshold the button is hidden.
					int heightDiff = inputField.getRootView().getHeight() - r.bottom;
					// Any difference above 1 px is reported as the keypad height, even one too
					// small to count as shown.
					if (heightDiff > 1) {
						keyboardListener.keypadHeight(heightDiff);
					}
					if (heightDiff > inputField.getRootView().getHeight()*0.15) {
						keyboardListener.isKeypadShown(true);
						if (sendButton!=null){
							sendButton.setVisibility(View.VISIBLE);
						}
					} else {
						keyboardListener.isKeypadShown(false);
						if (sendButton!=null){
							sendButton.setVisibility(View.GONE);
						}
					}

				}
			}
		}
	};

	public Context getContext() {
		return context;
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}


	public interface KeyboardListener {
		void isKeypadShown(boolean isShown);

		void keypadHeight(int keypadHeight);
	}


	private final class ScrollListener extends EndlessScrollListener {

		public ScrollListener(LinearLayoutManager linearLayoutManager) {
			super(linearLayoutManager);
		}

		@Override
		public void onLoadMore() {
			// loadingMore lets showView keep the load-more bar visible. The request asks for 15
			// messages with an empty marker, starting at the adapter's unfiltered count.
			loadingMore = true;
			ChatRoomPanel.this.messageLoader.getMessageList("", 15, messageAdapter.getWithoutFilterCount());
			UiUtils.startRefresh(refreshLayout);
			if (loadMoreProgress != null) {
				loadMoreProgress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onLoadMoreComplete() {
			// Runs from the list callbacks' error and hasMore, clearing loadingMore and hiding
			// both spinners.
			super.onLoadMoreComplete();
			loadingMore = false;
			if (loadMoreProgress != null) {
				loadMoreProgress.setVisibility(View.GONE);
			}
			UiUtils.stopRefresh(refreshLayout);
		}
	}

	public interface ErrorListener {
		void onError(Exception error);
	}

}
