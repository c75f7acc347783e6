/*
 * Carries one puzzle's image URL and thumbnail URL as public strings.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class Puzzle {

    public String ImageUrl;
    public String ThumbnailUrl;

}
