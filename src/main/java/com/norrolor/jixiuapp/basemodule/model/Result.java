/*
 * Wraps a server result string and any earned reward, read from JSON by Gson.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class Result {

	/**
	 * The field shares the class name; Gson maps it from the key Result.
	 */
	public String Result;

	public RewardEarnedModel RewardEarnedModel;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public RewardEarnedModel getRewardEarnedModel() {
		return RewardEarnedModel;
	}

	public void setRewardEarnedModel(RewardEarnedModel rewardEarnedModel) {
		RewardEarnedModel = rewardEarnedModel;
	}

	public static Result deserialize(String json) {
		return new Gson().fromJson(json, Result.class);
	}

}
