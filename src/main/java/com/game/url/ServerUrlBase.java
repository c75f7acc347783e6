/*
 * Splits the app core's server URL into scheme and authority for the Uri.Builder-based URLs,
 * yielding an empty string when the core or its URL is null.
 */
package com.game.url;

import android.net.Uri;

import com.game.GameModule;

/**
 * A helper class for others which extends it.
 */
public class ServerUrlBase {
    protected static String serverAuthority() {
        return GameModule.getAppCore() != null &&
                GameModule.getAppCore().getServerUrl() != null ?
                Uri.parse(GameModule.getAppCore().getServerUrl()).getAuthority() : "";
    }

    protected static String serverScheme() {
        return GameModule.getAppCore() != null &&
                GameModule.getAppCore().getServerUrl() != null ?
                Uri.parse(GameModule.getAppCore().getServerUrl()).getScheme() : "";
    }
}
