/*
 * Wraps an AppUser with a role code, an online flag and role booleans, and is read from and
 * written to JSON with Gson. Most setters return this so calls can chain. Two instances are equal
 * when their AppUser ids match, and hashCode hashes only that id, so sets and maps treat the same
 * user as one entry. SortFeature orders users by the integer role code, putting co-host codes
 * first and feature-user codes next.
 */
package com.norrolor.rtmp.model;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.List;

public class LiveStreamUser {
    private AppUser appUserBasicModel;
    private int LiveStreamUserType;
    private boolean Online;
    /**
     * The no-argument constructor leaves this true; only the boolean constructor or setFeature
     * changes it.
     */
    private boolean isFeature = true;
    private boolean isCoMC = false;
    private boolean isMC = false;

    public AppUser getAppUserBasicModel() {
        return appUserBasicModel;
    }

    public LiveStreamUser setAppUserBasicModel(AppUser appUserBasicModel) {
        this.appUserBasicModel = appUserBasicModel;
        return this;
    }

    public int getLiveStreamUserType() {
        return LiveStreamUserType;
    }

    public LiveStreamUser setLiveStreamUserType(int liveStreamUserType) {
        LiveStreamUserType = liveStreamUserType;
        return this;
    }

    public boolean isOnline() {
        return Online;
    }

    public LiveStreamUser setOnline(boolean online) {
        Online = online;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public boolean isCoMC() {
        return isCoMC;
    }

    /**
     * setIsCoMC and setCoMC write the same field, so either can be used.
     */
    public LiveStreamUser setIsCoMC(boolean coMC) {
        isCoMC = coMC;
        return this;
    }

    public LiveStreamUser() {
    }

    public LiveStreamUser(boolean featureUser) {
        isFeature = featureUser;
    }

    public LiveStreamUser setCoMC(boolean coMC) {
        isCoMC = coMC;
        return this;
    }

    public boolean isMC() {
        return isMC;
    }

    public LiveStreamUser setMC(boolean MC) {
        isMC = MC;
        return this;
    }

    public boolean isFeature() {
        return isFeature;
    }

    public void setFeature(boolean feature) {
        isFeature = feature;
    }

    public static LiveStreamUser parse(String json) {
        return new Gson().fromJson(json, LiveStreamUser.class);
    }

    public static List<LiveStreamUser> toList(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<LiveStreamUser>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveStreamUser)) return false;

        LiveStreamUser that = (LiveStreamUser) o;
        // Equality depends only on AppUserId. If this side's AppUser is null, the two are equal
        // only when the other's is null too. If this side's id is null, it is equal to nothing but
        // itself, which the reference check above handles.
        return appUserBasicModel != null ? appUserBasicModel.AppUserId != null && that.appUserBasicModel != null && appUserBasicModel.AppUserId.equals(that.appUserBasicModel.AppUserId) : that.appUserBasicModel == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null AppUser or a null id hashes to 0, so equal objects share a
        // hash.
        return appUserBasicModel != null && appUserBasicModel.AppUserId != null ? appUserBasicModel.AppUserId.hashCode() : 0;
    }

    /**
     * Orders by role code: the McCo code sorts before everything else, then FeatureUser, and all
     * other codes compare equal. For example, McCo against FeatureUser gives -1, FeatureUser
     * against Mc gives -1, and Mc against None gives 0. It reads LiveStreamUserType, not the
     * boolean flags.
     */
    public static class SortFeature implements Comparator<LiveStreamUser> {
        @Override
        public int compare(LiveStreamUser lhs, LiveStreamUser rhs) {
            if (lhs.getLiveStreamUserType() == LiveUserType.McCo.getTypeValue()) {
                return rhs.getLiveStreamUserType() == LiveUserType.McCo.getTypeValue() ? 0 : -1;
            } else if (rhs.getLiveStreamUserType() == LiveUserType.McCo.getTypeValue()) {
                return 1;
            } else if (lhs.getLiveStreamUserType() == LiveUserType.FeatureUser.getTypeValue()) {
                return rhs.getLiveStreamUserType() == LiveUserType.FeatureUser.getTypeValue() ? 0 : -1;
            } else if (rhs.getLiveStreamUserType() == LiveUserType.FeatureUser.getTypeValue()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
