/*
 * Immutable holder for a post's type, title, description, category and published flag, whose
 * toString renders the object as JSON.
 */
package com.norrolor.jixiuapp.content;

import com.google.gson.Gson;

public final class PostDraft {
    private int type;
    private String title;
    private String description;
    private int categoryId;
    private boolean published;

    public PostDraft(final int type, final String title, final String description, final int categoryId, final boolean published) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.categoryId = categoryId;
        this.published = published;
    }

    public final int getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final boolean isPublished() {
        return published;
    }

    @Override
    public final String toString() {
        // Gson serializes the fields by reflection under their own names, e.g.
        // {"type":1,"title":"Hi","description":"Body","categoryId":3,"published":false}; null
        // fields are left out.
        return new Gson().toJson(this);
    }
}
