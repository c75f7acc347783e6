/*
 * Supplies the Kakao SDK with its session and application settings. Sessions use all Kakao login
 * types, no webview timer and individual approval, and they save form data. Both application
 * lookups go through MyApplication on each call, rather than being captured when the config object
 * is built.
 */
package com.norrolor.jixiuapp.ui.kakao;

import android.app.Activity;
import android.content.Context;

import com.norrolor.jixiuapp.ui.MyApplication;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;

public final class KakaoSdkAdapter extends KakaoAdapter {
    /**
     * @return Session 설정값.
     */
    @Override
    public ISessionConfig getSessionConfig() {
        return new ISessionConfig() {
            @Override
            public AuthType[] getAuthTypes() {
                // A single-element array asks the SDK to allow its combined login type.
                return new AuthType[] { AuthType.KAKAO_LOGIN_ALL };
            }

            @Override
            public boolean isUsingWebviewTimer() {
                return false;
            }

            @Override
            public ApprovalType getApprovalType() {
                return ApprovalType.INDIVIDUAL;
            }

            @Override
            public boolean isSaveFormData() {
                return true;
            }
        };
    }

    @Override
    public IApplicationConfig getApplicationConfig() {
        return new IApplicationConfig() {
            @Override
            public Activity getTopActivity() {
                // Looked up on every call, so the SDK receives whichever activity MyApplication is
                // currently tracking.
                return MyApplication.getCurrentActivity();
            }

            @Override
            public Context getApplicationContext() {
                return MyApplication.getInstance().getApplicationContext();
            }
        };
    }
}
