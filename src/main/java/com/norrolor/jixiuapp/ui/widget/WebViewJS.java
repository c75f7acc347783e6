/*
 * Extends the platform WebView so a screen can show either remote pages or local HTML fragments,
 * while link clicks, share deep links, file uploads and the pause/resume cycle are routed through
 * app code. Each link the page follows goes through the custom WebViewClient, which may hand it to
 * another activity, ask for login, close the host, notify a share listener, or load it through
 * this class's own loadUrl. That loadUrl runs getConvertedURL, which can rewrite the access token
 * or turn a share link into a share dialog. The host has to inject itself with setActivity or
 * setFragment, because activity starts, the file chooser and dialogs all go through those
 * references, and has to pass its onActivityResult to this view. The flags isOpenFile, isShare and
 * isResumed, together with mHtml and mURL, decide whether a pause blanks the page two seconds
 * later and whether a resume reloads the last http(s) address.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrolor.jixiuapp.basemodule.model.Photo;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.domain.token.TokenPreferences;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.login2.LoginActivity;
import com.norrolor.jixiuapp.ui.login.RegistrationLoginDialog;
import com.norrolor.jixiuapp.ui.webview.WebViewActivity;
import com.norrolor.jixiuapp.util.UriUtil;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewJS extends WebView {

    /**
     * Address used to blank a paused view; loadUrl skips URL conversion for it and never stores it
     * in mURL, and onResume looks for it to tell that the page was blanked.
     */
    public static final String mBlank = "about:blank";

    /**
     * Set while a file chooser is open and cleared in onActivityResult; stopWebView does nothing
     * while it is true, so leaving for the picker doesn't blank the page waiting for the file.
     */
    private boolean isOpenFile = false;
    /**
     * Cleared in onPause and set at the end of onResume; the delayed blanking reads it, so a
     * resume within two seconds of a pause keeps the page.
     */
    private boolean isResumed = false;
    /**
     * Toggled by shareDialogListener while the share dialog is shown, and blocks blanking the same
     * way isOpenFile does.
     */
    private boolean isShare = false;

    /**
     * Last http or https address passed to loadUrl, reloaded by resumeWebView; other schemes load
     * without changing it.
     */
    private String mURL = mBlank;
    /**
     * Last HTML given to a setter; while it is non-empty the view counts as showing local content
     * and is neither blanked nor reloaded.
     */
    private String mHtml = "";

    private static final String TAG = "leston";

    private OnPageLoadListener onPageLoadListener;

    /**
     * Pending callback from the openFileChooser overloads, answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; at most one request is held at a time.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Request code for every chooser started here; onActivityResult delivers a file only when the
     * code matches.
     */
    private static final int FILECHOOSER_RESULTCODE = 2888;
    private static final String REFERER = "Referer";

    private AppCompatActivity mActivity;
    private Fragment mFragment;
    private Uri mCapturedImageURI = null;
    /**
     * Headers sent with loads of URLs containing "toolbar-share-type"; only a Referer entry is
     * ever put here, filled once and then reused.
     */
    private HashMap<String, String> extraHeaders;

    public boolean isGetAttributeError = false;

    private ShouldLoadListener shouldLoadListener;

    /**
     * Returns true for every link, so WebView never follows a link by itself; anything that is
     * loaded goes through this class's loadUrl and therefore through getConvertedURL.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean shouldBreak = false;
            Intent intent = null;
            // The action type from UriUtil picks the route; any other type leaves intent null and
            // goes straight to the checks below.
            switch (UriUtil.getActionType(Uri.parse(url))) {
                case UriUtil.ACTION_TYPE_EXTERNAL_BROWSER:
                    // Without a stored token the external link is dropped and only a login prompt
                    // appears.
                    if (!TokenPreferences.isUserAccessTokenExist(getContext())) {
                        showLoginAlertDialog();
                        shouldBreak = true;
                        return shouldBreak;
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        // The browser receives UriUtil's filtered value taken from the URL, not
                        // the URL itself.
                        intent.setData(Uri.parse(UriUtil.getFilteredValue(Uri.parse(url))));
                    }
                    break;
                case UriUtil.ACTION_TYPE_IN_APP_BROWSER:
                    // getActivity returns mActivity, so an activity host is preferred over a
                    // fragment host.
                    if (getActivity() != null) {
                        if (TokenPreferences.isUserAccessTokenExist(getActivity())) {
                            intent = new Intent(getActivity(), WebViewActivity.class);
                        } else {
                            // Here intent stays null and shouldBreak stays false, so after the
                            // dialog appears the URL still loads in this view further down.
                            RegistrationLoginDialog dialog = RegistrationLoginDialog.newInstance();
                            dialog.show(getActivity().getSupportFragmentManager(), "login");
                        }
                    }else if(mFragment != null){
                        if(TokenPreferences.isUserAccessTokenExist(mFragment.getActivity())){
                            intent = new Intent(mFragment.getActivity(), WebViewActivity.class);
                        }else{
                            // With only a fragment host, the login screen opens instead and
                            // shouldBreak keeps the URL from loading here.
                            LoginActivity.start(mFragment.getActivity());
                            shouldBreak = true;
                        }
                    }

                    if (intent != null) {
                        // The target activity gets the filtered URL in the "data_url" extra.
                        intent.putExtra("data_url", UriUtil.getFilteredValue(Uri.parse(url)));
                    }
                    break;
            }
            // An intent built while neither host is set is not started, and the URL continues
            // through the checks below.
            if (intent != null) {
                if (mActivity != null) {
                    mActivity.startActivity(intent);
                    return true;
                } else if (mFragment != null) {
                    mFragment.startActivity(intent);
                    return true;
                }
            }

            // A URL holding this marker is consumed with nothing loaded.
            if (isContainOpenExtranlBrowser(url)) {

                return true;
            } else if (isContainToCloseActivity(url)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (isContainShareSuccess(url) && onShareSuccessListener != null) {
                onShareSuccessListener.onShareSuccessUrl(url);
            } else if (!shouldBreak) {
                if (url.contains("toolbar-share-type")) {
                    // The Referer is the "data_url" extra of the hosting activity's intent and is
                    // stored only the first time; if the activity was started with data_url X, the
                    // first and every later share-type load send Referer X.
                    if (getActivity() != null && !extraHeaders.containsKey(REFERER)) {
                        extraHeaders.put(REFERER, getActivity().getIntent().getStringExtra("data_url"));
                    }
                    if(url != null)
                    loadUrl(url, extraHeaders);
                } else {
                    if(url != null)
                    loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (onPageLoadListener != null) {
                onPageLoadListener.startLoad();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (onPageLoadListener != null) {
                onPageLoadListener.finishLoad();
            }
        }

    };

    private OnShareSuccessListener onShareSuccessListener;

    /**
     * Given to each share dialog opened from getConvertedURL, so isShare follows whether that
     * dialog is on screen.
     */
    private ShareDialogFragment.ShareDialogListener shareDialogListener = new ShareDialogFragment.ShareDialogListener() {
        @Override
        public void dismiss() {
            isShare = false;
        }

        @Override
        public void show() {
            isShare = true;
        }

        @Override
        public void onResult() {

        }
    };

    public void setOnPageLoadListener(OnPageLoadListener onPageLoadListener) {
        this.onPageLoadListener = onPageLoadListener;
    }

    /**
     * Each constructor ends in init, so the view is configured whether it is built in code or
     * inflated from a layout.
     */
    public WebViewJS(Context context) {
        super(context);
        init();
    }

    public WebViewJS(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewJS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setWebSetting();
        // Created here so shouldOverrideUrlLoading can read and add to it without a null check.
        extraHeaders = new HashMap<>();
    }

    /**
     * Wraps the fragment in html tags with a viewport fixed at scale 1 and no body tag; storing
     * mHtml keeps this content from being blanked on pause.
     */
    public void setDefaultHtml(String html) {
        mHtml = html;
        loadDataWithBaseURL(null, "<html>" +
                        "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1\">" +
                        html + "</html>",
                "text/html", Xml.Encoding.UTF_8.name(), null);
    }

    /**
     * Puts the fragment in a body with zero margin and padding so it sits flush against the view
     * edges; no viewport meta is added.
     */
    public void setHtml(String html) {
        mHtml = html;
        loadDataWithBaseURL(null, "<html>" +
                        "<body style=\"margin: 0; padding: 0\">" +
                        html + "</body></html>",
                "text/html", Xml.Encoding.UTF_8.name(), null);
    }
    /**
     * Loads the string exactly as given, for input that is already a full document; unlike the
     * other setters it leaves mHtml unchanged, so pause blanking still applies unless an earlier
     * setter stored HTML.
     */
    public void setWebViewIfHtmlTagReturn(String html){
        loadDataWithBaseURL(null, html,
                "text/html", Xml.Encoding.UTF_8.name(), null);
    }

    /**
     * Same as setDefaultHtml plus width=device-width, so the page layout width follows the screen
     * width.
     */
    public void setImageHtml(String html) {
        mHtml = html;
        loadDataWithBaseURL(null, "<html>" +
                        "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, width=device-width\">" +
                        html + "</html>",
                "text/html", Xml.Encoding.UTF_8.name(), null);
    }

    /**
     * The numbers go into the style as they are, with no unit appended; margin 8 and padding 0
     * give "margin: 8; padding: 0".
     */
    public void setHtml(String html, int margin, int padding) {
        mHtml = html;
        loadDataWithBaseURL(null, "<html>" +
                        "<body style=\"margin: " + margin + "; padding: " + padding + "\">" +
                        html + "</body></html>",
                "text/html", Xml.Encoding.UTF_8.name(), null);
    }

    /**
     * Both the body and the view itself are made transparent, since either one staying opaque
     * would hide what lies behind the view.
     */
    public void setTransparentBackgroundHtml(String html) {
        mHtml = html;
        loadDataWithBaseURL(null, "<html>" +
                        "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1\">" +
                        "<body style=\" background: transparent \">" +
                        html + "</body></html>",
                "text/html", Xml.Encoding.UTF_8.name(), null);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * textColor is inserted as a CSS value, so any CSS colour string works; "#333333" gives
     * "color: #333333".
     */
    public void setTransparentBackgroundHtml(String html, String textColor) {
        mHtml = html;
        loadDataWithBaseURL(null, "<html>" +
                        "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1\">" +
                        "<body style=\" background: transparent; " +
                        "color: " + textColor + "\" >" +
                        html + "</body></html>",
                "text/html",
                Xml.Encoding.UTF_8.name(), null);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void setWebSetting() {
        WebSettings settings = getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);

        setWebViewClient(webViewClient);

        setWebChromeClient(new MyWebChromeClient());

        // Each setting is called by name through reflection inside one try block, so the first
        // missing or failing method skips all the calls after it and the exception is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                Method method = WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{boolean.class});
                method.invoke(settings, true);

                method = WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{boolean.class});
                method.invoke(settings, true);

                method = WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class});
                // The path is built from the package name, giving
                // "/data/data/<package>/databases/".
                method.invoke(settings, "/data/data/" + getContext().getPackageName() + "/databases/");

                method = WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{long.class});
                // 1024 * 1024 * 8 = 8388608 bytes, an 8 MiB cache limit.
                method.invoke(settings, 1024 * 1024 * 8);

                method = WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class});
                method.invoke(settings, "/data/data/" + getContext().getPackageName() + "/cache/");

                method = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{boolean.class});
                method.invoke(settings, true);

            } catch (NoSuchMethodException e) {

            } catch (InvocationTargetException e) {

            } catch (IllegalAccessException e) {

            }
        }
    }

    /**
     * Reports load progress and serves file-upload requests from the page, with the picked file
     * returned through onActivityResult.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (onPageLoadListener != null) {
                onPageLoadListener.progress(newProgress);
            }
        }

        /**
         * Wraps the intent in a system chooser titled with type and starts it from the fragment
         * and from the activity, whichever of them are set.
         */
        private void startActivityResultCall(Intent media, String type) {
            if (mFragment != null) {
                mFragment.startActivityForResult(Intent.createChooser(media, type), FILECHOOSER_RESULTCODE);
            }
            if (mActivity != null) {
                mActivity.startActivityForResult(Intent.createChooser(media, type), FILECHOOSER_RESULTCODE);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            isOpenFile = true;
            mUploadMessage = uploadMsg;
            Intent media = new Intent(Intent.ACTION_GET_CONTENT);
            media.addCategory(Intent.CATEGORY_OPENABLE);
            media.setType("image/*");
            startActivityResultCall(media, "File Chooser");
        }

        /**
         * acceptType is ignored; this variant offers every file type, while the other two offer
         * only images.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            isOpenFile = true;
            mUploadMessage = uploadMsg;
            Intent media = new Intent(Intent.ACTION_GET_CONTENT);
            media.addCategory(Intent.CATEGORY_OPENABLE);
            media.setType("*/*");
            startActivityResultCall(media, "File Browser");
        }

        /**
         * acceptType and capture are ignored, and only images are offered.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            isOpenFile = true;
            mUploadMessage = uploadMsg;
            Intent media = new Intent(Intent.ACTION_GET_CONTENT);
            media.addCategory(Intent.CATEGORY_OPENABLE);
            media.setType("image/*");
            startActivityResultCall(media, "File Chooser");
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            isOpenFile = true;
            if (mFilePathCallback != null) {
                // An unanswered earlier callback gets null, so the page's previous request ends
                // before the new one is taken.
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;

            // On Lollipop and later the page's own accept settings build the intent; the result
            // still comes back through onActivityResult with FILECHOOSER_RESULTCODE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // If building or starting the intent throws, the exception is dropped and
                // mFilePathCallback stays set until the next request or result.
                try {
                    Intent intent = fileChooserParams.createIntent();
                    if (mFragment != null) {
                        mFragment.startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                    }
                    if (mActivity != null) {
                        mActivity.startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                    }
                } catch (Exception e) {
                }
            } else {
                Intent media = new Intent(Intent.ACTION_GET_CONTENT);
                media.addCategory(Intent.CATEGORY_OPENABLE);
                media.setType("image/*");
                startActivityResultCall(media, "File Chooser");
            }
            // Returning true tells WebView that this code will answer the callback.
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // The structured message is flattened into the three-argument form, which does
            // nothing, and returning true marks it as handled.
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
            return true;
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }
    }

    // catch when the file choosing is done
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cleared first so pause blanking works again once the picker has returned.
        isOpenFile = false;
        // A null intent, for example after the picker is cancelled, answers both pending callbacks
        // with null whatever the request code.
        if (intent == null) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = null;
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only the array callback is answered on these versions; it gets a one-element
                // array built from the data string, or null when the result isn't RESULT_OK or
                // carries no data.
                if (requestCode == FILECHOOSER_RESULTCODE && null != mFilePathCallback) {
                    Uri[] results = null;
                    // Check that the response is a good one
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                }
            } else {
                // Before Lollipop the single callback gets intent.getData(), or null on a result
                // other than RESULT_OK.
                if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
                    Uri result = null;
                    if (intent != null && resultCode == Activity.RESULT_OK) {
                        result = intent.getData();
                    }
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }

    /**
     * Asks the page to call WebAppInterface.getValue with the content attribute of the first
     * element named shareLink; it only works when the page has such an object, and fails inside
     * the page when no element matches.
     */
    public static final String GET_ATTRIBUTE = "javascript:WebAppInterface.getValue(document.getElementsByName('shareLink')[0].getAttribute('content'));";

    /**
     * Passes the whole node list instead of one attribute string.
     */
    public static final String GET_ATTRIBUTE_ARRAY = "javascript:WebAppInterface.getValue(document.getElementsByName('shareLink'));";

    /**
     * Converts the URL first; a null result, which getConvertedURL returns for share links after
     * opening the dialog, loads nothing.
     */
    @Override
    public void loadUrl(String url) {
        if ( url != null && !url.equals(mBlank)) {
            url = getConvertedURL(url);
        }
        if (url != null) {
            super.loadUrl(url);
            if (!url.equals(mBlank)) {
                // Only http and https addresses are remembered, so a later resume never reloads a
                // javascript: or other non-web URL.
                if ((URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                    mURL = url;
                }
            }
        }

    }

    /**
     * Same rules as loadUrl(String); the headers go only with this one request.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && !url.equals(mBlank)) {
            url = getConvertedURL(url);
        }
        if (url != null) {
            super.loadUrl(url, additionalHttpHeaders);
            if (!url.equals(mBlank)) {
                if ((URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                    mURL = url;
                }
            }
        }

    }

    // After a 2 second delay, loads about:blank unless html content is set or the view was resumed
    public void stopWebView() {
        // Skipped entirely while a chooser or share dialog is open, because those screens pause
        // this view while the page waits for them.
        if (!isOpenFile && !isShare) {
            // new Handler() binds to the calling thread's Looper, so this has to run on a thread
            // that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The conditions are read when the delay ends, not when it is scheduled.
                    if (isHtmlEmpty() && !isResumed) {
                        loadUrl(mBlank);
                    }
                }
            }, 2000);
        }
    }

    /**
     * Reloads the last http(s) address, or about:blank if none was ever loaded.
     */
    public void resumeWebView() {
        loadUrl(mURL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a blanked remote page is reloaded; local HTML, or a page that is still showing, is
        // left as it is.
        if (isHtmlEmpty()) {
            if (getUrl() != null && getUrl().equals(mBlank)) {
                resumeWebView();
            }
        }
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before scheduling so the delayed check sees the view as paused.
        isResumed = false;
        stopWebView();
    }

    private boolean isHtmlEmpty() {
        return TextUtils.isEmpty(mHtml);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching schedules the same blanking under the same conditions.
        stopWebView();
    }

    public void setActivity(AppCompatActivity activity) {
        mActivity = activity;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Returns only the activity given to setActivity, so a fragment-hosted view gets null here.
     */
    public AppCompatActivity getActivity() {
        return mActivity;
    }

    /**
     * startLoad and finishLoad come from webViewClient, progress from MyWebChromeClient.
     */
    public interface OnPageLoadListener {

        void startLoad();

        void finishLoad();

        void progress(int newProgress);
    }

    /**
     * Receives URLs that match isContainShareSuccess; while a listener is set, such URLs are not
     * loaded.
     */
    public interface OnShareSuccessListener {
        public void onShareSuccessUrl(String url);
    }

    public interface ShouldLoadListener {
        public boolean onURLResult(String url);
    }

    /**
     * Single-button dialog with the please_login string; the button only dismisses it.
     */
    private void showLoginAlertDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(getContext().getString(R.string.please_login))
                .setNegativeButton(android.R.string.yes, null)
                .create()
                .show();
    }


    // The user's access token is filled in only for pages on the hosts of the app's own servers.
    private boolean isAppServerHost(String host) {
        // Compares case-insensitively against the hosts of three resource URLs; a null host never
        // matches.
        for (int id : new int[]{R.string.agmo_jx_server_url, R.string.h5_server_url, R.string.server_url}) {
            if (host != null && host.equalsIgnoreCase(Uri.parse(getContext().getString(id)).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the URL to load, possibly rewritten, or null when the URL was a share link already
     * handled by a dialog.
     */
    private String getConvertedURL(String url){
        Uri uri = Uri.parse(url);

        // The token is rewritten only when the URL already carries an accessToken parameter, the
        // user has a stored token and the host belongs to an app server; in every other non-share
        // case the URL comes back unchanged.
        if(uri.getQuery() != null && uri.getQueryParameter("accessToken") != null
                && TokenPreferences.isUserAccessTokenExist(getContext()) && isAppServerHost(uri.getHost())) {
            uri = UriUtil.getBuildedUriWithAccessToken(uri, getContext()).build();
            url = uri.toString();
        }else if(uri.getScheme() != null && uri.getScheme().toLowerCase().equals(UriUtil.DeepLinkType.SHARE.getValue())){
            Post post = new Post();
            String content = "";
            if(uri.getQuery() != null){
                // "title" wins over "desc"; "?title=A&desc=B" gives "A", "?desc=B" gives "B", and
                // neither gives "".
                if(uri.getQueryParameter("title") != null){
                    content = uri.getQueryParameter("title");
                }else if(uri.getQueryParameter("desc") != null){
                    content = uri.getQueryParameter("desc");
                }
            }
            post.setTitle(content);
            post.setWebsiteLink(uri.getQueryParameter("url"));
            Photo photo = new Photo();
            // The photo parameter serves as both thumbnail and full image in a one-element list.
            photo.setThumbnailUrl(uri.getQueryParameter("photo"));
            photo.ImageUrl = uri.getQueryParameter("photo");
            ArrayList<Photo> photoList = new ArrayList<>();
            photoList.add(photo);
            post.setPhotoList(photoList);
            // Shown through whichever host is set; shareDialogListener sets isShare while the
            // dialog is up.
            if(mFragment != null){
                ShareDialogFragment.showDialog(mFragment.getFragmentManager(), post, shareDialogListener);
            }
            if(mActivity != null){
                ShareDialogFragment.showDialog(mActivity.getSupportFragmentManager(), post, shareDialogListener);
            }
            // Null makes loadUrl load nothing, so the share link itself never reaches WebView.
            url = null;
        }
        return url;
    }

    public void setOnShareSuccessListener(OnShareSuccessListener onShareSuccessListener) {
        this.onShareSuccessListener = onShareSuccessListener;
    }

    public void setShouldLoadListener(ShouldLoadListener shouldLoadListener) {
        this.shouldLoadListener = shouldLoadListener;
    }

    /**
     * Substring test; url must be non-null.
     */
    public static boolean isContainOpenExtranlBrowser(String url){
        return url.contains("sinaweibo://browser");
    }

    public static boolean isContainShareSuccess(String url){
        return url.contains("service.weibo.com/share/msuccess");
    }

    /**
     * Exact string equality, so any difference in scheme, path, trailing slash or query fails to
     * match.
     */
    public static boolean isContainToCloseActivity(String url){
        return url.equals("http://www.52h5.com/");
    }
}
