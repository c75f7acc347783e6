/*
 * Request-side contracts for the game presenters. Each nested API is also a LifecycleListener, and
 * results come back through the matching LuckyView interface rather than as return values.
 */
package com.app.modules.game.controller;

import com.norrolor.jixiuapp.basemodule.util2.LifecycleListener;

public interface LuckyApi {

    public interface UserInfoApi extends LifecycleListener {
        void postUserInfo( String name, String phoneNum, String email, String address);
    }

    public interface SummaryApi extends LifecycleListener {
        void getSummary(String luckyId);

        void getSummaryGame(String gameId);
    }

    public interface RemainingApi extends LifecycleListener {
        void getRemaining(String gameId);
    }

    public interface LuckyDrawApi extends LifecycleListener {
        void getLuckyDraw(String luckyId, String test);

        void getGameDraw(String gameId, String test);
    }

}
