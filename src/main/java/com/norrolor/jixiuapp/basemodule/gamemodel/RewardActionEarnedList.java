/*
 * Describes one reward action: whether it is active, its id, reward type, points earned, name,
 * description, audit fields and the ModuleModel it belongs to. The fields are public and mirrored
 * by getters and setters. Those accessors do no checks or conversion of their own.
 */
package com.norrolor.jixiuapp.basemodule.gamemodel;

public class RewardActionEarnedList {
    /**
     * The getter is isActionActivated but the setter is setIsActionActivated, so bean-style tools
     * see different property names for reading and for writing.
     */
    public boolean IsActionActivated;
    public int RewardActionId;
    public int RewardType;
    /**
     * Defaults to 0 and can be set to any int, negative values included.
     */
    public int PointEarned;
    public String Name;
    public String Description;
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;

    /**
     * Fully qualified even though the type is in the same package, because the field and the type
     * share a name.
     */
    public com.norrolor.jixiuapp.basemodule.gamemodel.ModuleModel ModuleModel;

    public boolean isActionActivated() {
        return this.IsActionActivated;
    }

    public void setIsActionActivated(boolean value) {
        this.IsActionActivated = value;
    }

    public int getRewardActionId() {
        return this.RewardActionId;
    }

    public void setRewardActionId(int value) {
        this.RewardActionId = value;
    }

    public int getRewardType() {
        return this.RewardType;
    }

    public void setRewardType(int value) {
        this.RewardType = value;
    }

    public int getPointEarned() {
        return this.PointEarned;
    }

    public void setPointEarned(int value) {
        this.PointEarned = value;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public String getCreatedDate() {
        return this.CreatedDate;
    }

    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }

    public String getCreatedUser() {
        return this.CreatedUser;
    }

    public void setCreatedUser(String value) {
        this.CreatedUser = value;
    }

    public String getUpdatedDate() {
        return this.UpdatedDate;
    }

    public void setUpdatedDate(String value) {
        this.UpdatedDate = value;
    }

    public String getUpdatedUser() {
        return this.UpdatedUser;
    }

    public void setUpdatedUser(String value) {
        this.UpdatedUser = value;
    }

    public com.norrolor.jixiuapp.basemodule.gamemodel.ModuleModel getModuleModel() {
        return this.ModuleModel;
    }

    public void setModuleModel(
            com.norrolor.jixiuapp.basemodule.gamemodel.ModuleModel value) {
        this.ModuleModel = value;
    }
}
