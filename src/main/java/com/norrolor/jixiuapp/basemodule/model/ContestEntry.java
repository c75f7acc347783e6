/*
 * Holds one contest entry parsed by Gson. It covers the creator, image, thumbnail and text, the
 * vote count and rank, the current user's voted and allowed flags, and an optional quiz
 * participant record. deserizlize parses one entry, deserilizeList parses a JSON array, and
 * toString writes the entry as JSON. equals and hashCode read only EntryId, so two entries with
 * the same id compare equal even when their counts or flags differ.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ContestEntry {
    private String EntryId;
    private String CreatorName;
    private String ImageUrl;
    private String ThumbnailUrl;
    private String Text;
    private String CreateDate;
    private String Email;
    private String CreatorNickName;
    /**
     * Stays 0 when the JSON omits the key, because Gson leaves a primitive field at its default.
     */
    private int VoteCount;
    private int Rank;
    /**
     * The accessors are isVoted and setIsVoted, but Gson ignores them and uses the field name
     * IsVoted as the JSON key.
     */
    private boolean IsVoted;
    private boolean IsAllowed;
    /**
     * Null unless the JSON carries this nested object.
     */
    private QuizParticipant MyQuizParticipant;

    public ContestEntry() {
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public void setCreatorName(String creatorName) {
        CreatorName = creatorName;
    }

    public QuizParticipant getMyQuizParticipant() {
        return MyQuizParticipant;
    }

    public void setMyQuizParticipant(QuizParticipant myQuizParticipant) {
        MyQuizParticipant = myQuizParticipant;
    }

    public String getEntryId() {
        return EntryId;
    }

    public void setEntryId(String entryId) {
        EntryId = entryId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getCreatorNickName() {
        return CreatorNickName;
    }

    public void setCreatorNickName(String creatorNickName) {
        CreatorNickName = creatorNickName;
    }

    public int getVoteCount() {
        return VoteCount;
    }

    public void setVoteCount(int VoteCount) {
        this.VoteCount = VoteCount;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int Rank) {
        this.Rank = Rank;
    }

    public boolean isVoted() {
        return IsVoted;
    }

    public void setIsVoted(boolean isVoted) {
        IsVoted = isVoted;
    }

    public boolean isAllowed() {
        return IsAllowed;
    }

    public void setIsAllowed(boolean isAllowed) {
        IsAllowed = isAllowed;
    }

    /**
     * Parses one JSON object into an entry; the keys must match the field names with their exact
     * case.
     */
    public static ContestEntry deserizlize(String json) {
        return new Gson().fromJson(json, ContestEntry.class);
    }

    /**
     * An anonymous TypeToken subclass keeps the element type, so each array item becomes a
     * ContestEntry.
     */
    public static ArrayList<ContestEntry> deserilizeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<ContestEntry>>() {
        }.getType());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null EntryId this gives 31 * 1 + 0 = 31; otherwise it adds the id's string hash
        // to 31, with int overflow wrapping around.
        result = prime * result
                + ((EntryId == null) ? 0 : EntryId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContestEntry other = (ContestEntry) obj;
        // Two null ids count as equal, and a null id never equals a non-null one.
        if (EntryId == null) {
            if (other.EntryId != null)
                return false;
        } else if (!EntryId.equals(other.EntryId))
            return false;
        return true;
    }

}
