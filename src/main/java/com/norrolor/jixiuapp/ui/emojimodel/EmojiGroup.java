/*
 * Pairs a list of emojis with an int hash supplied by the caller. Both are stored by reference as
 * given, and the getters return them as is, with nothing derived or checked.
 */
package com.norrolor.jixiuapp.ui.emojimodel;

import com.norrolor.jixiuapp.basemodule.emoji.Emoji;

import java.util.List;

/**
 * Emoji 群組類別
 */
public class EmojiGroup {
    private List<Emoji> emojis;
    private int hash;

    public EmojiGroup(List<Emoji> emojis, int hash){
        this.emojis = emojis;
        this.hash = hash;
    }

    public List<Emoji> getEmoijList(){
        return this.emojis;
    }

    public int getHashCode(){
        return this.hash;
    }
}
