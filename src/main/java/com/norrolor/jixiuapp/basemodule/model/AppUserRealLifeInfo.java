/*
 * Record for a user's real-life identity details: name, contact ids, an identity document and a
 * review status, plus social links, serialized with Gson. Status and DocumentType are stored as
 * plain ints. The two nested enums map those ints to named values through convert, and convert
 * falls back to a default instead of failing on unknown codes.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.google.gson.Gson;

import java.util.ArrayList;

public class AppUserRealLifeInfo {
    private String AppUserId;
    private String Name;
    private String QQId;
    private String PhoneNo;
    /**
     * Integer code meant for VerifyDocumentType.convert. The field itself accepts any int.
     */
    private int DocumentType;
    private String DocumentNo;
    /**
     * Integer code meant for VerifyStatus.convert. An absent JSON key leaves 0, which convert
     * reads as SUBMITTED.
     */
    private int Status;
    private ArrayList<AppUserSocialList> AppUserSocialList;

    public String getQQId() {
        return QQId;
    }

    public void setQQId(String QQId) {
        this.QQId = QQId;
    }

    public String getAppUserId() {
        return AppUserId;
    }

    public void setAppUserId(String appUserId) {
        this.AppUserId = appUserId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    public int getDocumentType() {
        return DocumentType;
    }

    public void setDocumentType(int documentType) {
        this.DocumentType = documentType;
    }

    public String getDocumentNo() {
        return DocumentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.DocumentNo = documentNo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public ArrayList<AppUserSocialList> getAppUserSocialList() {
        return AppUserSocialList;
    }

    public void setAppUserSocialList(ArrayList<AppUserSocialList> appUserSocialList) {
        this.AppUserSocialList = appUserSocialList;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Gson fills the private fields directly; it returns null for null or empty input and throws
     * on malformed JSON.
     */
    public static AppUserRealLifeInfo toObject(String jsonString){
        return new Gson().fromJson(jsonString,AppUserRealLifeInfo.class);
    }

    /**
     * Each constant carries the int stored in Status. value() gives that int back, and convert
     * goes from an int to a constant.
     */
    public enum VerifyStatus {
        SUBMITTED(0), APPROVED(1), REJECTED(2), NONE(3);

        private final int value;

        private VerifyStatus(final int value) {
            this.value = value;
        }

        public final int value() {
            return value;
        }

        /**
         * Scans every constant for a matching value. For example, 1 gives APPROVED.
         */
        public static VerifyStatus convert(int v){
            for(VerifyStatus e: VerifyStatus.values()){
                if(e.value() == v)
                    return e;
            }
            // Any code not listed, such as 7 or -1, comes back as NONE, the same as the real code
            // 3.
            return NONE;
        }
    };
    /**
     * Each constant carries the int stored in DocumentType.
     */
    public enum VerifyDocumentType {
        PASSPORT(0), FIRSTGEN(1), SECONDGEN(2);

        private final int value;

        private VerifyDocumentType(final int value) {
            this.value = value;
        }

        public final int value() {
            return value;
        }

        /**
         * Linear match on value. For example, 2 gives SECONDGEN.
         */
        public static VerifyDocumentType convert(int v){
            for(VerifyDocumentType e: VerifyDocumentType.values()){
                if(e.value() == v)
                    return e;
            }
            // Unknown codes become PASSPORT, so a bad value of 9 cannot be told apart from a real
            // 0.
            return PASSPORT;
        }
    }
}
