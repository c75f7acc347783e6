/*
 * Holds one result string passed to the constructor and read back through getResult.
 */
package com.norrolor.jixiuapp.ui.model;

public class VerifyPaypalInfo {
    String Result;

    public VerifyPaypalInfo(String result) {
        Result = result;
    }

    public String getResult() {
        return Result;
    }
}
