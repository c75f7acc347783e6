/*
 * Registers the device's push registration id with the server. register builds a map of device
 * fields and adds a token and date from NativeProtector. It then calls postRegistration with a
 * doubling pause between tries until one post succeeds or ten attempts have failed.
 * postRegistration sends the map as JSON, and on a 200 reply it stores any AccessToken the reply
 * carries and resets the session through ModuleSessionManager. getDeviceName supplies the Model
 * field and one of the token inputs.
 */
package com.norrolor.jixiuapp.android.baiducm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.model.DeviceInfo;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.dexguard.protector.NativeProtector;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceRegistrar {

    /**
     * Shared generator that adds 0–999 ms to the first retry pause.
     */
    private static final Random random = new Random();

    /**
     * Blocks the calling thread through its retries and sleeps. It returns true once a post gets a
     * 200 reply, and false if the app key string is null, all ten attempts fail, or the thread is
     * interrupted while waiting.
     */
    public static boolean register(Context context, String regId) {
        StringBuilder deviceRegSB = new StringBuilder("registering device (regId = ");
        deviceRegSB.append(regId).append(")");

        String serverUrl = null;

        if (context.getString(R.string.agmo_jx_appKey) != null) {
            serverUrl = context.getString(R.string.agmo_jx_server_url) + context.getString(R.string.agmo_jx_core) + "/" +
                    context.getString(R.string.agmo_jx_version) + "/Device?appKey=" + context.getString(R.string.agmo_jx_appKey);
        }else{
            return false;
        }
        Map<String, Object> registration = new HashMap<>();
        // The same "3" is also the third element of deviceInfoArrays below.
        registration.put("DeviceType", "3");
        registration.put("RegistrationId",regId);
        registration.put("DeviceId", DeviceInfo.id(context));

        // Without a user cache, UserName is sent as an empty string.
        String userName = UserCache.getInstance(context) != null ?UserCache.getInstance(context).getName():"";

        registration.put("UserName",userName);

        // If the package lookup fails the version stays empty, and that empty string goes both
        // into GuiVersion and into the token inputs.
        String guiVersion = "";
        try {
            guiVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        registration.put("GuiVersion", guiVersion);

        registration.put("Model", getDeviceName());
        // Mid is a random number from 0 to 999999, chosen once per register call. It is reused in
        // the token inputs, so every retry posts the same Mid.
        registration.put("Mid",  String.valueOf(new Random().nextInt(1000000)));

        List<String> deviceInfo = new ArrayList<>();
        deviceInfo.add(DeviceInfo.id(context));
        deviceInfo.add(guiVersion);
        deviceInfo.add("3");


        String classSimpleName = DeviceRegistrar.class.getSimpleName();

        // The class's simple name is one of the inputs, so renaming the class changes what the
        // protector receives.
        String[] deviceInfoArrays = {DeviceInfo.id(context), guiVersion, "3",
                classSimpleName,String.valueOf(registration.get("Mid")),getDeviceName()};


        NativeProtector nativeProtector = new NativeProtector();
        // The result list is read by position: index 0 becomes DeviceToken and index 1 becomes
        // Date.
        List<String> respDeviceInfo =  nativeProtector.protect(deviceInfoArrays);
        registration.put("DeviceToken", respDeviceInfo.get(0));
        registration.put("Date", respDeviceInfo.get(1));

        // The first pause is 2000–2999 ms and doubles after each failure. Starting at 2000, the
        // nine pauses between ten attempts are 2 s, 4 s, … up to 512 s, about 17 minutes in all.
        long backoff = 2000 + random.nextInt(1000);
        long MAX_RETRIES = 10;

        // As the server might be down, we will retry it a couple times.
        int attempt = 1;
        while(attempt<=MAX_RETRIES){
            StringBuilder attemptsReg = new StringBuilder("Attempt #").append(attempt).append(" to register");

            try {
                // Any exception from the post counts as a failed attempt in the catch below. That
                // includes a non-200 status, an unparseable reply, and the
                // IllegalArgumentException for a bad URL.
                postRegistration(context, serverUrl, registration);
                TextUtils.isEmpty(regId);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Retry on any error.
            if (attempt != MAX_RETRIES) {
                // The sleep has its own try, so an interrupt ends the whole registration instead
                // of counting as another failed attempt. The catch sets the interrupt flag again
                // so callers further up can still see it.
                try {
                    StringBuilder sleepSB = new StringBuilder("Sleeping for ").append(backoff).append(" ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // Interrupted - stop retrying.
                    Thread.currentThread().interrupt();
                    return false;
                }
                // increase backoff exponentially
                backoff *= 2;
            }else{
                //if attempt is the max then return false
                return false;
            }

            attempt++;

        }
        return false;
    }

    /**
     * Reports failure only by throwing, which is how register tells success from failure.
     */
    private static void postRegistration(Context context, String serverUrl,Map<String, Object> registration) throws IOException,JSONException {
        URL url;

        try {
            url = new URL(serverUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + serverUrl);
        }
        // Copies each map entry into a JSONObject, so DeviceType and Mid go out as JSON strings.
        Iterator entries = registration.entrySet().iterator();
        JSONObject params = new JSONObject();

        while (entries.hasNext()) {

            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            Object value =entry.getValue();
            params.put(key, value);
        }
        String payloadstr = params.toString();
        StringBuilder bodyb = new StringBuilder("Posting '");
        bodyb.append(payloadstr).append("' to ").append(url);
        byte[] body = payloadstr.getBytes();

        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            // Fixed-length streaming sends body.length as the Content-Length without buffering the
            // body, so exactly that many bytes must be written.
            conn.setFixedLengthStreamingMode(body.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/json;charset=UTF-8");
            // Only the connect phase has a 10 s limit; no read timeout is set here.
            conn.setConnectTimeout(10000);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            // handle the response
            int status = conn.getResponseCode();
            // Any status other than 200, 201 included, throws, and register then retries.
            if (status != 200) {
                throw new IOException("Post failed with error code " + status);
            }

            BufferedReader reader;

            reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream()));


                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                // The reply must be a JSON object. Otherwise a JSONException propagates and
                // register counts the attempt as failed, even though the server answered 200.
                JSONObject responseObj = new JSONObject(response.toString());
                if(responseObj.has("AccessToken")){
                    // Only a reply that contains AccessToken updates the stored token and resets
                    // the session. A 200 reply without it still counts as success.
                    TokenPreferences.setAccessToken(context, responseObj.getString("AccessToken"));
                    ModuleSessionManager.resetUserInit();
                }

        } finally {

            if (conn != null) {
                // Runs on success and on every exception path.
                conn.disconnect();
            }

        }

    }

    /**
     * Gets the device's name.
     */
    public static String getDeviceName() {
        // The prefix check is case-sensitive. Manufacturer "Google" with model "Pixel 5" gives
        // "GOOGLE PIXEL 5", while manufacturer "Samsung" with model "Samsung SM-G" gives "SAMSUNG
        // SM-G" without repeating the brand. If either Build field is empty, a fixed string is
        // returned.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if(!TextUtils.isEmpty(manufacturer) && !TextUtils.isEmpty(model)) {
            if (model.startsWith(manufacturer))
                return model.toUpperCase();
            else
                return manufacturer.toUpperCase() + " " + model.toUpperCase();
        }else{
            return "AC10011D";
        }

    }

}
