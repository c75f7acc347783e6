/*
 * View-side receivers that presenters notify. Each interface pairs one result method with
 * setError, inherited from ErrorListener, so a screen implements only the interface for the
 * request it makes.
 */
package com.app.modules.game.view;

import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDraw;
import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

public interface  LuckyView {

    public interface SuccessView extends ErrorListener{
        void onSuccess();
    }

    public interface RemainingView extends ErrorListener{
        void onRemaining(int result);
    }

    public interface SummaryView extends ErrorListener{
        void onSummay(LuckyDrawSummary summary);
    }

    public interface LuckyDrawView extends ErrorListener{
        void onLuckyDraw(LuckyDraw draw);
    }

}
