// Stands in for com.kakao.util.exception.KakaoException of the Kakao SDK (not served by any registry).
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
