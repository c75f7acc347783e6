/*
 * Describes one quiz entrant with score, rank and answer totals, built from a JSON array by Gson.
 * getName picks the text to display: the nickname when present, otherwise the name.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class QuizParticipant {

	private String Email;

	private String Name;

	private String NickName;

	private int TotalScore;

	private int Rank;

	private int TotalAnswered;

	private int TotalCorrect;

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * Setting Name has no visible effect on getName while NickName is non-empty.
	 */
	public void setName(String name) {
		Name = name;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public int getTotalScore() {
		return TotalScore;
	}

	public void setTotalScore(int totalScore) {
		TotalScore = totalScore;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public int getTotalAnswered() {
		return TotalAnswered;
	}

	public void setTotalAnswered(int totalAnswered) {
		TotalAnswered = totalAnswered;
	}

	public int getTotalCorrect() {
		return TotalCorrect;
	}

	public void setTotalCorrect(int totalCorrect) {
		TotalCorrect = totalCorrect;
	}

	/**
	 * Not a plain getter: with NickName "" and Name set, Name is returned; with both null or
	 * empty, "" is returned, never null.
	 */
	public String getName() {
		// -- Show Name instead if NickNmae is null or empty
		if (!TextUtils.isEmpty(NickName)) {
			return NickName;
		} else if (!TextUtils.isEmpty(Name)) {
			return Name;
		} else {
			return "";
		}
	}

	public static ArrayList<QuizParticipant> deserilizeList(String json) {
		/* Deserilize a list */
		Gson gson = new Gson();
		// The TypeToken keeps the element type so Gson builds QuizParticipant objects rather than
		// generic maps.
		Type type = new TypeToken<ArrayList<QuizParticipant>>() {
		}.getType();
		return gson.fromJson(json, type);
	}

	@Override
	public String toString() {
		// Serialises the raw fields, so a null NickName is left out even though getName would fall
		// back to Name.
		return new Gson().toJson(this);
	}
}
