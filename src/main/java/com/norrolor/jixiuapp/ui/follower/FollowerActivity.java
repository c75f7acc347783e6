/*
 * Shows the current user's following and follower lists as tabs over a ViewPager, opening on the
 * tab chosen by the launching helper. While started it listens on the EventBus for
 * FollowerPlaceholder events, which only mark the pager as stale. The rebuild waits until onResume
 * and returns to the tab saved in onPause.
 */
package com.norrolor.jixiuapp.ui.follower;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityFollowerBinding;
import com.norrolor.jixiuapp.ui.follower.adapter.FollowerPagerAdapter;
import com.norrolor.jixiuapp.ui.follower.b.FollowerPlaceholder;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowerActivity extends BaseActivity {

    ActivityFollowerBinding binding;

    private int currentTab;

    private boolean pendingRefresh = false;



    public static void startFollowing(Context context) {
        Intent intent = new Intent(context, FollowerActivity.class);
        // The extra is the starting ViewPager page: startFollowing passes 0, startFollower passes
        // 1, and a missing extra also yields 0 in onCreate.
        intent.putExtra("CUR_TAB", 0);
        context.startActivity(intent);
    }

    public static void startFollower(Context context) {
        Intent intent = new Intent(context, FollowerActivity.class);
        intent.putExtra("CUR_TAB", 1);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follower);
        setDisplayHomeAsUpEnabled(true);
        setBackNavigation();
        setToolbarTitle(UserCache.getInstance(this).getName());

        currentTab = getIntent().getIntExtra("CUR_TAB", 0);

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.viewPager.setAdapter(new FollowerPagerAdapter(getSupportFragmentManager(), this));

        binding.viewPager.setCurrentItem(currentTab);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            // A new adapter replaces every page so the lists load again; the saved tab is then
            // reselected so the user stays on the page they were viewing rather than the first
            // one.
            binding.viewPager.setAdapter(new FollowerPagerAdapter(getSupportFragmentManager(), this));
            binding.viewPager.setCurrentItem(currentTab);
            pendingRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        // Saved before pausing so a refresh in onResume returns to the page the user was on, not
        // the one from the launch intent.
        currentTab = binding.viewPager.getCurrentItem();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Because unregistering happens here, events posted while the activity is stopped are not
        // received and flag no refresh.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowerPlaceholder refreshEvents){
        pendingRefresh = true;
    }


}
