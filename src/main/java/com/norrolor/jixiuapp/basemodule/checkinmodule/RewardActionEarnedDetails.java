/*
 * Records one reward action: its id, points earned, reward type code, name, description,
 * activation flag, owning module and created and updated audit data. Instances arrive as elements
 * of the RewardEarnedModelDetails action list when a Checkin is deserialized. Timestamps are Joda
 * DateTime fields with ISO string accessors. Unlike ModuleModelDetails, the string date getters
 * here return null when the date is unset.
 */
package com.norrolor.jixiuapp.basemodule.checkinmodule;

import org.joda.time.DateTime;

public class RewardActionEarnedDetails {
    private int RewardActionId;
    private int PointEarned;
    /**
     * This is a raw int code that nothing in this class maps to a named type, and it reads 0 when
     * absent.
     */
    private int RewardType;
    private String Name;
    private String Description;
    /**
     * Gson fills this by field name, so the JSON key is IsActionActivated. The accessor names
     * isActionActivated and setIsActionActivated have no effect on it.
     */
    private boolean IsActionActivated;
    private String UpdatedUser;
    private DateTime UpdatedDate;
    /**
     * This nested module is null when the JSON omits it.
     */
    private ModuleModelDetails ModuleModel;
    private String CreatedUser;
    private DateTime CreatedDate;

    public String getCreatedDate() {
        return CreatedDate == null ? null : CreatedDate.toString();
    }

    public void setCreatedDate(String createdDate) {
        // Parses ISO text and throws on malformed input. A null argument stores the current time
        // instead of clearing the field.
        CreatedDate = new DateTime(createdDate);
    }

    public String getUpdatedDate() {
        return UpdatedDate == null ? null : UpdatedDate.toString();
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = new DateTime(updatedDate);
    }

    public DateTime getCreatedDateInDateTime() {
        return CreatedDate;
    }

    public void setCreatedDateInDateTime(DateTime createdDate) {
        CreatedDate = createdDate;
    }

    public DateTime getUpdatedDateInDateTime() {
        return UpdatedDate;
    }

    public void setUpdatedDateInDateTime(DateTime updatedDate) {
        UpdatedDate = updatedDate;
    }

    public String getCreatedUser() {
        return CreatedUser;
    }

    public void setCreatedUser(String createdUser) {
        CreatedUser = createdUser;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isActionActivated() {
        return IsActionActivated;
    }

    public void setIsActionActivated(boolean isActionActivated) {
        IsActionActivated = isActionActivated;
    }

    public ModuleModelDetails getModuleModel() {
        return ModuleModel;
    }

    public void setModuleModel(ModuleModelDetails moduleModelDetails) {
        ModuleModel = moduleModelDetails;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getPointEarned() {
        return PointEarned;
    }

    public void setPointEarned(int pointEarned) {
        PointEarned = pointEarned;
    }

    public int getRewardActionId() {
        return RewardActionId;
    }

    public void setRewardActionId(int rewardActionId) {
        RewardActionId = rewardActionId;
    }

    public int getRewardType() {
        return RewardType;
    }

    public void setRewardType(int rewardType) {
        RewardType = rewardType;
    }

    public String getUpdatedUser() {
        return UpdatedUser;
    }

    public void setUpdatedUser(String updatedUser) {
        UpdatedUser = updatedUser;
    }
}
