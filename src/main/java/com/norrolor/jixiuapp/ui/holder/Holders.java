/*
 * Provides a carrier for one category string, plus an empty class whose instances carry only their
 * type.
 */
package com.norrolor.jixiuapp.ui.holder;

public final class Holders {

    public static class CategoryHolder {
        String category;

        public CategoryHolder(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }
    }

    public static class EmptyResult {
    }
}
