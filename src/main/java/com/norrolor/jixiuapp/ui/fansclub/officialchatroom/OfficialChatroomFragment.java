/*
 * Runs an official chat room screen with three parts: a reversed message list that is polled on a
 * timer, a horizontal strip of featured messages, and a keypad for posting text, emoji, photos and
 * voice clips. MessageListPresenter feeds the two lists through messageListListener and
 * featuredListListener. MessagePostPresenter sends each post and reports back to
 * messagePostedListener, which merges the result into the list and hides the progress bar. For
 * users whom ChatRoomGuard does not treat as app owner, the text, photo and voice actions first
 * pass its timer check, and voice posts also use up a locally stored wallet quota that is
 * refreshed on every resume. Objects are built in onCreate, views are bound in onCreateView and
 * wired in onViewCreated, polling runs between onResume and onPause, and EventBus delivery runs
 * between onStart and onStop.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.api.FileUtils;
import com.norrolor.jixiuapp.basemodule.enums.UserRoles;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.ChatroomDetails;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.personalmodel.Message;
import com.norrolor.jixiuapp.basemodule.personalmodel.MessageWrapper;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.norrolor.jixiuapp.chatlistener.MessageClickListener;
import com.norrolor.jixiuapp.chatview.ChatMessageView;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.messaging.post.PagedMessageCallback;
import com.norrolor.jixiuapp.messaging.post.PagedMessageView;
import com.norrolor.jixiuapp.messaging.post.PostListener;
import com.norrolor.jixiuapp.message.presenter.MessageListPresenter;
import com.norrolor.jixiuapp.message.presenter.MessagePostPresenter;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.emojimodel.EmojiCharacter;
import com.norrolor.jixiuapp.ui.fansclub.adapter.MessageAdapter;
import com.norrolor.jixiuapp.ui.fansclub.events.ChatEvents;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.adapter.FeaturedMessageAdapter;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.model.ChatMemberHolder;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.voice.VoiceController;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.voice.VoicePreferences;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.task.DeleteMessageTask;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.view.EmojiKeypadView;
import com.norrolor.jixiuapp.ui.livestream.LiveStreamController;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.network.ActionConstants;
import com.norrolor.jixiuapp.ui.network.SharedPrefsHelper;
import com.norrolor.jixiuapp.ui.order.ViewPagerActivity;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.util.PhotoPickerHelper;
import com.norrolor.jixiuapp.util.ToastRewardUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.chat.listener.AttachmentListener;
import com.norrolor.rtmp.event.BackPressedEvent;
import com.norrolor.rtmp.helper.AudioPlayer;
import com.norrolor.rtmp.helper.EndlessScrollListener;
import com.norrolor.rtmp.helper.UiUtils;
import com.norrolor.rtmp.listener.PlayerFinishListener;
import com.norrolor.rtmp.view.EndlessHListView;
import com.velnelin.product.module.presenter.RedemptionPresenterContract;
import com.velnelin.product.module.presenter.RedemptionPresenterImpl;
import com.velnelin.product.module.view.ProductViewContract;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class OfficialChatroomFragment extends BaseFragment implements PhotoPickerHelper.OnPhotoSelected {

    /**
     * Created in onCreate and never cleared here, so the non-null checks in the polling runnables
     * always pass once the fragment exists.
     */
    private MessageListPresenter messageService;

    private MessageAdapter messageAdapter;

    private FeaturedMessageAdapter featuredAdapter;

    private ChatroomLoadMoreListener scrollListener;

    private MessagePostPresenter messagePoster;

    private RecyclerView recycleView;

    private EndlessHListView featuredList;

    private ProgressBar loadProgress;

    /**
     * Static, so one value is shared by every instance; onCreate overwrites it whenever the
     * CHATROOM_DETAIL argument is non-empty.
     */
    public static int chatTimerLimit;

    private RelativeLayout voiceFrame;

    private TextView countText, cancelText;

    private PhotoPickerHelper photoPicker;

    private EmojiKeypadView keypadView;

    private RedemptionPresenterContract.RedemptionPresenter walletPresenter;

    private SwipeRefreshLayout swipeRefresh;

    private AudioPlayer mediaPlayer;

    private View liveStreamButton;

    private LiveStreamController liveStreamController;

    /**
     * Number of messages asked for in every list and featured request, both for the first page and
     * for each later page.
     */
    private final int pageSize = 15;

    /**
     * Delay in ms between polls; it stays at 3000 for end users, and onCreate lowers it to 1000
     * for other roles.
     */
    private int refreshInterval = 3000;

    /**
     * Routes taps from message rows: an avatar opens a personal message screen, a name inserts a
     * mention into the keypad, and the user's own message offers deletion.
     */
    private MessageClickListener messageActionListener = new MessageClickListener() {

        @Override
        public void OnUserImageClick(AppUser appUser) {
            PersonalMessageActivity.start(getActivity(), appUser);
        }

        @Override
        public void OnUserNameClick(Message message) {
            // Inserts the same mention markup around the name as the ChatMemberHolder event
            // handler further down, so both ways of mentioning produce identical text.
            keypadView.setText("@@@" + message.getUserModel().getName() + "## ");
        }

        @Override
        public void OnUserImageClick(String url) {

        }

        @Override
        public void OnOwnMessageClick(final Message chatMessage) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.confirm_remove))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The deletion is queued on the app job manager with the chat id and
                            // creation date, and nothing is handled here. The ChatDeleted event
                            // handler is where this fragment removes a row or shows a failure
                            // toast.
                            MyApplication.getJobManager().addJob(new DeleteMessageTask(chatMessage.ChatId, chatMessage.CreateDate));
                            dialogInterface.dismiss();
                        }
                    })
                    .show();

        }
    };

    private VoiceController.VoiceRecordListener voiceProcessListener = new VoiceController.VoiceRecordListener() {

        // Called with the running count while a clip is being recorded; app owners skip the guard
        // and get the same UI updates directly.
        @Override
        public void onProcess(int count) {

            // When the user is not an app owner and chatRoomTimer returns false, blockChat is
            // called and the tick shows nothing. Each tick re-checks, so recording UI can stop
            // appearing mid-recording.
            if (!ChatRoomGuard.isAppOwner(UserCache.getInstance(getActivity()).Role)) {
                if (!ChatRoomGuard.chatRoomTimer(getActivity())) {
                    ChatRoomGuard.blockChat(getActivity());
                    return;
                } else {
                    // Stops any clip that is playing so playback does not run over the new
                    // recording.
                    if (mediaPlayer.getIsPlaying()) {
                        mediaPlayer.releasePlayer();
                    }
                    new StringBuilder("Count - ").append(String.valueOf(count));
                    // The frame fades in only on the first tick; later ticks just update the count
                    // text through the timer format string.
                    if (!voiceFrame.isShown()) {
                        voiceFrame.setVisibility(View.VISIBLE);
                        voiceFrame.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                    }
                    countText.setText(String.format(getString(R.string.timer), count));
                }
            } else {
                if (mediaPlayer.getIsPlaying()) {
                    mediaPlayer.releasePlayer();
                }
                new StringBuilder("Count - ").append(String.valueOf(count));
                if (!voiceFrame.isShown()) {
                    voiceFrame.setVisibility(View.VISIBLE);
                    voiceFrame.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                }
                countText.setText(String.format(getString(R.string.timer), count));
            }
        }

        @Override
        public void onFailed() {

            if (!ChatRoomGuard.isAppOwner(UserCache.getInstance(getActivity()).Role)) {
                if (!ChatRoomGuard.chatRoomTimer(getActivity())) {
                    ChatRoomGuard.blockChat(getActivity());
                    return;
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.voice_error_time));
                    voiceFrame.setVisibility(View.GONE);
                    voiceFrame.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                    countText.setText("");
                }
            } else {
                ToastUtil.show(getActivity(), getString(R.string.voice_error_time));
                voiceFrame.setVisibility(View.GONE);
                voiceFrame.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                countText.setText("");
            }
        }

        @Override
        public void onFinished(final String filepath) {
            keypadView.disableVoiceButton();
            // The voice button stays disabled from the end of recording until the poster reports
            // success or error, or the timer blocks the post, where it is re-enabled. The upload
            // itself is deferred by 3500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The guard is checked again after the 3500 ms delay rather than at record
                    // time. A block in between therefore drops the clip, and the voice button must
                    // be re-enabled here because no post callback will do it.
                    if (!ChatRoomGuard.isAppOwner(UserCache.getInstance(getActivity()).Role)) {
                        if (!ChatRoomGuard.chatRoomTimer(getActivity())) {
                            ChatRoomGuard.blockChat(getActivity());
                            keypadView.enableVoiceButton();
                            return;
                        } else {
                            // Uses up one unit of the stored voice quota per clip sent. The
                            // walletListener success callback later overwrites this value with the
                            // server quantity.
                            VoicePreferences.setUserWalletProductSingle(getActivity(), VoicePreferences.getUserWalletProductSingle(getActivity()) - 1);
                            messagePoster.PostAttachmentMessage("", filepath, ActionConstants.MediaType.AUDIO.value());
                            // Re-registers the same listener after the quota changes, matching
                            // what the wallet success callback does after it stores a new
                            // quantity.
                            keypadView.setOnVoiceProcess(voiceProcessListener);
                            // Stamps the current time for the chat room guard. Unlike text posts,
                            // voice posts stamp the time for app owners as well.
                            ChatRoomGuard.setSharedPrefChatroomCounter(getActivity(), System.currentTimeMillis());
                            showProgress();
                            voiceFrame.setVisibility(View.GONE);
                            voiceFrame.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                            countText.setText("");
                        }
                    } else {
                        VoicePreferences.setUserWalletProductSingle(getActivity(), VoicePreferences.getUserWalletProductSingle(getActivity()) - 1);
                        messagePoster.PostAttachmentMessage("", filepath, ActionConstants.MediaType.AUDIO.value());
                        keypadView.setOnVoiceProcess(voiceProcessListener);
                        ChatRoomGuard.setSharedPrefChatroomCounter(getActivity(), System.currentTimeMillis());
                        showProgress();
                        voiceFrame.setVisibility(View.GONE);
                        voiceFrame.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                        countText.setText("");
                    }
                }
            }, 3500);
        }

        @Override
        public void onDismiss() {
            voiceFrame.setVisibility(View.GONE);
            voiceFrame.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            countText.setText("");
        }

        @Override
        public void isCancelRange(boolean isCancelValue) {
            if (isCancelValue) {
                cancelText.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            } else {
                cancelText.setTextColor(getResources().getColor(android.R.color.white));
            }
        }
    };

    /**
     * Receives the result of the getWalletSingle(1) call made in onResume; only success is acted
     * on, and dialog and error callbacks do nothing.
     */
    private ProductViewContract.WalletSingleView walletListener = new ProductViewContract.WalletSingleView() {

        @Override
        public void showDialog() {

        }

        @Override
        public void dismissDialog() {

        }

        @Override
        public void setError(MyException error) {

        }

        @Override
        public void success(WalletProduct walletProduct) {
            // Replaces the locally counted voice quota with the quantity reported for the wallet
            // product, undoing any local decrements made since the last refresh.
            VoicePreferences.setUserWalletProductSingle(getActivity(), walletProduct.Quantity);
            keypadView.setOnVoiceProcess(voiceProcessListener);
        }
    };

    private PlayerFinishListener playerFinishListener = new PlayerFinishListener() {

        // Clears the playing state in both adapters once a clip ends, so no row still shows as
        // playing.
        @Override
        public void PlayerFinish(String message) {
            messageAdapter.setVoicePlayFinish();
            featuredAdapter.setVoicePlayFinish();
        }
    };

    private AttachmentListener mediaAttachmentListener = new AttachmentListener() {

        // Starts playback of a voice attachment. Both adapters are reset before chatId is marked,
        // so at most that one message in each list shows as playing.
        @Override
        public void onFileGet(String url, String chatId) {
            mediaPlayer.playMedia(url, playerFinishListener, chatId);
            messageAdapter.setVoicePlayFinish();
            featuredAdapter.setVoicePlayFinish();

            messageAdapter.setVoiceEnablePlaying(chatId);
            featuredAdapter.setVoiceEnablePlaying(chatId);
        }

        @Override
        public void onImageGet(String url, String chatId) {
            // Opens a one-photo viewer at index 0 with a scale-up animation from the bounds of the
            // message list. The single URL fills the image, thumbnail and link fields alike.
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeScaleUpAnimation(recycleView, 0, 0, recycleView.getWidth(), recycleView.getHeight());
            ArrayList<Photo> images = new ArrayList<>();
            Photo model = new Photo();
            model.ImageUrl = url;
            model.ThumbnailUrl = url;
            model.Url = url;
            images.add(model);
            ViewPagerActivity.show(getActivity(), images, 0, options.toBundle(), "");

        }
    };

    private ChatMessageView.EmojiClickListener emojiClickListener = new ChatMessageView.EmojiClickListener() {

        // Opens the emoji viewer for the tapped emoji id with the same scale-up animation from the
        // message list.
        @Override
        public void onEmojiGet(String id) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeScaleUpAnimation(recycleView, 0, 0, recycleView.getWidth(), recycleView.getHeight());
            ViewEmojiActivity.show(getActivity(), options.toBundle(), id);
        }
    };

    private View.OnClickListener uploadClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // App owners skip the guard; other users are stopped here, before any permission
            // prompt, when the timer check fails.
            if (!ChatRoomGuard.isAppOwner(UserCache.getInstance(getActivity()).Role)) {
                if (!ChatRoomGuard.chatRoomTimer(getActivity())) {
                    ChatRoomGuard.blockChat(getActivity());
                    return;
                }
            }

            // The picker opens only when both storage-read and camera permission are already
            // granted; otherwise both are requested with request code 0.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED) {

                photoPicker.launchPicker(false);
            }

            else {

                // Nothing in this fragment reacts to the permission result, so after granting, the
                // user has to tap upload again to open the picker.
                ActivityCompat.
                        requestPermissions(getActivity(),
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                0);
            }
        }
    };

    private Handler featuredHandler;

    private Handler refreshHandler;

    /**
     * Used only for the delayed voice upload; onDestroy removes everything queued on it so a
     * pending upload cannot run after the fragment is gone.
     */
    private Handler handler = new Handler();

    /**
     * Polls for featured messages newer than the last one the adapter has seen, then schedules
     * itself again after refreshInterval. It repeats until onPause removes it.
     */
    private Runnable featuredRunnable = new Runnable() {

        @Override
        public void run() {

            if (messageService != null) {
                messageService.getMessageFeatureList(featuredAdapter.getLastSeenData(), pageSize, 0);
                featuredHandler.postDelayed(this, refreshInterval);
            }

        }
    };

    /**
     * Same polling loop for the main list, anchored on the adapter's last seen message with offset
     * 0, so each poll asks only for newer messages.
     */
    private Runnable messageRunnable = new Runnable() {

        @Override
        public void run() {

            if (messageService != null) {
                messageService.getMessageList(messageAdapter.getLastSeenMessage(), pageSize, 0);
                refreshHandler.postDelayed(this, refreshInterval);
            }
        }
    };

    private FeaturedMessageAdapter.LoadMoreCallback loadMoreListener = new FeaturedMessageAdapter.LoadMoreCallback() {
        @Override
        public void onLoadMore() {
            // Paging the featured strip uses an empty anchor and the current featured count as
            // offset. For example, 15 items already shown asks for 15 more starting at offset 15.
            messageService.getMessageFeatureList("", pageSize, featuredAdapter.getCount());
        }
    };


    private CommentBoxView.OnCommentClickListener commentClickListener = new CommentBoxView.OnCommentClickListener() {
        @Override
        public void onButtonClicked(String message) {

            // For non-owners the timer check runs only once the CHATROOM_COUNTER pair is
            // non-empty, so the first message is never blocked. The time is then stamped; app
            // owners neither check nor stamp.
            if (!ChatRoomGuard.isAppOwner(UserCache.getInstance(getActivity()).Role)) {
                if (!TextUtils.isEmpty(SharedPrefsHelper.getSinglePair(getActivity(), "CHATROOM_COUNTER"))) {
                    if (!ChatRoomGuard.chatRoomTimer(getActivity())) {
                        ChatRoomGuard.blockChat(getActivity());
                        return;
                    }
                }
                ChatRoomGuard.setSharedPrefChatroomCounter(getActivity(), System.currentTimeMillis());
            }

            postChat(message);
            keypadView.clearText();
        }

        @Override
        public void onEmptyViewClicked() {
            // Shown when the keypad reports its empty view was tapped; it opens the registration
            // and login dialog.
            RegistrationLoginDialog dialog = RegistrationLoginDialog.newInstance();
            dialog.show(getFragmentManager(), "");
        }
    };

    private PostListener messagePostedListener = new PostListener() {

        @Override
        public void getPostedMessage(MessageWrapper messageWrapper) {
            // Handles a confirmed post of any kind. It shows the reward toast, re-enables the
            // voice button that onFinished disabled, and clears the progress bar shown when the
            // post was sent.
            ToastRewardUtil.ToastReplyChatRoom(messageWrapper, getActivity());
            keypadView.enableVoiceButton();
            // Skips the merge when polling has already delivered this message, judged by comparing
            // its creation date with the adapter's last seen message, so the post is not shown
            // twice.
            if (!messageAdapter.getLastSeenMessage().equals(messageWrapper.getMessageList().get(0).CreateDate)) {
                messageAdapter.addAll(messageWrapper.getMessageList());
                // Position 0 is the newest message, and the reversed layout places it at the
                // bottom, so this jumps to the user's own post.
                recycleView.scrollToPosition(0);
            }
            hideProgress();
            // Asks the audio player to delete its file once a post succeeds; on error this is not
            // done.
            mediaPlayer.deleteFile();
        }

        @Override
        public void getDeletedMessage(String message) {

        }

        @Override
        public void error(MyException error) {
            ToastUtil.Exception(getActivity(), error);
            hideProgress();
            keypadView.enableVoiceButton();
        }
    };

    private PagedMessageCallback messageListListener = new PagedMessageCallback() {

        @Override
        public void getTotalMessage(int total) {

        }

        @Override
        public void getList(List<Message> list) {
            hideProgress();
            if (!list.isEmpty()) {
                if (!messageAdapter.isEmpty()) {
                    // Skips a poll that returned only the message already seen last. For example,
                    // one message whose date equals the last seen date is dropped; two or more are
                    // merged through the duplicate filter.
                    if (!list.get(0).getCreateDate().equals(messageAdapter.getLastSeenMessage()) || list.size() > 1) {
                        messageAdapter.addAllWithFilter(list);
                    }
                } else {
                    // An empty adapter takes the first page as is.
                    messageAdapter.addAll(list);
                }
            }

            if (!list.isEmpty()) {
                // Follows new messages only when the user is already at the newest item, so
                // reading older history is not interrupted by a poll.
                if (scrollListener.isFirstItem()) {
                    recycleView.scrollToPosition(0);
                }
            }
        }

        @Override
        public void getLoadMoreList(List<Message> list) {
            hideProgress();
            int prevCount = messageAdapter.getItemCount();
            messageAdapter.addAll(list);

            // Works out to the growth in item count. For example, 30 items plus a page of 15 gives
            // 45 - 15 - 15 = 15.
            int offset = messageAdapter.getItemCount() - (prevCount - list.size()) - list.size();

            // With 45 items, an offset of 15 and a last visible position of 29, 45 - 44 = 1 is
            // below 2, so the list jumps to position 30, the first row of the new page.
            if (messageAdapter.getItemCount() - (scrollListener.getLastItemPositon() + offset) < 2) {
                recycleView.scrollToPosition(messageAdapter.getItemCount() - offset);
            }

        }

        @Override
        public void hasMore(boolean has) {

            if (!has) {
                swipeRefresh.setEnabled(false);
                swipeRefresh.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;
                    }
                });
            }

            scrollListener.hasMorePages(has);
            scrollListener.onLoadMoreComplete();
            hideProgress();
            UiUtils.stopRefresh(swipeRefresh);
        }

        @Override
        public void error(Exception e) {
            ToastUtil.Exception(getActivity(), e);
            scrollListener.onLoadMoreComplete();
        }

        @Override
        public void showLoadMore(boolean show) {

        }
    };

    private PagedMessageView featuredListListener = new PagedMessageView() {

        @Override
        public void getTotalMessage(int total) {

        }

        @Override
        public void getList(List<Message> list) {
            featuredAdapter.appendData((ArrayList<Message>) list);
            if (!list.isEmpty())
                featuredList.setVisibility(View.VISIBLE);
        }

        @Override
        public void getLoadMoreList(List<Message> list) {
            featuredAdapter.appendData((ArrayList<Message>) list);
        }

        @Override
        public void hasMore(boolean has) {
            featuredAdapter.setHasMore(has);
            if (!has) {
                featuredList.onLoadMoreComplete();
            }
        }

        @Override
        public void error(Exception e) {
            ToastUtil.Exception(getActivity(), e);
        }

        @Override
        public void showLoadMore(boolean show) {

        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    };

    /**
     * Stores the serialized chat room details under CHATROOM_DETAIL; onCreate reads them to set
     * chatTimerLimit.
     */
    public static OfficialChatroomFragment newInstance(String details) {
        Bundle bundle = new Bundle();
        bundle.putString("CHATROOM_DETAIL", details);
        OfficialChatroomFragment fragment = new OfficialChatroomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageService = new MessageListPresenter(messageListListener, featuredListListener);
        messageAdapter = new MessageAdapter();
        featuredAdapter = new FeaturedMessageAdapter(getActivity(), new ArrayList<Message>(), null);
        messagePoster = new MessagePostPresenter(messagePostedListener);
        refreshHandler = new Handler();
        featuredHandler = new Handler();
        mediaPlayer = new AudioPlayer(getContext());
        photoPicker = PhotoPickerHelper.getInstance(this);
        walletPresenter = new RedemptionPresenterImpl(walletListener);

        // An empty or missing details string leaves chatTimerLimit at its previous static value.
        if (!TextUtils.isEmpty(getArguments().getString("CHATROOM_DETAIL"))) {
            chatTimerLimit = ChatroomDetails.deserialize(getArguments().getString("CHATROOM_DETAIL")).getChatLimitDuration();
        }

        // Staff accounts poll faster than end users
        if (UserCache.getInstance(getContext()) != null)
            refreshInterval = UserCache.getInstance(getContext()).Role != UserRoles.UserRole.EndUser.value() ? 1000 : 3000;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_official_chatroom, container, false);
        recycleView = view.findViewById(R.id.recycle_view);
        keypadView = view.findViewById(R.id.keypad_view);
        featuredList = view.findViewById(R.id.featuredMessageList);
        loadProgress = view.findViewById(R.id.load_progress);
        voiceFrame = view.findViewById(R.id.voice_frame);
        countText = view.findViewById(R.id.count);
        cancelText = view.findViewById(R.id.cancel_message);
        swipeRefresh = view.findViewById(R.id.pull_refresh);
        // Pull gestures are disabled and the spinner is driven from code through UiUtils start and
        // stop calls.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.theme_color);
        liveStreamButton = view.findViewById(R.id.btn_live_stream);
        // The live stream controller is tied to this button and follows the fragment's start,
        // resume, pause and stop calls.
        liveStreamController = new LiveStreamController(getActivity(), liveStreamButton);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keypadView.setPager(getChildFragmentManager());

        hideProgress();
        UiUtils.startRefresh(swipeRefresh);
        // The reverse layout puts adapter position 0, the newest message, at the bottom. Scrolling
        // toward older items therefore moves up and triggers ChatroomLoadMoreListener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        scrollListener = new ChatroomLoadMoreListener(layoutManager);
        messageAdapter.setOnMessageClick(messageActionListener);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(messageAdapter);
        recycleView.addOnScrollListener(scrollListener);

        // Both first pages use an empty anchor and offset 0; polling and paging later build on
        // what these calls load.
        messageService.getMessageList("", pageSize, 0);
        messageService.getMessageFeatureList("", pageSize, 0);
        keypadView.setCommentClickListener(commentClickListener);
        keypadView.setOnClickOnUploadButton(uploadClickListener);
        keypadView.setEnableEmojiBtn(true);
        keypadView.setEnableUploadBtn(true);
        keypadView.setEnableVoiceBtn(true);
        keypadView.setOnVoiceProcess(voiceProcessListener);

        featuredAdapter.setOnLoadMoreListener(loadMoreListener);
        featuredAdapter.setAttachmentListener(mediaAttachmentListener);

        messageAdapter.setOnMessageAttachmentListener(mediaAttachmentListener);
        messageAdapter.setOnEmojiClickListener(emojiClickListener);

        featuredList.setAdapter(featuredAdapter);
        // Stays hidden until the first non-empty featured page arrives.
        featuredList.setVisibility(View.GONE);
    }

    @Override
    public void onSelected(Uri[] uri) {
        if (uri != null && !TextUtils.isEmpty(uri[0].toString())) {
            messagePoster.PostAttachmentMessage("",
                    FileUtils.getPath(getActivity(), uri[0]), ActionConstants.MediaType.PHOTO.value());
            ChatRoomGuard.setSharedPrefChatroomCounter(getActivity(), System.currentTimeMillis());
            showProgress();
        }
    }

    @Override
    public void onCancelled() {

    }

    public void postChat(String text) {
        // Sends plain text and clears the keypad. The comment click handler clears it again after
        // calling this, which has no further effect.
        messagePoster.PostMessage(text, "");
        keypadView.clearText();
    }

    @Override
    public void onStart() {
        super.onStart();
        liveStreamController.onStart();
        messageService.onStart();
        messagePoster.onStart();
        EventBus.getDefault().register(this);
        walletPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        liveStreamController.onStop();
        messageService.onStop();
        messagePoster.onStop();
        EventBus.getDefault().unregister(this);
        walletPresenter.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Util.hideKeyboard(getActivity(), recycleView);
        liveStreamController.onPause();
        featuredHandler.removeCallbacks(featuredRunnable);
        refreshHandler.removeCallbacks(messageRunnable);
        mediaPlayer.releasePlayer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to the picker helper, which was created with this fragment as its
        // OnPhotoSelected target, so a picked photo arrives in onSelected.
        PhotoPickerHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        keypadView.updateView();
        liveStreamController.onResume();
        featuredHandler.postDelayed(featuredRunnable, refreshInterval+2000);
        refreshHandler.postDelayed(messageRunnable, refreshInterval+2000);
        walletPresenter.getWalletSingle(1);
    }

    /**
     * Inserts a mention for a member picked elsewhere on the screen, in the same format as a name
     * tap in the list.
     */
    public void onEventMainThread(ChatMemberHolder.NameHolder clicked) {
        keypadView.setText("@@@" + clicked.getName() + "## ");
    }

    public void onEventMainThread(EmojiCharacter character) {

        if (!ChatRoomGuard.isAppOwner(UserCache.getInstance(getActivity()).Role)) {
            if (!character.getCharacter().isEmpty())
                ChatRoomGuard.setSharedPrefChatroomCounter(getActivity(), System.currentTimeMillis());
        }

        if (!character.getCharacter().isEmpty()) {
            messagePoster.PostMessage(character.getCharacter(), "");
            keypadView.hideEmojiBox();
            showProgress();
        }
    }

    public void onEventMainThread(BackPressedEvent event) {
        // A back press first closes an open emoji box and finishes the host activity only when no
        // box is showing.
        if (keypadView.isEmojiBoxShown()) {
            keypadView.hideEmojiBox();
        } else {
            getActivity().finish();
        }
    }

    public void onEventMainThread(ChatEvents.ChatDeleted event) {

        if (event.isSuccess()) {
            messageAdapter.remove(event.getChatId());
            ToastUtil.show(getActivity(), getString(R.string.delete_success));
        } else {
            ToastUtil.show(getActivity(), getString(R.string.delete_fail));
        }
    }

    public void onEventMainThread(ChatEvents.ChatError event) {
        ToastUtil.Exception(getActivity(), event.getException());
    }

    private void showProgress() {
        // The isShown check avoids replaying the fade when the bar is already visible. It is also
        // false while a parent is hidden, in which case the bar is set visible again.
        if (!loadProgress.isShown()) {
            loadProgress.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            loadProgress.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (loadProgress.isShown()) {
            loadProgress.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            loadProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Loads older chat pages when the base scroll listener reports the end of loaded items. The
     * offset is the adapter's unfiltered count, so filtered-out rows still count toward it.
     */
    private final class ChatroomLoadMoreListener extends EndlessScrollListener {

        ChatroomLoadMoreListener(LinearLayoutManager layoutManage) {
            super(layoutManage);
        }


        @Override
        public void onLoadMore() {
            messageService.getMessageList("", pageSize, messageAdapter.getWithoutFilterCount());
            UiUtils.startRefresh(swipeRefresh);
            showProgress();
        }

        @Override
        public void onLoadMoreComplete() {
            super.onLoadMoreComplete();
            UiUtils.stopRefresh(swipeRefresh);
            hideProgress();
        }
    }

}
