/*
 * Shows another user's profile above a message fragment in a collapsing app bar. start() opens it
 * only when a user access token exists, passing the user as a string in the shared LRU cache under
 * "app_user" rather than in the Intent. onCreate parses that entry and fills the header, then asks
 * UserProfilePresenter for statistics and the follow state. The follow button calls
 * FollowPresenter, and the replies restyle it and refresh the counts. Follow state lives in a
 * static flag shared by every instance, and both presenters are started and stopped with the
 * activity.
 */
package com.norrolor.jixiuapp.ui.personalmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.AppUserMessaging;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.follow.FollowPresenter;
import com.norrolor.jixiuapp.follow.FollowPresenterImpl;
import com.norrolor.jixiuapp.follow.view.FollowUserView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.profile.presenter.UserProfilePresenter;
import com.norrolor.jixiuapp.ui.profile.view.StatisticListener;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.personalmessage.expandable.Expandable;
import com.norrolor.jixiuapp.ui.personalmessage.view.ChatProfileView;
import com.norrolor.jixiuapp.ui.widget.CommentBoxView;
import com.norrolor.jixiuapp.util.Cache;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

public class PersonalMessageActivity extends BaseActivity {

    private Fragment contentFragment;
    private AppUser user;
    private CommentBoxView commentBox;

    /**
     * Static, so it outlives this screen and is shared by every instance; it is set by the
     * follow-check reply and by the follow and unfollow callbacks.
     */
    public static boolean isFollowing = false;

    private TextView titleView;

    /**
     * Read by both touch listeners and by collapseListener to expand or collapse the bar.
     */
    AppBarLayout appBarLayout;
    private ImageView coverImage;
    private ChatProfileView profileView;
    private TextView followingCountView;
    private TextView fansCountView;
    private AppCompatButton followButton;

    private FollowPresenter followPresenter;
    private UserProfilePresenter userProfilePresenter;

    /**
     * Without a token it shows the login dialog and returns, which requires context to be an
     * AppCompatActivity. The user is passed through the cache, and the started Intent carries no
     * extras.
     */
    public static void start(Context context, AppUser user) {

        if (!TokenPreferences.isUserAccessTokenExist(context)) {
            RegistrationLoginDialog.newInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            return;
        }

        Cache.getInstance().getLru().put("app_user", user.toString());
        context.startActivity(new Intent(context, PersonalMessageActivity.class));
    }

    /**
     * The cached string is later parsed by AppUser.deserialize, so this type's toString must
     * produce text that parser accepts.
     */
    public static void start(Context context, AppUserMessaging user) {

        if (!TokenPreferences.isUserAccessTokenExist(context)) {
            RegistrationLoginDialog.newInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            return;
        }

        Cache.getInstance().getLru().put("app_user", user.toString());
        context.startActivity(new Intent(context, PersonalMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated activity puts its saved user back into the cache, which may have been lost
        // with the process; its restored fragment reads the same entry.
        if (savedInstanceState != null) {
            Cache.getInstance().getLru().put("app_user", savedInstanceState.getString("app_user"));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pm_v2_scroll_appbar);

        getWindow().setBackgroundDrawableResource(android.R.color.white);

        // The cache entry must exist here, put there by start() or by the saved-state branch
        // above; otherwise get() returns null and toString throws.
        user = AppUser.deserialize(Cache.getInstance().getLru().get("app_user").toString());
        // statisticListener is a field initializer, so it is already built when the presenter is
        // created here.
        userProfilePresenter = new UserProfilePresenter(statisticListener);

        coverImage = (ImageView) findViewById(R.id.image_view_appbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        profileView = (ChatProfileView) findViewById(R.id.chat_profile);
        profileView.update(user);

        // Lifting the finger on the cover image collapses the app bar; returning true consumes
        // every event on that image.
        profileView.findViewById(R.id.image_view_appbar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Masking drops the pointer-index bits so the action code can be compared
                // directly.
                final int actionCode = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_UP:
                        appBarLayout.setExpanded(false);
                        break;
                }
                return true;
            }
        });

        followingCountView = profileView.findViewById(R.id.profile_follower);
        fansCountView = profileView.findViewById(R.id.profile_fan);

        followButton = profileView.findViewById(R.id.button);
        // Draws the button from the static flag, which may still hold another profile's value
        // until onCheckFollowingReply arrives.
        updateFollowButton(PersonalMessageActivity.isFollowing);

        // Shows zero counts until onStatisticReply delivers the real values; each label is a bold
        // number, a line break, then the caption.
        fansCountView.setText(Html.fromHtml("<b>" + 0 + "</b>" + "<br>" + getResources().getString(R.string.fans_count)));
        followingCountView.setText(Html.fromHtml("<b>" + 0 + "</b>" + "<br>" + getResources().getString(R.string.follow_count)));

        // Replies to both requests arrive in statisticListener.
        userProfilePresenter.getUserProfileStatistic(user.AppUserId);
        userProfilePresenter.getAppUserLatest(user.AppUserId);

        followPresenter = new FollowPresenterImpl(followListener);

        // The click branches on the static flag; the button restyles only in the success
        // callbacks, not here.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PersonalMessageActivity.isFollowing) {
                    followPresenter.unFollowUser(user.AppUserId);
                } else {
                    followPresenter.followUser(user.AppUserId);
                }
            }
        });

        commentBox = (CommentBoxView) findViewById(R.id.emojiBox);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.title);

        // Expand the app bar when the toolbar is touched
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Pressing down on the toolbar expands the app bar; the event is consumed.
                final int actionCode = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:
                        appBarLayout.setExpanded(true);
                        break;
                }
                return true;
            }
        });
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The fragment receives collapseListener so it can expand or collapse the app bar itself.
        contentFragment = new PersonalMessageFragment().setCollapseToolBarListener(collapseListener);
        contentFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, contentFragment).commit();
    }

    private Expandable collapseListener = new Expandable(){
        @Override
        public void setExpandable(boolean expanded) {
            appBarLayout.setExpanded(expanded);
        }
    };

    private StatisticListener statisticListener = new StatisticListener() {
        @Override
        public void onStatisticReply(int following, int fan) {
            fansCountView.setText(Html.fromHtml("<b>" + fan + "</b>" + "<br>" + getResources().getString(R.string.fans_count)));
            followingCountView.setText(Html.fromHtml("<b>" + following + "</b>" + "<br>" + getResources().getString(R.string.follow_count)));
        }

        @Override
        public void onCheckFollowingReply(boolean isFollowing, String dob, int gender) {
            PersonalMessageActivity.isFollowing = isFollowing;
            updateFollowButton(PersonalMessageActivity.isFollowing);
            //update dob and gender
            profileView.updateDOB(dob,gender);
        }
    };

    /**
     * Switches between the followed style (white text, no icon) and the follow style (accent text
     * with a leading add icon).
     */
    private void updateFollowButton(boolean isFollowing) {
        if (isFollowing) {
            followButton.setText(getResources().getString(R.string.following_already));
            followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            followButton.setTextColor(getResources().getColor(R.color.white));
            followButton.setBackgroundResource(R.drawable.checkbox_orange_check);
        } else {
            followButton.setText(getResources().getString(R.string.follow_txt));
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_icon_ls, 0, 0, 0);
            followButton.setTextColor(getResources().getColor(R.color.colorAccent));
            followButton.setBackgroundResource(R.drawable.checkbox_orange);
        }
    }

    /**
     * After a follow or unfollow succeeds, the statistics are requested again so the fan count
     * reflects the change. A failure resets the flag to its state before the click and leaves the
     * button unchanged. The list callbacks are not used on this screen.
     */
    private FollowUserView followListener = new FollowUserView() {
        @Override
        public void followUserSuccessful() {
            PersonalMessageActivity.isFollowing = true;
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.followed_success));
            updateFollowButton(true);
            userProfilePresenter.getUserProfileStatistic(user.AppUserId);
        }

        @Override
        public void followUserFailed(MyException e) {
            PersonalMessageActivity.isFollowing = false;
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.followed_fail));
        }

        @Override
        public void unFollowUserSuccessful() {
            PersonalMessageActivity.isFollowing = false;
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.unfollowed_success));
            updateFollowButton(false);
            userProfilePresenter.getUserProfileStatistic(user.AppUserId);
        }

        @Override
        public void unFollowUserFailed(MyException e) {
            PersonalMessageActivity.isFollowing = true;
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.unfollowed_fail));
        }

        @Override
        public void getFollowingUserListSuccess(ArrayList<AppUser> list) {

        }

        @Override
        public void getFollowingUserListFailed(MyException e) {

        }

        @Override
        public void getFollowerUserListSuccess(ArrayList<AppUser> list) {

        }

        @Override
        public void getFollowerUserListFailed(MyException e) {

        }

        @Override
        public void onLoadMore(ArrayList<AppUser> list) {

        }

        @Override
        public void hasMoreList(boolean hasMore) {

        }
    };

    /**
     * onCreate has already run by now, so both presenters exist; they are started and stopped
     * together with the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        userProfilePresenter.onStart();
        followPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        userProfilePresenter.onStop();
        followPresenter.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate restores into the cache.
        outState.putString("app_user", user.toString());
    }
}
