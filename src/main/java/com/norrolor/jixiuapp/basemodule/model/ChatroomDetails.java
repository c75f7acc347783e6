/*
 * Plain data holder for one chat room's details. Gson fills it from JSON through deserialize, and
 * toString writes it back as JSON. The fields are private and reached only through the getters and
 * setters, while Gson reads and writes them by reflection, using the field names as JSON keys.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class ChatroomDetails {

	private String ChatRoomName;
	private String ChatRoomDescription;
	private String ChatRoomId;
	private String ImageUrl;
	/**
	 * Kept as the raw string from the JSON; no date parsing happens here.
	 */
	private String LastActiveDate;
	private int TotalComments;
	private int ChatLimitDuration;

	public ChatroomDetails() {
		
	}
	
	public String getChatRoomName() {
		return ChatRoomName;
	}

	public void setChatRoomName(String chatRoomName) {
		ChatRoomName = chatRoomName;
	}

	public String getChatRoomDescription() {
		return ChatRoomDescription;
	}

	public void setChatRoomDescription(String chatRoomDescription) {
		ChatRoomDescription = chatRoomDescription;
	}

	public String getChatRoomId() {
		return ChatRoomId;
	}

	public void setChatRoomId(String chatRoomId) {
		ChatRoomId = chatRoomId;
	}

	public String getLastActiveDate() {
		return LastActiveDate;
	}

	public void setLastActiveDate(String lastActiveDate) {
		LastActiveDate = lastActiveDate;
	}

	public int getTotalComments() {
		return TotalComments;
	}

	public void setTotalComments(int totalComments) {
		TotalComments = totalComments;
	}

	public int getChatLimitDuration() {
		return ChatLimitDuration;
	}

	public void setChatLimitDuration(int chatLimitDuration) {
		ChatLimitDuration = chatLimitDuration;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}


	/**
	 * Json parsing helper methods
	 */
	
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
	
	/**
	 * Parses one JSON object; the keys must match the field names exactly, including case.
	 */
	public static ChatroomDetails deserialize(String json){
		return new Gson().fromJson(json, ChatroomDetails.class);
	}
}
