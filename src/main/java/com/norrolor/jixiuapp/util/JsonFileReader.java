/*
 * Reads a whole asset file into a UTF-8 string by sizing a buffer from available() and filling it
 * with one read call.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {

    public static String loadJSONFromAsset(Context context, String assetFilePath) {
        String jsonString= "";
        try {

            InputStream is = context.getAssets().open(assetFilePath);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonString = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // On an IOException the method returns null, not the empty initial string.
            return null;
        }
        return jsonString;
    }

}
