/*
 * Collects several unrelated roles in one class. It holds a shared instance, a lazily built
 * HttpDns service used to resolve the configured host, and a service factory that returns an empty
 * model for any class. It also acts as a result listener that applies a fetched config string, a
 * ViewPager transformer that scales pages vertically, and a merger of SDK info lists. The only
 * shared mutable state is the static httpDnsService.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.lanrovan.android.configsdk.vo.BaseParams;
import com.lanrovan.android.configsdk.vo.SDKInfoManage;
import com.lanrovan.android.configsdk.vo.SdkInfo;
import com.lanrovan.android.configsdk.vo.WaxInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public final class SdkConfigHelper implements ServiceLocator, RequestConfig2, ViewPager.PageTransformer {

    public static final SdkConfigHelper instance = new SdkConfigHelper(false);
    public static  HttpDnsService httpDnsService = null;

    public SdkConfigHelper() {
        new SdkConfigHelper(false);
    }

    public SdkConfigHelper(boolean flag) {
    }

    public SdkConfigHelper(WebView webView) {
        new SoftReference<>(webView);
    }

    public static HttpDnsService getHttpDnsService() {
        // After the first creation the same service is returned, and its configuration does not
        // run again.
        if (httpDnsService != null) {
            return httpDnsService;
        }
        httpDnsService = HttpDns.getService(AppContextHolder.getInstance().getContext(), "YOUR_HTTPDNS_ACCOUNT_ID", "YOUR_HTTPDNS_SECRET_KEY");
        // Turns on expired-IP use, pre-resolution after network changes, IP caching and HTTPS
        // requests for the service.
        httpDnsService.setExpiredIPEnabled(true);
        httpDnsService.setPreResolveAfterNetworkChanged(true);
        httpDnsService.setCachedIPEnabled(true);
        httpDnsService.setHTTPSRequestEnabled(true);
        HttpDnsLog.enable(false);
        HttpDnsLog.setLogger(new DnsLogger());
        return httpDnsService;
    }

    @Override
    public ServiceProvider create(Class cls) {
        // Every class, and every options map in createWithOptions, yields a fresh EmptyModel.
        return new EmptyModel();
    }

    @Override
    public ServiceProvider createWithOptions(Class cls, MapCopy options) {
        return create(cls);
    }

    /**
     * 通过 HttpDns 解析主机对应的 IP
     */
    public String resolveIp() {
        if (!TextUtils.isEmpty(Dialogs.host)) {
            String host = Dialogs.host;
            NamedItem[] items;
            String ip;
            // The lookup runs only when the host is non-empty and HttpDns is enabled. An empty
            // lookup result leaves items null.
            if (AppContextHolder.getInstance().isHttpDnsEnabled() && !TextUtils.isEmpty(ip = getHttpDnsService().getIpByHostAsync(host))) {
                // The single item is stamped with the current time in seconds.
                items = new NamedItem[]{new NamedItem(600, ip, System.currentTimeMillis() / 1000)};
            } else {
                items = null;
            }
            if (items != null) {
                return FinanceUtils.extractNames(items)[0];
            }
        }
        // Null means the host is empty, HttpDns is off, or no IP was available.
        return null;
    }


    /**
     * 服务配置就绪
     */
    @Override
    public void onSuccess(Object result) {
        String strResult = (String) result;
        try {
            // The router is updated first, then the media config is parsed, then the raw string is
            // saved. An exception stops the remaining steps and is swallowed.
            Router2.update(strResult);
            MediaManager.getInstance().holderB = MediaManager.parseNeutronConfig(strResult);
            // getBytes() encodes with the platform default charset.
            byte[] resultByte = strResult.getBytes();
            ApiFactory2.writeToFile(Dialogs.getConfigPath(), resultByte);
        } catch (Exception e) {
            // 失败时忽略
            e.getMessage();
        }
    }

    @Override
    public void onError(ProcessingError error) {

    }

    @Override
    public void transformPage(View page, float position) {
        float minScale = 0.85f;
        // Between -1 and 1 the scale falls linearly from 1 at the centre to 0.85 at the edges. For
        // example, position 0.5 gives 0.5 * 0.15 + 0.85 = 0.925. Pages further out stay at 0.85,
        // and only the Y axis is scaled.
        if (!(position < -1f || position > 1f)) {
            float minusScaleFactor = 1 - minScale;
            page.setScaleY((1 - Math.abs(position)) * minusScaleFactor + minScale);
        } else {
            page.setScaleY(minScale);
        }
    }

    /**
     * 合并配置：剔除 modList 中与 waxList 同名的项
     */
    public SDKInfoManage mergeSdkInfo(Object... objects) {
        // The arguments must be, in order, a WaxInfo list, an SdkInfo list and a BaseParams. Any
        // other count logs a warning and returns null.
        if (objects.length == 3) {
            List<WaxInfo> waxSdk = (List<WaxInfo>) objects[0];
            List<SdkInfo> modList = (List<SdkInfo>) objects[1];
            BaseParams deprecatedList = (BaseParams) objects[2];

            SDKInfoManage sdkInfoManage = new SDKInfoManage();
            sdkInfoManage.waxList = waxSdk;
            List<SdkInfo> tmpModList = new ArrayList<>();
            // Each mod entry is compared by name against every wax entry, and kept entries stay in
            // their original order. For example, wax [a] and mod [a, b] give a modList of [b].
            for (SdkInfo sdkInfo : modList) {
                boolean added = true;

                for (WaxInfo wax : waxSdk) {
                    if (wax.name.equals(sdkInfo.name)) {
                        added = false;
                        break;
                    }
                }
                if (added) {
                    tmpModList.add(sdkInfo);
                }
            }
            sdkInfoManage.modList = tmpModList;
            sdkInfoManage.params = deprecatedList;
            return sdkInfoManage;
        } else {
            Logger2.warn("Func3 expecting 3 arguments.");
            return null;
        }
    }

}
