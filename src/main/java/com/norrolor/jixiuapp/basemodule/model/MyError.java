/*
 * Turns an error response body into an error object. When the body is not valid JSON, the raw text
 * becomes the message and description. getErrorMessage prefers ErrorMessage and falls back to
 * Message, which has a setter but no getter of its own.
 */
package com.norrolor.jixiuapp.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;

public class MyError {
    private String Message;
    private String ErrorMessage;
    private int ErrorCode;
    private String ErrorCodeDescription;

    /**
     * A parse exception is caught and turned into an object built from the raw text. But Gson
     * returns null for null or empty content without throwing, so the result can still be null.
     */
    public static MyError fromJson(String content) {
        MyError error = null;
        try {
            Gson gson = new Gson();
            error = gson.fromJson(content, MyError.class);
        } catch (Exception e) {
            // For example, the body "Server busy" gives ErrorMessage and ErrorCodeDescription both
            // equal to "Server busy", and ErrorCode 0.
            error = new MyError();
            error.ErrorMessage = content;
            error.ErrorCodeDescription = content;
        }
        return error;
    }

    public String getErrorMessage() {
        // Returns Message when ErrorMessage is null or empty. It can return null if both are
        // unset.
        return !TextUtils.isEmpty(ErrorMessage) ? ErrorMessage : Message;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getErrorCode() {
        return this.ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getErrorCodeDescription() {
        return this.ErrorCodeDescription;
    }

    public void setErrorCodeDescription(String ErrorCodeDescription) {
        this.ErrorCodeDescription = ErrorCodeDescription;
    }
}
