/*
 * Shows one web page in a WebViewJS under a toolbar whose title follows the loaded page. start
 * puts a URL and a title into the intent, and onCreate reads them, ties the progress bar to
 * page-load callbacks, registers JsBridge and loads the URL. Page script can send a share link
 * through the bridge, which rebuilds the options menu so a share action appears. Script can also
 * hide the toolbar or close the screen. Back presses walk the web history through getBackIndex
 * before the activity itself is left.
 */
package com.norrolor.jixiuapp.ui.simplewebview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.share.ShareDialogFragment;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.jixiuapp.android.app.R;

public class WebActivity extends BaseActivity {

    private String defaultTitle = "taylor";
    private String currentUrl = "about:blank";
    WebViewJS webView;
    ProgressBar progressBar;
    TextView titleView;

    private Toolbar toolbar;
    private static final String DATA_URL = "data_url";
    private static final String TITLE = "TITLE";
    private View rootView;
    private String title = "";

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(DATA_URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Written only by JsBridge. A non-empty http or https value makes onCreateOptionsMenu add the
     * share action, and it becomes the link handed to the share dialog.
     */
    public String sharelink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = View.inflate(this, R.layout.activity_web_view, null);
        setContentView(rootView);

        // Without a TITLE extra the toolbar text stays the empty string.
        if (getIntent().getStringExtra(TITLE) != null)
            title = getIntent().getStringExtra(TITLE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(cn.pedant.SweetAlert.R.id.title);
        titleView.setText(title);
        // Clears the toolbar's built-in title so that only titleView shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        webView = (WebViewJS) findViewById(R.id.webview);
        webView.setActivity(this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        progressBar.setMax(100);

        // Registered before loadUrl so that the first page can already call the JSInterface
        // methods.
        webView.addJavascriptInterface(new JsBridge(this), "JSInterface");//注入js交互接口
        webView.setOnPageLoadListener(new WebViewJS.OnPageLoadListener() {
            @Override
            public void startLoad() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void finishLoad() {
                progressBar.setVisibility(View.GONE);
                String title = webView.getTitle();
                // A blank page reports "about:blank" as its title, so the header is shown empty.
                if ("about:blank".equals(title)) {
                    titleView.setText("");

                } else {
                    titleView.setText(title);
                }
            }

            @Override
            public void progress(int num) {
                progressBar.setProgress(num);
            }
        });

        // A missing DATA_URL extra falls back to a fixed address.
        if (getIntent().getStringExtra(DATA_URL) != null) {
            currentUrl = getIntent().getStringExtra(DATA_URL);
        } else {
            currentUrl = "www.portal.example";
        }
        webView.loadUrl(currentUrl);
        webView.setShouldLoadListener(shouldLoadListener);
    }

    /**
     * URLs containing the matched host string open in a WebDialogFragment and are answered with
     * true. Every other URL returns false.
     */
    WebViewJS.ShouldLoadListener shouldLoadListener = new WebViewJS.ShouldLoadListener() {
        @Override
        public boolean onURLResult(String url) {
            if (url.contains("jiathis.com")) {
                WebDialogFragment.newInstance(url).show(getSupportFragmentManager(), "");
                return true;
            }

            return false;
        }
    };

    /**
     * The annotated methods can be called from page script under the name JSInterface. WebView
     * runs them off the UI thread, so view changes are posted with runOnUiThread.
     */
    public final class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public final void setShareLink(String link) {
            sharelink = link;
            invalidateOptionsMenu();
        }

        @JavascriptInterface
        public final void hideTopBar(final boolean hide) {
            if (toolbar != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hide) {
                            toolbar.setVisibility(View.GONE);
                        } else {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public final void killWebview(final boolean kill) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (kill) {
                        finish();
                    } else {
                        onBackPressed();
                    }
                }
            });
        }

        @JavascriptInterface
        public final void getValue(String value){
            if(!TextUtils.isEmpty(value)){
                sharelink = value;
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the web view so it can finish requests it started, such as file choosing.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {

        // With no web history the activity closes. Otherwise getBackIndex picks how many entries
        // to step back, and 0 means no usable entry, so the activity closes anyway.
        if (webView.canGoBack()) {
            int index = getBackIndex();
            if (index != 0) {
                webView.goBackOrForward(index * -1);
                // The page is reloaded after the jump only on API 19.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    webView.reload();
                }
                return;
            }

            super.onBackPressed();
            return;
        }

        super.onBackPressed();
    }


    // Steps back to the nearest earlier entry that is neither blank nor the current page, 0 if none;
    // on QQ login/share pages the search starts at the first history entry.
    public int getBackIndex() {
        boolean iterable = true;
        String originalUrl = removeGameToken(webView.getOriginalUrl());
        WebBackForwardList history = webView.copyBackForwardList();
        int index = 1;
        if (originalUrl.contains("http://ui.ptlogin2.qq.com/cgi-bin/") || originalUrl.contains("http://qzs.qzone.qq.com/open/connect/widget/mobile/qzshare/index.html")) {
            index = history.getCurrentIndex();
        }
        // Example: history is [A, blank, B] with B current at index 2. Step 1 lands on the blank
        // entry, so index becomes 2. Step 2 lands on A, which differs from B, so the result is 2.
        // If the search runs past entry 0, the result is 0.
        while (iterable) {
            int prevIndex = history.getCurrentIndex() - index;
            if (prevIndex >= 0) {
                iterable = false;
                String prevUrl = removeGameToken(history.getItemAtIndex(prevIndex).getOriginalUrl());
                if (prevUrl.equals("about:blank") || originalUrl.equals(prevUrl)) {
                    index++;
                    iterable = true;

                }
            } else {
                iterable = false;
                index = 0;
            }
        }
        return index;
    }

    /**
     * Removes the gameToken value so that URLs differing only in that token compare equal, e.g.
     * "p?gameToken=abc&x=1" becomes "p?gameToken=&x=1". Any parse exception leaves the URL
     * unchanged.
     */
    private static String removeGameToken(String url) {
        try {
            String gameToken = Uri.parse(url).getQueryParameter("gameToken");
            if (!TextUtils.isEmpty(gameToken)) {
                url = url.replace(gameToken, "");
            }
        } catch (Exception e) {

        }
        return url;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // invalidateOptionsMenu runs this again after each link update. Clearing first keeps at
        // most one share item.
        menu.clear();

        if (!TextUtils.isEmpty(sharelink) && (URLUtil.isHttpsUrl(sharelink) || URLUtil.isHttpUrl(sharelink))) {
            MenuItem item = menu.add(0, R.id.action_share, 0, getString(R.string.share));
            Drawable
                    drawable = DrawableCompat.wrap(getResources().getDrawable(android.R.drawable.ic_menu_share));
            // mutate() gives this item its own drawable, so the white tint does not change the
            // shared system icon elsewhere.
            DrawableCompat.setTint(drawable.mutate(), getResources().getColor(android.R.color.white));
            item.setIcon(drawable);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_share) {
            if (!TextUtils.isEmpty(sharelink)) {
                Post p = new Post();
                // The shared post carries the page's current title and the link pushed by the
                // script.
                p.setTitle(webView.getTitle());
                p.setWebsiteLink(sharelink);
                ShareDialogFragment.showDialog(getSupportFragmentManager(), p);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
