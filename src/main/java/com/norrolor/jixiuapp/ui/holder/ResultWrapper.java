/*
 * Wraps one result string that is set at construction and exposed only through a getter.
 */
package com.norrolor.jixiuapp.ui.holder;

public final class ResultWrapper {

  public ResultWrapper(String result) {
    this.result = result;
  }

  private String result;

  public final String getResult() {
    return result;
  }
}
