/*
 * Turns both draw requests into one data-source call tagged with a LuckyIds type, so the data
 * source can tell a lucky id from a game id. One callback object, created along with the
 * presenter, serves every request and hands each draw or error to the view. onStart and onStop are
 * delegated unchanged.
 */
package com.app.modules.game.controller;

import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDraw;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.app.modules.game.callback.LuckyCallbacks;
import com.app.modules.game.type.LuckyIds;
import com.app.modules.game.view.LuckyView;
import com.game.presenter.GameViews;

/**
 * Forwards draw requests to the presenter in com.game.presenter and relays the results
 * and errors to the view.
 */
public final class LuckyDrawPresenter implements LuckyApi.LuckyDrawApi {
    LuckyView.LuckyDrawView view;
    private GameViews.LuckyDrawView dataSource;

    public LuckyDrawPresenter(LuckyView.LuckyDrawView view) {
        this.view = view;
        this.dataSource = new com.game.presenter.LuckyDrawPresenter();
    }

    @Override
    public final void getLuckyDraw(String luckyId, String test) {
        // The arguments are reordered here: test goes first, then the id, then the type constant.
        requestLuckyDraw(test, luckyId, LuckyIds.LUCKYID);
    }

    @Override
    public final void getGameDraw(String gameId, String test) {
        requestLuckyDraw(test, gameId, LuckyIds.GAMEID);
    }

    /**
     * The parameter named gameId carries either kind of id; idType says which one.
     */
    private void requestLuckyDraw(String test, String gameId, int idType) {
        // The data source takes idType first, then the id, then test.
        dataSource.getLuckyDraw(idType,gameId, test, luckyDrawCallback);
    }

    /**
     * A field initializer, so the callback exists before any request can use it. Its methods read
     * the view field when a result is delivered.
     */
    private LuckyCallbacks.LuckyDrawCallback luckyDrawCallback = new LuckyCallbacks.LuckyDrawCallback() {
        @Override
        public final void get(LuckyDraw result) {
            view.onLuckyDraw(result);
        }

        @Override
        public final void setError(MyException exception) {
            view.setError(exception);
        }
    };

    @Override
    public final void onStart() {
        dataSource.onStart();
    }

    @Override
    public final void onStop() {
        dataSource.onStop();
    }
}
