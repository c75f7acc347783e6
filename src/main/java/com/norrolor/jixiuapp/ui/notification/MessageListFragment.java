/*
 * Shows the signed-in user's message list in an endless list with pull-to-refresh, paged through
 * GroupListPresenter. Each request passes pageSize and an offset, and results return through the
 * AppUserListListener callback, which clears the adapter when refresh is set, appends the page and
 * reveals the list. hasMore sets the list's load-more state and ends the refresh spinner, and
 * error reports the exception with the same cleanup. With no access token, no request or listener
 * is set up and the empty view shows a not-logged-in message.
 */
package com.norrolor.jixiuapp.ui.notification;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.AppUserMessaging;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.presenter.friendchat.GroupListPresenter;
import com.norrolor.jixiuapp.messaging.users.AppUserListListener;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.notification.adapter.MessageAdapter;
import com.norrolor.jixiuapp.ui.personalmessage.PersonalMessageActivity;
import com.norrolor.jixiuapp.ui.widget.EndlessListView;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.norrolor.rtmp.helper.UiUtils;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's private message conversations.
 */

public final class MessageListFragment extends BaseFragment {

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    private MessageAdapter adapter;
    private GroupListPresenter presenter;
    private EndlessListView listView;
    private TextView emptyView;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout container;
    private LinearLayout progressContainer;
    /**
     * Items per request; the offset is the current row count, e.g. after 30 loaded rows the next
     * load asks for 15 starting at 30.
     */
    private final int pageSize= 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupListPresenter(callback);
        // The adapter is created with the fragment, not its view, so its rows and count survive
        // view recreation and keep serving as the paging offset.
        adapter = new MessageAdapter(getActivity(), 0, new ArrayList<AppUserMessaging>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personal_friends, container, false);

        listView = v.findViewById(R.id.list_view);
        emptyView = v.findViewById(R.id.empty);
        refreshLayout = v.findViewById(R.id.pull_refresh);

        refreshLayout.setColorSchemeResources(R.color.theme_color);

        this.container= v.findViewById(R.id.container);
        this.progressContainer= v.findViewById(R.id.progressContainer);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TokenPreferences.isUserAccessTokenExist(getContext())) {
            // Starts with the list hidden behind the progress container and the refresh spinner
            // running until the first page or error arrives.
            Util.setListShown(container, progressContainer, false, false);
            UiUtils.startRefresh(refreshLayout);
            listView.setOnLoadMoreListener(loadMoreListener);
            refreshLayout.setOnRefreshListener(refreshListener);
            // The first load uses the adapter's current count as its offset, 0 on a fresh
            // fragment.
            presenter.getList(pageSize, adapter.getCount());
        } else {
            emptyView.setText(R.string.not_logged_in_message);
        }
        // These run in both branches, so without a token the list stays empty and shows the
        // not-logged-in text as its empty view.
        listView.setEmptyView(emptyView);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Resets the tapped row's message count before opening the personal chat for that
            // row's item.
            adapter.resetTotalMessageCount(position);
            adapter.getItem(position);
            PersonalMessageActivity.start(getContext(), adapter.getItem(position));
        }
    };

    /**
     * Refresh listener
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh always asks for the first page, at offset 0.
            presenter.getList(pageSize, 0);
        }
    };

    /**
     * Load more listener
     */
    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            presenter.getList(pageSize, adapter.getCount());
        }
    };

    private AppUserListListener callback= new AppUserListListener() {
        @Override
        public void getList(List<AppUserMessaging> list, boolean refresh) {
            // A refresh result replaces the current rows; any other page is appended after them.
            if (refresh) {
                adapter.clear();
            }
            adapter.addAll(list);
            Util.setListShown(container, progressContainer, true, true);
        }

        @Override
        public void hasMore(boolean hasMore) {
            // Ends both the load-more and the pull-to-refresh states so either kind of request can
            // start again.
            listView.hasMorePages(hasMore);
            listView.onLoadMoreComplete();
            UiUtils.stopRefresh(refreshLayout);
        }

        @Override
        public void error(MyException ex) {
            ToastUtil.Exception(getActivity(), ex);
            listView.onLoadMoreComplete();
            UiUtils.stopRefresh(refreshLayout);
            Util.setListShown(container, progressContainer, true, true);
        }
    };
}
