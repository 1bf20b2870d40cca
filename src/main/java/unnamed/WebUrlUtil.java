/*
 * Static helpers that classify web-view URLs and route them. A URL goes to the Neutron router when
 * it supports the scheme, to UrlDistributor otherwise, or to a new WacWebViewActivity when it is a
 * plain http link. The shared interceptors list is filled lazily once and then tested in order by
 * isInterceptedUrl.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.link.UrlDistributor;

import java.util.ArrayList;

public abstract class WebUrlUtil {

    /**
     * Holds rx Func1 predicates over a Uri, kept in insertion order; the first one to return true
     * marks a URL as intercepted.
     */
    public static final ArrayList interceptors = new ArrayList();

    public static void redirectToLogin(WebViewState state) {
        // The fallback login link is tried only when the Neutron login route is not opened.
        if (!handleUrl(state, "nt://sdk-user/login", new ActionCallback(7))) {
            handleUrl(state, "lanrovan://login", new ActionCallback(8));
        }
    }

    public static void initInterceptors() {
        ArrayList arraylist;
        arraylist = interceptors;
        // Fills the list only when it is empty, so repeated calls add no duplicates.
        if (arraylist.isEmpty()) {
            arraylist.add(new ResponseTransformer(7));
            arraylist.add(new ResponseTransformer(8));
            arraylist.add(new ResponseTransformer(9));
            arraylist.add(new ResponseTransformer(10));
            arraylist.add(new ResponseTransformer(11));
            arraylist.add(new ResponseTransformer(12));
            arraylist.add(new ResponseTransformer(13));
            arraylist.add(new ResponseTransformer(14));
            arraylist.add(new ResponseTransformer(15));
            arraylist.add(new ResponseTransformer(16));
        }
    }

    public static boolean isInterceptedUrl(String s) {
        // The check and fill run under the class lock, so two first callers do not both add the
        // ten transformers.
        synchronized (WebUrlUtil.class) {
            if (interceptors.isEmpty()) {
                initInterceptors();
            }
        }

        try {
            Uri uri = Uri.parse(s);
            ArrayList interceptList = interceptors;
            for (Object o : interceptList) {
                if ((Boolean) ((rx.functions.Func1) o).call(uri)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or inside a predicate, including a cast of an element that
            // is not a Func1 returning Boolean, counts as not intercepted.
            return false;
        }
        return false;
    }

    public static boolean isHttpUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        // The scheme comparison is case-sensitive, so an upper-case HTTP link is not treated as
        // http.
        return "http".equals(scheme) || "https".equals(scheme);
    }

    public static Intent createWebIntent(Context context, String url) {
        Intent intent = new Intent(context, WacWebViewActivity.class);
        intent.putExtra("from_url", url);
        return intent;
    }

    public static boolean isSupportedScheme(String s) {
        boolean flag;
        // An empty URL skips the Neutron test and falls through to UrlDistributor.canHandle.
        if (TextUtils.isEmpty(s)) {
            flag = false;
        } else {
            Uri uri = Uri.parse(s);

            flag = NeutronManage.getInstance().isSupportedScheme(uri.getScheme());
        }

        // Neutron-supported schemes are decided only by Neutron's route table; all other schemes
        // by UrlDistributor.
        if (flag) {
            return NeutronManage.getInstance().isRoutable(s);
        }
        return UrlDistributor.canHandle(s);
    }

    public static boolean handleUrl(WebViewState state, String url, ResultCallback callback) {
        boolean supportedScheme = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            supportedScheme = NeutronManage.getInstance().isSupportedScheme(uri.getScheme());
        }

        // Neutron schemes are opened only when routable and return false otherwise; all other
        // schemes return UrlDistributor's success flag.
        if (supportedScheme) {
            if (isSupportedScheme(url)) {
                WebViewContract host = state.host;

                Activity activity = ((WacWebViewFragment) host.getHost()).getHostActivity();

                ToastUtils2 toastUtils2;
                // Picks an opener scoped to the activity when the host activity is a
                // WacWebViewActivity, and otherwise one scoped to the hosting fragment.
                if (((WacWebViewFragment) host.getHost()).getHostActivity() instanceof WacWebViewActivity) {
                    toastUtils2 = ToastUtils2.ofActivity(((WacWebViewFragment) host.getHost()).getHostActivity());
                } else {
                    if (host.getHost() instanceof WacWebViewFragment) {
                        toastUtils2 = ToastUtils2.ofFragment((WacWebViewFragment) host.getHost());
                    } else {
                        toastUtils2 = ToastUtils2.ofActivity(((WacWebViewFragment) host.getHost()).getHostActivity());
                    }
                }

                toastUtils2.open(activity, url, callback);
                return true;
            }
        } else {
            return UrlDistributor.distribute(((WacWebViewFragment) state.host.getHost()).getHostActivity(), url, null).success;
        }
        return false;
    }

    public static void openUrl(WebViewState state, String url, ResultCallback callback) {
        // Plain http links that no router claims open in a new web-view activity, which carries
        // over NEUTRON_SOURCE_ID from the current intent when present. Everything else goes to
        // handleUrl, and its result is ignored.
        if (isHttpUrl(url) && !isSupportedScheme(url)) {
            WacWebViewFragment host = (WacWebViewFragment) state.host.getHost();
            Intent intent = host.getHostActivity().getIntent();
            Activity hostActivity = host.getHostActivity();
            Intent intent1 = createWebIntent(hostActivity, url);
            String s1 = intent.getStringExtra("NEUTRON_SOURCE_ID");
            if (!TextUtils.isEmpty(s1)) {
                intent1.putExtra("NEUTRON_SOURCE_ID", s1);
            }
            host.startActivity(intent1);
            return;
        } else {
            handleUrl(state, url, callback);
            return;
        }
    }
}
