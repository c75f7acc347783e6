/*
 * Defines three integer stream-type constants, and values() returns a fresh copy of them so
 * callers cannot change the shared array.
 */
package com.norrolor.exoplayer.playerhelper.types;

public final class StreamType {

    public static final int SMOOTH_STREAM = 1;
    public static final int HLS = 2;
    public static final int NORMAL = 3;

    private static final int[] ALL_TYPES = new int[]{SMOOTH_STREAM, HLS, NORMAL};

    public static int[] values() {
        return ALL_TYPES.clone();
    }

}
