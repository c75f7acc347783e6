/*
 * Describes one task action with its completion flag, screen and menu ids and point counters,
 * converted to and from JSON by field name with a plain Gson instance.
 */
package com.norrolor.jixiuapp.basemodule.taskmodel;

import com.google.gson.Gson;

public class TaskDetail {

	private String ActionName;
	private String ActionDescription;
	private boolean IsCompleted;
	/**
	 * ScreenId and MenuId are public, unlike the other fields, yet Gson serializes private and
	 * public fields alike, so both appear in the JSON either way.
	 */
	public int ScreenId;
	public int MenuId;
	/**
	 * The three point fields are plain ints stored as received; nothing here checks that earned
	 * points stay within PointLimit or TotalPoint.
	 */
	private int TotalPoint;
	private int PointLimit;
	private int ActionPointEarn;

	public String toJson() {
		return new Gson().toJson(this);
	}

	public static TaskDetail deserialize(String json) {
		return new Gson().fromJson(json, TaskDetail.class);
	}

	public String getActionName() {
		return ActionName;
	}

	public void setActionName(String actionName) {
		ActionName = actionName;
	}

	public String getActionDescription() {
		return ActionDescription;
	}

	public void setActionDescription(String actionDescription) {
		ActionDescription = actionDescription;
	}

	public boolean isCompleted() {
		return IsCompleted;
	}

	public void setisCompleted(boolean isCompleted) {
		IsCompleted = isCompleted;
	}

	public int getScreenId() {
		return ScreenId;
	}

	public void setScreenId(int screenId) {
		ScreenId = screenId;
	}

	public int getMenuId() {
		return MenuId;
	}

	public void setMenuId(int menuId) {
		MenuId = menuId;
	}

	public int getTotalPoint() {
		return TotalPoint;
	}

	public void setTotalPoint(int totalPoint) {
		TotalPoint = totalPoint;
	}

	public int getPointLimit() {
		return PointLimit;
	}

	public void setPointLimit(int pointLimit) {
		PointLimit = pointLimit;
	}

	public int getActionPointEarn() {
		return ActionPointEarn;
	}

	public void setActionPointEarn(int actionPointEarn) {
		ActionPointEarn = actionPointEarn;
	}
}
