/*
 * Route handler for "openUrl" on the "urlService" service, which opens the web view activity on
 * the "url" route parameter.
 */
package com.lanrovan.wacwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.spundwand.annotation.RequestMapping;
import com.lanrovan.android.spundwand.annotation.Service;
import com.lanrovan.android.spundwand.router.IRouteCallBack;
import com.lanrovan.android.spundwand.router.Params;

@Service(value = "urlService")
public class UrlService {

    @RequestMapping(name = "openUrl", type = "page")
    public void openUrl(Context context, Params params, IRouteCallBack callBack) {

        // A null context or a non-Activity context returns at once without starting anything or
        // using the callback.
        if (!(context != null && context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity)context;
        Intent intent = new Intent(context, WvWebViewActivity.class);
        // The web view side reads the URL under the "from_url" key.
        intent.putExtra("from_url",  params.getParam("url"));
        activity.startActivity(intent);
    }
}
