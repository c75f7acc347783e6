/*
 * Holds one feedback entry and converts it to and from JSON with Gson, which maps each field by
 * its own name. The constructor fills only the text and creation date, as for a new submission.
 * The other fields are set through setters, or filled by Gson when a server reply is parsed with
 * deserialise or deserialiseList. toString returns the JSON form rather than a readable summary.
 */
package com.norrolor.jixiuapp.feedback.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FeedbackModel {

    /**
     * Set by the constructor together with createdDate; these are the only fields a freshly built
     * model carries, and the rest stay null or 0 until set.
     */
    private String feedback;
    private String createdDate;

    private String email;
    private int orderId;
    /**
     * Declared with element type Object, so Gson fills it with its generic map, list and primitive
     * values instead of typed attachment objects.
     */
    private ArrayList<Object> personalFeedbackAttachments;

    private String feedbackDate;
    private String feedbackTime;
    private String appUserName;
    private String appUserEmail;
    private String appUserId;
    private String feedBackDescription;
    private int feedbackId;
    private int feedbackType;

    public FeedbackModel(String feedback, String createdDate){
        this.feedback = feedback;
        this.createdDate = createdDate;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFeedbackDate() {
        return feedbackDate;
    }

    public void setFeedbackDate(String feedbackDate) {
        this.feedbackDate = feedbackDate;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getAppUserEmail() {
        return appUserEmail;
    }

    public void setAppUserEmail(String appUserEmail) {
        this.appUserEmail = appUserEmail;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getFeedBackDescription() {
        return feedBackDescription;
    }

    public void setFeedBackDescription(String feedBackDescription) {
        this.feedBackDescription = feedBackDescription;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<Object> getPersonalFeedbackAttachments() {
        return personalFeedbackAttachments;
    }

    public void setPersonalFeedbackAttachments(ArrayList<Object> personalFeedbackAttachments) {
        this.personalFeedbackAttachments = personalFeedbackAttachments;
    }

    @Override
    public String toString() {
        // Gson writes every non-transient field under its field name, so renaming a field here
        // changes the JSON key it is written under and read from.
        return new Gson().toJson(this);
    }

    /**
     * Gson returns null for a null or empty string instead of throwing.
     */
    public static FeedbackModel deserialise(String json) {
        return new Gson().fromJson(json, FeedbackModel.class);
    }

    /**
     * A TypeToken subclass is needed because ArrayList<FeedbackModel>.class cannot be written; the
     * anonymous class keeps the element type, so Gson builds FeedbackModel items rather than maps.
     */
    public static ArrayList<FeedbackModel> deserialiseList(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<FeedbackModel>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }
}
