/*
 * Forwards remaining-count requests for a game id to a RemainingCountPresenter data source. The
 * integer reply or an error goes back to the view through one shared callback, and lifecycle calls
 * go straight to the data source.
 */
package com.app.modules.game.controller;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.app.modules.game.callback.LuckyCallbacks;
import com.app.modules.game.view.LuckyView;
import com.game.presenter.GameViews;
import com.game.presenter.RemainingCountPresenter;

public final class RemainingPresenter  implements LuckyApi.RemainingApi{
    LuckyView.RemainingView view;
    private GameViews.RemainingCountView dataSource;

    public RemainingPresenter(LuckyView.RemainingView remainingView){
        this.view = remainingView;
        this.dataSource = new RemainingCountPresenter();
    }


    @Override
    public void getRemaining(String gameId) {
        // Every request reuses the same callback, and the reply carries only an int, so replies to
        // overlapping requests cannot be told apart.
        dataSource.getRemaining(gameId,remainingCallback);
    }

    /**
     * Created once with the presenter and passed on each call.
     */
    private LuckyCallbacks.RemainingCallback remainingCallback = new LuckyCallbacks.RemainingCallback() {
        @Override
        public void onRemaining(int maxQuantity) {
            view.onRemaining(maxQuantity);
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
