/*
 * Shows a WebViewJS page with a progress bar driven by the view's load callbacks. The URL comes
 * from the "data_url" argument set by WebViewActivity, or falls back to a fixed address. onCreate
 * also reads a "data_url" entry from Cache's LRU, but onViewCreated assigns url again before
 * loading. Activity results and resume/pause are forwarded to the web view.
 */
package com.norrolor.jixiuapp.ui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.norrolor.jixiuapp.util.Cache;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public final class WebViewFragment extends BaseFragment {
    private WebViewJS webView;
    private ProgressBar progressBar;
    /**
     * Only the starting value; onCreate and onViewCreated replace it before any load.
     */
    private String url = "about:blank";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( Cache.getInstance().getLru().get("data_url") !=null){
            url = Cache.getInstance().getLru().get("data_url").toString();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = view.findViewById(R.id.web_view);
        webView.setFragment(this);
        progressBar = view.findViewById(R.id.progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bar stays hidden until startLoad fires; setMax(100) sets the scale the listener's
        // progress values are drawn against.
        progressBar.setVisibility(View.GONE);
        progressBar.setMax(100);
        webView.setOnPageLoadListener(new WebViewJS.OnPageLoadListener() {
            @Override
            public void startLoad() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void finishLoad() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void progress(int progress) {
                progressBar.setProgress(progress);
            }
        });
        // The argument wins over the cached value; with no argument the address used has no
        // scheme.
        if (getArguments().getString("data_url") != null)
            url = getArguments().getString("data_url");
        else
            url = "www.storefront.example";

        webView.loadUrl(url);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the web view without checking requestCode or resultCode.
        webView.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume and pause keeps the web view's own lifecycle in step with this
        // fragment.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public String fragmentName() {
        // Yields "WebViewFragment", or the subclass name if subclassed.
        return getClass().getSimpleName();
    }
}
