/*
 * Provides the sign-in screen, which accepts either a phone number with a country dial code or an
 * email address plus a password, or sign-in through Facebook, Kakao, Weibo or QQ. Password logins
 * go straight to the presenter's validateCredentials. Each social path first gathers an OAuthInfo
 * (user id, access token, and where available screen name and avatar URL) and then calls the
 * presenter's oAuthLogin with a numeric login type. Results come back through the LoginView
 * callbacks, which cache the user and open the home screen. onActivityResult must pass results on
 * to every SDK, because each SDK finishes its own authorization there.
 */
package com.norrolor.jixiuapp.ui.login2;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.OAuthInfo;
import com.norrolor.jixiuapp.basemodule.model.TAC;
import com.norrolor.jixiuapp.domain.login.presenter.LoginPresenter;
import com.norrolor.jixiuapp.domain.login.presenter.LoginPresenterImpl;
import com.norrolor.jixiuapp.domain.token.UserCache;
import com.norrolor.jixiuapp.domain.view.login.LoginView;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.HomeActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityLoginBinding;
import com.norrolor.jixiuapp.ui.network.ModuleSessionManager;
import com.norrolor.jixiuapp.ui.model.CountryDialCode;
import com.norrolor.jixiuapp.ui.widget.LoadingDialog;
import com.norrolor.jixiuapp.util.JsonFileReader;
import com.norrolor.jixiuapp.util.ToastUtil;
import com.norrolor.jixiuapp.util.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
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
import com.umeng.share.OAuthManager;
import com.umeng.share.ShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.weibo.SinaAuthManager;
import com.umeng.weibo.event.UserInfoEvent;
import com.umeng.d.d.WeiboUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    ActivityLoginBinding loginBinding;
    /**
     * Read from the "start_home_page" extra in onCreate, so it is true only when the screen was
     * opened through newStart.
     */
    private boolean startHomePage;
    private LoginPresenter loginPresenter;
    private CountryDialCodeAdapter countryAdapter;
    /**
     * Handles QQ sign-in; its result reaches the presenter through oauthCallback.
     */
    private OAuthManager thirdPartyLogin;
    /**
     * Facebook delivers its login result only when this manager is fed onActivityResult, which
     * that method does.
     */
    private CallbackManager facebookCallbackManager;
    private ProgressDialog progressDialog;
    /**
     * Switched by the country spinner; it decides whether the login id is checked as an email or
     * has a dial code put in front of it.
     */
    private boolean emailMode = false;

    /**
     * Positions in this list match the spinner positions, so onClick and the spinner listener
     * index into it with the selected position.
     */
    private List<CountryDialCode> countryDialCodes = new ArrayList<>();

    /**
     * Starts this screen as the root of a new task, clearing the activities already in the current
     * task, for example to return to sign-in from deep in the app.
     */
    public static void makeRestartActivityTask(Context context) {
        Intent loginIntent = new Intent(context,LoginActivity.class);
        ComponentName componentName = loginIntent.getComponent();
        Intent mainIntent = IntentCompat.makeRestartActivityTask(componentName);
        context.startActivity(mainIntent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as start, but sets the extra that onCreate reads into startHomePage.
     */
    public static void newStart(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("start_home_page",true);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBinding = DataBindingUtil.setContentView(this,R.layout.activity_login);

        startHomePage = getIntent().getBooleanExtra("start_home_page",false);
        // The presenter reports back only through loginView, so loginView must be initialized
        // before this line, which field initialization ensures.
        loginPresenter = new LoginPresenterImpl(loginView);
        thirdPartyLogin = new OAuthManager(this);
        // QQ results go to oauthCallback, and agreement errors raised by the share library are
        // shown as toasts through agreementCallback.
        thirdPartyLogin.setOnAuthResults(oauthCallback);
        thirdPartyLogin.onUmengError(agreementCallback);

        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager,facebookCallback);
        // Tries to reopen a cached Kakao session silently; if it opens, kakaoSessionCallback
        // (added next) can sign in without a tap.
        Session.getCurrentSession().checkAndImplicitOpen();
        Session.getCurrentSession().addCallback(kakaoSessionCallback);

        loginBinding.fb.setOnClickListener(this);
        loginBinding.kakao.setOnClickListener(this);
        loginBinding.weibo.setOnClickListener(this);
        loginBinding.qq.setOnClickListener(this);
        loginBinding.login.setOnClickListener(this);
        loginBinding.forgetPassword.setOnClickListener(this);
        loginBinding.register.setOnClickListener(this);

        // Keeps the password masked; the login id field's input type is instead switched by the
        // spinner listener.
        loginBinding.loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Underlines the whole register label so it reads as a link; the span covers index 0 up to
        // the text length.
        SpannableString content = new SpannableString(loginBinding.register.getText().toString());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        loginBinding.register.setText(content);

        countryDialCodes = CountryDialCode.deserializeList(JsonFileReader.loadJSONFromAsset(this, "countries.json"));

        //add none phone login option.
        CountryDialCode emailCountryDialCode = new CountryDialCode().setName("Other").setCode("EMAIL");
        // Adds a sentinel entry at the end of the list whose code "EMAIL" puts the form into email
        // mode when it is selected.
        countryDialCodes.add(emailCountryDialCode);

        countryAdapter = new CountryDialCodeAdapter(this, countryDialCodes);
        loginBinding.countrySpinner.setAdapter(countryAdapter);
        loginBinding.countrySpinner.setOnItemSelectedListener(countrySpinnerListener);
        // Setting the selection fires countrySpinnerListener, which sets the dial code labels,
        // emailMode and the login id input type for the default entry.
        loginBinding.countrySpinner.setSelection(countryAdapter.getChinaAsDefaultSelection());


        // Created once and shared by the presenter view and the OAuth callbacks; it cannot be
        // cancelled, so only those callbacks can close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }

        loginBinding.loginId.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // The id check runs first, and the password check only marks its field; the presenter is
        // called only when the id check leaves valid set to true.
        if (v == loginBinding.login) {
            Util.hideKeyboard(this);
            boolean valid = true;
            String loginId = loginBinding.loginId.getText().toString();

            if (emailMode){
                if (TextUtils.isEmpty(loginId)){
                    loginBinding.loginId.setError(getString(R.string.email_cannot_empty));
                    valid = false;
                }
            }else {
                if (TextUtils.isEmpty((loginId))) {
                    loginBinding.loginId.setError(getString(R.string.phone_number_cannot_empty));
                    valid = false;
                }
            }

            if (TextUtils.isEmpty(loginBinding.loginPassword.getText().toString())) {
                loginBinding.loginPassword.setError(getString(R.string.password_cannot_empty));
            }
            if (valid) {
                String loginPassword = loginBinding.loginPassword.getText().toString();
                String loginName = "";

                // In email mode the id is sent unchanged after a format check. In phone mode the
                // selected dial code, with "+" removed, goes in front of the digits, so "+86" and
                // "12345" become "8612345".
                if (emailMode){
                    loginName = loginBinding.loginId.getText().toString();
                    if (!Util.isValidEmail(loginName)){
                        loginBinding.loginId.setError(getString(R.string.invalid_email));
                        return;
                    }
                }else {
                    String dialCode = countryDialCodes.get(loginBinding.countrySpinner.getSelectedItemPosition()).getDial_code().replace("+","");
                    loginName = dialCode +loginBinding.loginId.getText().toString();
                }

                loginPresenter.validateCredentials(loginName, loginPassword);
            }
        } else if (v == loginBinding.weibo) {
            // Weibo success arrives later as a UserInfoEvent on the event bus, handled by
            // onEventMainThread; weiboCallback only covers cancel and error.
            SinaAuthManager.Login(LoginActivity.this, this, weiboCallback);
        } else if (v == loginBinding.qq) {
            // Registers the QQ app id and key with the share library only when both string
            // resources are non-empty, then starts QQ login through thirdPartyLogin.
            if (!TextUtils.isEmpty(getString(R.string.QQAppId)) && !TextUtils.isEmpty(getString(R.string.QQAppKey))) {
                ShareConfig.QQKey(this, getString(R.string.QQAppId), getString(R.string.QQAppKey));
            }
            thirdPartyLogin.login(SHARE_MEDIA.QQ);
        } else if (v == loginBinding.fb) {
            // Logs out of any current Facebook session first, so the read-permission request runs
            // again and facebookCallback gets a new token.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email","public_profile","user_about_me"));
        } else if (v == loginBinding.kakao) {
            Session.getCurrentSession().implicitOpen();

            Session session = Session.getCurrentSession();
            // Lists the preferred Kakao auth types in order, then keeps only those the session
            // supports; retainAll preserves this order, so KAKAO_TALK wins whenever it is
            // supported.
            List<AuthType> availables = new ArrayList<>();
            availables.add(AuthType.KAKAO_TALK);
            availables.add(AuthType.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
            availables.add(AuthType.KAKAO_ACCOUNT);
            availables.retainAll(Arrays.asList(Session.getCurrentSession().getAuthTypes()));

            // Falls back to KAKAO_LOGIN_ALL when the session supports none of the three listed
            // types.
            session.open(!availables.isEmpty() ? availables.get(0) : AuthType.KAKAO_LOGIN_ALL, this);
        }else if(v == loginBinding.forgetPassword){
            // Both the forgot-password link and the register link open the same code-request
            // screen and differ only in the TAC type value passed.
            RequestTacCodeActivity.start(this,TAC.TacType.FORGETPASSWORD.value());
        }
        else if(v == loginBinding.register){
            RequestTacCodeActivity.start(this,TAC.TacType.REGISTRATION.value());
        }
    }

    /**
     * Shows the selected dial code in both labels and switches the login id field between email
     * and phone keyboards.
     */
    private AdapterView.OnItemSelectedListener countrySpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            loginBinding.dialCode.setText(countryDialCodes.get(position).getDial_code());
            loginBinding.dialCode2.setText(countryDialCodes.get(position).getDial_code());

            // Only the sentinel entry added in onCreate has the code "EMAIL"; every other country
            // selects phone mode.
            if (countryDialCodes.get(position).getCode().equals("EMAIL")) {
                emailMode = true;
                loginBinding.loginId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                emailMode = false;
                loginBinding.loginId.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Receives the presenter's results for password and social logins alike.
     */
    private LoginView loginView = new LoginView() {

        @Override
        public void showProgressDialog() {
            LoadingDialog.show(progressDialog);
        }

        @Override
        public void hideProgressDialog() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void setEmailError(String error) {
            loginBinding.loginId.setError(error);
        }

        @Override
        public void setPasswordError(String error) {
            loginBinding.loginPassword.setError(error);
        }

        @Override
        public void loginSuccess(AppUser user) {
            // Stores the user before starting HomeActivity, then finishes so that back navigation
            // does not return to sign-in.
            UserCache.writeUserObj(LoginActivity.this, user);
            ModuleSessionManager.setUser();
            HomeActivity.start(LoginActivity.this);
            LoginActivity.this.finish();
        }

        @Override
        public void loginFailure(MyException ex) {
            ToastUtil.show(LoginActivity.this, ex.getErrorMessage());
        }
    };

    /**
     * Once Facebook login succeeds, fetches the avatar URL and the display name with two
     * asynchronous Graph requests, then signs in with login type 1.
     */
    FacebookCallback facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            final OAuthInfo info = new OAuthInfo();
            info.access_token = loginResult.getAccessToken().getToken();
            info.uid = loginResult.getAccessToken().getUserId();

            // Login proceeds once both graph requests have completed
            final int[] completed = {0};

            // Asks the picture endpoint for JSON ("redirect" false) containing data.url instead of
            // the image itself.
            Bundle params = new Bundle();
            params.putString("type","normal");
            params.putBoolean("redirect",false);
            GraphRequest.Callback iconCallback = new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    // Both callbacks increment the same counter, held in a one-element array
                    // because the anonymous classes can only capture effectively final locals.
                    // Whichever response arrives second sees 2 and calls oAuthLogin. For example,
                    // if the picture returns first the count is 1 and nothing happens; when the
                    // name returns the count becomes 2 and login starts.
                    completed[0]++;
                    try {
                        // A response without a JSON body, or one missing the expected keys, leaves
                        // the field unset, but the counter has already advanced, so login still
                        // proceeds.
                        if (response.getJSONObject() != null) {
                            info.profile_image_url = response.getJSONObject().getJSONObject("data").getString("url");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (completed[0] == 2){
                        loginPresenter.oAuthLogin(info,1);
                    }
                }
            };
            GraphRequest request = new GraphRequest(loginResult.getAccessToken(),loginResult.getAccessToken().getUserId()+"/picture",
                    params,HttpMethod.GET,iconCallback);
            request.executeAsync();

            GraphRequest.Callback nameCallback = new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    completed[0]++;
                    try {
                        if (response.getJSONObject() != null) {
                            info.screen_name = response.getJSONObject().getString("name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (completed[0] == 2){
                        loginPresenter.oAuthLogin(info,1);
                    }
                }
            };
            // Requests the user node to read its "name" field into screen_name.
            GraphRequest nameRequest = new GraphRequest(loginResult.getAccessToken(), "/"+loginResult.getAccessToken().getUserId()+"/",null,
                    HttpMethod.GET,nameCallback);
            nameRequest.executeAsync();

            info.uid = loginResult.getAccessToken().getUserId();
            info.access_token = loginResult.getAccessToken().getToken();



        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException e) {
        }
    };

    /**
     * Handles QQ login through OAuthManager; errors are shown as toasts, and every non-success
     * path closes the progress dialog opened in onStart.
     */
    private OAuthManager.OAuthCallback oauthCallback = new OAuthManager.OAuthCallback() {
        @Override
        public void onStart() {
            LoadingDialog.show(progressDialog);
        }

        @Override
        public void onError(Throwable throwable) {
            LoadingDialog.dismiss(progressDialog);
            ToastUtil.show(LoginActivity.this, throwable.getMessage());
        }

        @Override
        public void onCancel() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void onLogout() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void getOAuthResult(OAuthInfo oAuthInfo, int loginType) {
            // Passes the login type chosen by OAuthManager through unchanged.
            loginPresenter.oAuthLogin(oAuthInfo, loginType);
        }
    };

    private OAuthManager.AgreementErrorListener agreementCallback = new OAuthManager.AgreementErrorListener() {
        @Override
        public void setAgreementError(String error) {
            ToastUtil.show(LoginActivity.this, error);
        }
    };

    /**
     * Only closes the progress dialog; the Weibo result itself comes through onEventMainThread.
     */
    private SinaAuthManager.AuthCallback weiboCallback = new SinaAuthManager.AuthCallback() {
        @Override
        public void onCancel() {
            LoadingDialog.dismiss(progressDialog);
        }

        @Override
        public void onException(WeiboException e) {
            LoadingDialog.dismiss(progressDialog);
        }
    };

    /**
     * Keeps oAuthLogin to one call per screen instance, even though onSessionOpened can fire both
     * from the implicit open in onCreate and from a tap.
     */
    boolean kakaoHandled =false;
    private ISessionCallback kakaoSessionCallback = new ISessionCallback() {
        @Override
        public void onSessionOpened() {
            // Fetches the Kakao profile; only onSuccess acts, and the other outcomes are ignored.
            UserManagement.requestMe(new MeResponseCallback() {
                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                }

                @Override
                public void onNotSignedUp() {

                }

                @Override
                public void onFailure(ErrorResult errorResult) {
                }

                @Override
                public void onSuccess(UserProfile userProfile) {

                    if (!kakaoHandled) {
                        kakaoHandled = true;
                        OAuthInfo info = new OAuthInfo();
                        // A missing nickname becomes an empty screen name, and the numeric Kakao
                        // id is turned into a string for uid.
                        if (userProfile.getNickname() != null) {
                            info.screen_name = userProfile.getNickname();
                        } else {
                            info.screen_name = "";
                        }

                        info.uid = String.valueOf(userProfile.getId());
                        info.access_token = Session.getCurrentSession().getAccessToken();
                        info.profile_image_url = userProfile.getThumbnailImagePath();
                        loginPresenter.oAuthLogin(info, 9);
                        // Removes the session callback after the first sign-in so later session
                        // openings do not reach this screen.
                        Session.getCurrentSession().removeCallback(kakaoSessionCallback);
                    }
                }
            });
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            if (exception != null) {
                String errormsg = "KakaoException = " + exception.getMessage();
            }
        }
    };

    /**
     * Receives the Weibo profile event on the main thread, because it updates the dialog and calls
     * the presenter. The uid and token come from SinaAuthManager's stored access token, not from
     * the event, and the login type is 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        LoadingDialog.dismiss(progressDialog);
        WeiboUserInfo weiboUserInfo = WeiboUserInfo.parse(event.getObject());
        OAuthInfo info = new OAuthInfo();
        info.screen_name = weiboUserInfo.screen_name;
        info.uid = SinaAuthManager.getAuthAccessToken().getUid();
        info.access_token = SinaAuthManager.getAuthAccessToken().getToken();
        info.profile_image_url = weiboUserInfo.profile_image_url;
        loginPresenter.oAuthLogin(info, 4);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bus registration is tied to onStart and onStop, so Weibo events are received only while
        // the screen is visible.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes menu_login, inflated in onCreateOptionsMenu, contains the close item; otherwise
        // item would be null here.
        MenuItem item = menu.findItem(R.id.close);
        item.setVisible(true);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.close:
                // Opens the home screen without finishing this activity.
                HomeActivity.start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Kakao session outlives this activity, so the callback added in onCreate is removed
        // here so the session no longer calls into a destroyed screen.
        Session.getCurrentSession().removeCallback(kakaoSessionCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is offered to every SDK in turn; each one handles only its own request codes.
        thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
        // Any exception from the Weibo single-sign-on handler is swallowed so that the Kakao and
        // Facebook handlers after it still receive the result.
        try {
            SinaAuthManager.getSsoHander().authorizeCallBack(requestCode, resultCode, data);
        } catch (Exception e) {

        }
        Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data);
        facebookCallbackManager.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
