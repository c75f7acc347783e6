/*
 * Fetches a lucky-draw summary by either a lucky id or a game id. Both public methods funnel into
 * requestSummary, which tags the id with its LuckyIds type before calling the data source. One
 * callback, built with the presenter, passes the summary to the view's onSummay or forwards the
 * error. onStart and onStop simply delegate.
 */
package com.app.modules.game.controller;

import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.app.modules.game.callback.LuckyCallbacks;
import com.app.modules.game.type.LuckyIds;
import com.app.modules.game.view.LuckyView;
import com.game.presenter.GameViews;

public final class SummaryPresenter implements LuckyApi.SummaryApi{
    LuckyView.SummaryView view;
    private GameViews.SummaryView dataSource;

    public SummaryPresenter(LuckyView.SummaryView summaryView) {
        this.view = summaryView;
        this.dataSource = new com.game.presenter.SummaryPresenter();
    }

    @Override
    public void getSummary(String luckyId) {
        requestSummary(luckyId, LuckyIds.LUCKYID);
    }

    @Override
    public void getSummaryGame(String gameId) {
        requestSummary(gameId, LuckyIds.GAMEID);
    }

    /**
     * For example, getSummaryGame("7") calls the data source with "7" and GAMEID (1).
     */
    private void requestSummary(String id, int idType) {
        // Unlike the draw presenter, this data source takes the id before the type.
        dataSource.getSummary(id,idType,summaryCallback);
    }

    /**
     * Shared by all requests, so the view cannot tell which id a given summary answers.
     */
    private LuckyCallbacks.SummaryCallback summaryCallback = new LuckyCallbacks.SummaryCallback() {
        @Override
        public void get(LuckyDrawSummary summary) {
            view.onSummay(summary);
        }

        @Override
        public void setError(MyException exception) {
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
