/*
 * Caches one OkHttpClient per app key, keyed by the digest of that key. createClient builds each
 * client with a cookie jar over the shared WebViewCookieManager, a ServiceHub DNS for the key, a
 * 10-second read timeout and a 3-second connect timeout. getClient is synchronized, so concurrent
 * callers with one key share one client.
 */
package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {
  public final HashMap<String, OkHttpClient> clients = new HashMap<>();

  public static OkHttpClient createClient(Application application, String appKey) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    Object lock = ExifReader.lock;
    WebViewCookieManager current = WebViewCookieManager.instance;
    WebViewCookieManager cookieManager;
    // The cookie manager is created lazily under the class lock, so every client shares a single
    // instance.
    synchronized (WebViewCookieManager.class) {
      if (WebViewCookieManager.instance == null) {
        WebViewCookieManager.instance = new WebViewCookieManager(application);
      }
      cookieManager = WebViewCookieManager.instance;
    }

    OkHttpClient.Builder cookieJar = builder
        .cookieJar(new ExifReader(cookieManager, 5))
        .dns(new ServiceHub(appKey));

    TimeUnit unit = TimeUnit.SECONDS;
    return cookieJar.readTimeout(10, unit)
        .connectTimeout(3, unit)
        .build();
  }

  public synchronized OkHttpClient
  getClient(String appKey) {
    // Null and empty keys both map to one placeholder key, and so share a single client.
    if (appKey == null || appKey.isEmpty()) {
      appKey = "YOUR_APP_KEY";
    }

    // The map holds digests, not raw keys; keys with the same digest share a client.
    String key = BroadcastHelper.digest(appKey);
    OkHttpClient okHttpClient = clients.get(key);
    if (okHttpClient == null) {
      okHttpClient = createClient(AppContext.getInstance().getApplication(), appKey);

      clients.put(key, okHttpClient);
    }

    return okHttpClient;
  }
}
