package com.norrolor.jixiuapp.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The binding adapters the generated bindings call.
 */
public class CustomBindingAdapter {

    /**
     * The placeholder shows while loading, and stays for a null URL or a failed load.
     */
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void loadRoundImage(ImageView imageView, String url) {
        AgmoImageLoader.glideRoundImageLoad(imageView.getContext(), imageView, url);
    }

    public static void loadImageWithBlurEffect(ImageView imageView, String url) {
        AgmoImageLoader.glideBlurLoader(imageView.getContext(), imageView, url);
    }

    /**
     * Text with markup is rendered as HTML, other text is loaded as a URL. Empty text hides the
     * view.
     */
    public static void displayHtml(WebView webView, String html) {
        if (TextUtils.isEmpty(html)) {
            webView.setVisibility(View.GONE);
            return;
        }
        webView.setVisibility(View.VISIBLE);
        if (html.contains("<")) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(html);
        }
    }

    /**
     * height is in pixels.
     */
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * width is in pixels.
     */
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * style is "bold" or "normal".
     */
    public static void setTypeface(TextView textView, String style) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), "bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL));
    }
}
