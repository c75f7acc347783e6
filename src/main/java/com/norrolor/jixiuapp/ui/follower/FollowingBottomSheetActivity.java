/*
 * Shows a bottom-sheet profile card for another user with name, avatar, fan and following counts,
 * a follow toggle and a private-message shortcut. The user arrives as Gson JSON in the launch
 * intent; onCreate parses it, queues a UserStatisticsJob for that user's id, and keeps the content
 * behind a loading view until a MemberEvents.StatisticLoaded event fills the counts. The follow
 * toggle flips its own state and fansCount locally, calls FollowPresenter, and posts
 * FollowerPlaceholder. Tapping outside the sheet or dragging it hidden finishes the activity.
 */
package com.norrolor.jixiuapp.ui.follower;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.follow.FollowPresenter;
import com.norrolor.jixiuapp.follow.FollowPresenterImpl;
import com.norrolor.jixiuapp.follow.view.FollowUserView;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.FollowerBottomSheetBinding;
import com.norrolor.jixiuapp.ui.fansclub.events.MemberEvents;
import com.norrolor.jixiuapp.ui.follower.b.FollowerPlaceholder;
import com.norrolor.jixiuapp.ui.job.UserStatisticsJob;
import com.norrolor.jixiuapp.ui.model.Statistic;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.jixiuapp.util.AgmoImageLoader;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.google.gson.Gson;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowingBottomSheetActivity extends AppCompatActivity {

    FollowerBottomSheetBinding binding;

    private AppUser user;

    private FollowPresenter presenter;

    /**
     * Current follow state as shown on the button; each tap flips it.
     */
    private boolean following;

    private boolean initiallyFollowing;

    /**
     * Fan count on screen: set from the loaded statistics, then moved by one on each follow
     * toggle.
     */
    private int fansCount;

    private int followingCount;

    /**
     * Only the follow and unfollow failure callbacks act, showing the exception through ToastUtil;
     * the list and paging callbacks are empty here.
     */
    private FollowUserView followListener = new FollowUserView() {
        @Override
        public void followUserSuccessful() {}

        @Override
        public void followUserFailed(MyException e) {
            ToastUtil.Exception(FollowingBottomSheetActivity.this, e);
        }

        @Override
        public void unFollowUserSuccessful() {

        }

        @Override
        public void unFollowUserFailed(MyException e) {
            ToastUtil.Exception(FollowingBottomSheetActivity.this, e);
        }

        @Override
        public void getFollowingUserListSuccess(ArrayList<AppUser> appUserList) {

        }

        @Override
        public void getFollowingUserListFailed(MyException e) {

        }

        @Override
        public void getFollowerUserListSuccess(ArrayList<AppUser> appUserList) {

        }

        @Override
        public void getFollowerUserListFailed(MyException e) {

        }

        @Override
        public void hasMoreList(boolean hasMoreList) {

        }

        @Override
        public void onLoadMore(ArrayList<AppUser> appUserList) {
        }
    };

    public static void start(Context context, AppUser appUser, boolean isFollowing) {
        Intent intent = new Intent(context, FollowingBottomSheetActivity.class);
        // The user travels as a JSON string and is rebuilt with Gson in onCreate, so AppUser must
        // round-trip through Gson.
        intent.putExtra("APP_USER", new Gson().toJson(appUser));
        intent.putExtra("IS_FOLLOWING", isFollowing);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follower_bottom_sheet);

        // Registered in onCreate and released only in onDestroy, so a statistics event still
        // arrives while the activity is stopped.
        EventBus.getDefault().register(this);

        user = new Gson().fromJson(getIntent().getStringExtra("APP_USER"), AppUser.class);
        initiallyFollowing = getIntent().getBooleanExtra("IS_FOLLOWING", false);

        // Queued in the background; the counts appear only when a StatisticLoaded event is
        // received.
        MyApplication.getJobManager().addJobInBackground(new UserStatisticsJob(user.getAppUserId()));

        binding.touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        presenter = new FollowPresenterImpl(followListener);

        // BottomSheetBehavior.from needs rlBottomsheet to carry a bottom-sheet behavior inside a
        // CoordinatorLayout, or it throws.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.rlBottomsheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    // Dragging the sheet fully hidden closes the activity; every other state is
                    // ignored.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // Setup views
        binding.tvUsername.setText(user.getName());

        // following status initial
        if (initiallyFollowing) {
            // The IS_FOLLOWING extra takes precedence; when it is false, the parsed user's own
            // isFollowing flag decides, and both sources give the same followed look.
            binding.tvFollow.setText(getString(R.string.following_already));
            binding.tvFollow.setTextColor(getResources().getColor(android.R.color.white));
            binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(this, R.drawable.checkbox_orange_check));
            following = true;
        } else if (user.isFollowing()) {
            binding.tvFollow.setText(getString(R.string.following_already));
            binding.tvFollow.setTextColor(getResources().getColor(android.R.color.white));
            binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(this, R.drawable.checkbox_orange_check));
            binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            following = true;
        } else {
            binding.tvFollow.setText(getString(R.string.followed));
            binding.tvFollow.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(this, R.drawable.checkbox_orange));
            binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_icon_ls, 0, 0, 0);
            following = false;
        }

        binding.followClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the fan count change at once, before the presenter reports back.
                // The FollowerPlaceholder event lets open follower lists reload.
                if (following) {
                    following = false;
                    // Unfollow path: the button returns to the follow prompt with the add icon and
                    // unchecked background before the presenter call.
                    binding.tvFollow.setText(getString(R.string.followed));
                    binding.tvFollow.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_icon_ls, 0, 0, 0);
                    binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(FollowingBottomSheetActivity.this, R.drawable.checkbox_orange));
                    presenter.unFollowUser(user.getAppUserId());
                    EventBus.getDefault().post(new FollowerPlaceholder());
                    // The pre-decrement changes the field before it is printed; from 10 fans an
                    // unfollow shows 9, and following again shows 10 through the pre-increment
                    // below.
                    binding.tvFansNum.setText(String.valueOf(--fansCount));

                } else {
                    following = true;
                    binding.tvFollow.setText(getString(R.string.following_already));
                    binding.tvFollow.setTextColor(getResources().getColor(R.color.white));
                    binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(FollowingBottomSheetActivity.this, R.drawable.checkbox_orange_check));
                    presenter.followUser(user.getAppUserId());
                    EventBus.getDefault().post(new FollowerPlaceholder());
                    binding.tvFansNum.setText(String.valueOf(++fansCount));
                }
            }
        });

        // The avatar is loaded as a rounded image only when a thumbnail URL exists; otherwise the
        // image view is left as it is.
        if (user.getThumbnailUrl() != null) {
            AgmoImageLoader.glideRoundImageLoad(FollowingBottomSheetActivity.this, binding.ivUser, user.getThumbnailUrl());
        }

        binding.privateMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the message screen for the same parsed user object.
                PersonalMessageActivity.start(FollowingBottomSheetActivity.this, user);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter stops before super.onStop, mirroring onStart, where it starts after
        // super.onStart.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; the subscriber stays live across stop and restart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.StatisticLoaded statisticLoadedEvent) {
        Statistic statistic = statisticLoadedEvent.getStatistic();
        // Replaces any local adjustments with the loaded counts, then swaps the loading view for
        // the content, which stays hidden until this event arrives.
        fansCount = statistic.getFollowerCount();
        followingCount = statistic.getFollowingCount();
        binding.tvFansNum.setText(String.valueOf(fansCount));
        binding.tvFollowingNum.setText(String.valueOf(followingCount));

        binding.loadingView.setVisibility(View.GONE);
        binding.rlContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics page tracking, paired with the onPause call below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }


}
