// Stands in for com.kakao.auth.ErrorResult of the Kakao SDK (not served by any registry).
package com.kakao.auth;

public class ErrorResult {
    private final int errorCode;

    public ErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
