/*
 * Holds a single int visible value that is set once at construction.
 */
package com.norrolor.jixiuapp.ui.holder;

public class VisibilityHolder {

  private int visible;

  public VisibilityHolder(int visible) {
    this.visible = visible;
  }

  public int getVisible() {
    return visible;
  }


}
