/*
 * Lists the game entries found under the submenus of menu 24, drops hidden or unrecognized ones,
 * gives the rest local icons, and opens the chosen entry. Entries with screen id 26 carry a URI in
 * their file URL. Its action type selects one of three routes: fetch a post and deep-link to it,
 * open WebActivity for a logged-in user, or view the value externally. Every other entry needs a
 * stored token and goes through Navigator. The adapter is filled in onViewCreated but attached to
 * the list, with its click listener, in onResume. The post presenter follows onStart and onStop,
 * and only its getPost callback acts.
 */
package com.norrolor.jixiuapp.ui.game;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.api.Navigator;
import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenter;
import com.norrolor.jixiuapp.presenter.postlist.PostListPresenterImpl;
import com.norrolor.jixiuapp.post.view.PostListView;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.binding.ListViewFragmentBinding;
import com.norrolor.jixiuapp.ui.game.menu.GameMenuAdapter;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.simplewebview.WebActivity;
import com.norrolor.jixiuapp.util.BannerDeepLinkUtil;
import com.norrolor.jixiuapp.util.MenuUtil;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.UriUtil;
import com.norrolor.jixiuapp.util.Util;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class GameListFragment extends BaseFragment {

    ListViewFragmentBinding binding;

    /**
     * Created empty in onCreate, so it outlives view recreation. onViewCreated clears and refills
     * it each time.
     */
    private GameMenuAdapter menuAdapter;

    private PostListPresenter postPresenter;

    private int targetId;
    private String content;    // if Post: Post Id
    /**
     * Saved when an action-6 entry is clicked and read later in postCallback.getPost. The
     * asynchronous result therefore uses the screen type from the latest such click.
     */
    private int screenType;

    @Override
    public String fragmentName() {
        return this.getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with no items. Rows come only from the menu filtering in onViewCreated.
        this.menuAdapter = new GameMenuAdapter(getActivity(), 0, new ArrayList<Menu>());

        // Presenter
        postPresenter = new PostListPresenterImpl(postCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.binding = DataBindingUtil.bind(view);
        // ListView
        this.binding.listView.setDividerHeight(2);

        // Pull layout
        this.binding.pullRefresh.setEnabled(false);

        // Load more
        this.binding.listView.onLoadMoreComplete();

        // The progress view stays hidden because the list is built from local menu data with no
        // loading step.
        this.binding.progressContainer.setVisibility(View.GONE);

        // Get menu
        menuAdapter.clear();
        // If menu 24 is missing or has a null or empty submenu list, nothing is added and the list
        // stays empty.
        Menu gameMenu = MenuUtil.getMenu(getActivity(), 24);
        if (gameMenu != null && gameMenu.getSubMenuList() != null) {
            if (!gameMenu.getSubMenuList().isEmpty()) {
                ArrayList<Menu> menuList = gameMenu.getSubMenuList();
                // An explicit iterator allows iter.remove during the loop. Removing inside a
                // for-each loop would throw ConcurrentModificationException.
                for (Iterator<Menu> iter = menuList.iterator(); iter.hasNext(); ) {
                    Menu menu = iter.next();
                    // Hidden
                    if (menu.isHidden()) {
                        // Hidden entries are dropped before any screen id is examined.
                        iter.remove();
                    }

                    else if (18 == menu.getScreenModel().ScreenId) {
                        menu.setResIcon(R.drawable.game_icon_2);
                        // Screen 18 also gets a fixed local description besides its icon.
                        menu.setLocalDesc("能抽到照片，胸章，金币等");
                    }

                    else if (25 == menu.getScreenModel().ScreenId) {
                        menu.setResIcon(R.drawable.fishgame_img);
                    }

                    else if (17 == menu.getScreenModel().ScreenId) {
                        menu.setResIcon(R.drawable.game_icon_1);
                    }
                    // Deep screen
                    else if (menu.getScreenModel().ScreenId == 26) {
                        // Screen 26 entries stay with no icon. Their clicks are routed by the URI
                        // in their file URL.
                        menu.setResIcon(0);
                    }
                    // Unsupport
                    else {
                        // Any other screen id is removed. For example, visible entries with ids
                        // 17, 99 and 26 leave rows for 17 and 26 only.
                        iter.remove();
                    }
                }

                // Apply
                menuAdapter.addAll(menuList);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Started here and stopped in onStop. A getPost request can only be made through the click
        // listener, which is attached in onResume.
        postPresenter.onStart();

    }

    @Override
    public void onStop() {
        this.postPresenter.onStop();

        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter and listener are set on every resume, after onViewCreated has already filled
        // the adapter.
        this.binding.listView.setAdapter(menuAdapter);
        this.binding.listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (menuAdapter.getItem(position).getScreenModel().ScreenId == 26) {
                Uri uri = Uri.parse(menuAdapter.getItem(position).getFileUrl());
                int actionType = UriUtil.getActionType(uri);
                switch (actionType) {
                    // The value, content and screen type are all read from the URI.
                    // Integer.parseInt throws if the value or screen type is not numeric. An empty
                    // content skips the post request.
                    case 6: {
                        targetId = Integer.parseInt(UriUtil.getValue(uri));
                        content = UriUtil.getContent(uri);
                        screenType = Integer.parseInt(UriUtil.getScreenType(uri));
                        if (!TextUtils.isEmpty(content)) {
                            postPresenter.getPost(content);
                        }
                    }
                    break;
                    case 254:
                        // The web page opens only when an access token is stored. Otherwise the
                        // login dialog is shown on the child fragment manager.
                        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
                            String url = UriUtil.getValue(uri);
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("data_url", url);
                            startActivity(intent);
                        }
                        else {
                            RegistrationLoginDialog.newInstance().show(getChildFragmentManager(), "login_mDialog");
                        }
                        break;
                    case 255:
                        // The URI's value is parsed as a new URI and handed to ACTION_VIEW, so any
                        // app able to view it may handle it.
                        String value = UriUtil.getValue(uri);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(value));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
            else {
                // Every non-26 entry first requires a stored token. Without one, the login dialog
                // opens on the parent fragment manager with an empty tag.
                if (!TokenPreferences.isUserAccessTokenExist(getActivity())) {
                    RegistrationLoginDialog.newInstance().show(getFragmentManager(), "");
                }
                else if (menuAdapter.getItem(position).getScreenModel().ScreenId == 17 &&
                        !Util.isNetworkAvailable(getContext())) {
                    // Only screen 17 checks the network before navigating. The other screens
                    // navigate regardless.
                    ToastUtil.show(getContext(), R.string.network_connection_lost);
                }
                // Nav
                else {
                    // A null intent from Navigator means nothing happens on the tap.
                    Intent intent = Navigator.getLayoutActivity(getActivity(), menuAdapter.getItem(position).getScreenModel().ScreenId);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        }
    };

    /**
     * Receives presenter results. Only getPost acts, and the list, paging, error and progress
     * callbacks are left empty.
     */
    private PostListView postCallback = new PostListView() {

        @Override
        public void getPost(Post post) {
            // Feature
            if (post != null && !TextUtils.isEmpty(post.PostId)) {
                // Opens the deep-link screen for a post with a non-empty id, using the screenType
                // saved when the entry was clicked.
                BannerDeepLinkUtil.startDeepLinkingActivity(getActivity(), screenType, post);
            }
        }

        @Override
        public void getPostList(ArrayList<Post> posts) {
        }

        @Override
        public void setPostFeatureList(ArrayList<Post> posts) {
        }

        @Override
        public void onLoadMoreResult(ArrayList<Post> posts) {

        }

        @Override
        public void setError(MyException e) {

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void hasMorePage(boolean isHasMorePage) {

        }
    };

}
