/*
 * Shows system notifications in a paged, pull-to-refresh list. Each load queues a
 * FetchNotificationsJob for 10 items starting at the adapter's current count, and the reply comes
 * back on the main thread through onHandle, which appends it, ends refresh and load-more states
 * and reveals the list. The subscriber is registered only between onStart and onStop, so a page
 * posted while stopped does not reach it. Row taps open a deep link or a detail screen, and
 * deletes queue a DeleteNotificationJob.
 */
package com.norrolor.jixiuapp.ui.notification.systemnotification;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.jixiuapp.basemodule.model.Notification;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.NotificationFragmentBinding;
import com.norrolor.jixiuapp.ui.pushnotification.DeepLinkNavActivity;
import com.norrolor.jixiuapp.ui.topnotification.NotificationDetailActivity;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationListFragment extends BaseFragment {


    NotificationFragmentBinding binding;
    private NotificationListAdapter adapter;

    public static NotificationListFragment newInstance() {
        return new NotificationListFragment();
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.pullRefresh.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // Hidden behind the progress view until onHandle reveals it with true, true.
        Util.setListShown(binding.container, binding.progressContainer, false, false);

        adapter = new NotificationListAdapter(getContext(), new ArrayList<Notification>());
        // Without this the adapter ignores taps and deletes.
        adapter.setSwipeLayoutListener(actionListener);

        binding.listView.setEmptyView(binding.empty);
        binding.listView.setAdapter(adapter);

        binding.pullRefresh.setOnRefreshListener(refreshListener);
        binding.listView.setOnLoadMoreListener(loadMoreListener);
        // First page: the offset is 0 because the adapter was just created empty.
        loadNotifications();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Clearing first makes loadNotifications ask from offset 0; onHandle also clears while
            // the spinner is on, before appending the reply.
            adapter.clear();
            loadNotifications();
        }
    };

    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The next page starts at the adapter's count: with 20 rows shown, the job asks for 10
            // from offset 20.
            loadNotifications();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Needed for onHandle to receive NotificationListLoaded.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void loadNotifications() {
        // Type 2 and page size 10 are fixed here; the more-pages test in onHandle relies on the
        // same 10.
        MyApplication.getJobManager().addJob(new FetchNotificationsJob(2, adapter.getCount(), 10));
    }

    private NotificationActionListener actionListener = new NotificationActionListener() {
        @Override
        public void onClick(Notification notification) {
            // action type 4 opens the notification's deep link
            if (notification.getActionType() == 4) {
                DeepLinkNavActivity.start(getContext(), notification.getDeepLink(), true);
                // The hosting activity is closed after the deep link screen is started.
                getActivity().finish();
            } else {
                NotificationDetailActivity.start(getContext(), notification);
            }
        }

        @Override
        public void onDelete(int notificationId) {
            // The adapter removes the row itself after this call; the job only informs the server.
            MyApplication.getJobManager().addJob(new DeleteNotificationJob(notificationId));
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(NotificationEvents.NotificationListLoaded notificationListLoaded) {
        // A reply during pull-to-refresh replaces the list: the spinner stops and old rows are
        // cleared before the new page is added.
        if (binding.pullRefresh.isRefreshing()) {
            binding.pullRefresh.setRefreshing(false);
            adapter.clear();
        }
        binding.listView.onLoadMoreComplete();
        // A full page means more may exist: 10 items keeps load-more on, 7 turns it off; a total
        // that is an exact multiple of 10 needs one more, empty, reply to turn it off.
        binding.listView.hasMorePages(notificationListLoaded.getNotificationList().size() == 10);
        // An empty page adds nothing, and the empty view shows if the adapter then holds no rows.
        if (!notificationListLoaded.getNotificationList().isEmpty()) {
            adapter.addAll(notificationListLoaded.getNotificationList());
        }
        Util.setListShown(binding.container, binding.progressContainer, true, true);
    }
}
