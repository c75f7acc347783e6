/*
 * Carries TAC data tied to a phone number: message id, expiry string and the code itself. It
 * converts to and from JSON with Gson, whose keys match the field names as spelled, so the code
 * travels under the lowercase key tac. TacType maps the int codes 1 and 2 to enum values.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

public class TAC {

    private String PhoneNumber;
    private String PhoneCountryCode;
    private String MessageId;
    private String ExpireDateTime;
    private String tac;


    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

    public String getExpireDateTime() {
        return ExpireDateTime;
    }

    public void setExpireDateTime(String ExpireDateTime) {
        this.ExpireDateTime = ExpireDateTime;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public enum TacType {
        REGISTRATION(1),
        FORGETPASSWORD(2);

        private final int value;

        private TacType(int value) {

            this.value = value;
        }

        public final int value() {

            return this.value;
        }

        /**
         * Scans both constants in turn and falls back to REGISTRATION for any unmatched int. So
         * convert(2) gives FORGETPASSWORD, but convert(0) or convert(5) gives REGISTRATION rather
         * than failing.
         */
        public static TacType convert(int val) {
            for (TacType type : TacType.values()) {
                if (type.value() == val) {
                    return type;
                }
            }
            return REGISTRATION;
        }
    }


    public static TAC deserialize(String json) {
        return new Gson().fromJson(json, TAC.class);
    }

    /**
     * Turns null into an empty string, unlike the other getters, which return null when the JSON
     * lacked the key.
     */
    public String getPhoneCountryCode() {
        return PhoneCountryCode == null ? "" : PhoneCountryCode;
    }

    public void setPhoneCountryCode(String PhoneCountryCode) {
        this.PhoneCountryCode = PhoneCountryCode;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
