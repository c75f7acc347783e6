// Stands in for com.kakao.auth.ApprovalType of the Kakao SDK (not served by any registry).
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}
