/*
 * Fills the profile tab from two presenters and sends each entry tap to another screen. onCreate
 * builds both presenters around the profileView and statisticListener callbacks, so they exist
 * before any view does. onViewCreated binds the layout, wires one shared click listener to every
 * entry and asks for the cached user. onResume then asks again for the user and for the follow
 * counts each time the tab comes back. Both user replies draw through showUser, which needs the
 * binding. The statistics presenter and the event bus subscription are opened in onStart and
 * closed in onStop, and unread-count events drive the follower red dot.
 */
package com.norrolor.jixiuapp.ui.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.profile.presenter.ProfilePresenter;
import com.norrolor.jixiuapp.profile.presenter.ProfilePresenterImpl;
import com.norrolor.jixiuapp.profile.view.ProfileView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.ProfileBinding;
import com.norrolor.jixiuapp.ui.follower.FollowerActivity;
import com.norrolor.jixiuapp.ui.game.GameActivity;
import com.norrolor.jixiuapp.ui.jobs.results.ResultEvents;
import com.norrolor.jixiuapp.ui.offline.OfflineVideoActivity;
import com.norrolor.jixiuapp.ui.order.MyOrderActivity;
import com.norrolor.jixiuapp.ui.post.MyPostActivity;
import com.norrolor.jixiuapp.ui.profile.presenter.UserProfilePresenter;
import com.norrolor.jixiuapp.ui.profile.view.StatisticListener;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home's profile tab: the signed-in user's photo, name, gold and contribution, follow counts, and
 * the entries to my posts, games, orders, offline videos, favourites and settings.
 */
public final class ProfileFragment extends BaseFragment {

    /**
     * Null until onViewCreated binds the layout, which is why showUser and the statistics callback
     * test it before touching any view.
     */
    private ProfileBinding binding;
    private ProfilePresenter profilePresenter;
    private UserProfilePresenter statisticPresenter;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters keep the anonymous callback objects declared further down; field
        // initializers run during construction, so profileView and statisticListener are already
        // set by the time onCreate runs.
        profilePresenter = new ProfilePresenterImpl(profileView);
        statisticPresenter = new UserProfilePresenter(statisticListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // DataBindingUtil.bind attaches the generated binding to the view inflated in
        // onCreateView; the red dot starts hidden until an unread-count event asks for it.
        binding = DataBindingUtil.bind(view);
        binding.followerRedDot.setVisibility(View.GONE);
        binding.myPost.setOnClickListener(clickListener);
        binding.following.setOnClickListener(clickListener);
        binding.follower.setOnClickListener(clickListener);
        binding.myGame.setOnClickListener(clickListener);
        binding.myOrder.setOnClickListener(clickListener);
        binding.offlineVideo.setOnClickListener(clickListener);
        binding.myFavourite.setOnClickListener(clickListener);
        binding.setting.setOnClickListener(clickListener);
        // The cached user fills the header at once, and onResume follows with a fresh request that
        // redraws it.
        profilePresenter.getUserCacheProfile();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps onHandle from running while the
        // fragment is stopped; the two calls must stay paired, because EventBus refuses a
        // subscriber that is already registered.
        EventBus.getDefault().register(this);
        // Paired with statisticPresenter.onStop in onStop, so the presenter is only active while
        // the fragment is visible.
        statisticPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so gold, contribution and follow counts refresh after
        // returning from any screen started from this tab.
        profilePresenter.getUserProfile();
        statisticPresenter.getUserProfileStatisticOwner();
    }

    @Override
    public void onStop() {
        super.onStop();
        statisticPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may touch views directly; it only runs between onStart
     * and onStop, and by then onViewCreated has set binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(ResultEvents.UnreadCountEvent event) {
        // A count of 3 shows the dot and a count of 0 hides it.
        binding.followerRedDot.setVisibility(event.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showUser(AppUser user) {
        if (user == null || binding == null) {
            return;
        }
        // A null or empty nickname falls back to Name; for example, NickName "" with Name "abc"
        // shows "abc".
        binding.name.setText(user.NickName != null && !user.NickName.isEmpty() ? user.NickName : user.Name);
        binding.gold.setText(String.valueOf(user.TotalGoldCoin));
        binding.gongxian.setText(String.valueOf(user.TotalGongXian));
        AgmoImageLoader.roundImageLoad(getActivity(), binding.profilePhoto, user.ThumbnailUrl, R.drawable.personal_ph_round);
    }

    /**
     * One listener serves all eight entries by comparing the clicked view by identity with the
     * binding's views, so a new entry needs both a setOnClickListener call in onViewCreated and a
     * branch here.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.myPost) {
                MyPostActivity.start(getActivity());
            } else if (v == binding.following) {
                FollowerActivity.startFollowing(getActivity());
            } else if (v == binding.follower) {
                // Opening the follower list hides the red dot at once, without waiting for a new
                // unread-count event.
                binding.followerRedDot.setVisibility(View.GONE);
                FollowerActivity.startFollower(getActivity());
            } else if (v == binding.myGame) {
                GameActivity.start(getActivity());
            } else if (v == binding.myOrder) {
                MyOrderActivity.start(getActivity());
            } else if (v == binding.offlineVideo) {
                OfflineVideoActivity.start(getActivity());
            } else if (v == binding.myFavourite) {
                MyPostActivity.startFavouritePost(getActivity());
            } else if (v == binding.setting) {
                ProfileSettingActivity.start(getActivity());
            }
        }
    };

    /**
     * The cached reply and the fresh reply both draw through showUser; the progress and logout
     * callbacks do nothing on this tab.
     */
    private final ProfileView profileView = new ProfileView() {
        @Override
        public void getUserCacheProfile(AppUser appUser) {
            showUser(appUser);
        }

        @Override
        public void getUserProfile(AppUser appUser) {
            showUser(appUser);
        }

        @Override
        public void showError(MyException myException) {
            // getActivity is null once the fragment is detached, so an error that arrives late is
            // dropped instead of shown as a toast.
            if (getActivity() != null) {
                ToastUtil.show(getActivity(), myException.getErrorMessage());
            }
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void logoutSuccess() {
        }
    };

    /**
     * Only the two counts are shown here; the follow-check reply is ignored on this tab.
     */
    private final StatisticListener statisticListener = new StatisticListener() {
        @Override
        public void onStatisticReply(int followingCount, int followerCount) {
            if (binding != null) {
                binding.followCount.setText(String.valueOf(followingCount));
                binding.fansCount.setText(String.valueOf(followerCount));
            }
        }

        @Override
        public void onCheckFollowingReply(boolean followed, String DOB, int Gender) {
        }
    };
}
