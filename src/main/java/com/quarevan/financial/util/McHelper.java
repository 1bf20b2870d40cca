/*
 * Routes three in-app link addresses to screens: registerUrls registers one shared Processor for
 * the hosts assets, fundlist and p2plist under scheme wacaifinance, and that processor starts the
 * matching activity.
 */
package com.quarevan.financial.util;

import android.content.Context;

import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResultData;

public final class McHelper {

    public static void registerUrls() {
        Processor provider = new Processor() {
            @Override
            public ResultData process(Context context, String mc, Object extra) {
                if(buildUrl("wacaifinance", "assets").equalsIgnoreCase(mc)) {
                    context.startActivity(IntentHelper.getAssetsIntent(context));
                } else if(buildUrl("wacaifinance", "fundlist").equalsIgnoreCase(mc)) {
                    // Host fundlist passes list type 2; p2plist below passes 1.
                    context.startActivity(IntentHelper.getProductListIntent(context, 2));
                } else if(buildUrl("wacaifinance", "p2plist").equalsIgnoreCase(mc)) {
                    context.startActivity(IntentHelper.getProductListIntent(context, 1));
                }

                return new NilResultData();
            }
        };
        UrlDistributor.register(provider, "assets", "wacaifinance");
        UrlDistributor.register(provider, "fundlist", "wacaifinance");
        UrlDistributor.register(provider, "p2plist", "wacaifinance");
    }

    public static String buildUrl(String scheme, String host) {
        return scheme + "://" + host;
    }

    public interface Host {
    }

    public interface Scheme {
    }
}
