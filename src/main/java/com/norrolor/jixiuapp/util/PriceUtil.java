/*
 * Shortens numbers into price labels with a magnitude suffix, and renders doubles with two
 * decimals.
 */
package com.norrolor.jixiuapp.util;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class PriceUtil {

    /**
     * Sorted by threshold, so floorEntry finds the largest threshold not above a value.
     */
    private final static NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, "千");
        suffixes.put(1_000_000L, "百万");
        suffixes.put(10_000_000L, "千万");
        suffixes.put(100_000_000L, "亿");
        suffixes.put(1_000_000_000_000L, "兆");
    }
    public static String format(double value) {

        // The cast drops any fraction before formatting.
        return (format((long)value));
    }

    public static String format(long value){
    //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
    if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
    if (value < 0) return "-" + format(-value);
    if (value < 1000) return Long.toString(value); //deal with easy case

    Map.Entry<Long, String> e = suffixes.floorEntry(value);
    Long divideBy = e.getKey();
    String suffix = e.getValue();

    // Example: 1_234_567 takes the 1_000_000 entry, so truncated is 12 and the result is 1.2 plus
    // that entry's suffix. 15_000 gives 150, which is not below 100, so the result is 15 plus the
    // 1_000 entry's suffix.
    long truncated = value / (divideBy / 10); //the number part of the output times 10
    boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
    return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
}
    public static String formatDoubleDecimal(double value){
        return String.format("%.2f",value);
    }
}
