/*
 * Holds the compliance loading config that decides whether the fund loading overlay appears and
 * how it looks. It starts from the last cached copy and replaces it at most once per instance with
 * the server's latest. The constructor reads the cached JSON and falls back to a default config.
 * pullLatestConfig fetches over Retrofit and RxJava, maps the response to a single config, and on
 * the main thread swaps it in and caches it again. canShowGlobal matches a URL path against the
 * config's path prefixes, and the three show-type checks read its show type. Calls made before the
 * fetch completes see the cached or default config.
 */
package com.finance.sdk.home.web.middleware.fundloading;

import android.net.Uri;
import android.text.TextUtils;

import com.finance.sdk.home.net.HomeSiteConfig;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.AppContext;
import unnamed.EmptyRunnable;
import unnamed.SdkHelper;
import unnamed.TypeArgumentIndex;
import unnamed.WcbRetrofitBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataSource {

    private static final String SP_KEY_FUND_LOADING_CONFIG = "SP_KEY_FUND_LOADING_CONFIG";

    public static final Companion Companion = new Companion(null);

    /**
     * Set from getDefConfig at construction and afterwards replaced only by a non-null config from
     * the server, so it is never null.
     */
    private ComplianceLoadingConfig mLoadingConfig;

    /**
     * Set before the request is sent, so this instance never retries a request that failed.
     */
    private boolean hadPullLatestConfig;

    public DataSource() {
        mLoadingConfig = getDefConfig();
    }

    private void cacheConfig(ComplianceLoadingConfig config) {
        EmptyRunnable.putCacheString(SP_KEY_FUND_LOADING_CONFIG, new Gson().toJson(config));
    }

    private ComplianceLoadingConfig getDefConfig() {
        ComplianceLoadingConfig loadingConfig = null;
        try {
            // A missing entry gives null, and bad JSON throws; both cases end in a fresh default
            // config below.
            String jsonString = EmptyRunnable.getCacheString(SP_KEY_FUND_LOADING_CONFIG, null);
            loadingConfig = new Gson().fromJson(jsonString, ComplianceLoadingConfig.class);
        } catch (Exception ignore) { }
        if (loadingConfig == null) {
            return new ComplianceLoadingConfig();
        }
        return loadingConfig;
    }

    public final boolean canShowGlobal(String url) {
        if (!mLoadingConfig.globalEnable()) {
            return false;
        }
        if (mLoadingConfig.globalWithAll()) {
            /* 全网站生效 */
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        /* 校验url */
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        /* 匹配 */
        String[] pathArray = mLoadingConfig.getPathArray();
        // An absent or empty prefix list means no path qualifies, even when global loading is
        // enabled.
        if (pathArray == null || pathArray.length == 0) {
            return false;
        }
        for (String item : pathArray) {
            if (path == null) {
                SdkHelper.throwDefaultException();
                throw null;
            }
            // This is a prefix match, so the path /fund/detail matches the item /fund.
            if (path.startsWith(item)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNotShow() {
        return mLoadingConfig.getShowType() == 0;
    }

    public final boolean isShowAlways() {
        return mLoadingConfig.getShowType() == 1;
    }

    public final boolean isShowOnce() {
        return mLoadingConfig.getShowType() == 2;
    }

    public final void pullLatestConfig() {
        if (hadPullLatestConfig) {
            return;
        }
        // Returns without setting the flag while the app context isn't ready, so a later call can
        // still fetch.
        if (!AppContext.getInstance().isReady()) {
            return;
        }
        hadPullLatestConfig = true;
        ArrayList fineFactories = new ArrayList();
        String baseApi = HomeSiteConfig.hiveSite();
        fineFactories.add(new TypeArgumentIndex(0));
        AppContext.getInstance().getClass();
        ArrayList factories = new ArrayList(fineFactories);
        Api api = new WcbRetrofitBuilder(baseApi, factories, null).create(Api.class);
        api.getComplianceLoadingConfig().map(PullLatestConfigMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver() {
            public void onSuccess(ComplianceLoadingConfig config) {
                // A null config leaves both the current config and the cache untouched.
                if (config != null) {
                    mLoadingConfig = config;
                    cacheConfig(config);
                }
            }

            @Override
            public void onSuccess(Object object) {
                onSuccess((ComplianceLoadingConfig) object);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
