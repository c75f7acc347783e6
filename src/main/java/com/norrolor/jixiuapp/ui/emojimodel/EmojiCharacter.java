/*
 * Holds one emoji character string, fixed at construction and read through a getter.
 */
package com.norrolor.jixiuapp.ui.emojimodel;

public final class EmojiCharacter {

    private String character;

    public EmojiCharacter(String ch) {
        this.character = ch;
    }

    public String getCharacter() {
        return this.character;
    }
}
