/*
 * Chat message parsed from JSON by Gson, through toObject for one object or toList for an array,
 * with sender, attachments and translations as nested models. Identity is the pair ChatId and
 * MessageId, used by both equals and hashCode, while the string getters hide null by returning "".
 * Gson also includes the non-transient view flags such as isShowOriginal and isVoicePlaying when
 * serializing.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.Translation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Message {
    public String ChatId;
    public String Text;
    public String OriginalText;
    private ArrayList<Translation> TranslationList;
    /**
     * CreateDate and CreatedDate are separate fields with separate getters; each returns "" only
     * when its own value is null.
     */
    public String CreateDate;
    public String CreatedDate;
    public boolean IsMine;
    /**
     * Private fields such as Time, TranslationList and IsSubMessage are still filled by Gson from
     * keys of the same name.
     */
    private long Time;
    public AppUser UserModel;
    public List<Attachment> AttachmentList;
    public String MessageId;
    private boolean IsSubMessage;
    private boolean isVoicePlaying;
    public String FromAppUserId;
    public String ToAppUserId;

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    private boolean isShowOriginal;

    public boolean isShowOriginal() {
        return isShowOriginal;
    }

    public void setShowOriginal(boolean isShowOriginal) {
        this.isShowOriginal = isShowOriginal;
    }
    private String translatedMessage;

    public String getTranslatedMessage() {
        return translatedMessage;
    }

    public void setTranslatedMessage(String translatedMessage) {
        this.translatedMessage = translatedMessage;
    }

    public boolean isVoicePlaying() {
        return isVoicePlaying;
    }

    public void setIsVoicePlaying(boolean isVoicePlaying) {
        this.isVoicePlaying = isVoicePlaying;
    }

    /**
     * Creates a new Gson per call and returns the parsed message, with fields matched to JSON keys
     * by exact name.
     */
    public static Message toObject(String jsonObjString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObjString, Message.class);
    }

    /**
     * TypeToken captures List<Message> so Gson produces Message elements instead of generic maps.
     */
    public static List<Message> toList(String jsonListString) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Message>>() {}.getType();
        return gson.fromJson(jsonListString, listType);
    }

    public ArrayList<Translation> getTranslationList() {
        return TranslationList;
    }

    public void setTranslationList(ArrayList<Translation> translationList) {
        this.TranslationList = translationList;
    }

    /**
     * Combines both ids: with both null the result is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((ChatId == null) ? 0 : ChatId.hashCode());
        result = prime * result
                + ((MessageId == null) ? 0 : MessageId.hashCode());
        return result;
    }

    /**
     * Needs the same runtime class and equal ChatId and MessageId, where two nulls match; raw
     * fields are compared, so a null id and "" differ even though their getters both return "".
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Message other = (Message) obj;
        if (ChatId == null) {
            if (other.ChatId != null)
                return false;
        } else if (!ChatId.equals(other.ChatId))
            return false;
        if (MessageId == null) {
            if (other.MessageId != null)
                return false;
        } else if (!MessageId.equals(other.MessageId))
            return false;
        return true;
    }

    /**
     * Never returns null, which lets callers compare or display the id without a check.
     */
    public String getChatId() {
        return ChatId==null ? "" : ChatId;
    }

    public void setChatId(String chatId) {
        ChatId = chatId;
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

    public String getCreatedDate() {
        return CreatedDate==null ? "" : CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public boolean isMine() {
        return IsMine;
    }

    public void setIsMine(boolean isMine) {
        IsMine = isMine;
    }

    /**
     * Returns the stored sender model or null; there is no empty fallback as with the strings.
     */
    public AppUser getUserModel() {
        return UserModel;
    }

    public void setUserModel(AppUser userModel) {
        UserModel = userModel;
    }

    public String getMessageId() {
        return MessageId==null ? "" : MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public String getFromAppUserId() {
        return FromAppUserId == null ? "" : FromAppUserId;
    }

    public void setFromAppUserId(String fromAppUserId) {
        FromAppUserId = fromAppUserId;
    }

    public String getToAppUserId() {
        return ToAppUserId ==null ? "" : ToAppUserId;
    }

    public void setToAppUserId(String toAppUserId) {
        ToAppUserId = toAppUserId;
    }

    /**
     * A null list yields a fresh empty list that is not stored, so items added to it are lost; use
     * setAttachmentList to keep them.
     */
    public List<Attachment> getAttachmentList() {
        return AttachmentList == null ? new ArrayList<Attachment>() : AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public boolean isSubMessage() {
        return IsSubMessage;
    }

    public void setIsSubMessage(boolean isSubMessage) {
        this.IsSubMessage = isSubMessage;
    }
}
