package com.norrolor.jixiuapp.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.basemodule.model.Menu;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.basemodule.model.ScreenModel;
import com.norrolor.jixiuapp.ui.fansclub.GuildListFragment;
import com.norrolor.jixiuapp.ui.forum.ForumListFragment;
import com.norrolor.jixiuapp.ui.game.GameListFragment;
import com.norrolor.jixiuapp.ui.home.HomeFragment;
import com.norrolor.jixiuapp.ui.luckydraw.LuckyDrawActivity;
import com.norrolor.jixiuapp.ui.postgrid.PostGridFragment;
import com.norrolor.jixiuapp.ui.posts.PostListFragment;
import com.norrolor.jixiuapp.ui.schedule.ScheduleFragment;
import com.norrolor.jixiuapp.ui.simplewebview.WebActivity;
import com.norrolor.jixiuapp.ui.wall.WallFragment;
import com.norrolor.jixiuapp.ui.wall.WallPostDetailActivity;
import com.norrolor.jixiuapp.util.MenuUtil;

/**
 * Maps a server menu's screen id to what shows it.
 *
 * Tabs (getFragmentLayout): 100 and 5 music home, 6 forum, 13 wall of the menu's category, 3 photo
 * grid and 4 post list of the menu's category, 110 and 19 schedule with check-in, 7 and 8020 fans
 * clubs, 24 game list. Activities (getLayoutActivity): 18 lucky draw; 17 and 25 are web games
 * opened at their menu's file URL.
 */
public class Navigator {

    /**
     * Returns null for a screen id without a tab, or for a category screen whose menu has no
     * category.
     */
    public static Fragment getFragmentLayout(int screenId, Menu menu) {
        Category category = menu != null ? menu.getCategoryModel() : null;
        switch (screenId) {
            case ScreenModel.HOME:
            case ScreenModel.MUSIC_VIEW_LAYOUT:
                return HomeFragment.newInstance();
            case ScreenModel.FORUM_VIEW_LAYOUT:
                return ForumListFragment.newInstance();
            case ScreenModel.CARD_VIEW_LAYOUT:
                return category != null ? WallFragment.newInstance(category) : null;
            case ScreenModel.PHOTO_VIEW_LAYOUT:
                return category != null ? PostGridFragment.newInstance(category) : null;
            case ScreenModel.VIDEO_VIEW_LAYOUT:
                return category != null ? PostListFragment.newInstance(category) : null;
            case ScreenModel.EVENT:
            case ScreenModel.CHECK_IN_LAYOUT:
                return ScheduleFragment.newInstance();
            case ScreenModel.ACTIVITY_VIEW_LAYOUT:
            case ScreenModel.WBW_CHATROOM:
                return GuildListFragment.newInstance();
            case ScreenModel.GAME_LISTING:
                return new GameListFragment();
            default:
                return null;
        }
    }

    /**
     * Returns null for a screen id without an activity, or for a web game whose menu has no URL.
     */
    public static Intent getLayoutActivity(Context context, int screenId) {
        switch (screenId) {
            case ScreenModel.LUCKY_DRAW_LAYOUT:
                return new Intent(context, LuckyDrawActivity.class);
            case ScreenModel.FLAPPY_BIRD_GAME_LAYOUT:
            case ScreenModel.GAME_AQUARIUM:
                Menu menu = MenuUtil.getMenu(context, screenId);
                if (menu == null || TextUtils.isEmpty(menu.getFileUrl())) {
                    return null;
                }
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("data_url", menu.getFileUrl());
                intent.putExtra("TITLE", menu.getName());
                return intent;
            default:
                return null;
        }
    }

    /**
     * A post of the forum category opens as a forum post, any other with its creator shown.
     */
    public static void startPostDetail(Context context, Post post) {
        Category forum = MenuUtil.getCategory(context, ScreenModel.FORUM_VIEW_LAYOUT);
        if (forum != null && !TextUtils.isEmpty(forum.getCategoryId()) && post.isHasCategoryDetailList()) {
            for (Category category : post.getCategoryDetailList()) {
                if (forum.getCategoryId().equals(category.getCategoryId())) {
                    WallPostDetailActivity.showForumPost(context, post);
                    return;
                }
            }
        }
        WallPostDetailActivity.showCreatorPost(context, post);
    }
}
