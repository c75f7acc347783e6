/*
 * Page of chat messages: total count, the Message list and a reward model, all filled by Gson from
 * same-named keys.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import com.norrolor.jixiuapp.basemodule.model.RewardEarnedModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MessageWrapper {
    public int TotalMessages;
    public ArrayList<Message> MessageList;
    /**
     * The field shares its type's name; in the setter below the bare name refers to this field.
     */
    public RewardEarnedModel RewardEarnedModel;

    public int getTotalMessages() {
        return TotalMessages;
    }

    public void setTotalMessages(int totalMessages) {
        this.TotalMessages = totalMessages;
    }

    public ArrayList<Message> getMessageList() {
        return MessageList;
    }

    public void setMessageList(ArrayList<Message> messageList) {
        this.MessageList = messageList;
    }

    public RewardEarnedModel getRewardEarnedModel() {
        return RewardEarnedModel;
    }

    public void setRewardEarnedModel(RewardEarnedModel rewardEarnedModel) {
        RewardEarnedModel = rewardEarnedModel;
    }

    /**
     * Instance method that ignores this and returns a new parsed object, so the caller must keep
     * the return value.
     */
    public MessageWrapper toObject(String jsonObjString) {
        return new Gson().fromJson(jsonObjString, MessageWrapper.class);
    }
}
