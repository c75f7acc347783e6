/*
 * Declares an empty, non-final class with no state or behaviour.
 */
package com.norrolor.jixiuapp.ui.holder;

public class PlainHolder {

}
