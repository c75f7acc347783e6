/*
 * Describes a module with its id, name, description and created and updated audit fields.
 * Timestamps are stored as Joda DateTime and exposed both as objects and as ISO strings. The class
 * has no JSON helpers of its own. It is a field of RewardActionEarnedDetails, so whatever Gson
 * call reads that parent fills it.
 */
package com.norrolor.jixiuapp.basemodule.checkinmodule;

import android.text.TextUtils;

import org.joda.time.DateTime;

public class ModuleModelDetails {
    private int ModuleId;
    private String Name;
    private String Description;
    private String UpdatedUser;
    private DateTime UpdatedDate;
    private String CreatedUser;
    private DateTime CreatedDate;

    public String getCreatedDate() {
        // Returns an empty string when unset, whereas RewardActionEarnedDetails returns null for
        // the same case, so do not assume one convention across these classes.
        return CreatedDate == null ? "" : CreatedDate.toString();
    }

    public void setCreatedDate(String createdDate) {
        // Throws IllegalArgumentException on non-ISO text. A null argument stores the current time
        // rather than clearing the field, so use setCreatedDateInDateTime(null) to clear it.
        CreatedDate = new DateTime(createdDate);
    }

    public String getUpdatedDate() {
        return UpdatedDate == null ? "" : UpdatedDate.toString();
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

    public int getModuleId() {
        return ModuleId;
    }

    public void setModuleId(int moduleId) {
        ModuleId = moduleId;
    }

    public String getName() {
        // TextUtils.isEmpty treats both null and "" as empty, so this result is never null.
        // Description and the user fields have no such guard.
        return TextUtils.isEmpty(Name) ? "" : Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUpdatedUser() {
        return UpdatedUser;
    }

    public void setUpdatedUser(String updatedUser) {
        UpdatedUser = updatedUser;
    }

}
