/*
 * Groups a list of task details under a group id; JSON arrays of these groups are parsed into
 * typed objects.
 */
package com.norrolor.jixiuapp.basemodule.taskmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Task {

	private String TaskGroupId;
	private ArrayList<TaskDetail> TaskList;

	public String toJson() {
		return new Gson().toJson(this);
	}

	/**
	 * The anonymous TypeToken preserves ArrayList<Task>, so the nested TaskList entries become
	 * TaskDetail objects rather than generic maps.
	 */
	public static ArrayList<Task> deserilizeList(String json) {
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Task>>() {
		}.getType();
		return gson.fromJson(json, type);
	}

	public String getTaskGroupId() {
		return TaskGroupId;
	}

	public void setTaskGroupId(String taskGroupId) {
		this.TaskGroupId = taskGroupId;
	}

	public ArrayList<TaskDetail> getTaskList() {
		return TaskList;
	}

	public void setTaskList(ArrayList<TaskDetail> TaskList) {
		this.TaskList = TaskList;
	}

}
