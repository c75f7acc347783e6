/*
 * Holds just a post id and a thumbnail URL, with plain getters and setters that apply no defaults.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class VideoPostSimple {

	private String PostId;
	private String ThumbnailUrl;

	public String getPostId() {
		return PostId;
	}

	public void setPostId(String PostId) {
		this.PostId = PostId;
	}

	public String getThumbnailUrl() {
		return ThumbnailUrl;
	}

	public void setThumbnailUrl(String ThumbnailUrl) {
		this.ThumbnailUrl = ThumbnailUrl;
	}
}
