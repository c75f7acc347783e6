/*
 * Threaded message node parsed by Gson, where SubMessageList holds child nodes of the same type,
 * so a reply tree nests to any depth. Identity is MessageId alone, shared by equals and hashCode.
 * Getters for strings and lists replace null with "" or a fresh empty list.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageList {
    public String MessageId;
    public String ParentMessageId;
    public String Text;
    public String OriginalText;
    public boolean IsMine;
    /**
     * Stays false when the JSON omits the key, because Gson builds the object through the
     * no-argument constructor, which runs this initializer.
     */
    public boolean IsSubComment = false;
    public int FloorNumber;
    public List<MessageList> SubMessageList;
    public String CreateDate;
    public boolean IsDelete;
    public ArrayList<com.norrolor.jixiuapp.basemodule.model.ThemeSetting> ThemeSettingList;
    public AppUser UserModel;

    public AppUser getUserModel() {
        return UserModel;
    }

    public void setUserModel(AppUser userModel) {
        UserModel = userModel;
    }

    /**
     * The empty list returned for null is not stored, so adding replies to it changes nothing;
     * call setSubMessageList instead.
     */
    public List<MessageList> getSubMessageList() {
        return SubMessageList == null ? new ArrayList<MessageList>() : SubMessageList;
    }

    public void setSubMessageList(List<MessageList> subMessageList) {
        SubMessageList = subMessageList;
    }

    public String getMessageId() {
        return MessageId==null ? "" : MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public String getText() {
        return Text==null ? "" : Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getCreateDate() {
        return CreateDate==null ? "" : CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getFloorNumber() {
        return FloorNumber;
    }

    public void setFloorNumber(int floorNumber) {
        FloorNumber = floorNumber;
    }

    public boolean isMine() {
        return IsMine;
    }

    public void setIsMine(boolean isMine) {
        this.IsMine = isMine;
    }

    public boolean isSubComment() {
        return IsSubComment;
    }

    public void setIsSubComment(boolean isSubComment) {
        this.IsSubComment = isSubComment;
    }

    public String getParentMessageId() {
        return ParentMessageId==null ? "" : ParentMessageId;
    }

    public void setParentMessageId(String parentMessageId) {
        ParentMessageId = parentMessageId;
    }

    /**
     * Lower-case isSubMessage is a separate field from IsSubComment, read and written through
     * isSubMessage and setIsSubMessage.
     */
    private boolean isSubMessage;

    public boolean isDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.IsDelete = isDelete;
    }

    /**
     * Same fallback as the sub-message list: a fresh ArrayList when the field is null, never
     * stored.
     */
    public ArrayList<com.norrolor.jixiuapp.basemodule.model.ThemeSetting> getThemeSettingList() {
        return ThemeSettingList == null ? new ArrayList<com.norrolor.jixiuapp.basemodule.model.ThemeSetting>() : ThemeSettingList;
    }

    public void setThemeSettingList(ArrayList<com.norrolor.jixiuapp.basemodule.model.ThemeSetting> themeSettingList) {
        this.ThemeSettingList = themeSettingList;
    }

    public boolean isSubMessage() {
        return isSubMessage;
    }

    public void setIsSubMessage(boolean isSubMessage) {
        this.isSubMessage = isSubMessage;
    }

    public static MessageList deserialize(String jsonObj) {
        return new Gson().fromJson(jsonObj, MessageList.class);
    }

    /**
     * Uses instanceof, so a subclass instance can equal a MessageList with the same MessageId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageList)) return false;

        MessageList that = (MessageList) o;

        // True when both ids are null or both are equal strings; the double negation reads as a
        // null-safe equals.
        return !(MessageId != null ? !MessageId.equals(that.MessageId) : that.MessageId != null);
    }

    /**
     * Zero for a null MessageId, otherwise the id's hash, consistent with equals.
     */
    @Override
    public int hashCode() {
        return MessageId != null ? MessageId.hashCode() : 0;
    }
}
