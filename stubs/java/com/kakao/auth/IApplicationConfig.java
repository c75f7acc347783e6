// Stands in for com.kakao.auth.IApplicationConfig of the Kakao SDK (not served by any registry).
package com.kakao.auth;

import android.app.Activity;
import android.content.Context;

public interface IApplicationConfig {
    Activity getTopActivity();

    Context getApplicationContext();
}
