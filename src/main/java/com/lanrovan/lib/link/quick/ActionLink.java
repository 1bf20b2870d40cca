package com.lanrovan.lib.link.quick;

import android.content.Context;

import com.lanrovan.lib.link.UrlDistributor;

/**
 * Performs an action link: 1 when a processor took it, -1 when nothing handles it.
 */
public class ActionLink {

    public static int perform(Context context, String url, Object params) {
        return UrlDistributor.distribute(context, url, params).success ? 1 : -1;
    }
}
