/*
 * Main user record exchanged as JSON: identity, contact and location fields, counters, nested
 * models for analytics, rewards, levels and themes, social links and follow state. deserialize,
 * deserializeList, toString and toJsonList convert it with Gson. Gson reads and writes both public
 * and private instance fields by reflection, so each field name is also its JSON key. Identity
 * rests on AppUserId alone: equals and hashCode ignore every other field. That lets sets and maps
 * treat two snapshots of the same user as one entry. toAppUserMessaging builds the smaller
 * messaging view by sending this object through a JSON round trip.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.personalmodel.AnalyticData;
import com.norrolor.jixiuapp.basemodule.personalmodel.LastCoordinate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppUser {
    public String AppUserId;
    public String Email;
    public String UserEmail;
    public String Name;
    public String NickName;
    public String PhoneNumber;
    public String ImageUrl;
    public String ThumbnailUrl;
    public String Thumbnailx100Url;
    /**
     * Location ids and names are private, yet Gson still fills and emits them; only Java callers
     * must go through the accessors.
     */
    private String CountryId;
    private String CountryName;
    private String StateId;
    private String StateName;
    private String CityId;
    private String CityName;
    private String RegionId;
    private String RegionName;
    public String Signature;
    public String DOB;
    public String PostCode;
    public String ShippingAddress;
    public String AccessToken;
    public int Gender;
    public int Role;
    public int TotalGoldCoin;
    public int TotalDiamond;
    public int TotalGongXian;
    public int TotalPersonalGongXian;
    public AnalyticData AnalyticData;
    public LastCoordinate LastCoordinate;
    public String ShortLink;
    public int UserStatus;
    public int Provider;
    public boolean IsInternalAccount;
    public List<ThemeSetting> ThemeSettingList;
    public RewardEarnedModel RewardEarnedModel;
    public DesignationModel DesignationModel;
    public LevelModel LevelModel;
    public List<App> OtherAppList;
    public List<String> BadgesList;
    /**
     * The follow flags, VerificationStatus, IsApproved, GroupName and LikeDate are also private
     * but take part in JSON like the public fields. A missing key leaves a boolean false and an
     * int 0.
     */
    private boolean IsFollower;

    private boolean IsFollowing;


    private int VerificationStatus;
    private ArrayList<AppUserSocialList> AppUserSocialList;
    private ArrayList<AppInfoDetailList> AppUserInfoDetailList;

    /**
     * Being static, this constant is skipped by Gson and never appears in the JSON.
     */
    public static final int APP_ADMIN = 2;

    public int getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        TotalPoints = totalPoints;
    }

    /**
     * This field is declared after its accessors, but Gson maps it by name like any other field.
     */
    public int TotalPoints;

    public ArrayList<AppInfoDetailList> getAppUserInfoDetailList() {
        return AppUserInfoDetailList;
    }

    public void setAppUserInfoDetailList(ArrayList<AppInfoDetailList> appUserInfoDetailList) {
        this.AppUserInfoDetailList = appUserInfoDetailList;
    }
    public int getVerificationStatus() {
        return VerificationStatus;
    }

    public void setVerificationStatus(int verificationStatus) {
        this.VerificationStatus = verificationStatus;
    }

    public String getAppUserId() {
        return AppUserId;
    }

    public void setAppUserId(String appUserId) {
        this.AppUserId = appUserId;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    /**
     * Delegates with an empty default, so the result is "" rather than null when both NickName and
     * Name are null or empty.
     */
    public String getName() {
        return getName("");
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailx100Url() {
        return Thumbnailx100Url;
    }

    public void setThumbnailx100Url(String thumbnailx100Url) {
        Thumbnailx100Url = thumbnailx100Url;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        ShippingAddress = shippingAddress;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        this.Role = role;
    }
    public int getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(int totalGoldCoin) {
        this.TotalGoldCoin = totalGoldCoin;
    }

    public int getTotalDiamond() {
        return TotalDiamond;
    }

    public void setTotalDiamond(int totalDiamond) {
        this.TotalDiamond = totalDiamond;
    }

    public int getTotalGongXian() {
        return TotalGongXian;
    }

    public void setTotalGongXian(int totalGongXian) {
        this.TotalGongXian = totalGongXian;
    }

    public int getTotalPersonalGongXian() {
        return TotalPersonalGongXian;
    }

    public void setTotalPersonalGongXian(int totalPersonalGongXian) {
        this.TotalPersonalGongXian = totalPersonalGongXian;
    }
    public AnalyticData getAnalyticData() {
        return AnalyticData;
    }

    public void setAnalyticData(AnalyticData analyticData) {
        AnalyticData = analyticData;
    }
    public LastCoordinate getLastCoordinate() {
        return LastCoordinate;
    }

    public void setLastCoordinate(LastCoordinate analyticData) {
        LastCoordinate = analyticData;
    }
    public String getShortLink() {
        return ShortLink;
    }

    public void setShortLink(String shortLink) {
        ShortLink = shortLink;
    }
    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int userStatus) {
        UserStatus = userStatus;
    }

    public int getProvider() {
        return Provider;
    }

    public void setProvider(int provider) {
        Provider = provider;
    }

    public boolean isInternalAccount() {
        return IsInternalAccount;
    }

    public void setInternalAccount(boolean isInternalAccount) {
        IsInternalAccount = isInternalAccount;
    }

    public List<ThemeSetting> getThemeSettingList() {
        return ThemeSettingList;
    }

    public void setThemeSettingList(List<ThemeSetting> themeSettingList) {
        this.ThemeSettingList = themeSettingList;
    }

    public RewardEarnedModel getRewardEarnedModel() {
        return RewardEarnedModel;
    }

    public void setRewardEarnedModel(RewardEarnedModel rewardEarnedModel) {
        RewardEarnedModel = rewardEarnedModel;
    }

    public DesignationModel getDesignationModel() {
        return DesignationModel;
    }

    public void setDesignationModel(DesignationModel designationModel) {
        DesignationModel = designationModel;
    }
    public LevelModel getLevelModel() {
        return LevelModel;
    }

    public void setLevelModel(LevelModel levelModel) {
        LevelModel = levelModel;
    }
    public List<App> getOtherAppList() {
        return OtherAppList;
    }

    public void setOtherAppList(List<App> otherAppList) {
        OtherAppList = otherAppList;
    }


    public List<String> getBadgesList() {
        return BadgesList;
    }

    public void setBadgesList(List<String> badgesList) {
        this.BadgesList = badgesList;
    }

    public boolean isFollower() {
        return IsFollower;
    }

    public void setFollower(boolean follower) {
        IsFollower = follower;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    private boolean IsApproved;

    public ArrayList<AppUserSocialList> getAppUserSocialList() {
        return AppUserSocialList;
    }

    public void setAppUserSocialList(ArrayList<AppUserSocialList> appUserSocialList) {
        this.AppUserSocialList = appUserSocialList;
    }

    /**
     * Picks the first non-empty of NickName, then Name, then defaultName. For example, NickName ""
     * with Name "Li" gives "Li", while NickName "Ace" wins over any Name. TextUtils.isEmpty treats
     * null and "" alike, but a whitespace-only nickname still counts as set.
     */
    public String getName(String defaultName) {
        String text = defaultName;
        if (!TextUtils.isEmpty(NickName))
            text = NickName;
        else if (!TextUtils.isEmpty(Name))
            text = Name;

        return text;
    }

    public boolean isFollowing() {
        return IsFollowing;
    }

    public void setFollowing(boolean following) {
        IsFollowing = following;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON;
     * unknown keys are ignored.
     */
    public static AppUser deserialize(String jsonString) {
        return new Gson().fromJson(jsonString, AppUser.class);
    }

    /**
     * The TypeToken subclass keeps the generic element type, so each element becomes a real
     * AppUser.
     */
    public static ArrayList<AppUser> deserializeList(String jsonString) {
        return new Gson().fromJson(jsonString, new TypeToken<ArrayList<AppUser>>() {
        }.getType());
    }

    /**
     * Serializes the whole list, including each user's private fields and nested models.
     */
    public static String toJsonList(List<AppUser> list) {
        return new Gson().toJson(list);
    }

    /**
     * Returns the full JSON form. deserialize(user.toString()) rebuilds a user equal to the first
     * by AppUserId.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Copies fields by JSON round trip rather than by hand. Only keys whose names also exist in
     * AppUserMessaging carry over: AppUserId, Name, NickName, ThumbnailUrl, ImageUrl, PhoneNumber,
     * Email and Role. LastMessage, LastMessageDate and TotalUnread stay at their defaults: null,
     * null and 0.
     */
    public AppUserMessaging toAppUserMessaging(){
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), AppUserMessaging.class);
    }

    /**
     * Treats a null list the same as an empty one.
     */
    public boolean isBadgesListIsEmpty() {
        return BadgesList == null || BadgesList.isEmpty();
    }

    /**
     * A user counts as loaded only when AppUserId is non-null and non-empty; the other fields are
     * not checked.
     */
    public boolean hasUserInfo() {
        return !TextUtils.isEmpty(AppUserId);
    }

    /**
     * Compares only AppUserId. instanceof lets a subclass instance equal an AppUser, and two users
     * whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object o)
    {
        boolean result = true;
        if (this != o) {
            if (!(o instanceof AppUser)) {
                result = false;
            } else {
                AppUser other = (AppUser) o;

                // When this id is null, the other id must also be null, which avoids calling
                // equals on null.
                if (AppUserId != null)
                    result = AppUserId.equals(other.AppUserId);
                else
                    result = other.AppUserId == null;
            }
        }
        return result;
    }

    /**
     * Consistent with equals: users equal by AppUserId give the same hash, and every user with a
     * null id hashes to 0.
     */
    @Override
    public int hashCode() {



        if (AppUserId != null)
            return  AppUserId.hashCode();

        return 0;

    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    private String GroupName;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    private String LikeDate;

    public String getLikeDate() {
        return LikeDate;
    }

    public void setLikeDate(String likeDate) {
        LikeDate = likeDate;
    }
}
