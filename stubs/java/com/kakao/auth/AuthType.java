// Stands in for com.kakao.auth.AuthType of the Kakao SDK (not served by any registry).
package com.kakao.auth;

public enum AuthType {
    KAKAO_TALK, KAKAO_TALK_EXCLUDE_NATIVE_LOGIN, KAKAO_ACCOUNT, KAKAO_LOGIN_ALL
}
