/*
 * Shows a full-screen dialog that lists live-stream users in one RecyclerView: paged normal users
 * and a feature list are merged into one FeatureUserAdapter, and online-user search results go
 * into a second adapter. onCreate builds the presenters and adapters from the fragment arguments.
 * onViewCreated wires the views and sends the first page and feature-list requests, and the
 * presenter callbacks fill the adapters as results arrive. showAdapter swaps between the two
 * adapters and keeps the sticky-header decoration only on the main list. Item clicks open a
 * profile dialog or a confirm prompt and pass chosen users to the UserActionListener given to
 * setDialogListener.
 */
package com.norrolor.rtmp.userlist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.follow.FollowPresenter;
import com.norrolor.jixiuapp.follow.FollowPresenterImpl;
import com.norrolor.jixiuapp.follow.view.FollowUserView;
import com.norrolor.rtmp.R;
import com.norrolor.rtmp.adapter.FeatureUserAdapter;
import com.norrolor.rtmp.broadcast.UserViewHolder;
import com.norrolor.rtmp.helper.CommonUtils;
import com.norrolor.rtmp.helper.EndlessScrollListener;
import com.norrolor.rtmp.live.presenter.LiveChannelPresenter;
import com.norrolor.rtmp.live.presenter.UserListPresenter;
import com.norrolor.rtmp.live.view.LiveChannelListenerAdapter;
import com.norrolor.rtmp.live.view.UserListCallback;
import com.norrolor.rtmp.model.LiveStreamUser;
import com.norrolor.rtmp.model.LiveUserType;
import com.norrolor.rtmp.profile.ProfileDialogFragment;
import com.norrolor.rtmp.view.ErrorView;

import java.util.ArrayList;
import java.util.List;

public class BroadcastUserListDialog extends DialogFragment {
    /**
     * Size of every normal-list request; the request offsets count rows already loaded, not pages.
     */
    private static int pageSize = 10;

    private RecyclerView recyclerView;

    private TextView titleView;
    private ImageView closeButton;
    private ImageView backButton;
    private ImageView searchIcon;
    private EditText searchInput;
    private RelativeLayout searchLayout;

    private ProgressBar progressBar;
    private ProgressBar loadMoreProgressBar;

    private LinearLayoutManager layoutManager;
    private LoadMoreScrollListener scrollListener;
    private FollowPresenter followService;
    private UserListPresenter userListPresenter;
    private LiveChannelPresenter onlineUserPresenter;
    private com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration headerDecoration;
    private FeatureUserAdapter adapter;
    private FeatureUserAdapter searchAdapter;
    /**
     * Read from the IS_MC argument in onCreate. Together with mcRecording it decides whether a
     * broadcast click asks for confirmation or shows an error toast, and it picks the profile
     * dialog type and the adapters' mode.
     */
    private boolean broadcasting=false;
    /**
     * Set only through setMcRecording and read at click time; it is also passed on to each profile
     * dialog opened from the list.
     */
    private boolean mcRecording=false;
    private boolean loadingMore;


    /**
     * Chooses how feature results are merged into the main adapter: addWithFilterFeatureList when
     * true, addWithoutFeatureUser when false.
     */
    private boolean featureListApiCall=false;

    private TextView emptyView;
    /**
     * Each key is prefixed with the class name so it can't clash with other entries in the
     * arguments bundle.
     */
    private static final String hasSearchKey = BroadcastUserListDialog.class.getName() + ".HAS_SEARCH";
    public static final String IS_MC = BroadcastUserListDialog.class.getName() + ".IS_MC_IS_BROADCASTING";
    public static final String FEATURE_LIST_API_CALL = BroadcastUserListDialog.class.getName() + ".FEATURE_LIST_API_CALL";

    private UserActionListener userActionListener;

    private ErrorView errorView;

    /**
     * Stores all three flags as fragment arguments, so they survive re-creation of the fragment
     * and are read back in onCreate and onViewCreated.
     */
    public static BroadcastUserListDialog newInstance(boolean hasSearch, boolean isMc, boolean isFeatureListCheckApiCall) {
        Bundle args = new Bundle();
        args.putBoolean(hasSearchKey, hasSearch);
        args.putBoolean(IS_MC, isMc);
        args.putBoolean(FEATURE_LIST_API_CALL, isFeatureListCheckApiCall);
        BroadcastUserListDialog f = new BroadcastUserListDialog();
        f.setArguments(args);
        return f;
    }

    /**
     * Leaves FEATURE_LIST_API_CALL out of the bundle, so onCreate falls back to the field's
     * initial false and feature results go through addWithoutFeatureUser.
     */
    public static BroadcastUserListDialog newInstance(boolean hasSearch, boolean isMc) {
        Bundle args = new Bundle();
        args.putBoolean(hasSearchKey, hasSearch);
        args.putBoolean(IS_MC, isMc);
        BroadcastUserListDialog f = new BroadcastUserListDialog();
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with a full-screen style; its content is the view built in onCreateView.
        return new Dialog(getContext(), R.style.BroadcastListDialogFullScreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything built here exists before any view does; the view code and all callbacks below
        // expect these objects to be non-null.
        layoutManager = new LinearLayoutManager(getContext());
        // Needs the arguments bundle that both newInstance methods set; a missing IS_MC key counts
        // as false.
        broadcasting = getArguments().getBoolean(IS_MC, false);
        featureListApiCall = getArguments().getBoolean(FEATURE_LIST_API_CALL, featureListApiCall);
        // Results come back through userListCallback, a field that is already initialised when the
        // fragment is constructed, before onCreate runs.
        userListPresenter = new UserListPresenter(userListCallback);
        onlineUserPresenter = new LiveChannelPresenter();
        // Both adapters start empty. The main one is filled by presenter results and the search
        // one by searchUserCallback.
        adapter = new FeatureUserAdapter(getContext(), new ArrayList<LiveStreamUser>(), broadcasting);
        searchAdapter = new FeatureUserAdapter(getContext(), new ArrayList<LiveStreamUser>(), broadcasting);
        // Built on the main adapter only, and added in onViewCreated. It is taken off the
        // recycler while searchAdapter is shown.
        headerDecoration = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(adapter);
        followService = new FollowPresenterImpl(followCallback);
        // Given the same layoutManager that onViewCreated sets on the recycler, so the listener
        // and the recycler work from one layout.
        scrollListener = new LoadMoreScrollListener(layoutManager);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bcm_dialog_user_list, null);

        // Views are only looked up here; listeners and data are attached in onViewCreated.
        titleView = rootView.findViewById(R.id.bcm_title);
        backButton = rootView.findViewById(R.id.bcm_button_back);
        closeButton = rootView.findViewById(R.id.bcm_button_close);
        searchInput = rootView.findViewById(R.id.bcm_search);
        recyclerView = rootView.findViewById(R.id.bcm_recycle_view_dialog);
        searchLayout = rootView.findViewById(R.id.bcm_search_layout);

        progressBar = rootView.findViewById(R.id.bcm_dialog_progress);
        searchIcon = rootView.findViewById(R.id.bcm_search_icon);
        emptyView = rootView.findViewById(R.id.bcm_empty_text);
        loadMoreProgressBar=rootView.findViewById(R.id.bcm_loadmore_progress);
        errorView=rootView.findViewById(R.id.bcm_error);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Both adapters share one item listener, so rows from search results take the same click
        // paths as rows in the main list.
        adapter.setListener(userItemListener);

        // Marks this adapter as the search one; the rest of the class calls isSearch() on the
        // recycler's current adapter to tell which list is showing.
        searchAdapter.setSearch(true);
        searchAdapter.setListener(userItemListener);

        // The search bar stays hidden unless the hasSearch argument was true.
        if (!this.getArguments().getBoolean(hasSearchKey, false)) {
            searchLayout.setVisibility(View.GONE);
        }
        titleView.setText(getString(R.string.bcm_user));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadcastUserListDialog.this.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") already runs searchTextWatcher with empty text. The following calls
                // make sure the main list and an empty result set are in place whichever adapter
                // was showing.
                searchInput.setText("");
                showAdapter(adapter);
                emptyView.setVisibility(View.GONE);
                searchAdapter.clearAll();
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input sends no request.
                if (!searchInput.getText().toString().isEmpty()) {
                    onlineUserPresenter.findOnlineUser(searchUserCallback, searchInput.getText().toString());
                    progressBar.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Also searches on the editor's done action. Returning false leaves the EditText's
                // default handling of the action in place.
                if (CommonUtils.isEditDone(actionId, event)) {
                    if (!searchInput.getText().toString().isEmpty()) {
                        // Unlike the icon click, this path does not hide emptyView until results
                        // arrive.
                        onlineUserPresenter.findOnlineUser(searchUserCallback, searchInput.getText().toString());
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(searchTextWatcher);
        // The main adapter and its header decoration are attached together, matching what
        // showAdapter does for the main list.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        emptyView.setVisibility(View.GONE);
        recyclerView.addItemDecoration(headerDecoration);
        // One spinner covers both initial requests; whichever result or error arrives first hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
        // First page: pageSize rows from offset 0.
        userListPresenter.getNormalList(pageSize,0);
        userListPresenter.getFeatureList();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Presenters are started and stopped with the fragment, so onStop mirrors onStart.
        onlineUserPresenter.onStart();
        userListPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        onlineUserPresenter.onStop();
        userListPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is hidden each time the dialog resumes, so it does not come back over the
        // list.
        CommonUtils.hideKeyboard(getContext(), searchInput);
    }

    @Override
    public void dismiss() {
        // Pending error display is cancelled and the keyboard hidden before the dialog closes. The
        // item listeners call this same method after a user is chosen.
        errorView.cancelError();
        CommonUtils.hideKeyboard(getContext(), searchInput);
        super.dismiss();
    }

    /**
     * Returns this so it can be chained after newInstance. Without a listener, broadcast clicks do
     * nothing and profile broadcast and message actions are dropped.
     */
    public BroadcastUserListDialog setDialogListener(UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
        return this;
    }

    /**
     * Shows a yes/no prompt with the given message resource. Only "yes" calls the callback, with
     * the same user that was passed in, and a null callback is allowed; "no" just closes the
     * prompt.
     */
    public static void AskForBroadcastComcCheck(Context context, final AppUser user, final ConfirmResultCallback callback,int msgRes) {
        new AlertDialog.Builder(context)
                .setMessage(msgRes)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != callback) {
                            callback.onResult(user);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Receives the user picked for a co-broadcast, and requests to send a user a personal message.
     */
    public interface UserActionListener {
        void onCoMcBroadCast(AppUser user);

        void onPersonalMessageClick(AppUser user);
    }

    private UserViewHolder.UserItemListener userItemListener = new UserViewHolder.UserItemListener() {
        @Override
        public void onBroadcastClick(final LiveStreamUser user) {
            // With no listener set, broadcast clicks are ignored entirely, including the error
            // toast.
            if (userActionListener != null) {
                    // Both flags must be true. For example, isMc true but setMcRecording never
                    // called gives the error toast instead of the prompt.
                    if (mcRecording && broadcasting) {
                        // The keyboard is hidden before the confirm prompt opens.
                        CommonUtils.hideKeyboard(getContext(), searchInput);
                        AskForBroadcastComcCheck(getContext(), user.getAppUserBasicModel(), new ConfirmResultCallback() {
                            @Override
                            public void onResult(AppUser user) {
                                // The listener is told only after the user confirms, and then the
                                // whole list dialog closes.
                                userActionListener.onCoMcBroadCast(user);
                                dismiss();
                            }
                        },R.string.bcm_message_to_comc_ask);
                    } else {
                        Toast.makeText(getContext(), R.string.bcm_broadcast_error_1, Toast.LENGTH_SHORT).show();
                    }

            }
        }

        @Override
        public void onFollowClick(LiveStreamUser user) {
            // Sends follow or unfollow according to the current flag. It then flips the flag at
            // once, not on the request's result, and refreshes the row in the main adapter.
            if (!user.getAppUserBasicModel().isFollowing()) {
                followService.followUser(user.getAppUserBasicModel().AppUserId);
            } else {
                followService.unFollowUser(user.getAppUserBasicModel().AppUserId);
            }

            user.getAppUserBasicModel().setFollowing(!user.getAppUserBasicModel().isFollowing());
            adapter.update(user);
        }


        @Override
        public void onItemClick(final LiveStreamUser user) {

            // The profile type is BROADCAST when broadcasting is true and SIMPLE otherwise. The
            // third argument is true for any user whose type value differs from
            // LiveUserType.None's, and the fourth is the user's online flag.
            ProfileDialogFragment.newInstance(user, broadcasting ? ProfileDialogFragment.DialogType.BROADCAST : ProfileDialogFragment.DialogType.SIMPLE, user.getLiveStreamUserType() != LiveUserType.None.getTypeValue(), user.isOnline())
                    .setListener(new ProfileDialogFragment.ProfileDialogListener() {
                        @Override
                        public void onBroadcastClick(AppUser appUser) {
                            if (userActionListener != null) {
                                userActionListener.onCoMcBroadCast(appUser);
                                dismiss();
                            }
                        }

                        @Override
                        public void onPersonalMessageClick(AppUser appUser) {
                             if (userActionListener != null) {
                                userActionListener.onPersonalMessageClick(appUser);
                             }
                        }

                        @Override
                        public void onUpdateList(List<LiveStreamUser> featureUsers, AppUser user) {
                            // A non-null list is merged by the same featureListApiCall choice as
                            // onFeatureListResult. A null list means a full reload: the main list
                            // is cleared, and the feature list and the first normal page are
                            // fetched again.
                            if (featureUsers != null) {
                                if (featureListApiCall){
                                    adapter.addWithFilterFeatureList(featureUsers);
                                }else {
                                    adapter.addWithoutFeatureUser(featureUsers);
                                }

                            } else {
                                progressBar.setVisibility(View.VISIBLE);
                                adapter.clearAll();
                                userListPresenter.getFeatureList();
                                userListPresenter.getNormalList(pageSize, 0);
                            }
                        }

                        @Override
                        public void onUpdateFollowing(AppUser appUser) {

                            adapter.update(appUser);

                        }

                         @Override
                        public void onBroadcastDismissCoMc(LiveStreamUser liveStreamUser) {

                        }
                    }).setMcRecording(mcRecording).show(getFragmentManager(), "");


        }
    };

   /*
    * Normal / Feature Live User List Callback/
    */

    private UserListCallback userListCallback = new UserListCallback() {



        @Override
        public void onFeatureListResult(List<LiveStreamUser> result) {
            super.onFeatureListResult(result);
            progressBar.setVisibility(View.GONE);
            // Hides the shared spinner and merges feature rows into the main adapter by the
            // featureListApiCall choice.
            if (featureListApiCall){
            adapter.addWithFilterFeatureList(result);
            }else {
                adapter.addWithoutFeatureUser(result);
            }
        }

        @Override
        public void onUserListResult(List<LiveStreamUser> result, boolean append, boolean hasMore) {
            super.onUserListResult(result, append, hasMore);
            progressBar.setVisibility(View.GONE);
            // Normal rows go into the same adapter that holds the feature rows.
            adapter.addWithFilterNormalList(result);

            // Paging stays on while pages come back non-empty. For example, a request at offset 20
            // that returns zero rows marks that no more pages exist.
            scrollListener.hasMorePages(!result.isEmpty());
            // Ends the load-more state and hides the bottom spinner, so a later scroll to the end
            // can request again.
            scrollListener.onLoadMoreComplete();
        }

        @Override
        public void onUserSearchResult(List<LiveStreamUser> result) {
            super.onUserSearchResult(result);
        }

        @Override
        public void onError(MyException exception) {
            super.onError(exception);
            // The spinners are hidden and any pending load-more is completed.
            progressBar.setVisibility(View.GONE);
            // Completing load-more here as well keeps a failed page from leaving the listener
            // waiting and the bottom spinner showing.
            scrollListener.onLoadMoreComplete();
            errorView.showError(exception.getMessage());
        }
    };

    /*
    * Search User Callback
    */
    private LiveChannelListenerAdapter searchUserCallback = new LiveChannelListenerAdapter() {
        @Override
        public void onFoundUserResult(List<AppUser> users) {
            super.onFoundUserResult(users);
            // Search results are plain AppUser objects. Each one is wrapped as a LiveStreamUser
            // row and marked online.
            List<LiveStreamUser> liveStreamUsers = new ArrayList<>();
            for (int i = 0; i < users.size(); i++) {
                liveStreamUsers.add(new LiveStreamUser().setAppUserBasicModel(users.get(i)).setOnline(true));
            }

            // Switches to the search list only when the main list is showing, so repeated searches
            // don't reset the recycler's adapter.
            if (!((FeatureUserAdapter) recyclerView.getAdapter()).isSearch()) {
                showAdapter(searchAdapter);
            }
            // Earlier results are replaced, not appended to.
            searchAdapter.clearAll();
            searchAdapter.addAll(liveStreamUsers);
            progressBar.setVisibility(View.GONE);

            // The empty text shows only when a search returns no users.
            if (searchAdapter.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            Toast.makeText(getContext(), String.valueOf(users.size()), Toast.LENGTH_SHORT).show();
        }

    };

    private FollowUserView followCallback = new FollowUserView() {
        @Override
        public void followUserSuccessful() {

        }

        @Override
        public void followUserFailed(MyException exception) {

        }

        @Override
        public void unFollowUserSuccessful() {

        }

        @Override
        public void unFollowUserFailed(MyException exception) {

        }

        @Override
        public void getFollowingUserListSuccess(ArrayList<AppUser> appUsers) {

        }

        @Override
        public void getFollowingUserListFailed(MyException exception) {

        }

        @Override
        public void getFollowerUserListSuccess(ArrayList<AppUser> appUserArr) {

        }

        @Override
        public void getFollowerUserListFailed(MyException exception) {

        }

        @Override
        public void hasMoreList(boolean hasMore) {

        }

        @Override
        public void onLoadMore(ArrayList<AppUser> result) {

        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Live search starts at four characters: typing "abcd" sends a request and shows the
            // search list, while "abc" does nothing and keeps the earlier results. Only clearing
            // the field returns to the main list.
            if (s.length() > 3) {
                onlineUserPresenter.findOnlineUser(searchUserCallback, searchInput.getText().toString());
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (!((FeatureUserAdapter) recyclerView.getAdapter()).isSearch()) {
                    showAdapter(searchAdapter);
                }
            } else if (s.length() == 0) {
                if (((FeatureUserAdapter) recyclerView.getAdapter()).isSearch()) {
                    showAdapter(adapter);
                    emptyView.setVisibility(View.GONE);
                }

                // Clearing the field also drops the old results, so the next search list starts
                // empty.
                if (searchAdapter != null) searchAdapter.clearAll();
            }
        }
    };


    /*
     * Endless Scroll Listener
    */
    private final class LoadMoreScrollListener extends EndlessScrollListener {
        /**
         * The same layoutManager as the recycler, passed on to EndlessScrollListener.
         */
        public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            loadingMore=true;
            if (!((FeatureUserAdapter) recyclerView.getAdapter()).isSearch()) {
                // The offset is the count of normal rows already loaded. For example, with 10 rows
                // loaded the next call asks for 10 rows from offset 10.
                userListPresenter.getNormalList(pageSize, adapter.getNormalListCount());
                if (loadMoreProgressBar!=null) {
                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                }
            } else {
                // There is nothing to page in search mode, so the request is completed at once to
                // reset the listener.
                onLoadMoreComplete();
            }
        }

        @Override
        public void onLoadMoreComplete() {
            // The base listener's state is reset first, then the bottom spinner is hidden.
            super.onLoadMoreComplete();
            loadingMore=false;
            if (loadMoreProgressBar!=null) {
                loadMoreProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


                // Any scroll hides the keyboard, including scrolls through search results.
                CommonUtils.hideKeyboard(getContext(), searchInput);


        }
    }

    /**
     * Passes the confirmed user back from AskForBroadcastComcCheck.
     */
    public interface ConfirmResultCallback {
        abstract void onResult(AppUser user);
    }

    /**
     * Removes the sticky-header decoration before every swap and re-adds it only for the main
     * adapter. This keeps it off the search list and ensures it is never attached twice. The
     * decoration was built on the main adapter alone.
     */
    private void showAdapter(FeatureUserAdapter shown) {
        recyclerView.removeItemDecoration(headerDecoration);
        recyclerView.setAdapter(shown);
        if (shown == adapter) {
            recyclerView.addItemDecoration(headerDecoration);
        }
    }

    /**
     * Chained setter. The value is read at click time, so it can change while the dialog is open.
     */
    public BroadcastUserListDialog setMcRecording(boolean mcRecording) {
        this.mcRecording = mcRecording;
        return this;
    }
}
