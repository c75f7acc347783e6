/*
 * Holds one contest's details as Gson parses them. These include the title, time strings for the
 * entry and voting windows, vote allowances, lucky number fields, status flags, and the current
 * user's own entry or quiz participant record. ContestType is stored as a raw int, and the nested
 * Type enum turns it into a named kind through convert. deserizlize parses one JSON object and
 * toString writes it back as JSON. Nothing here checks the times or counts against each other.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class ContestInfo {
    /**
     * Maps each contest kind to the int that the JSON carries in ContestType.
     */
    public enum Type {
        PhotoOverlay(0),
        Quiz(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public final int value() {
            return value;
        }

        /**
         * Searches values() in order, and an unknown int falls back to PhotoOverlay instead of
         * failing. For example, convert(1) gives Quiz and convert(5) gives PhotoOverlay.
         */
        public static Type convert(int value) {
            for (Type item : Type.values()) {
                if (item.value() == value) {
                    return item;
                }
            }

            return PhotoOverlay;
        }
    }

    private String ContestId;
    private String Title;
    /**
     * All times are kept as the raw JSON strings; nothing here parses or compares them.
     */
    private String StartTime;
    private String EndTime;
    private String CreateDate;
    private String Description;
    private String Tag;

    private String VotingStartTime;
    private String VotingEndTime;
    /**
     * Held as a String, unlike the int LuckyNumber.
     */
    private String LuckyNumber2;
    /**
     * Read through Type.convert to get the kind; it stays 0, which converts to PhotoOverlay, when
     * the JSON omits it.
     */
    private int ContestType;
    private int VotesPerUser;
    private int TotalEntries;

    private int UserAvailableVotes;
    private int LuckyNumber;
    private int LuckyNumberMultiple;
    private boolean IsDeleted;
    private boolean IsActive;
    /**
     * Null when the JSON has no such nested object.
     */
    private ContestEntry MyEntry;
    private QuizParticipant MyQuizParticipant;

    public ContestInfo() {
    }

    public QuizParticipant getMyQuizParticipant() {
        return MyQuizParticipant;
    }

    public void setMyQuizParticipant(QuizParticipant quizParticipant) {
        this.MyQuizParticipant = quizParticipant;
    }

    public ContestEntry getMyEntry() {
        return MyEntry;
    }

    public void setMyEntry(ContestEntry myEntry) {
        MyEntry = myEntry;
    }

    public String getContestId() {
        return ContestId;
    }

    public void setContestId(String contestId) {
        ContestId = contestId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getVotingStartTime() {
        return VotingStartTime;
    }

    public void setVotingStartTime(String votingStartTime) {
        VotingStartTime = votingStartTime;
    }

    public String getVotingEndTime() {
        return VotingEndTime;
    }

    public void setVotingEndTime(String votingEndTime) {
        VotingEndTime = votingEndTime;
    }

    public String getLuckyNumber2() {
        return LuckyNumber2;
    }

    public void setLuckyNumber2(String luckyNumber2) {
        LuckyNumber2 = luckyNumber2;
    }

    public int getContestType() {
        return ContestType;
    }

    public void setContestType(int contestType) {
        ContestType = contestType;
    }

    public int getVotesPerUser() {
        return VotesPerUser;
    }

    public void setVotesPerUser(int votesPerUser) {
        VotesPerUser = votesPerUser;
    }

    public int getTotalEntries() {
        return TotalEntries;
    }

    public void setTotalEntries(int totalEntries) {
        TotalEntries = totalEntries;
    }

    public int getUserAvailableVotes() {
        return UserAvailableVotes;
    }

    public void setUserAvailableVotes(int UserAvailableVotes) {
        this.UserAvailableVotes = UserAvailableVotes;
    }

    public int getLuckyNumber() {
        return LuckyNumber;
    }

    public void setLuckyNumber(int luckyNumber) {
        LuckyNumber = luckyNumber;
    }

    public int getLuckyNumberMultiple() {
        return LuckyNumberMultiple;
    }

    public void setLuckyNumberMultiple(int luckyNumberMultiple) {
        LuckyNumberMultiple = luckyNumberMultiple;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    /**
     * The same Gson call also builds the nested MyEntry and MyQuizParticipant objects.
     */
    public static ContestInfo deserizlize(String json) {
        return new Gson().fromJson(json, ContestInfo.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
