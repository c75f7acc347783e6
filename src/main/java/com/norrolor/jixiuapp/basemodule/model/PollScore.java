/*
 * Holds the outcome reported for an answered poll choice, identified by PollChoiceId, with score,
 * rank and correctness fields. deserialize builds the whole object in one Gson call, including the
 * nested Post in UpdatedQuizModel. Gson matches JSON keys to the capitalised field names rather
 * than going through the setters. toString writes the same shape back out.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class PollScore {
    private String PollChoiceId;
    private boolean Success;
    /**
     * Gson leaves primitive fields at their Java defaults when a key is missing, so an absent
     * ScoreEarned, TotalScore or Rank reads as 0 and an absent flag reads as false.
     */
    private int ScoreEarned;
    private int TotalScore;
    private int Rank;
    private boolean IsLuckyBonus;
    private boolean IsCorrect;
    /**
     * Parsed recursively as a Post, so this JSON object must follow Post's field names; Gson
     * leaves it null when the key is absent.
     */
    private Post UpdatedQuizModel;
    private String RevealLater;

    public String getRevealLater() {
        return RevealLater;
    }

    public void setRevealLater(String revealLater) {
        RevealLater = revealLater;
    }

    public String getPollChoiceId() {
        return PollChoiceId;
    }

    public void setPollChoiceId(String pollChoiceId) {
        PollChoiceId = pollChoiceId;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public int getScoreEarned() {
        return ScoreEarned;
    }

    public void setScoreEarned(int scoreEarned) {
        ScoreEarned = scoreEarned;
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

    public boolean isLuckyBonus() {
        return IsLuckyBonus;
    }

    public void setIsLuckyBonus(boolean isLuckyBonus) {
        IsLuckyBonus = isLuckyBonus;
    }

    public boolean isCorrect() {
        return IsCorrect;
    }

    public void setIsCorrect(boolean isCorrect) {
        IsCorrect = isCorrect;
    }

    public Post getUpdatedQuizModel() {
        return UpdatedQuizModel;
    }

    public void setUpdatedQuizModel(Post updatedQuizModel) {
        UpdatedQuizModel = updatedQuizModel;
    }

    public static PollScore deserialize(String data){
        return new Gson().fromJson(data, PollScore.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
