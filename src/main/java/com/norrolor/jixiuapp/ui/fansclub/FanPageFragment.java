/*
 * Shows one fan-club group's page: a header driven by a view model, a pull-to-refresh and
 * endlessly scrolling list of posts, join and leave controls, and a profile picture change for
 * admins. Work is queued as jobs on the application's job manager. Results come back as EventBus
 * events, handled on the main thread while the fragment is started. On view creation it queues a
 * guild fetch and a rights fetch; the rights event sets pinning and post creation and then
 * requests the first page of posts, which the list event adds to the adapter. Refresh and
 * load-more use the same group id and switch each other off until a page arrives.
 */
package com.norrolor.jixiuapp.ui.fansclub;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.jixiuapp.api.FileUtils;
import com.norrolor.jixiuapp.basemodule.guildmodel.GuildRole;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.FansPageBinding;
import com.norrolor.jixiuapp.ui.fansclub.adapter.PostAdapter;
import com.norrolor.jixiuapp.ui.fansclub.events.GroupEvents;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.ui.fansclub.events.PostEvents;
import com.norrolor.jixiuapp.ui.fansclub.group.FetchGuildJob;
import com.norrolor.jixiuapp.ui.fansclub.group.FeaturePostJob;
import com.norrolor.jixiuapp.ui.fansclub.group.GroupPostListJob;
import com.norrolor.jixiuapp.ui.fansclub.group.GuildRoleRightJob;
import com.norrolor.jixiuapp.ui.fansclub.group.JoinGroupJob2;
import com.norrolor.jixiuapp.ui.fansclub.group.UploadGroupPhotoJob;
import com.norrolor.jixiuapp.ui.fansclub.post.PostClickListener;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.model.GroupList;
import com.norrolor.jixiuapp.ui.model.Guild;
import com.norrolor.jixiuapp.ui.viewmodel.FanPageViewModel;
import com.norrolor.jixiuapp.ui.videoplayer.PlayVideoActivity;
import com.norrolor.jixiuapp.ui.widget.EndlessRecyclerViewOnScrollListener;
import com.norrolor.jixiuapp.ui.widget.PhotoViewPagerActivity;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.norrolor.jixiuapp.util.PhotoPickerHelper;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FanPageFragment extends BaseFragment implements
        PostClickListener, PhotoPickerHelper.OnPhotoSelected {

    /**
     * Packs the serialized guild under "guild"; onCreate deserializes it and onViewCreated reads
     * the result at once, so the fragment needs these arguments to open.
     */
    public static Fragment newInstance(String guild) {
        FanPageFragment fragment = new FanPageFragment();
        Bundle args = new Bundle();
        args.putString("guild", guild);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts from the arguments and is replaced by each GroupLoaded event; every click handler
     * reads the user's status from it.
     */
    private Guild guild;
    private FanPageViewModel fanPageViewModel;
    /**
     * Right codes from the last RightsLoaded event, passed on to post detail; becomes null if the
     * event carries none.
     */
    private ArrayList<Integer> rights = new ArrayList<>();
    FansPageBinding binding;
    private PostAdapter adapter;
    /**
     * Used by every job queued here; chosen in onViewCreated, and it must parse as an int for the
     * photo upload.
     */
    private String groupId;
    private LoadMoreScrollListener loadMoreListener;
    private PhotoPickerHelper photoPickerHelper;
    private Uri photoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guild = Guild.deserialize(getArguments().getString("guild"));
        }
        // Built only once per fragment instance, so the same adapter is reused if the view is
        // destroyed and rebuilt.
        if (adapter == null) {
            adapter = new PostAdapter(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fans_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is inflated plainly in onCreateView and bound only here, so binding is null
        // before this point.
        binding = DataBindingUtil.bind(view);
        setHasOptionsMenu(true);
        fanPageViewModel = new FanPageViewModel(getActivity());
        binding.setFanPage(fanPageViewModel);

        // the last group in the list decides the group id
        if (guild.getGroupList() != null && !guild.getGroupList().isEmpty()) {
            // Each pass overwrites groupId, so groups A, B, C leave C's id; with no list the
            // guild's own GroupId is used.
            for (int i = 0; i < guild.getGroupList().size(); i++) {
                groupId = guild.getGroupList().get(i).getGroupId();
            }
        } else {
            groupId = guild.GroupId;
        }

        // Its GroupLoaded event later replaces guild and refreshes the header bindings.
        MyApplication.getJobManager().addJob(new FetchGuildJob(groupId));

        binding.createPost.setOnClickListener(clickListener);
        binding.memberCount.setOnClickListener(clickListener);
        binding.statusLayout.setOnClickListener(clickListener);

        // check if admin can change profile picture or not
        if (guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.ADMIN.getValue())) ||  Util.isAppOwner(getContext())) {
            // Admin status or app owner shows the camera; the click listener is attached only in
            // this branch, so for other users the picture does nothing on tap.
            binding.cameraIcon.setVisibility(View.VISIBLE);
            binding.changeProfilePicture.setOnClickListener(clickListener);
        } else {
            binding.cameraIcon.setVisibility(View.GONE);
        }

        // initialize and set adapter for posts.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.listView.setLayoutManager(layoutManager);
        loadMoreListener = new LoadMoreScrollListener(layoutManager);
        binding.listView.setAdapter(adapter);
        // Scrolling triggers load-more; refresh and load-more each switch the other off until
        // onHandle receives a page.
        binding.listView.addOnScrollListener(loadMoreListener);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The spinner runs until the first page arrives, but no post request is queued here; that
        // happens when the rights event arrives.
        binding.swipeRefreshLayout.setRefreshing(true);

        // get guild CRUD right
        MyApplication.getJobManager().addJob(new GuildRoleRightJob(groupId));
        binding.listView.setAdapter(adapter);
        // Registers this fragment, a PostClickListener, as the adapter's handler for post, pin and
        // image taps.
        adapter.setHandler(this);
        // Created with this fragment, which implements the helper's OnPhotoSelected callbacks.
        photoPickerHelper = PhotoPickerHelper.getInstance(this);

        // set up tool bar with back button and no title.
        ((BaseActivity)getActivity()).setSupportActionBar(binding.toolbar);
        ((BaseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle("");
        binding.toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    /**
     * One listener serves four views, told apart by identity against the binding's views; any
     * other view is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.memberCount) {
                // The member list needs a saved access token; without one the login dialog opens
                // instead.
                if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
                    GuildMemberActivity.start(getActivity(), guild.getGroupId(), guild.isGroupAdmin());
                } else {
                    RegistrationLoginDialog mDialog = RegistrationLoginDialog.newInstance();
                    mDialog.show(getFragmentManager(), "login_mDialog");
                }
            } else if (v == binding.statusLayout) {
                // check if user joined the group
                if (guild.getUserStatus().equals(String.valueOf(GroupList.UserStatusType.MEMBER_JOINED.value()))) {
                    // Joined: the user confirms before leaving; yes runs LeaveGroupDialogListener,
                    // and no only closes the dialog.
                    String mTitleMessage = getString(R.string.leave_joined_group_msg);
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(mTitleMessage)
                            .setPositiveButton(getString(R.string.yes), new LeaveGroupDialogListener(FanPageFragment.this, guild.GroupId))
                            .setNegativeButton(getString(R.string.no), null).create();
                    dialog.show();
                    // The dialog's buttons exist only after show(), so the colours must be set
                    // after it; before it getButton returns null.
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else if (guild.getUserStatus().equals(String.valueOf(GroupList.UserStatusType.MEMBER_NOT_JOIN.value()))) {
                    // Not joined: the join job is queued at once, with no dialog.
                    MyApplication.getJobManager().addJob(new JoinGroupJob2(guild.GroupId));
                } else if(guild.getUserStatus().equals(String.valueOf(GroupList.UserStatusType.MEMBER_PENDING.value()))) {
                    // Pending: a different title, but yes runs the same leave listener. Any status
                    // other than these three does nothing.
                    String mTitleMessage = getString(R.string.change_group);
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(mTitleMessage)
                            .setPositiveButton(getString(R.string.yes), new LeaveGroupDialogListener(FanPageFragment.this, guild.GroupId))
                            .setNegativeButton(getString(R.string.no), null).create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                }

            } else if (v == binding.createPost) {
                // The create screen opens only when the guild menu lookup for 13 returns an entry,
                // and its category id is passed on; otherwise the tap does nothing.
                if (MenuUtil.getGuildMenu(getActivity(), 13) != null) {
                    String categoryId = MenuUtil.getGuildMenu(getActivity(), 13).CategoryModel.CategoryId;
                    GuildCreateForumActivity.start(getActivity(), guild.GroupId, categoryId);
                }
            } else if (v == binding.changeProfilePicture) {
                // check for read storage and camera permission.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    photoPickerHelper.launchPicker(false);
                } else {

                    // If either permission is missing, both are requested with code 0, and the
                    // picker is not opened on this tap.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                }
            }
        }

    };

    /**
     * Pull-to-refresh turns off load-more so the two can't overlap, empties the list, then asks
     * again, passing the adapter's count after the clear.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            loadMoreListener.setEnabled(false);
            adapter.clear();
            // Page size 20, the same figure onHandle compares against to decide whether more pages
            // exist.
            MyApplication.getJobManager().addJob(new GroupPostListJob(20, adapter.getItemCount(), groupId));
        }
    };

    /**
     * While a page loads, these hooks show the footer spinner and block pull-to-refresh;
     * completion undoes both.
     */
    final class LoadMoreScrollListener extends EndlessRecyclerViewOnScrollListener {
        public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public final void onLoadMore() {
            binding.loadMore.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setEnabled(false);
            // Passes the page size and the current item count; with 40 posts shown, 40 is passed.
            MyApplication.getJobManager().addJob(new GroupPostListJob(20, adapter.getItemCount(), groupId));
        }

        @Override
        public final void onLoadMoreComplete() {
            super.onLoadMoreComplete();
            binding.loadMore.setVisibility(View.GONE);
            // onHandle calls this after every page, refresh results included, so pull-to-refresh
            // is always re-enabled there.
            binding.swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop; non-sticky events posted while stopped
        // are missed, and sticky ones arrive on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * get guild
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvents.GroupLoaded event) {
        // Replacing guild changes what later status checks and click handlers see.
        guild = event.getGuild();
        fanPageViewModel.setFanPageViewModel(guild);
        binding.setFanPage(fanPageViewModel);
        binding.getFanPage().setFanPageViewModel(guild);
        // Applies the changed bindings now rather than on the next frame.
        binding.executePendingBindings();
    }

    /**
     * check user rights to pin posts and create posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.RightsLoaded event) {
        // Sets pinning, shows create-post if allowed, stores the rights in Util, then clears the
        // list and requests the first page.
        rights = event.getRights();
        if (rights != null && !rights.isEmpty()) {
            boolean hasRole = false;
            for (int i = 0; i < rights.size(); i++) {
                // Any SET_FEATURE_POST right enables pinning; the app owner gets it regardless,
                // even with no rights at all.
                if (rights.get(i).equals(GuildRole.RoleRight.SET_FEATURE_POST.value())) {
                    hasRole = true;
                }
            }
            adapter.setPinEnabled(hasRole || Util.isAppOwner(getContext()));
        } else {
            adapter.setPinEnabled(Util.isAppOwner(getContext()));
        }
        // Create-post is shown for members or the app owner who hold CREATE_PHOTO or CREATE_VIDEO,
        // or for the app owner alone; nothing here hides it, so its starting state comes from the
        // layout.
        if (isMember() || Util.isAppOwner(getContext())) {
            if (rights != null && !rights.isEmpty()) {
                boolean hasRole = false;
                for (int i = 0; i < rights.size(); i++) {
                    if (rights.get(i) == GuildRole.RoleRight.CREATE_PHOTO.value() || rights.get(i) == GuildRole.RoleRight.CREATE_VIDEO.value()) {
                        hasRole = true;
                    }
                }
                if (hasRole || Util.isAppOwner(getContext())) {
                    binding.createPost.setVisibility(View.VISIBLE);
                }
            } else {
                if (Util.isAppOwner(getContext())) {
                    binding.createPost.setVisibility(View.VISIBLE);
                }
            }
        }
        // Non-empty rights replace those stored in Util; empty or null rights set the
        // property_none flag instead.
        if (rights != null && !rights.isEmpty()) {
            Util.clearData();
            Util.setRightProperties(rights);
        } else {
            Util.saveProperties("property_none", true);
        }
        adapter.clear();
        // Passes 0 rather than the item count, so the list starts from the beginning; this is the
        // first post request after the page opens.
        MyApplication.getJobManager().addJob(new GroupPostListJob(20, 0, groupId));
    }

    /**
     * True only for joined members and admins; pending statuses don't count.
     */
    private boolean isMember() {
        if (guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_JOINED.getValue())) || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.ADMIN.getValue()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * show join success and mark the status as pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.GroupJoined event) {
        Toast.makeText(getActivity(), getString(R.string.join_group_success), Toast.LENGTH_LONG).show();
        // Only the button text changes; guild's status stays as loaded until the next GroupLoaded.
        binding.statusButton.setText(getString(R.string.member_pending));
    }

    /**
     * leave group and restart HomeActivity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.GroupLeft event) {
        Toast.makeText(getActivity(), getString(R.string.leave_group_success), Toast.LENGTH_LONG).show();
        // INVISIBLE keeps the layout's space while the home activity restarts.
        binding.statusLayout.setVisibility(View.INVISIBLE);
        HomeActivity.restartActivityFansclub(getActivity());
    }

    /**
     * show failure msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.MemberError event) {
        ToastUtil.Exception(getActivity(), event.getException());
    }

    /**
     * Handled as a sticky event, so a refresh request can still reach the fragment after it
     * registers.
     */
    public static class StickyRefreshEvent {
    }

    /**
     * refresh posts
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StickyRefreshEvent event) {
        // The refresh runs 1500 ms later; the spinner is shown at once, below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListener.onRefresh();
            }
        }, 1500);
        binding.swipeRefreshLayout.setRefreshing(true);
        // Removed so the next register in onStart does not deliver it again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * load posts and show empty text if there are none
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PostEvents.GroupPostListLoaded event) {
        List<Post> groupPostList = event.getGroupPostList();
        // Appends the page; after a refresh the adapter was cleared first, so this becomes the
        // whole list.
        adapter.addAll(groupPostList);
        binding.swipeRefreshLayout.setRefreshing(false);
        loadMoreListener.setEnabled(true);
        // A full page of 20 means more may exist; a page of 13 stops paging until the next
        // refresh.
        loadMoreListener.hasMorePages(groupPostList.size() == 20);
        loadMoreListener.onLoadMoreComplete();
        // The empty text shows only when the whole list is empty, not when just this page is.
        if (adapter.getItemCount() == 0) {
            binding.emptyTextview.setVisibility(View.VISIBLE);
        } else {
            binding.emptyTextview.setVisibility(View.GONE);
        }
    }

    /**
     * open post detail if the user may view it
     */
    @Override
    public void onPostClickListener(Post post) {
        // Joined, admin, admin-pending or app owner may open details; everyone else gets a toast.
        if (guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_JOINED.getValue())) || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.ADMIN.getValue())) || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.ADMIN_PENDING.getValue())) || Util.isAppOwner(getContext())) {
            PostDetailActivity.start(getActivity(), post, rights, isMember(), guild.isGroupAdmin());
        } else {
            ToastUtil.show(getActivity(), getString(R.string.only_member_view));
        }
    }

    /**
     * pin to top
     */
    @Override
    public void onTopClickListener(Post post) {
        // Pin and unpin queue the same job with the post id; only the local adapter change
        // differs, and it is applied without waiting for the job.
        MyApplication.getJobManager().addJobInBackground(new FeaturePostJob(post.getPostId()));
        adapter.pinnedPost(post);
    }

    /**
     * remove from top
     */
    @Override
    public void onBottomClickListener(Post post) {
        MyApplication.getJobManager().addJobInBackground(new FeaturePostJob(post.getPostId()));
        adapter.unpinnedPost(post);
    }

    /**
     * play video or view images
     */
    @Override
    public void onImageClickListener(View view, Post post) {
        // The same status check as for post clicks, but without the app-owner exception.
        if (guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.MEMBER_JOINED.getValue())) || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.ADMIN.getValue())) || guild.getUserStatus().equals(String.valueOf(Guild.UserGroupStatusType.ADMIN_PENDING.getValue()))) {
            if (post.getType() == Post.ContentType.VIDEO.value()) {
                // play video
                PlayVideoActivity.start(getActivity(), post);
            } else {
                // show Image
                ArrayList<Post> subPostList = post.getSubPostList();
                ArrayList<Photo> photos = new ArrayList<>();
                // Photos of all sub-posts are joined in order; sub-posts with 2 and 3 photos give
                // a 5-page viewer that opens on the first.
                for (int i = 0; i < subPostList.size(); i++) {
                    photos.addAll(subPostList.get(i).getPhotoList());
                }
                // The scale-up animation starts from the tapped view's full bounds.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                PhotoViewPagerActivity.show(getContext(), photos, 0, options.toBundle(), "");
            }
        } else {
            ToastUtil.show(getActivity(), getString(R.string.only_member_view));
        }
    }

    /**
     * upload the picked image as group profile picture
     */
    @Override
    public void onSelected(Uri[] uris) {
        // Only the first picked image is used; an empty array does nothing.
        if (uris.length > 0) {
            photoUri = uris[0];
            String filePath = FileUtils.getPath(getContext(), photoUri);
            // groupId is parsed as an int here, so a non-numeric id throws NumberFormatException.
            MyApplication.getJobManager().addJob(new UploadGroupPhotoJob(Integer.parseInt(groupId), filePath));
        }
    }

    @Override
    public void onCancelled() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateGroupProfilePictureSuccess(PostEvents.ImageUrls event) {
        // load images
        AgmoImageLoader.glideLoader(getContext(), binding.profileImage, event.getThumbnailUrl());
        // The same thumbnail fills the avatar and, blurred, the header background, with bg_top
        // shown while it loads.
        AgmoImageLoader.glideBlurLoaderWithPlaceHolder(getContext(), binding.backgroundImage, event.getThumbnailUrl(), R.drawable.bg_top);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker helper handles the result first, then the default handling runs.
        PhotoPickerHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
