/*
 * Wraps a null test for any reference as a static method.
 */
package com.norrolor.jixiuapp.util;

public class ObjectUtil {

    public static boolean isNull(Object object) {
        return object == null;
    }
}
