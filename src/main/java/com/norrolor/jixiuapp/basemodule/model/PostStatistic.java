/*
 * Holds counters for the current user's posts, comments, tags, likes and messages, converted to
 * and from JSON by Gson. toGson and prase are inverses over the five private int fields, which
 * Gson reads and writes by reflection.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class PostStatistic {

	private int MyPostCount;

	private int MyCommentCount;

	private int TaggedMeCount;

	private int LikeMyPostCount;

	private int TotalMessageCount;

	/**
	 * Gson uses this constructor, so every count starts at 0.
	 */
	public PostStatistic() {
	}

	public String toGson() {
		return new Gson().toJson(this);
	}

	/**
	 * Missing keys leave a count at 0, and malformed JSON makes Gson throw.
	 */
	public static PostStatistic prase(String json) {
		return new Gson().fromJson(json, PostStatistic.class);
	}

	// -- getter / setter
	public int getMyPostCount() {
		return MyPostCount;
	}

	public void setMyPostCount(int myPostCount) {
		MyPostCount = myPostCount;
	}

	public int getMyCommentCount() {
		return MyCommentCount;
	}

	public void setMyCommentCount(int myCommentCount) {
		MyCommentCount = myCommentCount;
	}

	public int getTaggedMeCount() {
		return TaggedMeCount;
	}

	public void setTaggedMeCount(int taggedMeCount) {
		TaggedMeCount = taggedMeCount;
	}

	public int getLikeMyPostCount() {
		return LikeMyPostCount;
	}

	public void setLikeMyPostCount(int likeMyPostCount) {
		LikeMyPostCount = likeMyPostCount;
	}

	public int getTotalMessageCount() {
		return TotalMessageCount;
	}

	public void setTotalMessageCount(int totalMessageCount) {
		TotalMessageCount = totalMessageCount;
	}
}
