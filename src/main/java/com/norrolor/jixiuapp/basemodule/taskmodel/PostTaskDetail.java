/*
 * Carries the details of a task post, including an optional tagged user, and moves it to and from
 * JSON with a plain Gson. toString returns the JSON form, so logging or concatenating the object
 * prints its serialized fields, and deserialize reads that same form back.
 */
package com.norrolor.jixiuapp.basemodule.taskmodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.google.gson.Gson;

public class PostTaskDetail {

	private int Type;

	private String Title;

	private String Description;

	private boolean IsPublished;

	private int CategoryId;

	private AppUser TaggedUser;

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * Gson ignores accessors, so the JSON key for this flag stays IsPublished whatever the getter
	 * is called.
	 */
	public boolean isPublished() {
		return IsPublished;
	}

	public void setIsPublished(boolean isPublished) {
		IsPublished = isPublished;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

	public AppUser getTaggedUser() {
		return TaggedUser;
	}

	public void setTaggedUser(AppUser taggedUser) {
		TaggedUser = taggedUser;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	public static PostTaskDetail deserialize(String json) {
		return new Gson().fromJson(json, PostTaskDetail.class);
	}
}
