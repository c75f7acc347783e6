/*
 * Reads and rebuilds the URIs the app receives as deep links. isRelevantToApp checks the scheme.
 * The getters then pull the action, value, content and screenType query parameters, and
 * getActionType turns the action into an ACTION_TYPE code. The builder methods copy a URI part by
 * part, one of them swapping in the stored access token. DeepLinkType maps link names to enum
 * constants.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.norrolor.jixiuapp.a.a.AppCache;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;

public class UriUtil
{
    public static final int ACTION_TYPE_NONE                    = 0;
    public static final int ACTION_TYPE_POST                    = 1;
    public static final int ACTION_TYPE_NOTIFICATION            = 2;
    public static final int ACTION_TYPE_CONTEST                 = 3;
    public static final int ACTION_TYPE_CHATROOM                = 4;
    public static final int ACTION_TYPE_FORUM                   = 5;
    public static final int ACTION_TYPE_MENU                    = 6;
    public static final int ACTION_TYPE_IN_APP_BROWSER          = 254;
    public static final int ACTION_TYPE_EXTERNAL_BROWSER        = 255;

    private static final String QUERY_KEY_ACTION      = "action";
    private static final String QUERY_KEY_VALUE      = "value";
    private static final String QUERY_KEY_CONTENT      = "content";
    private static final String QUERY_KEY_SCREEN_TYPE = "screenType";
    private static final String APP_INITIALS = "jixiu-";
    private static final String SHARE = "jxShare";
    private static final String EXTERNAL_BROWSER = "externalBrowser";
    private static final String IN_APP_BROWSER = "inAppBrowser";
    private static final String MENU = "menu";

    /**
     * The expected scheme is the cached ShortLink prefixed with "jixiu-", so ShortLink "abc" gives
     * "jixiu-abc". The match is exact and case-sensitive, and a URI without a scheme never
     * matches.
     */
    public static boolean isRelevantToApp(Context context, Uri uri)
    {
        String applinkScheme = AppCache.getInstance(context).ShortLink;
        String scheme = APP_INITIALS + applinkScheme;
        return TextUtils.equals(uri.getScheme(), scheme);
    }

    /**
     * A missing or non-numeric action gives ACTION_TYPE_NONE. Any other integer is returned as
     * parsed without being checked against the constants, so action=7 yields 7.
     */
    public static int getActionType(Uri uri)
    {
        String action = getAction(uri);
        if (action == null)
        {
            return ACTION_TYPE_NONE;
        } else
        {
            try
            {
                return Integer.parseInt(action);
            } catch (NumberFormatException e)
            {
                return ACTION_TYPE_NONE;
            }
        }
    }

    public static String getValue(Uri uri)
    {
        return uri.getQueryParameter(QUERY_KEY_VALUE);
    }

    public static String getFilteredValue(Uri uri)
    {
        boolean reachValue = false;
        Uri.Builder filteredUri = new Uri.Builder();
        Uri targetUri = Uri.parse(uri.getQueryParameter(QUERY_KEY_VALUE));
        filteredUri.scheme(targetUri.getScheme()).encodedAuthority(targetUri.getEncodedAuthority());
        for (int i = 0; i < targetUri.getPathSegments().size(); i++)
        {
            filteredUri.appendEncodedPath(targetUri.getPathSegments().get(i));
        }

        if(targetUri.getQuery()!= null )
        {
            for (int j = 0; j < targetUri.getQueryParameterNames().size(); j++)
            {
                filteredUri.appendQueryParameter(targetUri.getQueryParameterNames().toArray()[j].toString(),
                        targetUri.getQueryParameter(targetUri.getQueryParameterNames().toArray()[j].toString()));
            }
        }

        // Relies on the name set keeping the order in which the parameters appear. Only names
        // after "value" are copied, and each name brings only its first value.
        if(uri.getQuery()!= null )
        {
            for (int j = 0; j < uri.getQueryParameterNames().size(); j++)
            {
                if(reachValue)
                {
                    filteredUri.appendQueryParameter(uri.getQueryParameterNames().toArray()[j].toString(),
                            uri.getQueryParameter(uri.getQueryParameterNames().toArray()[j].toString()));
                }
                if(uri.getQueryParameterNames().toArray()[j].toString().equals("value"))
                    reachValue = true;
            }
        }
        return filteredUri.build().toString();
    }

    /**
     * Copies the scheme, authority, path segments and query into a new builder so callers can add
     * to it. A name repeated in the query is kept once, with its first value.
     */
    public static Uri.Builder getBuildedUri(Uri uri)
    {
        Uri.Builder buildedUri = new Uri.Builder();
        buildedUri.scheme(uri.getScheme()).authority(uri.getAuthority());
        for (int i = 0; i < uri.getPathSegments().size(); i++)
        {
            buildedUri.appendEncodedPath(uri.getPathSegments().get(i));
        }
        for (int j = 0; j < uri.getQueryParameterNames().size(); j++)
        {
            buildedUri.appendQueryParameter(uri.getQueryParameterNames().toArray()[j].toString(),
                    uri.getQueryParameter(uri.getQueryParameterNames().toArray()[j].toString()));
        }
        return buildedUri;
    }

    /**
     * Does the same copy as getBuildedUri, except that a parameter named accessToken, matched in
     * any letter case, gets the cached user token when one is stored. Without a stored token, the
     * URI's own value is kept.
     */
    public static Uri.Builder getBuildedUriWithAccessToken(Uri uri, Context context)
    {
        Uri.Builder buildedUri = new Uri.Builder();
        buildedUri.scheme(uri.getScheme()).authority(uri.getAuthority());
        for (int i = 0; i < uri.getPathSegments().size(); i++)
        {
            buildedUri.appendEncodedPath(uri.getPathSegments().get(i));
        }
        for (int j = 0; j < uri.getQueryParameterNames().size(); j++)
        {
            if (TokenPreferences.isUserAccessTokenExist(context) &&
                    uri.getQueryParameterNames().toArray()[j].toString().toLowerCase().equals("accessToken".toLowerCase()))
            {
                buildedUri.appendQueryParameter(uri.getQueryParameterNames().toArray()[j].toString(),
                        UserCache.getInstance(context).AccessToken);
            } else
            {
                buildedUri.appendQueryParameter(uri.getQueryParameterNames().toArray()[j].toString(),
                        uri.getQueryParameter(uri.getQueryParameterNames().toArray()[j].toString()));
            }
        }
        return buildedUri;
    }

    public static String getContent(Uri uri)
    {
        return uri.getQueryParameter(QUERY_KEY_CONTENT);
    }

    public static String getScreenType(Uri uri)
    {
        return uri.getQueryParameter(QUERY_KEY_SCREEN_TYPE);
    }

    private static String getAction(Uri uri)
    {
        return uri.getQueryParameter(QUERY_KEY_ACTION);
    }

    /**
     * When the path holds both "external/" and "/ACTUAL", keeps only the text between them and
     * sets the authority to "media". For example, path /x/external/images/media/5/ACTUAL becomes
     * external/images/media/5. Other URIs are returned unchanged.
     */
    public static Uri formatUriForUIL(Uri uri)
    {
        String path = uri.getPath();
        if (path.contains("external/") && path.contains("/ACTUAL"))
        {
            String newPath = path.substring(path.indexOf("external/"), path.indexOf("/ACTUAL"));
            Uri.Builder b = uri.buildUpon();
            b.path(newPath);
            b.authority("media");
            uri = b.build();
        }
        return uri;
    }

    //try to get the real path from a uri , return the uri's own path if fail.
    //this method is deprecated , do not use
    @Deprecated
    public static String getRealPathFromURI(Context context, Uri contentUri)
    {
        String path = "";
        try
        {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // A null cursor, a missing column or an empty result each throw here or just above,
            // and fall through to the URI's own path.
            cursor.moveToFirst();
            path = cursor.getString(columnIndex);
        } catch (Exception ex)
        {
            path = contentUri.getPath();
        }
        return path;
    }

    public enum DeepLinkType
    {
        NONE(""),
        SHARE("jxshare"),
        EXTERNAL_BROWSER("externalBrowser"),
        IN_APP_BROWSER("inAppBrowser"),
        MENU("menu");

        private String value;

        DeepLinkType(String s)
        {
            value = s;
        }

        public final String getValue()
        {
            return this.value;
        }

        /**
         * Matches the stored value exactly and case-sensitively. Null or unknown names return
         * NONE, and the empty string also returns NONE through NONE's own value.
         */
        public static DeepLinkType getType(String s)
        {
            for (int i = 0; i < values().length; i++)
            {
                if (values()[i].getValue().equals(s))
                {
                    return values()[i];
                }
            }
            return NONE;
        }
    }
}
