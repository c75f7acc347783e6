/*
 * Shows a user's profile card in a bottom sheet, with follower and following counts, a follow
 * toggle and a private-message button. The user travels in the intent as a string and is
 * deserialized in onCreate, which also queues a UserStatisticsJob for that user's id. The counts
 * and follow state appear only when a MemberEvents.StatisticLoaded event arrives on the main
 * thread, and that event also hides the loading view. Each follow tap updates the label, the local
 * follower count and isFollowing at once. It then asks the FollowPresenter to follow or unfollow
 * and posts a FollowerPlaceholder event. The presenter and the EventBus registration are active
 * only between onStart and onStop.
 */
package com.norrolor.jixiuapp.ui.schedule;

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
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParticipantBottomSheetActivity extends AppCompatActivity {

    FollowerBottomSheetBinding binding;
    private AppUser user;
    /**
     * Null until the first StatisticLoaded event; the follow click handler reads and changes its
     * follower count.
     */
    private Statistic statistic;
    private FollowPresenter followController;
    /**
     * Mirrors the follow state on screen: it is set from the loaded statistic, then flipped by
     * each tap before any server reply.
     */
    private boolean isFollowing;
    public static void start(Context context, AppUser user) {
        Intent intent = new Intent(context, ParticipantBottomSheetActivity.class);
        // The user is sent as its toString text, which onCreate turns back into an AppUser with
        // AppUser.deserialize.
        intent.putExtra("USER", user.toString());
        context.startActivity(intent);
    }
    public static void start(Context context, String userId,String userName, String thumbnailUrl) {
        // Builds a minimal user from only id, name and thumbnail, which is what the header, the
        // statistics job and the follow calls read.
        AppUser appUser = new AppUser();
        appUser.setAppUserId(userId);
        appUser.setName(userName);
        appUser.setThumbnailUrl(thumbnailUrl);
        Intent intent = new Intent(context, ParticipantBottomSheetActivity.class);
        intent.putExtra("USER",appUser.toString());
        context.startActivity(intent);
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follower_bottom_sheet);

        user = AppUser.deserialize(getIntent().getStringExtra("USER"));

        // The avatar is loaded only when a thumbnail URL exists; otherwise the image view is left
        // untouched.
        if(user.getThumbnailUrl() != null){
            AgmoImageLoader.glideRoundImageLoad(this,binding.ivUser,user.getThumbnailUrl());
        }

        // Tapping the area outside the sheet behaves like Back.
        binding.touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Dragging the sheet until it is hidden finishes the activity; other states and slide
        // offsets are ignored.
        BottomSheetBehavior.from(binding.rlBottomsheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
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
        // followCallback is a field initializer, so it already exists when onCreate builds the
        // presenter with it.
        followController = new FollowPresenterImpl(followCallback);
        binding.tvUsername.setText(user.getName());

        binding.followClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches to the opposite state: the UI and count change first, then the
                // presenter call is made. Example: with 10 followers, following shows 11 and a
                // second tap shows 10 again.
                if(isFollowing){
                    isFollowing = false;
                    binding.tvFollow.setText(getString(R.string.followed));
                    binding.tvFollow.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_icon_ls, 0, 0, 0);
                    binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(ParticipantBottomSheetActivity.this, R.drawable.checkbox_orange));
                    followController.unFollowUser(user.getAppUserId());
                    // Posted on both follow and unfollow so other subscribers learn that follow
                    // data changed.
                    EventBus.getDefault().post(new FollowerPlaceholder());
                    statistic.setFollowerCount(statistic.getFollowerCount()-1);
                    binding.tvFansNum.setText(String.valueOf(statistic.getFollowerCount()));
                }else{
                    isFollowing = true;
                    binding.tvFollow.setText(getString(R.string.following_already));
                    binding.tvFollow.setTextColor(getResources().getColor(R.color.white));
                    binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(ParticipantBottomSheetActivity.this, R.drawable.checkbox_orange_check));
                    followController.followUser(user.getAppUserId());
                    EventBus.getDefault().post(new FollowerPlaceholder());
                    statistic.setFollowerCount(statistic.getFollowerCount()+1);
                    binding.tvFansNum.setText(String.valueOf(statistic.getFollowerCount()));
                }

            }
        });
        binding.privateMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalMessageActivity.start(ParticipantBottomSheetActivity.this,user);
            }
        });

        // Statistics come back asynchronously as a StatisticLoaded event, so the counts stay
        // behind the loading view until then.
        MyApplication.getJobManager().addJob(new UserStatisticsJob(user.getAppUserId()));
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Presenter start and EventBus registration here are undone in onStop, so events reach
        // this screen only while it is started.
        followController.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        followController.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvents.StatisticLoaded event) {
        statistic = event.getStatistic();
        binding.tvFansNum.setText(String.valueOf(statistic.getFollowerCount()));
        binding.tvFollowingNum.setText(String.valueOf(statistic.getFollowingCount()));
        // When the statistics belong to the current user, the follow toggle and the
        // private-message area are hidden rather than styled.
        if(statistic.isSelf()){
            binding.llCheckboxBg.setVisibility(View.GONE);
            binding.flPrivateMsg.setVisibility(View.GONE);
        }else{
            if(statistic.isFollowing()){
                binding.tvFollow.setText(getString(R.string.following_already));
                binding.tvFollow.setTextColor(getResources().getColor(android.R.color.white));
                binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(this, R.drawable.checkbox_orange_check));
                binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                isFollowing = true;
            }else{
                binding.tvFollow.setText(getString(R.string.followed));
                binding.tvFollow.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.llCheckboxBg.setBackground(ContextCompat.getDrawable(this, R.drawable.checkbox_orange));
                binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_icon_ls, 0, 0, 0);
                isFollowing = false;
            }
        }
        // Swaps the loading view for the content after either branch, so every loaded event
        // reveals the card.
        binding.loadingView.setVisibility(View.GONE);
        binding.rlContent.setVisibility(View.VISIBLE);

    }
    /**
     * Only the follow and unfollow failures act, by showing the exception as a toast; the success
     * and list callbacks are empty.
     */
    private FollowUserView followCallback = new FollowUserView() {
        @Override
        public void followUserSuccessful() {

        }

        @Override
        public void followUserFailed(MyException ex) {
            ToastUtil.Exception(ParticipantBottomSheetActivity.this,ex);
        }

        @Override
        public void unFollowUserSuccessful() {

        }

        @Override
        public void unFollowUserFailed(MyException ex) {
            ToastUtil.Exception(ParticipantBottomSheetActivity.this,ex);
        }

        @Override
        public void getFollowingUserListSuccess(ArrayList<AppUser> appUsers) {
        }

        @Override
        public void getFollowingUserListFailed(MyException ex) {

        }

        @Override
        public void getFollowerUserListSuccess(ArrayList<AppUser> appUsers) {

        }

        @Override
        public void getFollowerUserListFailed(MyException ex) {

        }

        @Override
        public void hasMoreList(boolean isMore) {

        }

        @Override
        public void onLoadMore(ArrayList<AppUser> appUsers) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's resume and pause to MobclickAgent for analytics.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

}
