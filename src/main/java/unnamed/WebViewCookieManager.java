/*
 * Bridges java.net cookie handling to the WebView cookie store, so an HTTP client using this
 * handler shares cookies with WebViews. The WebView CookieManager is fetched lazily, and only
 * after the app reports privacy agreement. Until then get returns no headers and put discards
 * cookies. Outgoing cookies pass through stripDeviceIds, which removes device identifier pairs
 * while agreement is missing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebViewCookieManager extends CookieManager {
    public static WebViewCookieManager instance;
    public android.webkit.CookieManager cookieManager;

    public WebViewCookieManager(Context context) {
        // A null store makes the superclass use its default in-memory store, but this class reads
        // and writes the WebView cookies instead and blocks getCookieStore.
        super((CookieStore) null, CookiePolicy.ACCEPT_ALL);
        // On API 18 and below, WebView cookie syncing needs CookieSyncManager to exist before
        // cookies are used.
        if (Integer.valueOf(Build.VERSION.SDK) <= 18) {
            CookieSyncManager.createInstance(context);
        }

    }

    // Removes device identifier cookies unless the app reports the privacy agreement as accepted
    public static String stripDeviceIds(String cookie) {
        if (!AppContext.getInstance().isPrivacyAgreed() && !TextUtils.isEmpty(cookie)) {
            String[] pairs = cookie.split(";");
            int count = pairs.length;
            if (count == 0) {
                return cookie;
            } else {
                // The count passed here sets only the builder's starting capacity, not its
                // contents.
                StringBuilder builder = new StringBuilder(count);
                int kept = 0;
                int length = pairs.length;

                for (int index = 0; index < length; ++index) {
                    String pair = pairs[index];
                    String[] parts = pair.split("=");
                    if (parts.length == 2) {
                        String name = parts[0].trim();
                        String value = parts[1].trim();
                        if (!TextUtils.isEmpty(name) && !"deviceId".equalsIgnoreCase(name) && !"device_id".equalsIgnoreCase(name) && !"X-DEVICEID".equalsIgnoreCase(name) && !name.contains("sensorsdata")) {
                            if (kept > 0) {
                                builder.append(";");
                            }

                            builder.append(name);
                            builder.append("=");
                            builder.append(value);
                            ++kept;
                        }
                    }
                }

                return builder.toString();
            }
        } else {
            return cookie;
        }
    }

    public final android.webkit.CookieManager getCookieManager() {
        // Stays null until privacy is agreed. Once created it is cached, and it accepts cookies.
        if (this.cookieManager == null && AppContext.getInstance().isPrivacyAgreed()) {
            this.cookieManager = android.webkit.CookieManager.getInstance();
            this.cookieManager.setAcceptCookie(true);
        }

        return this.cookieManager;
    }

    @Override
    public final synchronized Map get(URI uri, Map requestHeaders) {
        if (uri == null) {
            throw new IllegalArgumentException("uri is null");
        } else {
            HashMap headers = new HashMap();
            if (getCookieManager() != null) {
                String cookie = getCookieManager().getCookie(uri.toString());
                String filtered = stripDeviceIds(cookie);
                if (cookie != null) {
                    headers.put("Cookie", Collections.singletonList(filtered));
                }
            }

            return headers;
        }
    }

    @Override
    public final CookieStore getCookieStore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final synchronized void put(URI uri, Map responseHeaders) {
        if (uri != null && responseHeaders != null) {
            Iterator keys = responseHeaders.keySet().iterator();

            while (true) {
                String key;
                do {
                    if (!keys.hasNext()) {
                        return;
                    }

                    key = (String) keys.next();
                } while (key == null || !key.equalsIgnoreCase("Set-Cookie2") && !key.equalsIgnoreCase("Set-Cookie"));

                if (this.getCookieManager() != null) {
                    Iterator values = ((List) responseHeaders.get(key)).iterator();

                    while (values.hasNext()) {
                        String value = (String) values.next();
                        this.getCookieManager().setCookie(uri.toString(), value);
                    }
                }
            }
        }
    }
}
