/*
 * Holds one contact record and converts it to and from JSON with Gson. Each JSON key must match a
 * field name exactly, capital letters included, because no naming policy or annotations are set.
 * parse builds an instance from text and toJson writes it back. The getters and setters only read
 * and write the six String fields.
 */
package com.norrolor.jixiuapp.basemodule.event;

import com.google.gson.Gson;

public class Contacts {
    private String ParticipantId;
    private String Name;
    private String CreateDate;
    private String ContactId;
    private String PersonalHostId;
    private String ContactNumber;

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String value) {
        this.ContactId = value;
    }

    /**
     * Returns whatever Gson().fromJson produces for json. Nothing here checks for a null or empty
     * input first.
     */
    public static Contacts parse(String json) {
        return new Gson().fromJson(json, Contacts.class);
    }

    /**
     * Builds a new Gson on each call, and under Gson's default settings any field left null is
     * left out of the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getPersonalHostId() {
        return this.PersonalHostId;
    }

    public void setPersonalHostId(String value) {
        this.PersonalHostId = value;
    }

    public String getParticipantId() {
        return this.ParticipantId;
    }

    public void setParticipantId(String value) {
        this.ParticipantId = value;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getContactNumber() {
        return this.ContactNumber;
    }

    public void setContactNumber(String value) {
        this.ContactNumber = value;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String value) {
        this.CreateDate = value;
    }
}
