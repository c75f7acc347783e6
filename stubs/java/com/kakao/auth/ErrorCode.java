// Stands in for com.kakao.auth.ErrorCode of the Kakao SDK (not served by any registry).
package com.kakao.auth;

public enum ErrorCode {
    CLIENT_ERROR_CODE
}
