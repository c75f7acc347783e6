/*
 * Drives third-party login and logout through UMShareAPI and reports the outcome to listeners the
 * caller supplies. login stores the platform in a static field and starts verification. When
 * verification completes, the listener asks the API for the user's profile, merges in the token
 * and uid from the first step, converts the map to OAuthInfo and hands it to both result
 * listeners. Error and cancel from either step go only to the OAuthCallback. isChecked reports an
 * unaccepted agreement through the AgreementErrorListener.
 */
package com.umeng.share;

import android.app.Activity;
import android.content.Intent;

import com.norrolor.jixiuapp.basemodule.model.OAuthInfo;
import com.norrolor.jixiuapp.basemodule.model.OAuthType;
import com.google.gson.Gson;
import com.socialshare.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public final class OAuthManager {

    public OAuthResultListener mOAuthResult;
    public OAuthCallback onAuthResults;
    public AgreementErrorListener umengError;

    /**
     * Each instance uses the activity and API handle passed to its own constructor.
     */
    private Activity activity;
    private UMShareAPI shareApi = null;
    /**
     * Static, so every instance shares it. The profile request and the login type reported to
     * listeners read this field, not the platform handed to the callback, so it holds whichever
     * platform the most recent login call set on any instance.
     */
    static SHARE_MEDIA platform;

    @Deprecated
    public interface OAuthResultListener {
        void onStart();

        void getOAuthResult(Map<String, Object> authResult);

        void getOAuthResult(OAuthInfo messages, int oAuthType);
    }

    public interface OAuthCallback {
        void onStart();

        void onCancel();

        void onError(Throwable throwable);

        void onLogout();

        void getOAuthResult(OAuthInfo messages, int oAuthType);
    }

    public interface AgreementErrorListener {
        void setAgreementError(String error);
    }

    public OAuthManager(Activity activity) {
        this.activity = activity;
        shareApi = UMShareAPI.get(this.activity);
    }

    /**
     * Not final: the deprecated login overload replaces it, after which the profile-fetch step
     * below no longer runs for this instance.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Captured before the second request so they can be put back into the profile map if
            // that response lacks them.
            final String accessToken = data.get("access_token");
            final String uid = data.get("uid");
            // fetch the user's profile and fill in the token and uid when the platform omits them
            shareApi.getPlatformInfo(OAuthManager.this.activity, OAuthManager.platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                    // A null profile map is reported as an error to the OAuthCallback only; the
                    // deprecated listener gets nothing in this case.
                    if (map == null) {
                        if (onAuthResults != null) {
                            onAuthResults.onError(new Throwable("Server return null"));
                        }
                    } else {
                        // Values are added only when the key is absent, so a profile that already
                        // carries a uid keeps its own value; for example, auth uid "a" and profile
                        // uid "b" yields "b".
                        if (!map.containsKey("access_token")) {
                            map.put("access_token", accessToken);
                        }
                        if (!map.containsKey("uid")) {
                            map.put("uid", uid);
                        }
                        if (mOAuthResult != null) {
                            // The map makes a Gson round trip: it is serialized to JSON and read
                            // back by OAuthInfo.deserialize. The type code comes from the
                            // platform's enum name.
                            mOAuthResult.getOAuthResult(OAuthInfo.deserialize(new Gson().toJson(map)), OAuthType.mediaType(OAuthManager.platform.toString()));
                        }

                        if (onAuthResults != null) {
                            onAuthResults.getOAuthResult(OAuthInfo.deserialize(new Gson().toJson(map)), OAuthType.mediaType(OAuthManager.platform.toString()));
                        }
                    }
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                    if (onAuthResults != null) {
                        onAuthResults.onError(throwable);
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia, int i) {
                    if (onAuthResults != null) {
                        onAuthResults.onCancel();
                    }
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (onAuthResults != null) {
                onAuthResults.onError(t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (onAuthResults != null) {
                onAuthResults.onCancel();
            }
        }
    };

    public void login(SHARE_MEDIA platform) {
        OAuthManager.platform = platform;

        // start login
        shareApi.doOauthVerify(activity, platform, authListener);
        // Listeners hear onStart after the verification request has been issued, not before.
        if (mOAuthResult != null) {
            mOAuthResult.onStart();
        }
        if (onAuthResults != null) {
            onAuthResults.onStart();
        }
    }

    /**
     * Replaces the field, so later calls to login(SHARE_MEDIA) also use this listener instead of the
     * built-in profile step.
     */
    @Deprecated
    public void login(SHARE_MEDIA platform, UMAuthListener authListener) {
        OAuthManager.platform = platform;
        this.authListener = authListener;

        // start login
        shareApi.doOauthVerify(activity, platform, this.authListener);
        if (mOAuthResult != null) {
            mOAuthResult.onStart();
        }
        if (onAuthResults != null) {
            onAuthResults.onStart();
        }
    }

    /**
     * onStart fires before deletion begins, and a completed deletion is reported as onLogout.
     */
    public void logout(SHARE_MEDIA platform) {
        if (onAuthResults != null) {
            onAuthResults.onStart();
        }
        shareApi.deleteOauth(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (onAuthResults != null) {
                    onAuthResults.onLogout();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (onAuthResults != null) {
                    onAuthResults.onError(throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (onAuthResults != null) {
                    onAuthResults.onCancel();
                }
            }
        });
    }

    /**
     * The host activity's results reach the share API only through this method, which passes them
     * on unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    public void setOnAuthResults(OAuthCallback listener) {
        this.onAuthResults = listener;
    }

    @Deprecated
    public void onAuthResult(OAuthResultListener listener) {
        this.mOAuthResult = listener;
    }

    public void onUmengError(AgreementErrorListener listener) {
        this.umengError = listener;
    }

    /**
     * Returns its argument unchanged; when it is false, the method first sends the localized
     * agreement prompt to the registered AgreementErrorListener.
     */
    public boolean isChecked(boolean isChecked) {
        if (!isChecked) {
            umengError.setAgreementError(activity.getString(R.string.please_accept_agreement));
        }

        return isChecked;
    }

}
