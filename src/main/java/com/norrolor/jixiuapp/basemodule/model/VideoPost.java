/*
 * Models one video entry with its ids, title, URLs and an int type. It is parsed from JSON singly
 * or as a list and printed back as JSON by toString. Equality and hashing rest on VideoId alone.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class VideoPost {
	
	public String VideoId; 
	public String Title;              
	public String CreateDate; 
	public String Mp4Url;             
	public String SmoothStreamingUri; 
	public String ThumbnailUrl;       
	public String Url;
	public int Type;
	private String PostId;
	public String parentPostTitle;

	public String getPostId() {
		return PostId;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof VideoPost)) {
			return false;
		}else{
			// Two posts with the same VideoId are equal whatever their other fields. A post with a
			// null VideoId equals only itself, which matches hashCode falling back to the identity
			// hash.
			return VideoId == null ? this == obj : VideoId.equals(((VideoPost) obj).VideoId);
		}
	}

	@Override
	public int hashCode() {
		return VideoId == null ? super.hashCode() : VideoId.hashCode();
	}
	
	public static VideoPost parse(String json){
		return new Gson().fromJson(json, VideoPost.class);
	}

	public static ArrayList<VideoPost> deserializeList(String json) {
		return new Gson().fromJson(
				json, new TypeToken<ArrayList<VideoPost>>() {
				}.getType());
	}

	public enum VideoType {
		
		JiXiu(0),
		Youtube(1),
		Vimeo(2),
		Youku(3),
		Jixiu360(4),
		LiveStream(5);
		
		private int value;
		
		private VideoType(int value) {
			this.value = value;
		}

		/**
		 * Overloads the enum's built-in valueOf(String), and an unmatched int falls back to JiXiu.
		 * So valueOf(3) gives Youku, but valueOf(9) gives JiXiu.
		 */
		final public static VideoType valueOf(int value) {
			 for (VideoType VideoType : VideoType.values()) {
				 if(VideoType.value == value) {
					 return VideoType;
				 }
			 }
			 return JiXiu;
		}

		final public int getValue() {
			return value;
		}
	}

	public String getParentPostTitle() {
		return TextUtils.isEmpty(parentPostTitle)?"":parentPostTitle;
	}

	public void setParentPostTitle(String parentPostTitle) {
		this.parentPostTitle = parentPostTitle;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
