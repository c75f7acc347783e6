/*
 * Carries a lucky draw outcome over the event bus; one constructor sets the LuckyDraw, the other
 * the MyException, and whichever is unset stays null for subscribers to test.
 */
package com.d.a.a.event;

import com.norrolor.jixiuapp.basemodule.gamemodel.LuckyDraw;
import com.norrolor.jixiuapp.basemodule.model.MyException;

public final class LuckyDrawEvent {
    private LuckyDraw luckyDraw;
    private MyException exception;

    public LuckyDrawEvent(LuckyDraw luckyDraw) {
        this.luckyDraw = luckyDraw;
    }

    public LuckyDrawEvent(MyException exception) {
        this.exception = exception;
    }

    public final LuckyDraw getLuckyDraw() {
        return luckyDraw;
    }

    public final MyException getException() {
        return exception;
    }
}
