/*
 * A dialog that loads one URL from its arguments in a WebViewJS, with a progress bar shown while
 * pages load. newInstance stores the URL under "URL_OBJECT", and onViewCreated reads it back after
 * onCreateView has found the views. A share-success report from the web view shows a toast and
 * closes the dialog. The web view is paused and resumed with the fragment.
 */
package com.norrolor.jixiuapp.ui.simplewebview;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norrolor.jixiuapp.ui.BaseDialogFragment;
import com.norrolor.jixiuapp.ui.widget.WebViewJS;
import com.jixiuapp.android.app.R;

public final class WebDialogFragment extends BaseDialogFragment {

    private WebViewJS webView;
    private ImageView closeButton;
    private ProgressBar progressBar;

    public static WebDialogFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("URL_OBJECT", url);
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the WebJSDialog style rather than the default dialog theme.
        return new Dialog(getActivity(), R.style.WebJSDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_web, container, false);
        webView = view.findViewById(R.id.webViewJs);
        closeButton = view.findViewById(R.id.close);
        progressBar = view.findViewById(R.id.progress);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty URL asks for dismissal, but the rest of the method still runs.
        if (TextUtils.isEmpty(getArguments().getString("URL_OBJECT"))) {
            dismiss();
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The close button gets a listener but starts hidden.
        closeButton.setVisibility(View.GONE);

        webView.loadUrl(getArguments().getString("URL_OBJECT"));

        webView.setOnPageLoadListener(new WebViewJS.OnPageLoadListener() {
            @Override
            public void startLoad() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void finishLoad() {
                // INVISIBLE keeps the bar's layout space, so the page does not shift when loading
                // ends.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void progress(int progress) {


            }
        });
        webView.setOnShareSuccessListener(new WebViewJS.OnShareSuccessListener() {
            @Override
            public void onShareSuccessUrl(String url) {
                Toast.makeText(getContext(), R.string.share_success, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    @Override
    public final String fragmentName() {
        return "Web Dialog";
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        webView.onPause();
    }
}
