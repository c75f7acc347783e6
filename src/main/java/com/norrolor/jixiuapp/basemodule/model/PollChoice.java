/*
 * Represents one poll option parsed from JSON by Gson, with identity defined solely by
 * PollChoiceId in equals and hashCode. The class also serves as its own Comparator, ranking
 * choices by how often they were chosen, so any instance can be handed to a sort call. Equality
 * and ordering are independent: two distinct choices with equal TotalChosen compare as 0 yet are
 * not equal.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

import java.util.Comparator;

public class PollChoice implements Comparator<PollChoice> {
    private String PollChoiceId;
    private String Text;
    private int TotalChosen;
    private boolean IsChosen;
    private String ThumbnailUrl;
    private String ImageUrl;
    private boolean IsAnswer;
    private String Description;

    public String getPollChoiceId() {
        return PollChoiceId;
    }

    public void setPollChoiceId(String pollChoiceId) {
        PollChoiceId = pollChoiceId;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public int getTotalChosen() {
        return TotalChosen;
    }

    public void setTotalChosen(int totalChosen) {
        TotalChosen = totalChosen;
    }

    public boolean isChosen() {
        return IsChosen;
    }

    public void setIsChosen(boolean isChosen) {
        IsChosen = isChosen;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public boolean isAnswer() {
        return IsAnswer;
    }

    public void setIsAnswer(boolean answer) {
        IsAnswer = answer;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public static PollChoice deserialize(String data){
        return new Gson().fromJson(data, PollChoice.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int hashCode() {
        // Uses only PollChoiceId, to stay consistent with equals; a null id hashes to 31 * 1 + 0 =
        // 31.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((PollChoiceId == null) ? 0 : PollChoiceId.hashCode());
        return result;
    }

    @Override
    public int compare(PollChoice lhs, PollChoice rhs) {
        if (lhs.TotalChosen > rhs.TotalChosen)
            return -1;
        else if (lhs.TotalChosen < rhs.TotalChosen)
            return 1;

        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Using getClass rather than instanceof means a subclass instance never equals a
        // PollChoice, even with the same id; two null ids are equal.
        if (getClass() != obj.getClass())
            return false;
        PollChoice other = (PollChoice) obj;
        if (PollChoiceId == null) {
            if (other.PollChoiceId != null)
                return false;
        } else if (!PollChoiceId.equals(other.PollChoiceId))
            return false;
        return true;
    }
}
