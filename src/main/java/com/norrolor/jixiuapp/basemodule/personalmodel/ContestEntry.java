/*
 * Contest entry mapped from JSON by Gson, with @SerializedName tying each capitalised key such as
 * "EntryId" to a lower-case private field reached through getters and setters. Identity rests on
 * entryId alone, so equals and hashCode ignore votes, rank and every other field.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestEntry {

    @SerializedName("EntryId")
    @Expose
    private String entryId;

    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("ThumbnailUrl")
    @Expose
    private String thumbnailUrl;

    @SerializedName("Text")
    @Expose
    private String text;

    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    @SerializedName("VoteCount")
    @Expose
    private int voteCount;

    @SerializedName("Rank")
    @Expose
    private int rank;

    @SerializedName("CreatorName")
    @Expose
    private String creatorName;

    @SerializedName("IsVoted")
    @Expose
    private boolean isVoted;

    /**
     * No-argument constructor leaves every field at its default: null strings, zero counts and
     * false for isVoted.
     */
    public ContestEntry() {
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public boolean isIsVoted() {
        return isVoted;
    }

    public void setIsVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    /**
     * Hash is 31 plus entryId's hash, or 31 when entryId is null, matching equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((entryId == null) ? 0 : entryId.hashCode());
        return result;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a ContestEntry; two null
     * ids count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContestEntry other = (ContestEntry) obj;
        if (entryId == null) {
            if (other.entryId != null)
                return false;
        } else if (!entryId.equals(other.entryId))
            return false;
        return true;
    }

}
