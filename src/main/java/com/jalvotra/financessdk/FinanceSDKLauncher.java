/*
 * Hooks the finance SDK into the host app's lifecycle callbacks. Init and attach both store the
 * Application statically, and the cookie helpers read it. On init, app id 41 gets the login link
 * handlers. Every other app gets the URL handlers and fetches a remote switch, whose non-null
 * result is cached. Login writes an access-token cookie before telling the session manager, and
 * logout resets the SDK config before removing all cookies.
 */
package com.jalvotra.financessdk;

import android.app.Application;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.service.CacheResponseHandle;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.jalvotra.financessdk.utils.SDKLog;
import com.lanrovan.finance.wcbswitch.models.WcbSwitchModel;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 金融sdk启动
 */

public class FinanceSDKLauncher implements SDKLauncher {

  /**
   * Set only by onInit or onAttach; setupCookies and clearCookies depend on it, so they must run
   * after one of those.
   */
  static Application application;

  /**
   * The sync manager is created for the stored application before the cookie manager is used, and
   * sync is called after the token cookie is written. A debug flag picks one of two domains, and
   * the leading dot makes the cookie cover their subdomains.
   */
  final void setupCookies() {
    CookieSyncManager.createInstance(application);
    CookieManager cm = CookieManager.getInstance();
    cm.setAcceptCookie(true);
    String access_token = "access_token=" + PrimitiveTypeUtil
        .toStr(SDKManager.getInstance().getHostInfo().getToken());
    String siteDomain = JalvotraFundEnv.isDebugEnabled() ?
        ".finance-cloud.example" : ".finance.example";
    cm.setCookie(siteDomain, access_token);
    CookieSyncManager.getInstance().sync();
  }

  final void clearCookies() {
    CookieSyncManager.createInstance(application);
    CookieManager cm = CookieManager.getInstance();
    // Lollipop and later remove cookies asynchronously with a callback that does nothing; older
    // versions use the synchronous call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      cm.removeAllCookies(new ValueCallback<Boolean>() {
        @Override
        public void onReceiveValue(Boolean value) {

        }
      });
    } else {
      cm.removeAllCookie();
    }
  }

  @Override
  public HostLifecycleCallback getLifecycleCallback() {
    return new HostLifecycleCallback() {

      @Override
      public void onInit(Application application, HostInfoExtractor hostInfoExtractor,
          HostInfoUpdater hostInfoUpdater) {
        FinanceSDKLauncher.application = application;
        JalvotraFundEnv.getAppInfoExtractWrap().setHostExtractor(hostInfoExtractor);
        // The app id is compared by its string form, so any numeric or string id equal to 41
        // chooses the login handlers.
        if ("41".equals(String.valueOf(SDKManager.getInstance().getAppId()))) {
          FinanceLinkManager.registerLoginHandlers();
        } else {
          FinanceLinkManager.registerUrlHandlers();
          // The switch is saved only from onResult and only when it is non-null; a cached value
          // passed to onCacheLoaded is ignored.
          SDKGlobalConfig.getRemoteService().getSwitchState(new CacheResponseHandle<WcbSwitchModel>() {
            @Override
            public void onCacheLoaded(WcbSwitchModel value) {

            }

            @Override
            public void onResult(WcbSwitchModel value) {
              if (value != null) {
                SDKLog.log("test", "get wcb switch: " + value.toString());
                CacheManager.saveWcbSwitch(value);
              }
            }
          });
        }
      }

      @Override
      public void onAttach(Application application) {
        FinanceSDKLauncher.application = application;
      }

      @Override
      public void onLogin() {
        // A failure while writing cookies is printed and does not stop the session manager from
        // being notified.
        try {
          setupCookies();
        } catch (Exception e) {
          e.printStackTrace();
        }
        SDKGlobalConfig.getControlCenter().getSessionManager().onLogin();
      }

      @Override
      public void onLogout() {
        // Session and cached position files are cleared before the cookies are removed; a cookie
        // failure is printed and swallowed.
        JalvotraFundEnv.initConfig(FinanceSDKLauncher.application);
        try {
          clearCookies();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
  }
}
