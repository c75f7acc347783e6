/*
 * Int constants that tell data sources whether an id is a game id or a lucky id.
 */
package com.app.modules.game.type;

public final class LuckyIds {
    protected LuckyIds() {
    }

    public static final int GAMEID = 1;

    public static final int LUCKYID = 2;

    private static final int[] VALUES = {GAMEID, LUCKYID};

    public static int[] values() {
        // Returns a copy, so callers cannot change the shared array.
        return VALUES.clone();
    }
}
