/*
 * Adds identifying headers to each outgoing request. After the base DTRequestFilter runs, it
 * copies the platform, access token and app version from the environment's app info, plus the
 * device's local IP, into the request builder. A header is added only when its value is non-empty,
 * so a missing value leaves that header out instead of sending it blank.
 */
package com.jalvotra.financessdk.service.requestfilter;

import android.text.TextUtils;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.lanrovan.idl.client.DTRequestFilter;
import com.lanrovan.idl.client.RequestContext;

public class HeaderRequestFilter extends DTRequestFilter {

    public HeaderRequestFilter() {
        super("p");
    }

    @Override
    public void filter(final RequestContext ctx) {
        // The base filter runs before any of these headers are added.
        super.filter(ctx);
        String platform = JalvotraFundEnv.getAppInfoExtractWrap().getPlatform();
        if (!TextUtils.isEmpty(platform)) {
            ctx.getRequestBuilder().addHeader("X-Platform", platform);
        }

        String token = JalvotraFundEnv.getAppInfoExtractWrap().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            ctx.getRequestBuilder().addHeader("X-ACCESS-TOKEN", token);
        }

        String appVersion = JalvotraFundEnv.getAppInfoExtractWrap().getAppVersion();
        if (!TextUtils.isEmpty(appVersion)) {
            ctx.getRequestBuilder().addHeader("X-Appver", appVersion);
        }

        // The address is taken from GlobalHelper on this device and sent under X-Real-IP.
        String remoteIp = GlobalHelper.getLocalIpAddress();
        if (!TextUtils.isEmpty(remoteIp)) {
            ctx.getRequestBuilder().addHeader("X-Real-IP", remoteIp);

        }

    }

}
