/*
 * Wraps an android Uri and delegates toString to it, so toString throws NullPointerException while
 * uri is unset.
 */
package com.lanrovan.android.spundwand.router;

import android.net.Uri;

/**
 * 路由用的url类
 */
public class RouteURL {

    Uri uri;

    @Override
    public String toString(){
        return uri.toString();
    }

}
