/*
 * Declares an empty public class with no fields or methods.
 */
package com.norrolor.jixiuapp.ui.follower.b;

public class FollowerPlaceholder {
}
