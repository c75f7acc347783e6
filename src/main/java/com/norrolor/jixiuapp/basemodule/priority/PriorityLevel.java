/*
 * Named integer levels spaced 500 apart, from 0 up to 1000.
 */
package com.norrolor.jixiuapp.basemodule.priority;

public final class PriorityLevel {

    public static int HIGH = 1000;
    public static int MID = 500;
    public static int LOW = 0;
}
