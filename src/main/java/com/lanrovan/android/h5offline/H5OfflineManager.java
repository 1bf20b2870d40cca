/*
 * Process-wide singleton that holds the host-supplied interfaces and dispatch base URL, plus one
 * RouterManager that maps web view URLs to offline package files. Other classes read these through
 * getInstance(), so init must be called before any offline lookup or dispatch; until then the
 * interface getters return null. getOfflineResponse is the entry point for request interception
 * and passes each URL straight to the router.
 */
package com.lanrovan.android.h5offline;

import android.webkit.MimeTypeMap;

import com.lanrovan.android.h5offline.router.RouterManager;
import com.lanrovan.android.resource.interfaces.IResourcePolicy;
import com.lanrovan.android.trinityinterface.IKernelInterface;
import com.lanrovan.android.trinityinterface.INetworkInterface;
import com.lanrovan.android.trinityinterface.IWebviewInterface;

public class H5OfflineManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static H5OfflineManager instance = new H5OfflineManager();

    private H5OfflineManager() {
    }

    public static H5OfflineManager getInstance() {
        return instance;
    }

    private IWebviewInterface webviewInterface;
    private INetworkInterface networkInterface;
    private IKernelInterface kernelInterface;
    private IResourcePolicy resourcePolicy;

    private String baseUrl = null;

    /**
     * A single router for the manager's lifetime; it also serves as the dispatch listener, so the
     * bundle caches it builds persist across requests.
     */
    private final RouterManager routerManager = new RouterManager();

    /**
     * The host's set-up: its web view (the page shown, reload), network and kernel for the
     * dispatch request, the resource policy that downloads and installs packages, and the dispatch
     * base URL (null: the default host).
     */
    public void init(IWebviewInterface webview, INetworkInterface network, IKernelInterface kernel,
                     IResourcePolicy policy, String baseUrl) {
        this.webviewInterface = webview;
        this.networkInterface = network;
        this.kernelInterface = kernel;
        this.resourcePolicy = policy;
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public IWebviewInterface getWebviewInterface() {
        return webviewInterface;
    }

    public INetworkInterface getNetworkInterface() {
        return networkInterface;
    }

    public IKernelInterface getKernelInterface() {
        return kernelInterface;
    }

    public IResourcePolicy getResourcePolicy() {
        return resourcePolicy;
    }

    public RouterManager getRouterManager() {
        return routerManager;
    }

    public OfflineResponse getOfflineResponse(String url) {
        return this.routerManager.getOfflineResponse(url);
    }

    /**
     * Guesses the MIME type from the extension; for example "/data/x/index.html" gives "html" and
     * then "text/html", while an unknown or missing extension yields null.
     */
    String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
