/*
 * Serves remaining-count requests by delegating to a data source created in the constructor, then
 * relaying each reply or error to the view. Unlike the other presenters, it builds a new anonymous
 * callback on every getRemaining call instead of reusing one field. onStart and onStop pass
 * straight through, so lifecycle handling lives in the data source.
 */
package com.app.modules.game.controller;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.app.modules.game.callback.LuckyCallbacks;
import com.app.modules.game.view.LuckyView;
import com.game.presenter.GameViews;

/**
 * Same contract as RemainingPresenter, but backed by
 * com.game.presenter.RemainingPresenter, a different data source.
 */
public final class GameRemainingPresenter implements LuckyApi.RemainingApi {
    LuckyView.RemainingView view;
    private GameViews.RemainingView dataSource;

    public GameRemainingPresenter(LuckyView.RemainingView remainingView){
        this.view = remainingView;
        this.dataSource = new com.game.presenter.RemainingPresenter();
    }

    @Override
    public void getRemaining(String gameId) {
        // The callback reads the view field when a reply arrives, not when the request is made, so
        // it reports to whatever view is set at that moment.
        dataSource.getRemaining(gameId, new LuckyCallbacks.RemainingCallback() {
            @Override
            public void onRemaining(int maxQuantity) {
                // The value named maxQuantity is shown as the remaining count without change.
                view.onRemaining(maxQuantity);
            }

            @Override
            public void setError(MyException exception) {
                view.setError(exception);
            }
        });
    }

    @Override
    public final void onStart() {
        dataSource.onStart();
    }

    @Override
    public final void onStop() {
        dataSource.onStop();
    }

}
