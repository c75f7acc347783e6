/*
 * Holds one translated title and description together with the language they came from and whether
 * that language is the default; the nested Language enum maps integer language codes to named
 * constants.
 */
package com.norrolor.jixiuapp.content;

public final class ContentTranslation {
    private String title;
    private String description;
    private Language sourceLanguage;
    private boolean defaultLanguage;

    public enum Language {
        NONE(0), ENGLISH(1), CHINESE_CN(2), CHINESE_TW(3), KOREAN(4);

        private int valueType;

        Language(final int valueType) {
            this.valueType = valueType;
        }

        public final int getValueType() {
            return valueType;
        }

        /**
         * Scans the constants in declaration order and returns the first whose code matches; a
         * code with no match, such as 7 or -1, falls back to NONE, the same result as code 0.
         */
        public static Language converter(final int languageValue) {
            for (int i = 0; i < Language.values().length; i++) {
                if (Language.values()[i].getValueType() == languageValue) {
                    return Language.values()[i];
                }
            }
            return NONE;
        }
    }

    public ContentTranslation(final String title, final String desc, final Language sourceLanguage, final boolean defaultLanguage) {
        this.title = title;
        this.description = desc;
        this.sourceLanguage = sourceLanguage;
        this.defaultLanguage = defaultLanguage;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDesc() {
        return description;
    }

    public final Language getSourceLanguage() {
        return sourceLanguage;
    }

    public final boolean isDefaultLanguage() {
        return defaultLanguage;
    }
}
