/*
 * Builds request URLs for category, menu and unread-post endpoints from the server settings and
 * user held in AppContext, so AppContext.init must run first.
 */
package com.norrolor.jixiuapp.category.menu;

import com.norrolor.jixiuapp.category.AppContext;

public final class UrlBuilder {

	private static String buildBaseUrl() {
		// No slash is added after the server URL, so it must end with one; e.g. server "S/", pack
		// "P" and version "V" give "S/P/V".
		return AppContext.getAppCore().getServerUrl()
				+ AppContext.getAppCore().getPackNamePersonal() + "/"
				+ AppContext.getAppCore().getVersionName();
	}

	public static String getCategoryURL(String categoryId) {
		String strRet = "";
		strRet = buildBaseUrl();
		// Query values are appended as given, without encoding; e.g. appKey K and categoryId 12
		// give base + "/Category/Single?appKey=K&categoryId=12".
		strRet += "/Category/Single?appKey="
				+ AppContext.getAppCore().getAppKey() + "&categoryId="
				+ categoryId;
		return strRet;
	}

	public static String getCategoryURL(String categoryId, int sortType) {
		String strRet = "";
		strRet = buildBaseUrl();
		strRet += "/Category/Single?appKey="
				+ AppContext.getAppCore().getAppKey() + "&categoryId="
				+ categoryId + "&sortType=" + sortType;
		return strRet;
	}

	public static String getMenuURL() {
		String strRet = "";
		strRet = buildBaseUrl();
		strRet += "/Menus?appKey=" + AppContext.getAppCore().getAppKey()
				+ "&accessToken=" + AppContext.getUser().AccessToken;
		return strRet;
	}
	
	public static String getMenuWithVersionURL(int menuVersion){
		String strRet = "";
		strRet = buildBaseUrl();
		strRet += "/Menus?appKey=" + AppContext.getAppCore().getAppKey()
				+ "&accessToken=" + AppContext.getUser().AccessToken
				+ "&menuVersion=" + String.valueOf(menuVersion);
		return strRet;
	}

	public static String getUnreadCount(String postType, String categoryId,
			String lastGetDate) {
		String strRet = "";

		strRet = buildBaseUrl();

		// Returns only the request URL for unread posts, not a count. Like the menu URLs it
		// includes the user's access token, so a user must be set in AppContext.
		strRet += "/Post/Unread?appKey=" + AppContext.getAppCore().getAppKey()
				+ "&accessToken=" + AppContext.getUser().AccessToken
				+ "&lastGetDate=" + lastGetDate + "&postType=" + postType
				+ "&categoryId=" + categoryId;

		return strRet;
	}
}
