/*
 * Shows a full-screen dialog that offers account login, registration and social sign-in through
 * Weibo, QQ, Facebook and Kakao, and turns each provider's result into an OAuthInfo for
 * LoginPresenter.oAuthLogin. onCreateDialog builds the presenter, the share-library OAuth manager
 * and the progress dialog, and onCreate registers the Facebook and Kakao callbacks. Taps on the
 * bound views start each provider's flow. Activity results arrive as ActivityResultEvent posts on
 * the event bus, received only between onStart and onStop, and are handed to every provider SDK in
 * turn. The presenter reports back through loginView, which stores the user, dismisses the dialog
 * and fires the static LoginCallback at most once.
 */
package com.norrolor.jixiuapp.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.OAuthInfo;
import com.norrolor.jixiuapp.basemodule.model.OAuthType;
import com.norrolor.jixiuapp.domain.login.presenter.LoginPresenter;
import com.norrolor.jixiuapp.domain.login.presenter.LoginPresenterImpl;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.domain.view.login.LoginView;
import com.norrolor.jixiuapp.ui.BaseDialogFragment;
import com.norrolor.jixiuapp.ui.MyApplication;
import com.norrolor.jixiuapp.ui.binding.RegistrationLoginDialogBinding;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.widget.LoadingDialog;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;
import com.kakao.auth.AuthType;
import com.kakao.auth.ErrorResult;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class RegistrationLoginDialog extends BaseDialogFragment {


    /**
     * Bound in onViewCreated; clickListener identifies the tapped view by comparing it with this
     * binding's fields.
     */
    RegistrationLoginDialogBinding binding;
    /**
     * Created non-cancelable in onCreateDialog and shared by loginView and the provider callbacks
     * to show and hide the loading state.
     */
    private ProgressDialog progressDialog;
    private CallbackManager callbackManager;

    private LoginPresenter loginPresenter;
    /**
     * Static, so every instance shares it. Each newInstance call overwrites it, and it is cleared
     * after the first success or failure report and by RemoveListener, so one registered callback
     * fires at most once.
     */
    private static LoginCallback loginCallback;
    /**
     * Receives the presenter's results. The show and hide methods check isShowing first, so
     * repeated calls neither show nor dismiss twice. The email and password error hooks have empty
     * bodies.
     */
    private LoginView loginView = new LoginView() {
        @Override
        public void showProgressDialog() {
            if (progressDialog != null) {
                if (!progressDialog.isShowing())
                    progressDialog.show();
            }
        }

        @Override
        public void hideProgressDialog() {
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }

        @Override
        public void setEmailError(String error) {
        }

        @Override
        public void setPasswordError(String error) {
        }

        // Stores the user in ModuleSessionManager before dismissing, then notifies and clears the
        // callback so a later login cannot call it again.
        @Override
        public void loginSuccess(AppUser appUser) {
            ModuleSessionManager.setUser(appUser);
            Toast.makeText(getActivity(), getActivity().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            dismiss();
            if (loginCallback != null) {
                loginCallback.success();
                loginCallback = null;
            }
        }

        @Override
        public void loginFailure(MyException e) {
            // The callback is cleared whether or not one was set, and the presenter's error
            // message is shown as a toast.
            if (loginCallback != null)
                loginCallback.fail();
            loginCallback = null;
            ToastUtil.show(getActivity(), e.getErrorMessage());
        }
    };
    /**
     * Callbacks from the share-library OAuth manager used for QQ. onStart shows the loading
     * dialog, error, cancel and logout hide it, and getOAuthResult passes the provider info
     * straight to the presenter. These methods read progressDialog without a null check, so they
     * depend on onCreateDialog having run.
     */
    private com.umeng.share.OAuthManager.OAuthCallback shareListener = new com.umeng.share.OAuthManager.OAuthCallback() {
        @Override
        public void onStart() {
            LoadingDialog.show(progressDialog);
        }

        @Override
        public void onError(Throwable throwable) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            ToastUtil.show(getActivity(), throwable.getMessage());
        }

        @Override
        public void onCancel() {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onLogout() {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void getOAuthResult(OAuthInfo oAuthInfo, int type) {
            performLogin(oAuthInfo, type);
        }
    };
    /**
     * Agreement errors from the share library are shown only as a toast; the loading dialog is
     * left as it is.
     */
    private com.umeng.share.OAuthManager.AgreementErrorListener shareErrorListener = new com.umeng.share.OAuthManager.AgreementErrorListener() {
        @Override
        public void setAgreementError(String message) {
            ToastUtil.show(getContext(), message);
        }
    };
    /**
     * Handles only cancel and exception, by hiding the loading dialog. A successful Weibo sign-in
     * arrives separately as a UserInfoEvent on the event bus.
     */
    private com.umeng.weibo.SinaAuthManager.AuthCallback weiboListener = new com.umeng.weibo.SinaAuthManager.AuthCallback() {
        @Override
        public void onCancel() {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        public void onException(WeiboException e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    };


    /**
     * A tap on the background layout dismisses the dialog. Both account buttons open
     * LoginActivity; each social button starts its provider's flow.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.relativeLayoutDialog) {
                dismiss();
            } else if (v == binding.buttonLogin) {
                LoginActivity.start(getActivity());
            } else if (v == binding.buttonRegistration) {
                LoginActivity.start(getActivity());
            } else if (v == binding.weiBo) {
                com.umeng.weibo.SinaAuthManager.Login(getActivity(), RegistrationLoginDialog.this, weiboListener);
            } else if (v == binding.qq) {
                // The QQ keys are registered only when both string resources are non-empty. The
                // login call below runs either way.
                if (!TextUtils.isEmpty(getString(R.string.QQAppId)) && !TextUtils.isEmpty(getString(R.string.QQAppKey))) {
                    com.umeng.share.ShareConfig.QQKey(getActivity(), getString(R.string.QQAppId), getString(R.string.QQAppKey));
                }
                umengShare.login(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
            } else if (v == binding.facebook) {
                // Clears any current Facebook access token first, so each tap goes through a full
                // login whose result reaches facebookCallback.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(RegistrationLoginDialog.this, Arrays.asList("email", "public_profile", "user_about_me"));
            }else if(v==binding.kakao) {
                // Tries to reopen a cached session, then opens one with the auth type chosen by
                // kakaoAuthType. Success is reported to kakaoSessionCallback.
                Session.getCurrentSession().implicitOpen();
                Session.getCurrentSession().open(kakaoAuthType(), getActivity());
            }
        }
    };

    /**
     * Created in onCreateDialog; the ActivityResultEvent handler forwards activity results to it.
     */
    private com.umeng.share.OAuthManager umengShare;

    /**
     * Clears the static callback so one left by an earlier dialog is not fired by this one.
     */
    public static RegistrationLoginDialog newInstance() {
        RegistrationLoginDialog.loginCallback = null;
        return new RegistrationLoginDialog();
    }

    public static RegistrationLoginDialog newInstance(LoginCallback callback) {
        RegistrationLoginDialog.loginCallback = callback;
        return new RegistrationLoginDialog();
    }

    /**
     * Returns a bare full-screen Dialog whose content comes from onCreateView. It also creates the
     * presenter, the OAuth manager and the progress dialog that the callbacks use.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        loginPresenter = new LoginPresenterImpl(loginView);

        umengShare = new com.umeng.share.OAuthManager(getActivity());
        umengShare.setOnAuthResults(shareListener);
        umengShare.onUmengError(shareErrorListener);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        return dialog;
    }

    /**
     * Initializes the Facebook SDK with the application context before registering
     * facebookCallback. The Kakao session callback added here is removed in onDestroy, or earlier
     * after the first Kakao login starts.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(MyApplication.getInstance().getApplicationContext());
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        Session.getCurrentSession().addCallback(kakaoSessionCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_registration_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view inflated in onCreateView, so binding exists only from this point on.
        binding = DataBindingUtil.bind(view);

        // Each provider entry gets a label, an icon, the same text style, the shared click
        // listener and visibility. Kakao's user-info result, by contrast, comes through the
        // session callback.
        binding.weiBo.setItem(getString(R.string.weibo), R.drawable.weibo_login_btn)
                .setTextColor(getResources().getColor(R.color.font_dialog_registration_instruction))
                .setTextPaddingTop(17)
                .setTextSize(12);
        binding.weiBo.setOnClickListener(clickListener);
        binding.weiBo.setVisibility(View.VISIBLE);

        binding.qq.setItem(getString(R.string.qq), R.drawable.qq_login_btn)
                .setTextColor(getResources().getColor(R.color.font_dialog_registration_instruction))
                .setTextPaddingTop(17)
                .setTextSize(12);
        binding.qq.setOnClickListener(clickListener);
        binding.qq.setVisibility(View.VISIBLE);

        binding.facebook.setItem("Facebook", R.drawable.facebook_login_btn)
                .setTextColor(getResources().getColor(R.color.font_dialog_registration_instruction))
                .setTextPaddingTop(17)
                .setTextSize(12);
        binding.facebook.setOnClickListener(clickListener);
        binding.facebook.setVisibility(View.VISIBLE);

        binding.kakao.setItem("KaKao", R.drawable.kakao_icon2)
                .setTextColor(getResources().getColor(R.color.font_dialog_registration_instruction))
                .setTextPaddingTop(17)
                .setTextSize(12);
        binding.kakao.setOnClickListener(clickListener);
        binding.kakao.setVisibility(View.VISIBLE);

        binding.buttonLogin.setOnClickListener(clickListener);
        binding.buttonRegistration.setOnClickListener(clickListener);

        binding.relativeLayoutDialog.setOnClickListener(clickListener);
    }

    /**
     * This handles the Weibo user-info event. The uid and token come from SinaAuthManager's access
     * token, and the name and avatar come from the parsed event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(com.umeng.weibo.event.UserInfoEvent eventUserInfo) {
        if (progressDialog != null)
            if (!progressDialog.isShowing())
                progressDialog.dismiss();
        com.umeng.d.d.WeiboUserInfo userInfo = com.umeng.d.d.WeiboUserInfo.parse(eventUserInfo.getObject());
        OAuthInfo oAuthInfo = new OAuthInfo();
        oAuthInfo.screen_name = userInfo.screen_name;
        oAuthInfo.uid = com.umeng.weibo.SinaAuthManager.getAuthAccessToken().getUid();
        oAuthInfo.access_token = com.umeng.weibo.SinaAuthManager.getAuthAccessToken().getToken();
        oAuthInfo.profile_image_url = userInfo.profile_image_url;
        performLogin(oAuthInfo, OAuthType.WEIBO);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a user access token is already stored, for example after a login finished elsewhere,
        // the dialog closes itself on return.
        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
            dismiss();
        }
        // Reopens a Kakao session that can be restored, so kakaoSessionCallback can report it
        // without another tap.
        if (Session.getCurrentSession().isOpenable()) {
            Session.getCurrentSession().checkAndImplicitOpen();
            Session.getCurrentSession().implicitOpen();
        }
    }

    /**
     * The single path to the presenter for every provider; the int is one of the OAuthType
     * constants.
     */
    private void performLogin(OAuthInfo oAuthInfo, int oauthType) {
        loginPresenter.oAuthLogin(oAuthInfo, oauthType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ActivityResultEvent mActivityResultEvent){
        int requestCode=mActivityResultEvent.getRequestCode();
        int resultCode=mActivityResultEvent.getResultCode();
        Intent data=mActivityResultEvent.getData();

        umengShare.onActivityResult(requestCode, resultCode, data);
        try {
            com.umeng.weibo.SinaAuthManager.getSsoHander().authorizeCallBack(requestCode, resultCode, data);
        }catch (Exception ignore){
        }
        Session.getCurrentSession().handleActivityResult(requestCode,resultCode,data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Holds the three onActivityResult arguments so a host can post them on the event bus for this
     * dialog. It has no setters after construction.
     */
    public static class ActivityResultEvent {

        private Intent data;
        private int requestCode, resultCode;

        public ActivityResultEvent(int requestCode, int resultCode, Intent intent) {
            this.data = intent;
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }

        public Intent getData() {
            return data;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getResultCode() {
            return resultCode;
        }
    }


    /**
     * Returns the simple class name, "RegistrationLoginDialog".
     */
    @Override
    public String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Removes the Kakao session callback so the session no longer calls into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Session.getCurrentSession().removeCallback(kakaoSessionCallback);
    }

    /**
     * Clears the static callback without needing a dialog instance.
     */
    public static void RemoveListener() {
        loginCallback = null;
    }

    /**
     * success runs after loginView.loginSuccess and fail after loginView.loginFailure, each at
     * most once per registration.
     */
    public interface LoginCallback {
        void success();

        void fail();
    }


    /**
     * Event-bus registration lasts only while the fragment is started, so the two
     * onEventMainThread handlers receive nothing after onStop.
     */
    @Override
    public void onStart() {
        super.onStart();

        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBusHelper.unregister(this);
    }

    //region kakao
    boolean kakaoLoginStarted=false;
    /**
     * When the session opens, it requests the user profile. The session-closed, failure and
     * open-failed paths do not start a login.
     */
    private ISessionCallback kakaoSessionCallback = new ISessionCallback() {
        @Override
        public void onSessionOpened() {
            UserManagement.requestMe(new MeResponseCallback() {
                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                    errorResult.getErrorCode();
                }

                @Override
                public void onNotSignedUp() {
                    ToastUtil.show(getContext(),"");
                }

                @Override
                public void onFailure(ErrorResult errorResult) {
                }

                @Override
                public void onSuccess(UserProfile profile) {
                    // only the first successful profile request starts a login
                    if (!kakaoLoginStarted){
                        kakaoLoginStarted=true;
                    }else{
                        return;
                    }
                    OAuthInfo oAuthInfo=new OAuthInfo();

                    // A null nickname becomes an empty string, so screen_name is never null.
                    if (profile.getNickname() != null) {
                        oAuthInfo.screen_name=profile.getNickname();
                    } else {
                        oAuthInfo.screen_name="";
                    }
                    // The numeric Kakao id is sent as its decimal string.
                    oAuthInfo.uid= String.valueOf(profile.getId());
                    oAuthInfo.access_token= Session.getCurrentSession().getAccessToken();
                    oAuthInfo.profile_image_url= profile.getThumbnailImagePath();


                    performLogin(oAuthInfo,OAuthType.KAKAO);

                    // Removing the callback after the login starts means later session openings do
                    // not request the profile again.
                    Session.getCurrentSession().removeCallback(kakaoSessionCallback);
                }
            });
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            if (exception != null) {
                String message = "KakaoException = " + exception.getMessage();
            }
        }
    };


    /**
     * Example: if the session supports KAKAO_ACCOUNT and KAKAO_TALK, retainAll keeps them in list
     * order, so KAKAO_TALK is returned. If none of the three is supported, KAKAO_LOGIN_ALL is
     * used.
     */
    private static AuthType kakaoAuthType() {
        // keep the preferred types the session supports, in this order
        List<AuthType> availableTypes = new ArrayList<AuthType>();
        availableTypes.add(AuthType.KAKAO_TALK);
        availableTypes.add(AuthType.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
        availableTypes.add(AuthType.KAKAO_ACCOUNT);
        availableTypes.retainAll(Arrays.asList(Session.getCurrentSession().getAuthTypes()));

        return !availableTypes.isEmpty() ? availableTypes.get(0) : AuthType.KAKAO_LOGIN_ALL;
    }

    /**
     * On success it records the token and user id, then runs two asynchronous Graph requests, for
     * the avatar and for the name, before logging in. Cancel and error do nothing and show
     * nothing.
     */
    FacebookCallback facebookCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(final LoginResult loginResult) {
            final OAuthInfo oAuthInfo=new OAuthInfo();
            oAuthInfo.access_token = loginResult.getAccessToken().getToken();
            oAuthInfo.uid = loginResult.getAccessToken().getUserId();

            // login proceeds once both graph requests have completed
            final int[] doneCount = {0};
            Bundle parameters = new Bundle();
            parameters.putString("type", "normal");
            // With redirect set to false, the picture endpoint returns JSON with data.url rather
            // than the image itself.
            parameters.putBoolean("redirect", false);
            String requestPath=loginResult.getAccessToken().getUserId() + "/picture";
            GraphRequest graphRequestAvatar = new GraphRequest(
                    loginResult.getAccessToken(),
                    requestPath,
                    parameters,
                    HttpMethod.GET,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            doneCount[0]++;
                            try {
                                if (response.getJSONObject() != null) {
                                    oAuthInfo.profile_image_url=response.getJSONObject().getJSONObject("data").getString("url");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (doneCount[0] ==2) performLogin(oAuthInfo,OAuthType.FACEBOOK);
                        }
                    });
            graphRequestAvatar.executeAsync();

            // Requests the user node itself, whose "name" field becomes screen_name.
            String facebookRequestPath="/"+loginResult.getAccessToken().getUserId()+"/";

            GraphRequest graphRequestId = new GraphRequest(
                    loginResult.getAccessToken(),
                    facebookRequestPath,
                    null,
                    HttpMethod.GET,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            doneCount[0]++;
                            try {
                                if (response.getJSONObject() != null) {
                                    oAuthInfo.screen_name=response.getJSONObject().getString("name");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (doneCount[0] ==2) performLogin(oAuthInfo,OAuthType.FACEBOOK);
                        }
                    });
            graphRequestId.executeAsync();
            oAuthInfo.uid=loginResult.getAccessToken().getUserId();
            oAuthInfo.access_token=loginResult.getAccessToken().getToken();

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException e) {
        }
    };

}
