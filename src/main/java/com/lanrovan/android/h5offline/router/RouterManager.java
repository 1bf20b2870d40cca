/*
 * Decides for each web view request whether it can be answered from a downloaded offline package,
 * and keeps the package list current. getOfflineResponse first starts a dispatch request at most
 * once every two minutes; the reply comes back to onResponse, and handleRouterConfig then stores
 * the new list, caches it to disk, downloads and installs packages and may reload the current
 * page. A lookup matches the URL's host and path against package path prefixes, then fetches or
 * builds the EffectiveBundle for that package. After an install, removeEffectiveBundle drops the
 * stale entry so the next lookup rebuilds it.
 */
package com.lanrovan.android.h5offline.router;

import android.net.Uri;
import android.util.Log;

import com.lanrovan.android.h5offline.DownloadServicesTask;
import com.lanrovan.android.h5offline.H5OfflineManager;
import com.lanrovan.android.h5offline.OfflineResponse;
import com.lanrovan.android.resource.ICallback;
import com.lanrovan.android.resource.interfaces.Result;
import com.lanrovan.android.resource.resource.WaxRemoteResource;
import com.lanrovan.android.resource.vo.Wax;
import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinityinterface.Response;
import com.lanrovan.android.trinityinterface.TrinityError;
import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.android.trinitymanage.vo.H5Bundle;
import com.lanrovan.android.trinitymanage.vo.WaxBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouterManager implements Response.ErrorListener, Response.Listener {
    private long lastDownloadTime;
    /**
     * Two minutes is the minimum gap between dispatch requests; lastDownloadTime starts at 0, so
     * the first lookup always sends one.
     */
    private int downloadIntervalMs = 1000 * 60 * 2;

    /**
     * Built bundles keyed by wax name, wrapped so that single gets and puts can come from several
     * threads.
     */
    private Map<String, EffectiveBundle> effectiveBundles =
            Collections.synchronizedMap(new HashMap<String, EffectiveBundle>());
    /**
     * Maps the resourceId from each package's config.json to its install directory; OfflineURL
     * reads it to resolve pages by name.
     */
    private Map<String, String> bundleNameToUrl =
            Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Null until the first lookup loads it or a dispatch reply replaces it.
     */
    private List<H5Bundle> offlineBundles = null;

    BundleBuilder bundleBuilder = new BundleBuilder();

    private String logTag = "RouterManager";

    public RouterManager() {

    }

    /**
     * The reply body is expected to be the encrypted package-list string.
     */
    @Override
    public void onResponse(Object o) {
        // handle config
        handleRouterConfig((String) o);
    }

    /**
     * Any failure, including in starting the dispatch, is logged and turns into null.
     */
    public OfflineResponse getOfflineResponse(String url) {
        try {
            if (System.currentTimeMillis() - lastDownloadTime > downloadIntervalMs) {
                TrinityManage.getInstance().getLogger().info(logTag, "请求下发服务");
                // The request runs on its own: its reply arrives later in onResponse, so this
                // lookup still uses the current list.
                new DownloadServicesTask().execute();
                // The timestamp is taken even if the request later fails, so the next attempt
                // still waits the full interval.
                lastDownloadTime = System.currentTimeMillis();
            }

            return buildResponse(url);
        } catch (Throwable throwable) {
            Log.d(logTag, "get offline response failed", throwable);
        }

        return null;
    }

    /**
     * Each early return leaves the path null, which means load from the network; the wax is
     * recorded as soon as a package matches.
     */
    private OfflineResponse buildResponse(String url) {
        TrinityManage.getInstance().getLogger().info(logTag, "start url: " + url);
        OfflineResponse response = new OfflineResponse();

        H5Bundle bundle = findBundleByUrl(url);
        if (bundle == null) {
            TrinityManage.getInstance().getLogger().info(logTag, "没有发现离线包");
            return response;
        }

        response.setWax(bundle.getWaxBean());
        // A matched package entry with no download URL is not served offline.
        if (bundle.getUrl() == null) {
            TrinityManage.getInstance().getLogger().info(logTag, "没有 URL 表示不使用离线包");
            return response;
        }

        EffectiveBundle effectiveBundle = getEffectiveBundle(bundle.getWaxBean().getName());
        if (effectiveBundle == null) {
            TrinityManage.getInstance().getLogger().info(logTag, "离线包没有下载完成");
            return response;
        }

        // A provisional path that the steps below either replace or clear.
        response.setPath(effectiveBundle.getFile().getPath());
        OfflineURL offlineURL = effectiveBundle.toOfflineURL(url, bundle.getPath());

        if (offlineURL.hasFileName()) {
            // For a named file, a checksum that differs from the list entry means the installed
            // copy is out of date, so the network is used until the new one is installed.
            if (!effectiveBundle.getShasum().equals(bundle.getShasum())) {
                TrinityManage.getInstance().getLogger().info(logTag, "线上有更新使用线上");
                response.setPath(null);
                return response;
            }
        }

        // Pages without a file name skip the checksum check and resolve through the page-name map.
        response.setPath(offlineURL.resolveLocalPath());
        TrinityManage.getInstance().getLogger().info(logTag, "离线包路径： " + response.getPath());
        return response;
    }

    public Map<String, String> getBundleNameToUrl() {
        return bundleNameToUrl;
    }

    /**
     * Builds on first use and caches only successful builds, so a package that is not yet
     * downloaded is retried on every lookup.
     */
    private EffectiveBundle getEffectiveBundle(String identify) {
        EffectiveBundle bundle = effectiveBundles.get(identify);
        if (bundle == null) {
            bundle = bundleBuilder.buildEffectiveBundle(identify);
            if (bundle != null) {
                effectiveBundles.put(identify, bundle);
                // Also registers this package's resourceId so page-name lookups can find its
                // directory; removeEffectiveBundle leaves this entry in place.
                bundleNameToUrl.put(bundle.getResourceId(), bundle.getFile().getPath());
            }
        }

        return bundle;
    }

    private H5Bundle findBundleByUrl(String url) {
        synchronized (this) {
            // Loaded under the router's lock, and before the empty-URL check, so even a call with
            // an empty URL fills the list.
            if (offlineBundles == null) {
                offlineBundles = bundleBuilder.loadOfflinePkgList();
            }

            if (url == null || url.length() == 0) {
                return null;
            }

            Uri u = Uri.parse(url);
            String path = u.getHost() + u.getPath() + "/";
            for (H5Bundle offlineBundle : offlineBundles) {
                if (path.startsWith(offlineBundle.getPath() + "/")) {
                    return offlineBundle;
                }
            }

            return null;
        }
    }

    /**
     * Called after a package install so that the next lookup rebuilds the bundle from the new
     * files.
     */
    public void removeEffectiveBundle(String bundleName) {
        effectiveBundles.remove(bundleName);
    }

    /**
     * The steps run in order: an asynchronous route-table refresh, then parsing, the cache write,
     * the downloads and the reload check; a parse exception skips everything after it, leaving
     * both the in-memory list and the cache file unchanged.
     */
    public void handleRouterConfig(String config) {
        try {
            TrinityManage.getInstance().getRouteTableManager().update(new ITrinityCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    TrinityManage.getInstance().getLogger().info(logTag, "统跳路由表已更新：" + data);
                }

                @Override
                public void onError(TrinityError error) {
                    TrinityManage.getInstance().getLogger().error(logTag, "统跳路由表更新失败：" + error.getMessage());
                }
            });

            offlineBundles = bundleBuilder.parseOfflinePkgList(config);
            TrinityManage.getInstance().getLogger().info(logTag, offlineBundles.toString());
            // The reply is written still encrypted, in the form parseOfflinePkgList expects when
            // it is read back next time.
            FileUtils.writeBytes(config.getBytes(),
                    FileUtils.getCacheDir() + "/" + BundleBuilder.OFFLINE_INFO_FILE_NAME);
            downloadWaxResources(offlineBundles);
            reloadIfForced(offlineBundles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(TrinityError error) {
        // 请求下发错误回调
        TrinityManage.getInstance().getLogger().error(logTag, error.getMessage());
    }

    private void downloadWaxResources(List<H5Bundle> offlinePkgList) {

        List<String> urls = new ArrayList<>();
        for (H5Bundle bundle : offlinePkgList) {
            // Each distinct download URL is requested only once, and entries without a URL are
            // skipped.
            if (bundle.getUrl() == null || urls.contains(bundle.getUrl())) {
                continue;
            } else {
                urls.add(bundle.getUrl());
            }

            WaxBean wax = bundle.getWaxBean();
            Wax domainWax = new Wax(wax.getName(), wax.getVersion(), wax.getPatch(), wax.getPatch());

            WaxRemoteResource resource =
                    new WaxRemoteResource(domainWax, bundle.getUrl(), bundle.getShasum());

            H5OfflineManager.getInstance().getResourcePolicy()
                    .loadResource(resource, new ICallback<Result<WaxRemoteResource>>() {
                        @Override
                        public void onSuccess(Result<WaxRemoteResource> waxRemoteResourceResult) {
                            try {
                                // Only code 0 leads to an install, after which the cached bundle
                                // is dropped; any other code, or a failure, changes nothing.
                                if (waxRemoteResourceResult.code == 0) {
                                    H5OfflineManager
                                            .getInstance()
                                            .getResourcePolicy()
                                            .installResources(
                                                    new WaxRemoteResource[]{waxRemoteResourceResult.resource});
                                    String bundleName =
                                            waxRemoteResourceResult.resource.getWax().getName();

                                    TrinityManage.getInstance().getLogger().info(RouterManager.this.logTag, "生效 SDK: " + bundleName);
                                    H5OfflineManager.getInstance().getRouterManager()
                                            .removeEffectiveBundle(bundleName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Reloads the page now shown only when its package is marked forceReload and the installed
     * bundle's checksum differs from the new list's; a package that is not yet downloaded causes
     * no reload.
     */
    private void reloadIfForced(List<H5Bundle> offlineBundles) {
        if (offlineBundles != null) {
            String url = H5OfflineManager.getInstance().getWebviewInterface().getPageUrl();
            H5Bundle bundle = findBundleByUrl(url);

            if (bundle != null && bundle.getForceReload()) {
                EffectiveBundle effectiveBundle =
                        getEffectiveBundle(bundle.getWaxBean().getName());

                if (effectiveBundle != null && !effectiveBundle.getShasum().equals(bundle.getShasum())) {
                    TrinityManage.getInstance().getLogger().info(logTag, "强制刷新 URL : " + url);
                    H5OfflineManager.getInstance().getWebviewInterface().reloadPage(url);
                }
            }
        }
    }
}
