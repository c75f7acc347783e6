/*
 * Pairs a list of TranslationText entries with an int code. The list is typed as List rather than
 * ArrayList and is stored and returned without copying.
 */
package com.norrolor.jixiuapp.post.query2;

import com.norrolor.jixiuapp.content.TranslationText;

import java.util.List;

public final class PostTranslationList {
    private List<TranslationText> translations;
    private int hashCode;

    public PostTranslationList(List<TranslationText> translations, int hashCode){
        this.translations = translations;
        this.hashCode = hashCode;
    }

    public final List<TranslationText> getPostTranslations(){
        return this.translations;
    }

    public final int getHashCode(){
        return this.hashCode;
    }
}
