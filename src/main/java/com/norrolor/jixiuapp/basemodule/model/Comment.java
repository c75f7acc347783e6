/*
 * Holds one comment as Gson parses it, with its author, parent comment, post, sub-comments, tagged
 * users and translations as nested objects. It also serves as a Comparator that orders comments by
 * LikesCount, from most likes to fewest. equals and hashCode rest on CommentId alone, so a
 * refetched copy with new counts still equals the old one. deserialize and deserilizeList parse a
 * single object or a JSON array, and toJson writes the comment back as JSON.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;

public class Comment implements Comparator<Comment> {

    /**
     * The capitalised public fields double as the JSON keys that Gson maps.
     */
    public String Text, CommentId, UserName, Rank, CreateDate, sessionText, parentCommentId;
    public AppUser UserModel;
    public Comment ParentCommentModel;
    public Post PostModel;
    public int LikesCount, DislikesCount ,FloorNumber ;
    public boolean IsLiked, IsDisliked, IsMine;
    public RewardEarnedModel RewardEarnedModel;
    public ArrayList<Comment> SubCommentList;
    public ArrayList<AppUser> UserTagList;
    /**
     * Local display state for switching between the original and translated text; Gson still
     * writes these non-transient fields when toJson runs.
     */
    private boolean isShowOriginal;
    private String translatedComment;
    private int SubCommentCount;
    /**
     * The initializer runs through the no-argument constructor, so the field stays false when the
     * JSON lacks the key.
     */
    public boolean IsSubComment = false;
    private ArrayList<Translation> TranslationList;
    private GroupModel GroupModel;

    private int RecordTime;


    public Comment() {
    }

    public int getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(int recordTime) {
        RecordTime = recordTime;
    }

    public boolean isShowOriginal() {
        return isShowOriginal;
    }

    public void setIsShowOriginal(boolean isShowOriginal) {
        this.isShowOriginal = isShowOriginal;
    }

    public String getTranslatedComment() {
        return translatedComment;
    }

    public void setTranslatedComment(String translatedComment) {
        this.translatedComment = translatedComment;
    }

    @Override
    public int compare(Comment lhs, Comment rhs) {
        // Higher like counts sort first: compare(10 likes, 3 likes) returns -1. Ties return 0, so
        // a stable sort such as Collections.sort keeps tied comments in their existing order.
        if (lhs.LikesCount > rhs.LikesCount) return -1;
        else if (lhs.LikesCount < rhs.LikesCount) return 1;
        return 0;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static Comment deserialize(String json) {
        return new Gson().fromJson(json, Comment.class);
    }

    public static ArrayList<Comment> deserilizeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<Comment>>() {
        }.getType());
    }

    /*
    GET SET
     */
    public ArrayList<Translation> getTranslationList() {
        return TranslationList;
    }

    public void setTranslationList(ArrayList<Translation> translationList) {
        TranslationList = translationList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Comment.
        if (obj == null || getClass() != obj.getClass()) return false;

        Comment comment = (Comment) obj;

        if (CommentId != null ? !CommentId.equals(comment.CommentId) : comment.CommentId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return CommentId != null ? CommentId.hashCode() : 0;
    }

    public int getFloorNumber() {
        return FloorNumber;
    }

    public String getRank() {
        // Never returns null; a missing Rank reads as an empty string.
        return Rank == null ? "" : Rank;
    }

    /**
     * Returns this so that setter calls can be chained.
     */
    public Comment setRank(String rank) {
        this.Rank = rank;
        return this;
    }

    public GroupModel getGroupModel() {
        return GroupModel;
    }

    public void setGroupModel(com.norrolor.jixiuapp.basemodule.model.GroupModel groupModel) {
        GroupModel = groupModel;
    }

    public int getSubCommentCount() {
        return SubCommentCount;
    }

    public void setSubCommentCount(int subCommentCount) {
        SubCommentCount = subCommentCount;
    }
}
