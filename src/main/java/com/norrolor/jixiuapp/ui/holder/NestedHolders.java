/*
 * Nests an empty final class whose instances carry only their type.
 */
package com.norrolor.jixiuapp.ui.holder;

public final class NestedHolders {
    public static final class EmptyNestedResult {

    }
}
