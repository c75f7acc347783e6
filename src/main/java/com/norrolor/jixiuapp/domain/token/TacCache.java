/*
 * Keeps one TAC in a static field, loaded lazily with Gson from the private file "TACHandler".
 * writeObj replaces it by setting memory first and then writing tac.toString(), which loadTac must
 * be able to parse.
 */
package com.norrolor.jixiuapp.domain.token;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.google.gson.Gson;

import java.io.IOException;

public final class TacCache {

    private static TAC tac;

    public static TAC getInstance(Context context) {
        context = context.getApplicationContext();
        // Loads only when the field is empty. If the file can't be read, an empty string is parsed
        // instead of throwing.
        if (tac == null) {
            tac = loadTac(context);
        }
        return tac;
    }

    public static void reset() {
        // Clears memory only; the file stays, so the next getInstance reloads the stored TAC.
        tac = null;
    }

    public static void writeObj(Context context, TAC tac) {
        TacCache.tac = tac;
        try {
            FileUtils.writeFile(context.getFileStreamPath("TACHandler"), TacCache.tac.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private static TAC loadTac(Context context) {
        String jsonString = "";
        try {
            jsonString = FileUtils.readFile(context.getFileStreamPath("TACHandler"));
        } catch (IOException ignored) {
        }
        return new Gson().fromJson(jsonString, TAC.class);
    }

    public static boolean hasObject(Context context){
        return getInstance(context) != null;
    }

    /**
     * hasObject may load the stored TAC first, but writeObj then overwrites both memory and file
     * with tac either way.
     */
    public static TAC reset(Context context, TAC tac){
        if(hasObject(context)){
            reset();
        }
        writeObj(context,tac);

        return  tac;
    }
}
