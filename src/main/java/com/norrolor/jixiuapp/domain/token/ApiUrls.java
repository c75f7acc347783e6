/*
 * Builds request URLs for the account, location, verification-code, feedback, reward and follow
 * endpoints from the AppCore settings held by UserModule. Each URL starts from one of two bases,
 * core or personal, and then adds a path and a query. The concatenating methods insert values
 * unencoded, while the Uri.Builder methods percent-encode each query value. Some URLs end in an
 * empty "accessToken=" or "linkAccountAppUserId=" that the caller must complete; others read the
 * token from the AppUser cached by UserCache. UserModule.init must have run first.
 */
package com.norrolor.jixiuapp.domain.token;

import android.net.Uri;

import com.norrolor.jixiuapp.app.UserModule;
import com.norrolor.jixiuapp.basemodule.model.TAC;

public final class ApiUrls {

    /*
       Base URL
     */
    private static String getCoreBaseUrl() {
        // Joins the parts as server + pack + "/" + version, with no slash between server and pack.
        // For server "S/", pack "core" and version "v2" the base is "S/core/v2", and a server
        // value without a trailing slash would run straight into the pack name.
        return UserModule.getAppCore().getServerUrl() + UserModule.getAppCore().getPackNameCore() + "/" + UserModule.getAppCore().getVersionName();
    }

    /**
     * Has the same shape as the core base but uses the personal pack name; the Group, Post,
     * Feedback, Reward and User paths hang off this base.
     */
    private static String getPersonalBaseUrl() {
        return UserModule.getAppCore().getServerUrl() + UserModule.getAppCore().getPackNamePersonal() + "/" + UserModule.getAppCore().getVersionName();
    }

    public static String urlLogin() {
        return getCoreBaseUrl() + "/appUser/Login?appKey=" + UserModule.getAppCore().getAppKey();
    }

    public static String urlRegister() {
        return getCoreBaseUrl() + "/appUser/Register?appKey=" + UserModule.getAppCore().getAppKey();
    }

    public static String urlUploadUserPhoto() {
        // Ends with an empty accessToken value for the caller to append. UploadUserPhotoURL below
        // builds the same URL with the token already added.
        return getCoreBaseUrl() + "/appUser/Photo?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=";
    }

    public static String UploadUserPhotoURL(String accessToken) {
        return getCoreBaseUrl() + "/appUser/Photo?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=" + accessToken;
    }

    public static String urlGetUserProfile(String userId) {
        // Takes the token from the cached AppUser rather than from TokenPreferences, so a user
        // must already be cached. userId is inserted as given.
        return getCoreBaseUrl() + "/appUser/Profile?appKey=" +  UserModule.getAppCore().getAppKey() + "&accessToken=" + UserCache.getInstance(UserModule.getContext()).AccessToken + "&appUserId=" + userId;
    }

    public static String urlLogout() {
        // Like the other URLs ending in "accessToken=", this one is incomplete until the caller
        // appends a token string.
        return getCoreBaseUrl() + "/appUser/Logout?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=";
    }

    public static String urlGetProfileTask() {
        return getPersonalBaseUrl() + "/Group/User/Tasks?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=" + UserCache.getInstance(UserModule.getContext()).AccessToken;
    }


    public static String urlForgotPassword() {
        return getCoreBaseUrl() + "/appUser/ForgetPassword?appKey=" + UserModule.getAppCore().getAppKey();
    }

    public static String urlUpdateProfile() {
        // Points to the same endpoint as UpdateProfileURL and postUpdateQQId; they differ only in
        // how the token is supplied.
        return getCoreBaseUrl() + "/appUser/Update?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=";
    }

    public static String UpdateProfileURL(String accessToken) {
        return getCoreBaseUrl() + "/appUser/Update?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=" + accessToken;
    }

    public static String urlGetState() {
        return getCoreBaseUrl() + "/Location/States?appKey=" + UserModule.getAppCore().getAppKey();
    }

    public static String urlGetCountry() {
        return getCoreBaseUrl() + "/Location/Countries?appKey=" + UserModule.getAppCore().getAppKey();
    }

    public static String urlChangePass() {
        return getCoreBaseUrl() + "/appUser/ChangePassword?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=";
    }

    public static String urlOAuthLogin() {
        return getCoreBaseUrl() + "/appUser/LoginOAuth?appKey=" + UserModule.getAppCore().getAppKey();
    }

    public static String urlLinkOAuthLogin() {
        // Uses the same LoginOAuth endpoint as urlOAuthLogin, plus a trailing linkAccountAppUserId
        // key whose value the caller appends.
        return getCoreBaseUrl() + "/appUser/LoginOAuth?appKey=" + UserModule.getAppCore().getAppKey() + "&linkAccountAppUserId=";
    }

    public static String urlGetLinkedAccount() {
        return getCoreBaseUrl() + "/appUser/LinkedAccount?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=";
    }

    public static String urlBookmarkList() {
        return getPersonalBaseUrl() + "/Post/Favourite?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=" + UserCache.getInstance(UserModule.getContext()).AccessToken;
    }

    public static String urlGetTac(int type, String phone) {
        // Takes type and then phone, while getTacGetInternationURL takes country, phone and type.
        // The phone is inserted as given, so characters such as "+" or spaces are not encoded.
        return getCoreBaseUrl() + "/appUser/TAC?appKey=" + UserModule.getAppCore().getAppKey() + "&phoneNumber=" + phone + "&tacType=" + type;
    }

    public static String getTacGetInternationURL(String phoneCountry, String phone, int type) {
        // Has the same query as urlGetTac plus phoneCountryCode at the end.
        return getCoreBaseUrl() + "/appUser/TAC?appKey=" + UserModule.getAppCore().getAppKey() + "&phoneNumber=" + phone + "&tacType=" + type+"&phoneCountryCode="+phoneCountry;
    }


    public static String getTacVerificationInternationalURL(TAC tac) {
        // Puts messageId before tac, unlike urlGetVerifiation, and adds the country code. Every
        // value comes from the TAC object unencoded.
        return getCoreBaseUrl() + "/appUser/VerifyTAC?appKey=" + UserModule.getAppCore().getAppKey() + "&phoneNumber=" + tac.getPhoneNumber() + "&messageId=" + tac.getMessageId() + "&tac=" + tac.getTac()+"&phoneCountryCode="+tac.getPhoneCountryCode();
    }

    public static String urlGetVerifiation(TAC tac) {
        return getCoreBaseUrl() + "/appUser/VerifyTAC?appKey=" + UserModule.getAppCore().getAppKey() + "&phoneNumber=" + tac.getPhoneNumber() + "&tac=" + tac.getTac() + "&messageId=" + tac.getMessageId();
    }

    public static String urlPhoneRegister() {
        return getCoreBaseUrl() + "/appUser/RegisterPhone?appKey=" + UserModule.getAppCore().getAppKey();
    }

    public static String urlGetForgetPasswordPhone() {
        return getCoreBaseUrl() + "/appUser/ForgetPasswordPhone?appKey=" + UserModule.getAppCore().getAppKey();
    }

    public static String urlGetFeedbackList(int take, int skip) {
        // Takes take before skip, the reverse of getFollowingUserUrl and getFollowerUserUrl. With
        // take 10 and skip 20 the query reads "take=10&skip=20&accessToken=" and still awaits the
        // token.
        return getPersonalBaseUrl() + "/Feedback/List?appKey=" + UserModule.getAppCore().getAppKey() + "&take=" + String.valueOf(take) + "&skip=" + String.valueOf(skip) + "&accessToken=";
    }

    public static String urlSubmitFeedback() {
        return getPersonalBaseUrl() + "/Feedback?appKey=" + UserModule.getAppCore().getAppKey() + "&accessToken=";
    }

    public static String urlGetRewardPoint(int rewardType) {
        // Sends rewardType under the key priceType.
        return getPersonalBaseUrl() + "/Reward/Points?appKey=" + UserModule.getAppCore().getAppKey() + "&priceType=" + rewardType + "&accessToken=";
    }


    public static String followUserUrl(String userId) {
        // buildUpon keeps the base path, so appendPath adds segments after the version, giving
        // base/User/Follow. appendQueryParameter encodes each value.
        Uri.Builder builder = Uri.parse(getPersonalBaseUrl()).buildUpon();
        builder.appendPath("User").appendPath("Follow");
        builder.appendQueryParameter("appKey", UserModule.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", UserCache.getInstance(UserModule.getContext()).AccessToken);
        // Uses the key "UserId", while urlGetUserProfile sends appUserId.
        builder.appendQueryParameter("UserId", userId);
        return builder.toString();
    }

    public static String unFollowUserUrl(String userId) {
        Uri.Builder builder = Uri.parse(getPersonalBaseUrl()).buildUpon();
        builder.appendPath("User").appendPath("UnFollow");
        builder.appendQueryParameter("appKey", UserModule.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", UserCache.getInstance(UserModule.getContext()).AccessToken);
        builder.appendQueryParameter("UserId", userId);
        return builder.toString();
    }

    public static String getFollowingUserUrl(int skip, int take) {
        // Here skip comes first; skip 0 and take 20 give "skip=0&take=20".
        Uri.Builder builder = Uri.parse(getPersonalBaseUrl()).buildUpon();
        builder.appendPath("User").appendPath("Followings");
        builder.appendQueryParameter("appKey", UserModule.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", UserCache.getInstance(UserModule.getContext()).AccessToken);
        builder.appendQueryParameter("skip", String.valueOf(skip));
        builder.appendQueryParameter("take", String.valueOf(take));
        return builder.toString();
    }

    public static String getFollowerUserUrl(int skip, int take) {
        Uri.Builder builder = Uri.parse(getPersonalBaseUrl()).buildUpon();
        builder.appendPath("User").appendPath("Followers");
        builder.appendQueryParameter("appKey", UserModule.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", UserCache.getInstance(UserModule.getContext()).AccessToken);
        builder.appendQueryParameter("skip", String.valueOf(skip));
        builder.appendQueryParameter("take", String.valueOf(take));
        return builder.toString();
    }

    public static String getAppUserURL() {
        Uri.Builder builder = Uri.parse(getCoreBaseUrl()).buildUpon();
        builder.appendPath("appUser").appendPath("Get");
        builder.appendQueryParameter("appKey", UserModule.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", UserCache.getInstance(UserModule.getContext()).AccessToken);
        return builder.toString();
    }

    public static String getAppUserCertification() {
        Uri.Builder builder = Uri.parse(getPersonalBaseUrl()).buildUpon();
        builder.appendPath("post").appendPath("GetUserCertification");
        builder.appendQueryParameter("appKey", UserModule.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", UserCache.getInstance(UserModule.getContext()).AccessToken);
        return builder.toString();
    }

    public static String postCertifyUser() {
        Uri.Builder builder = Uri.parse(getCoreBaseUrl()).buildUpon();
        builder.appendPath("appUser").appendPath("SubmitCert");
        builder.appendQueryParameter("appKey", UserModule.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", UserCache.getInstance(UserModule.getContext()).AccessToken);
        return builder.toString();
    }

    public static String postUpdateQQId() {
        Uri.Builder builder = Uri.parse(getCoreBaseUrl()).buildUpon();
        // Builds the same appUser/Update endpoint as UpdateProfileURL, but encodes the cached
        // user's token into it.
        builder.appendPath("appUser").appendPath("Update");
        builder.appendQueryParameter("appKey", UserModule.getAppCore().getAppKey());
        builder.appendQueryParameter("accessToken", UserCache.getInstance(UserModule.getContext()).AccessToken);
        return builder.toString();
    }

    /*
    Parameter For Get
    */
    public final static String linkAccountAppUserId = "linkAccountAppUserId";
    public final static String feedback = "Feedback";
    public final static String feedback_type = "FeedbackType";

    public final static String identity = "identity";
    public final static String date = "Date";
    public final static String providerUserId = "ProviderUserId";
    public final static String mId = "Mid";
    public final static String postCode = "PostCode";
    public final static String cityId = "CityId";
    public final static String cityName = "CityName";
    public final static String stateId = "StateId";
    public final static String stateName = "StateName";
    public final static String regionId = "RegionId";
    public final static String regionName = "RegionName";
    public final static String countryId = "CountryId";
    public final static String countryName = "CountryName";
    public final static String imageUrl = "ImageUrl";
    public final static String password = "Password";
    public final static String profile = "Profile";
    /**
     * The value differs from the field name: userName sends "Name", while useremail below sends
     * "UserEmail".
     */
    public final static String userName = "Name";
    public final static String nickName = "NickName";
    public final static String email = "Email";
    public final static String useremail = "UserEmail";
    public final static String signature = "Signature";
    public final static String gender = "Gender";
    public final static String model = "Model";
    public final static String messageId = "MessageId";
    public final static String phoneNumber = "PhoneNumber";
    public final static String deviceType = "DeviceType";
    public final static String deviceToken = "DeviceToken";
    public final static String deviceId = "DeviceId";
    public final static String guiVersion = "GuiVersion";
    /**
     * birthday sends "DOB" and address sends "ShippingAddress", so trace these keys by their
     * value, not by the field name.
     */
    public final static String birthday = "DOB";
    public final static String address = "ShippingAddress";
    public final static String provider = "Provider";
    /**
     * This key is "AccessToken" with a capital A, unlike the lower-case accessToken query
     * parameter written by the URL methods above.
     */
    public final static String accessToken = "AccessToken";
    public final static String newPass = "NewPassword";
    public final static String tac = "TAC";
}
