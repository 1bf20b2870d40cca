/*
 * Keeps offline H5 bundles in step with the web pages that use them. onResponse parses the offline
 * package list, saves it as offline-info.json, starts downloads for changed packages and reloads
 * the visible WebView if its bundle changed. resolveUrl matches a page URL to a bundle through
 * findBundleByUrl and to a loaded package through loadResource, and turns the URL into a local
 * file or asset path. loadResource reads a package's config.json and caches its pathMap and
 * resourceId, filling resourceCache and resourceIds for resolveUrl; bundleByName keeps the package
 * last resolved per bundle name, which reloadIfStale checks.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.trinitymanage.vo.H5Bundle;
import com.lanrovan.android.trinitymanage.vo.WaxBean;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OfflineResourceManager implements ResponseCallback, OnEventListener {
    public long lastUpdateTime;
    /**
     * Maps a package name to its CachedBundle; loadResource fills it and nothing here removes
     * entries, so later lookups skip reading config.json again.
     */
    public final Map resourceCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Maps a bundle name to the CachedBundle that resolveUrl last served; reloadIfStale compares
     * that bundle's checksum with the server's.
     */
    public final Map bundleByName = Collections.synchronizedMap(new HashMap<>());
    /**
     * Maps a resourceId from a package's config.json to that package's root path; resolveUrl uses
     * it for paths that have no pathMap entry.
     */
    public final Map resourceIds = Collections.synchronizedMap(new HashMap<>());
    /**
     * The parsed offline package list, loaded lazily from the parser on the first lookup and
     * replaced by each onResponse.
     */
    public List bundles = null;
    public final OfflinePackageManager parser = new OfflinePackageManager();

    public static void downloadUpdates(List bundles) {
        // Bundles that share a URL are processed only once, and bundles without a URL are skipped.
        ArrayList seenUrls = new ArrayList<>();
        for (H5Bundle bundle : (List<H5Bundle>) bundles) {
            if (bundle.getUrl() != null && !seenUrls.contains(bundle.getUrl())) {
                seenUrls.add(bundle.getUrl());
                WaxBean waxBean = bundle.getWaxBean();
                String name = waxBean.getName();
                String version = waxBean.getVersion();
                String patch = waxBean.getPatch();
                String patchValue = waxBean.getPatch();
                PatchInfo patchInfo = new PatchInfo(name, version, patch, patchValue);
                String url = bundle.getUrl();
                String shasum = bundle.getShasum();
                WaxPackage item = new WaxPackage(patchInfo, url, shasum);
                WaxDispatcher store = H5Manager.INSTANCE.webViewPool;
                ViewUtils listener = new ViewUtils((byte) 0);
                ResourceRecordStore recordStore = (ResourceRecordStore) store.tertiary;
                List installed;
                // The installed record list is read under the store's lock, after merging records
                // if none are loaded yet, and is exposed as an unmodifiable view.
                synchronized (recordStore.lock) {
                    if ((ArrayList) recordStore.pendingRecords == null) {
                        recordStore.mergeRecords();
                    }
                    installed = Collections.unmodifiableList((ArrayList) recordStore.pendingRecords);
                }
                // A download is needed unless an installed package with this name has the same checksum
                Iterator iterator = installed.iterator();
                boolean needsDownload;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    needsDownload = true;
                    if (!hasNext) {
                        break;
                    }
                    PackageRecord record = (PackageRecord) iterator.next();
                    // The first record with the same name decides the outcome. A name with no
                    // record counts as needing a download; for example, a matching name with an
                    // equal checksum sets needsDownload to false.
                    if (TextUtils.equals(record.packageInfo.getName(), item.bean.getName())) {
                        needsDownload = !TextUtils.equals(item.sha256, record.shasum);
                        break;
                    }
                }
                // A package that is up to date goes straight to the listener's removeEntry as a
                // ResourceResult with 0; any other package is downloaded through the service hub,
                // with a MediaManager that wraps the same listener.
                if (!needsDownload) {
                    item.bean.getName();
                    listener.removeEntry(new ResourceResult(item, 0));
                } else {
                    ((ServiceHub) store.secondary).download(item, new MediaManager(19, listener, item));
                }
            }
        }
    }

    /**
     * Returns a DevConfig whose holder is the bundle's WaxBean, or the installed package info once
     * a package is loaded, and whose source is the local path to load. source is not set when no
     * bundle matches, when the bundle has no URL, when no package is loaded, or when a pathMap
     * entry exists but the package checksum differs from the bundle's.
     */
    public final DevConfig resolveUrl(String url) {
        DevConfig result = new DevConfig(12, null, null);
        H5Bundle bundle = findBundleByUrl(url);
        if (bundle == null) {
            return result;
        }
        result.holder = bundle.getWaxBean();
        if (bundle.getUrl() == null) {
            return result;
        }
        CachedBundle cached = loadResource(bundle.getWaxBean().getName());
        if (cached == null) {
            return result;
        }
        result.holder = cached.record.packageInfo;
        String bundlePath = bundle.getPath();
        Uri uri = Uri.parse(url);
        String relativePath = (uri.getHost() + uri.getPath()).substring(bundlePath.length());
        String mappedPath = (String) cached.pathMap.get(relativePath);
        // A URL equal to the bundle root gives an empty relative path, which is looked up under
        // the "/" key.
        if (relativePath.length() == 0) {
            mappedPath = (String) cached.pathMap.get("/");
        }
        String root = (String) cached.handler.target;
        Uri.parse(url);
        // A mapped page whose package checksum differs from the server's bundle checksum is not
        // served locally.
        if (mappedPath != null && !cached.record.shasum.equals(bundle.getShasum())) {
            return result;
        }
        String source;
        if (mappedPath != null) {
            // When the mapped file is missing, the package's 404.html is tried, then the 404 page
            // bundled in the app assets.
            source = StringUtils.concat3(root, "/", mappedPath);
            if (!new MultiTypeHandler(source, 3).assetOrFileExists()) {
                source = root.concat("/404.html");
                if (!new MultiTypeHandler(source, 3).assetOrFileExists()) {
                    source = "file:///android_asset/h5/404/404.html";
                }
            }
        } else {
            // An unmapped path takes the text after its last path separator, up to the first dot,
            // as a resource id; for example /js/app.chunk.js gives app.
            String[] parts = relativePath.substring(relativePath.lastIndexOf(47) + 1).split("\\.");
            String fileName;
            if (parts.length != 0) {
                fileName = parts[0];
            } else {
                fileName = null;
            }
            if (fileName != null) {
                // A resource id registered by a loaded package points to that package's root; when
                // no package has registered the id, source is an empty string.
                String prefix = (String) resourceIds.get(fileName);
                if (TextUtils.isEmpty(prefix)) {
                    source = "";
                } else {
                    source = StringUtils.concatPair(prefix, relativePath);
                }
            } else {
                // Without a usable file name, the relative path is resolved against this package's
                // own root.
                source = root.concat(relativePath);
            }
        }
        result.source = source;
        String name = bundle.getWaxBean().getName();
        // Recording which package served the page lets reloadIfStale detect later that the page
        // shows an older checksum.
        bundleByName.put(name, cached);
        return result;
    }

    /**
     * Reloads the current WebView when its page belongs to a force-reload bundle whose loaded or
     * last-served package checksum differs from the server's; a null list does nothing.
     */
    public final void reloadIfStale(List bundles) {
        if (bundles != null) {
            H5Manager manager = H5Manager.INSTANCE;
            LockConfig lockConfig = LockConfig.INSTANCE;
            Reference webViewRef = lockConfig.webViewRef;
            WebViewContract latestWebView = null;
            WebViewContract webView;
            if (webViewRef != null) {
                webView = (WebViewContract) webViewRef.get();
            } else {
                webView = null;
            }
            String latestUrl = "";
            // The WebView's start URL is preferred, then its current URL; with no WebView, or when
            // both are empty, the URL is an empty string.
            String startUrl;
            if (webView != null) {
                startUrl = webView.getStartUrl();
                if (TextUtils.isEmpty(startUrl)) {
                    startUrl = webView.getCurrentUrl();
                    if (TextUtils.isEmpty(startUrl)) {
                        startUrl = "";
                    }
                }
            } else {
                startUrl = "";
            }
            H5Bundle bundle = findBundleByUrl(startUrl);
            if (bundle != null && bundle.getForceReload()) {
                String name = bundle.getWaxBean().getName();
                CachedBundle cached = loadResource(name);
                CachedBundle resolved = (CachedBundle) this.bundleByName.get(name);
                String shasum = bundle.getShasum();
                // Reload the visible page once its bundle has changed; defer it while nothing is loaded yet
                if (cached != null && (!cached.record.shasum.equals(shasum) || resolved != null && !resolved.record.shasum.equals(shasum))) {
                    Reference currentRef = lockConfig.webViewRef;
                    WebViewContract current;
                    if (currentRef != null) {
                        current = (WebViewContract) currentRef.get();
                    } else {
                        current = null;
                    }
                    // The WebView URL is read again and must still equal the URL checked above, so
                    // a page that changed meanwhile is not reloaded.
                    if (current != null) {
                        Reference latestRef = lockConfig.webViewRef;
                        if (latestRef != null) {
                            latestWebView = (WebViewContract) latestRef.get();
                        }
                        if (latestWebView != null) {
                            String latestStartUrl = latestWebView.getStartUrl();
                            if (TextUtils.isEmpty(latestStartUrl)) {
                                latestStartUrl = latestWebView.getCurrentUrl();
                                if (!TextUtils.isEmpty(latestStartUrl)) {
                                    latestUrl = latestStartUrl;
                                }
                            } else {
                                latestUrl = latestStartUrl;
                            }
                        }
                        if (TextUtils.equals(latestUrl, startUrl)) {
                            if (TextUtils.isEmpty(current.getCurrentUrl())) {
                                manager.callbackHandler.pendingAction = new Action2(current, 7);
                                return;
                            }
                            current.reload();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the cached package for a name, or builds one from an installed record first and a
     * pending resource second, returning null when neither gives a ready entry. A null result is
     * not cached, so the lookup is repeated on the next call.
     */
    public final CachedBundle loadResource(String name) {
        Map cache = this.resourceCache;
        CachedBundle cached = (CachedBundle) cache.get(name);
        if (cached == null) {
            ResourceRecordStore store = (ResourceRecordStore) H5Manager.INSTANCE.webViewPool.tertiary;
            List entries = store.loadRecords();
            int index = 0;
            JSONObject config = null;
            CachedBundle loaded = null;
            PackageRecord record = null;
            // The first installed record with a matching name is used.
            if (entries != null && !((ArrayList) entries).isEmpty()) {
                ArrayList entryList = (ArrayList) entries;
                int size = entryList.size();
                for (int i = 0; i < size; i++) {
                    PackageRecord candidate = (PackageRecord) entryList.get(i);
                    if (TextUtils.equals(name, candidate.packageInfo.getName())) {
                        record = candidate;
                        break;
                    }
                }
            }
            ResourceEntry entry;
            if (record != null) {
                entry = new InstalledResource(record, (WebButton) store.settings);
            } else {
                // With no installed record, a pending record of that name must exist before the
                // store's resource list is searched for an entry with the same name.
                List pendingEntries = store.loadEntries();
                PackageRecord pendingRecord = null;
                if (pendingEntries != null && !((ArrayList) pendingEntries).isEmpty()) {
                    ArrayList pendingList = (ArrayList) pendingEntries;
                    int size = pendingList.size();
                    for (int i = 0; i < size; i++) {
                        PackageRecord candidate = (PackageRecord) pendingList.get(i);
                        if (TextUtils.equals(name, candidate.packageInfo.getName())) {
                            pendingRecord = candidate;
                            break;
                        }
                    }
                }
                if (pendingRecord != null) {
                    ArrayList resources = (ArrayList) store.refMap;
                    if (resources != null) {
                        int size = resources.size();
                        ResourceEntry match;
                        // The do-while stops at the first resource whose record name matches, or
                        // sets match to null once the list runs out.
                        do {
                            if (index >= size) {
                                match = null;
                                break;
                            }
                            match = (ResourceEntry) resources.get(index);
                            index++;
                        } while (!TextUtils.equals(match.getRecord().packageInfo.getName(), name));
                        entry = match;
                    } else {
                        entry = null;
                    }
                } else {
                    entry = null;
                }
            }
            // An entry that is not ready is treated as absent.
            if (entry != null && entry.isReady()) {
                loaded = new CachedBundle();
                loaded.record = entry.getRecord();
                loaded.handler = entry.getHandler();
                MultiTypeHandler handler = entry.getHandler();
                try {
                    String configPath = (String) handler.target + "/config.json";
                    InputStream stream;
                    // Paths under the asset URL prefix are read from the app assets after dropping
                    // that 22-character prefix; any other path is read as a plain file.
                    if (configPath.startsWith("file:///android_asset/")) {
                        String assetPath = configPath.substring(22);
                        stream = AppUtils3.getApplication().getAssets().open(assetPath);
                    } else {
                        stream = new BufferedInputStream(new FileInputStream(configPath));
                    }
                    String content = EmptyRunnable.readStreamToString(stream);
                    config = new JSONObject(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HashMap pathMap = new HashMap<>();
                if (config != null) {
                    try {
                        JSONObject pathMapJson = config.getJSONObject("pathMap");
                        Iterator<String> iterator = pathMapJson.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Each key is a relative URL path and each value the file path inside
                            // the package, matching how resolveUrl looks them up.
                            pathMap.put(key, pathMapJson.getString(key));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                loaded.pathMap = pathMap;
                if (config != null) {
                    try {
                        loaded.resourceId = config.getString("resourceId");
                    } catch (JSONException e) {
                        // a config without resourceId is accepted
                    }
                }
            }
            if (loaded != null) {
                cache.put(name, loaded);
                String resourceId = loaded.resourceId;
                String root = (String) loaded.handler.target;
                // The package root is stored under its resourceId, which is null when the config
                // had no resourceId.
                this.resourceIds.put(resourceId, root);
            }
            return loaded;
        }
        return cached;
    }

    /**
     * Synchronized around the lazy load of bundles. A URL's host plus path plus a slash must start
     * with a bundle path plus a slash, and the first match in list order wins; the slashes keep
     * a.com/app from matching a.com/application. A null or empty URL returns null.
     */
    public final synchronized H5Bundle findBundleByUrl(String url) {
        if (bundles == null) {
            bundles = parser.getOfflinePackageList();
        }
        if (url != null && url.length() != 0) {
            Uri uri = Uri.parse(url);
            String prefix = uri.getHost() + uri.getPath() + "/";
            for (H5Bundle bundle : (List<H5Bundle>) bundles) {
                if (prefix.startsWith(bundle.getPath() + "/")) {
                    return bundle;
                }
            }
        }
        return null;
    }

    @Override
    public final void onEvent(ProcessingError response) {
        // Errors from the package list request are read but otherwise ignored.
        response.getMessage();
    }

    /**
     * The list is parsed and stored before it is saved, downloaded and checked for reload, so an
     * exception from parsing skips all later steps and keeps the previous list.
     */
    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        try {
            (this.bundles = OfflinePackageManager.parseOfflinePackages(body)).toString();
            byte[] bytes = body.getBytes();
            ApiFactory2.writeBytes(EmptyRunnable.getH5RootPath() + "/offline-info.json", bytes);
            downloadUpdates(this.bundles);
            reloadIfStale(this.bundles);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
