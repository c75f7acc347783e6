/*
 * Supplies default HTTP request headers and the standard request method names as strings.
 */
package com.norrolor.jixiuapp.basemodule.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class HttpUtil {

    public static String getDefaultLocale() {
        // Locale.toString joins language and country with an underscore, so an English-US device
        // yields en_US rather than en-US.
        return Locale.getDefault().toString();
    }


    /**
     * Each header name maps to a single-element List of values; a new map is built on every call,
     * so callers may add entries without affecting other requests.
     */
    public static HashMap getDefaultHeader() {
        HashMap headerDefault = new HashMap();
        List<String> language = new ArrayList<String>();
        List<String> type = new ArrayList<String>();
        language.add(getDefaultLocale());
        type.add("application/json");
        headerDefault.put("Accept-Language", language);
        headerDefault.put("Content-Type", type);
        return headerDefault;
    }

    public static String namePOST() {
        return "POST";
    }

    public static String nameGET() {
        return "GET";
    }

    public static String namePUT() {
        return "PUT";
    }

    public static String nameDELETE() {
        return "DELETE";
    }


}
