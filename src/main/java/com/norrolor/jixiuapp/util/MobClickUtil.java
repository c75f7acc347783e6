/*
 * Sends two custom events through MobclickAgent: ViewPost with the post's id and title, and
 * ViewPage with a page name.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;

import com.norrolor.jixiuapp.basemodule.model.Post;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports viewed posts and pages to Umeng analytics.
 */
public class MobClickUtil {

    public static void post(Context context, Post post) {
        // A null post sends nothing; page has no such check on its name.
        if (post == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("post_id", post.getPostId());
        params.put("title", post.getTitle());
        MobclickAgent.onEvent(context, "ViewPost", params);
    }

    public static void page(Context context, String name) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", name);
        MobclickAgent.onEvent(context, "ViewPage", params);
    }
}
