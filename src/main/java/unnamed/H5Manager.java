/*
 * Singleton that coordinates offline H5 web resources. init builds a WaxDispatcher from the
 * application context, a new OfflinePackageManager and the current config. getResource resolves a
 * URL through the shared OfflineResourceManager, first starting an OfflinePackageListTask when the
 * last refresh is older than the interval.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class H5Manager {
    public static final H5Manager INSTANCE = new H5Manager();
    public com.lanrovan.android.trinityinterface.IWebviewInterface webEngine;
    public H5EventTracker loader;
    public ExifReader connectionManager;
    public SdkConfigHelper config;
    public WaxDispatcher webViewPool;
    public String name = null;
    public final OfflineResourceManager resourceCache = new OfflineResourceManager();
    /** Runs a reload deferred until the current page has finished loading. */
    public final WebViewCallbackHandler callbackHandler = new WebViewCallbackHandler();

    public final void init() {
        Context application = AppUtils3.getApplication().getApplicationContext();
        // config is used as it stands, so if nothing assigned it before init, the dispatcher
        // receives null.
        SdkConfigHelper config = this.config;
        OfflinePackageManager packageManager = new OfflinePackageManager();
        // The offline-package list goes to the SDK services' host (see OfflinePackageListTask).
        this.name = HostConfig.getHost("sdk-download-host");
        if (!TextUtils.isEmpty("h5")) {
            this.webViewPool = new WaxDispatcher(application, packageManager, config);
            return;
        }
        throw new IllegalStateException("mName is empty");
    }

    /**
     * Any Throwable, including one from resolveUrl, is turned into a null result, so callers must
     * handle null.
     */
    public final DevConfig getResource(String url) {
        OfflineResourceManager resourceCache = this.resourceCache;
        try {
            // refresh the offline resources at most every two minutes
            if (System.currentTimeMillis() - resourceCache.lastUpdateTime > 120000L) {
                new OfflinePackageListTask().execute(new Void[0]);
                // The timestamp is updated right after execute is called, so calls within the next
                // 120000 ms skip the refresh whatever the task's outcome.
                resourceCache.lastUpdateTime = System.currentTimeMillis();
            }
            return resourceCache.resolveUrl(url);
        } catch (Throwable e) {
            return null;
        }
    }
}
