/*
 * Forum or chatroom record filled from JSON by Gson, with nested creator, message tree, gallery
 * and video list. Its string getters turn null into "" so views can bind them directly, while list
 * getters return the stored reference, possibly null. toString, deserialize and deserializeList
 * round-trip the object through Gson, and the nested Type enum maps the integer ForumType to
 * CHATROOM or FORUM.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.Creator;
import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.VideoPostSimple;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Forum {
	public Creator Creator;
	public List<MessageList> MessageList;
	public String ForumId;
	public String Title;
	public String Description;
	public String LastMessageDate;
	public String PhotoUrl;
	public String ThumbnailUrl;
	public String CreateDate;
	public int ForumType;
	public int TotalMessages;
	public int TotalParticipants;
	public boolean IsParticipated;
	public boolean IsLiked;
	public List<Photo> Gallery;
	public List<com.norrolor.jixiuapp.basemodule.model.VideoPostSimple> VideoList;
	/**
	 * Private, yet Gson still reads and writes it by reflection; other code goes through isFeature
	 * and setIsFeature.
	 */
	private boolean IsFeature;
	public int DislikesCount;
	public int LikesCount;
	public int ViewCount;

	public Creator getCreator() {
		return Creator;
	}

	public void setCreator(Creator creator) {
		Creator = creator;
	}

	public List<MessageList> getMessageList() {
		return MessageList;
	}

	public void setMessageList(List<MessageList> messageList) {
		MessageList = messageList;
	}

	public String getForumId() {
		return ForumId;
	}

	public void setForumId(String forumId) {
		ForumId = forumId;
	}

	/**
	 * TextUtils.isEmpty covers both null and "", so the result is never null.
	 */
	public String getTitle() {
		return TextUtils.isEmpty(Title) ? "" : Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return TextUtils.isEmpty(Description) ? "" : Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getLastMessageDate() {
		return TextUtils.isEmpty(LastMessageDate) ? "" : LastMessageDate;
	}

	public void setLastMessageDate(String lastMessageDate) {
		LastMessageDate = lastMessageDate;
	}

	public String getPhotoUrl() {
		return TextUtils.isEmpty(PhotoUrl) ? "" : PhotoUrl;
	}

	/**
	 * Only null is replaced here; the result is still never null, as with the TextUtils-based
	 * getters.
	 */
	public String getThumbnailUrl() {
		return ThumbnailUrl == null ? "" : ThumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		ThumbnailUrl = thumbnailUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}
	
	public String getCreateDate() {
		return CreateDate == null ? "" : CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getForumType() {
		return ForumType;
	}

	public void setForumType(int forumType) {
		ForumType = forumType;
	}

	public int getTotalMessages() {
		return TotalMessages;
	}

	public void setTotalMessages(int totalMessages) {
		TotalMessages = totalMessages;
	}

	public int getTotalParticipants() {
		return TotalParticipants;
	}

	public void setTotalParticipants(int totalParticipants) {
		TotalParticipants = totalParticipants;
	}

	public boolean isParticipated() {
		return IsParticipated;
	}

	public void setIsParticipated(boolean isParticipated) {
		IsParticipated = isParticipated;
	}

	/**
	 * Returns the stored list or null; unlike the string getters there is no empty fallback.
	 */
	public List<Photo> getGallery() {
		return Gallery;
	}

	public void setGallery(List<Photo> gallery) {
		Gallery = gallery;
	}

	public List<VideoPostSimple> getVideoList() {
		return VideoList;
	}

	public void setVideoList(List<VideoPostSimple> videoList) {
		VideoList = videoList;
	}

	public boolean isFeature() {
		return IsFeature;
	}

	public void setIsFeature(boolean isFeature) {
		IsFeature = isFeature;
	}

	public boolean isLiked() {
		return IsLiked;
	}

	public void setIsLiked(boolean isLiked) {
		IsLiked = isLiked;
	}

	public int getDislikesCount() {
		return DislikesCount;
	}

	public void setDislikesCount(int dislikesCount) {
		DislikesCount = dislikesCount;
	}

	public int getLikesCount() {
		return LikesCount;
	}

	public void setLikesCount(int likesCount) {
		LikesCount = likesCount;
	}

	public int getViewCount() {
		return ViewCount;
	}

	public void setViewCount(int viewCount) {
		ViewCount = viewCount;
	}

	/**
	 * Serializes every field, including the private IsFeature and the nested message tree.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	public static Forum deserialize(String jsonObj) {
		return new Gson().fromJson(jsonObj, Forum.class);
	}

	/**
	 * The anonymous TypeToken subclass keeps the ArrayList<Forum> element type past erasure, so
	 * Gson builds Forum objects rather than maps.
	 */
	public static ArrayList<Forum> deserializeList(String jsonObj) {
		Gson gson = new Gson();
		java.lang.reflect.Type listType = new TypeToken<ArrayList<Forum>>() {
		}.getType();
		return gson.fromJson(jsonObj, listType);
	}

	/**
	 * Integer codes for ForumType: CHATROOM is 1 and FORUM is 2.
	 */
	public enum Type {
		CHATROOM(1), FORUM(2);
		
		private final int value;

		private Type(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
		
		// Unknown values fall back to CHATROOM
		public static Type convert(int type) {
			// Linear scan of both constants: convert(2) returns FORUM, convert(1) CHATROOM, and
			// convert(0) finds no match and reaches the fallback below.
			for (Type item : Type.values()) {
				if (item.value() == type)
					return item;
			}

			return CHATROOM;
		}
		
	}
}
