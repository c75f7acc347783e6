/*
 * Listener interfaces that data sources call back with results. Every one extends ErrorListener,
 * so an implementation handles both its own result method and setError(MyException).
 */
package com.app.modules.game.callback;

import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDraw;
import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

public interface LuckyCallbacks {

    public interface SuccessCallback extends ErrorListener{
        void onSuccess();
    }

    public interface LuckyDrawCallback extends  ErrorListener{
        void get(LuckyDraw luckyDraw);
    }

    public interface RemainingCallback extends ErrorListener{
        /**
         * The shown presenters forward this int to the view unchanged.
         */
        void onRemaining(int  remaining);
    }

    public interface SummaryCallback extends ErrorListener{
        void get(LuckyDrawSummary luckyDrawSummary);
    }

    public interface WalletProductCallback extends ErrorListener{
        void get(WalletProduct walletProduct);
    }
}
