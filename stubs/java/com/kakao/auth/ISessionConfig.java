// Stands in for com.kakao.auth.ISessionConfig of the Kakao SDK (not served by any registry).
package com.kakao.auth;

public interface ISessionConfig {
    AuthType[] getAuthTypes();

    boolean isUsingWebviewTimer();

    ApprovalType getApprovalType();

    boolean isSaveFormData();
}
