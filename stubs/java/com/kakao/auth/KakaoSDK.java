// Stands in for com.kakao.auth.KakaoSDK of the Kakao SDK (not served by any registry): holds the
// app's adapter, which Session reads.
package com.kakao.auth;

public class KakaoSDK {
    static KakaoAdapter adapter;

    public static void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }
}
