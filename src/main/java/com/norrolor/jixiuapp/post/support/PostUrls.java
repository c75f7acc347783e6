/*
 * Builds the request URLs for the app's post, comment, live-stream comment and translation
 * endpoints. Every public method reads the server URL, package name, version name and app key from
 * PostModule's app core, and the access token from PostModule's current user, each time it is
 * called, so the string matches whoever is signed in at that moment. Some methods join a fixed
 * query by string concatenation. The rest use android.net.Uri.Builder, which percent-encodes each
 * path segment and query value. No method sends a request; each only returns a string.
 */
package com.norrolor.jixiuapp.post.support;

import android.net.Uri;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.Category;
import com.norrolor.jixiuapp.post.PostModule;

/**
 * Post Urls
 * 
 */
public final class PostUrls {

	/**
	 * Evaluated once, when the class is first loaded, so PostModule's app core must already be
	 * available before any member of this class is touched. The methods below do not read this
	 * field; they rebuild the same string through getBaseUrl on every call.
	 */
	private static String apiBaseUrl = PostModule.getAppCore().getServerUrl() + PostModule.getAppCore().getPackNamePersonal() + "/" + PostModule.getAppCore().getVersionName();
	public static final String TEXT = "Text";
	/**
	 * Key prefix joined after an "&" by the concatenating builders. The create, upload, delete and
	 * view-count URLs write the key "appAccessToken=" instead, and each endpoint keeps the key it
	 * is written with.
	 */
	public static final String accessTokenUrl = "accessToken=";

	/**
	 * Always the first query pair, placed right after the "?" that each concatenating builder
	 * writes.
	 */
	private static String getAppKeyParam() {
		return "appKey=" + PostModule.getAppCore().getAppKey();
	}

	/**
	 * Server URL, package name, "/" and version name, read fresh on each call. No separator is
	 * inserted between the server URL and the package name, so the slash between them has to come
	 * from one of those two values.
	 */
	private static String getBaseUrl() {
		return (PostModule.getAppCore().getServerUrl() + PostModule.getAppCore().getPackNamePersonal() + "/" + PostModule.getAppCore().getVersionName());
	}

	/**
	 * The concatenating builders insert values as given (the video title aside), with no
	 * percent-encoding, so IDs and dates must already be URL-safe. A null access token or argument becomes the
	 * literal text "null" in the query.
	 */
	public static String getPostListURL() {
		// The path segment is written in lowercase "post" here. Both flags are always sent as
		// true.
		return getBaseUrl() + "/post/List?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&isGetLikeList=true&isGetFanClub=true";
	}

	public static String getPostURL() {
		return getBaseUrl() + "/Post/Get?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	/**
	 * Shares the "/Post" path with getDeletePostUrl; the only difference is the postId pair that
	 * getDeletePostUrl adds.
	 */
	public static String getCreatePostURL() {
		return getBaseUrl() + "/Post?" + getAppKeyParam() + "&appAccessToken=" + PostModule.getUser().AccessToken;
	}

	/**
	 * The same string as getCreatePostURL with "&isNotification=true" appended.
	 */
	public static String getCreatePostURLWithNotification() {
		return getBaseUrl() + "/Post?" + getAppKeyParam() + "&appAccessToken=" + PostModule.getUser().AccessToken + "&isNotification=true";
	}

	/**
	 * Ints print in decimal, so take=20 and skip=40 give "&take=20&skip=40". Negative values are
	 * sent as written, for example "-1".
	 */
	public static String getMyPostListURL(int take, int skip) {
		return getBaseUrl() + "/Post/MyPostList?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&take=" + take + "&skip=" + skip + "&isGetLikeList=true";
	}

	public static String getMyCommentListURL(int take, int skip) {
		return getBaseUrl() + "/Post/MyCommentList?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&take=" + take + "&skip=" + skip;
	}

	public static String getUnreadCommentURL(String lastGetDate) {
		return getBaseUrl() + "/Post/CommentUnread?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&lastGetDate=" + lastGetDate;
	}

	public static String getLikePostURL(String postId) {
		return getBaseUrl() + "/Post/Like?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getUnlikePostURL(String postId) {
		return getBaseUrl() + "/Post/Unlike?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getDislikePostURL(String postId) {
		return getBaseUrl() + "/Post/DisLike?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getUnDislikePostURL(String postId) {
		return getBaseUrl() + "/Post/UnDislike?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getCommentListURL() {
		return getBaseUrl() + "/Post/Comments?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	public static String getLiveCommentListURL() {
		return getBaseUrl() + "/LiveStream/RecordedComment?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}
	
	public static String getPostLiveCommentURL() {
		// Returns exactly the same string as getLiveCommentListURL.
		return getBaseUrl() + "/LiveStream/RecordedComment?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	public static String getPostCommentURL() {
		return getBaseUrl() + "/Post/Comment?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	public static String getPostSubCommentURL() {
		return getBaseUrl() + "/Post/SubComment?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	public static String getDeleteCommentURL() {
		// Returns exactly the same string as getPostCommentURL.
		return getBaseUrl() + "/Post/Comment?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	public static String getLikeCommentURL() {
		return getBaseUrl() + "/Post/LikeComment?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	public static String getDislikeCommentURL() {
		return getBaseUrl() + "/Post/DislikeComment?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	public static String getUploadPhotoURL() {
		return getBaseUrl() + "/Post/SubPhoto?" + getAppKeyParam() + "&appAccessToken=" + PostModule.getUser().AccessToken;
	}

	/**
	 * The title is percent-encoded, so an "&" or "#" inside it stays part of the value.
	 */
	public static String getUploadVideoURL(String postId, String title) {
		return getBaseUrl() + "/Post/SubVideo?" + getAppKeyParam() + "&appAccessToken=" + PostModule.getUser().AccessToken + "&postId=" + postId + "&title=" + Uri.encode(title);
	}

	/**
	 * Overload with no "title" pair at all, rather than an empty one.
	 */
	public static String getUploadVideoURL(String postId) {
		return getBaseUrl() + "/Post/SubVideo?" + getAppKeyParam() + "&appAccessToken=" + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getHotCommentURL(String postId, int take, int skip, boolean isHot) {

		// The boolean is always appended, as "&isHot=true" or "&isHot=false".
		return getBaseUrl() + "/Post/Comments?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId + "&take=" + take + "&skip=" + skip
				+ "&isHot=" + isHot;
	}

	public static String getCommentCountURL(String postId, int take, int skip, String isHot) {
		String url = getBaseUrl() + "/Post/HotCommentCount?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId + "&take=" + take + "&skip="
				+ skip;
		// TextUtils.isEmpty is true for both null and "". With isHot "true" the URL ends
		// "...&skip=0&isHot=true". With null or "" it ends at "&skip=0" and the pair is left out.
		if (!TextUtils.isEmpty(isHot)) {
			url += "&isHot=" + isHot;
		}
		return url;
	}

	public static String getFavouriteURL(String postId) {
		return getBaseUrl() + "/Post/Favourite?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getPostShareURL(String postId, String socialPlatformId) {
		return getBaseUrl() + "/Post/Share?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId + "&socialPlatformId=" + socialPlatformId;
	}

	public static String getTaggerComment(int take, int skip) {
		return getBaseUrl() + "/Post/TaggedCommentList?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&take=" + take + "&skip=" + skip;
	}

	public static String getTaggedCommentDetailList(int take, int skip) {
		return getBaseUrl() + "/Post/TaggedCommentDetailList?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&take=" + take + "&skip=" + skip;
	}

	public static String getPlayerPostURL(String playerId, int take, int skip) {
		return getBaseUrl() + "/Post/PlayerPostList?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&playerId=" + playerId + "&take=" + take + "&skip=" + skip;
	}

	public static String getPostStatistic() {
		return getBaseUrl() + "/Post/PostStatistic?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken;
	}

	public static String getTogglePostFeatureUrl(String postId) {
		return getBaseUrl() + "/Post/Feature?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getDeletePostUrl(String postId) {
		// The same path and token key as getCreatePostURL, followed by the post's ID.
		return getBaseUrl() + "/Post?" + getAppKeyParam() + "&appAccessToken=" + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getHideTaggedCommentUrl(String commentId) {
		return getBaseUrl() + "/Post/HideTaggedComment?" + getAppKeyParam() + "&" + accessTokenUrl + PostModule.getUser().AccessToken + "&commentId=" + commentId;
	}

	public static String getViewCountUrl(String postId) {
		return getBaseUrl() + "/Post/View?" + getAppKeyParam() + "&appAccessToken=" + PostModule.getUser().AccessToken + "&postId=" + postId;
	}

	public static String getReadPost(String postId) {
		// From here on, URLs go through Uri.Builder. appendPath adds the "/" before each segment,
		// and appendQueryParameter percent-encodes keys and values, so an "&" inside a postId or
		// token stays part of its value. Pairs appear in the order they are appended.
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("MarkRead").appendQueryParameter("postId", postId).appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).toString();
	}

	public static String getRatePost(String postId, int rating) {
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("Rate").appendQueryParameter("postId", postId).appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("rating", String.valueOf(rating)).toString();
	}

	public static String getMySortedPostListURL(int take, int skip, int posttype, String categoryId) {
		// The same MyPostList path as getMyPostListURL, but it adds categoryId and posttype and
		// drops isGetLikeList. The key is spelled "posttype" here and "postType" in
		// getFavouriteListURL, and each is sent as written.
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("MyPostList").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("take", String.valueOf(take)).appendQueryParameter("skip", String.valueOf(skip))
				.appendQueryParameter("categoryId", categoryId).appendQueryParameter("posttype", String.valueOf(posttype)).toString();
	}

	public static String getParticipateListURL(String postId, int take, int skip) {
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("Participate").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("postId", postId).appendQueryParameter("take", String.valueOf(take))
				.appendQueryParameter("skip", String.valueOf(skip)).toString();
	}

	public static String postParticipateListURL(String postId) {
		// The same Participate path as getParticipateListURL, without the take and skip pairs.
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("Participate").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("postId", postId).toString();
	}

	public static String deleteParticipatetURL() {
		// Carries only appKey and accessToken; the query names no post.
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("Remove").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).toString();
	}
	public static String getOriginalPost(String postId) {
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("Original").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("postId", postId).toString();
	}

	public static String getFavouriteListURL(Category category,int skip,int take) {
		// Both filters start as "" and stay empty when category is null, so a null category still
		// produces a valid URL.
		String cateId = "";
		// The emptiness test reads the CategoryId field, but the value is taken from
		// getCategoryId().
		if(category!=null && !TextUtils.isEmpty(category.CategoryId)){
			cateId = category.getCategoryId();
		}
		String postType = "";
		// Only non-negative post types are sent. A category with postType -1 and CategoryId "c1"
		// yields "...&postType=&categoryId=c1".
		if(category!=null && category.getPostType()>=0){
			postType = String.valueOf(category.getPostType());
		}
		// The parameters arrive as (skip, take), the reverse of most builders here, but the query
		// writes take first. Empty filters are still appended as "postType=" and "categoryId="
		// rather than omitted.
		return Uri.parse(getBaseUrl()).buildUpon()
				.appendPath("Post")
				.appendPath("Favourite")
				.appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken)
				.appendQueryParameter("take", String.valueOf(take))
				.appendQueryParameter("skip", String.valueOf(skip))
				.appendQueryParameter("postType", postType)
				.appendQueryParameter("categoryId", cateId)
				.toString();
	}


	public static String getOriginalComment(String postId,String commentId) {
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("OriginalComment").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("postId", postId).appendQueryParameter("commentId", commentId).toString();
	}

	public static String getSubscriberPostListUrl(int take, int skip, int posttype, String categoryId,String userId) {
		// Writes the same List endpoint as getPostListURL, with "Post" capitalised. Here skip
		// precedes take in the query, and categoryId and userId are appended exactly as passed.
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("List").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("skip", String.valueOf(skip))
				.appendQueryParameter("take", String.valueOf(take)).appendQueryParameter("posttype", String.valueOf(posttype)).appendQueryParameter("categoryId", categoryId)
				.appendQueryParameter("userId",userId)
				.toString();
	}

	public static String getSubscriberPostListUrlWithUserId(int take, int skip,String userId) {
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("List").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("skip", String.valueOf(skip))
				.appendQueryParameter("take", String.valueOf(take))
				.appendQueryParameter("userId",userId)
				.toString();
	}

	public static String reportPost(String postId) {
		return Uri.parse(getBaseUrl()).buildUpon().appendPath("Post").appendPath("Report").appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken).appendQueryParameter("postId", postId).toString();
	}

	public static String getCreatePostTranslationUrl(String postId, String title, String description, int source) {
		// String.valueOf(Object) turns a null postId, title or description into the text "null",
		// so those pairs are never dropped. Title and description are percent-encoded by the
		// builder, so spaces and "&" in them are safe.
		return Uri.parse(getBaseUrl()).buildUpon()
				.appendPath("Post").appendPath("Translation")
				.appendQueryParameter("appKey", PostModule.getAppCore().getAppKey())
				.appendQueryParameter("accessToken", PostModule.getUser().AccessToken)
				.appendQueryParameter("postId", String.valueOf(postId))
				.appendQueryParameter("title", String.valueOf(title))
				.appendQueryParameter("description", String.valueOf(description))
				.appendQueryParameter("source", String.valueOf(source)).toString();
	}
}
