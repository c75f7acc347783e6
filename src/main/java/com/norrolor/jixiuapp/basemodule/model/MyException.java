/*
 * Wraps an error response body in a checked exception. parse runs the body through
 * MyError.fromJson, uses its message as the exception text, and keeps the MyError so callers can
 * read the code and description.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class MyException extends Exception {
    /**
     * Null when the exception was built directly from a string, or when parsing gave no error
     * object.
     */
    private MyError mError;

    public MyException(String detailMessage) {
        super(detailMessage);
    }

    public static MyException parse(String errBody) {
        MyException ex;
        try {
            MyError error = MyError.fromJson(errBody);
            String errMsg = null;
            // fromJson gives null for a null or empty body, so the raw body is used as the message
            // instead.
            if (error != null) {
                errMsg = error.getErrorMessage();
            } else {
                errMsg = errBody;
            }
            // The message can be null when the parsed error has neither ErrorMessage nor Message.
            ex = new MyException(errMsg);
            ex.setError(error);
        } catch (Exception e) {
            e.printStackTrace();
            // If anything above throws, a fixed user-facing message is used and no MyError is
            // attached.
            ex = new MyException("网络不给力");
        }
        return ex;
    }

    public MyError getError() {
        return mError;
    }

    public void setError(MyError mError) {
        this.mError = mError;
    }

    public String getErrorMessage() {
        // Reads the attached error first and falls back to the exception's own message.
        return mError != null ? mError.getErrorMessage() : this.getMessage();
    }
}
