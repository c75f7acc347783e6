/*
 * Nests an empty static class whose instances carry only their type.
 */
package com.norrolor.jixiuapp.ui.holder;

public final class EmptyWrapper {
  public static final class EmptyWrapperItem {
  }
}
