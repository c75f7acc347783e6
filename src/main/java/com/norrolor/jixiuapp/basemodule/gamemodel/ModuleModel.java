/*
 * Holds a module's id, name and description, and who created and updated it and when. The fields
 * are public and also have getters and setters that read and write them with no checks, so both
 * routes change the same value. RewardActionEarnedList holds one of these as a nested field.
 */
package com.norrolor.jixiuapp.basemodule.gamemodel;

public class ModuleModel {
    /**
     * A primitive int, so a module built without one has id 0.
     */
    public int ModuleId;
    public String Name;
    public String Description;
    /**
     * Dates are plain strings, and nothing here parses them.
     */
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;

    public int getModuleId() {
        return this.ModuleId;
    }

    public void setModuleId(int value) {
        this.ModuleId = value;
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
}
