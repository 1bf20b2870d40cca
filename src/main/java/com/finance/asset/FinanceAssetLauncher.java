/*
 * Starts the finance SDK inside a host app and acts as its own lifecycle callback. The static host
 * URLs can be replaced through setMainSite and setVipSite. onStart then copies the online hosts
 * into WeChatShareHandler and FinanceApiConfig, initialises Router and picks the SharedPreferences
 * cache for ApiFactory2. It initialises EmptyRunnable last. The Application kept from onStart or
 * onPostStart is later used by onUserLogon to broadcast a login event.
 */
package com.finance.asset;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvotra.financessdk.router.Router;

import unnamed.AppContext;
import unnamed.ApiFactory2;
import unnamed.BroadcastHelper;
import unnamed.FinanceApiConfig;
import unnamed.EmptyRunnable;
import unnamed.HostLifecycleProvider;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import unnamed.WeChatShareHandler;
import unnamed.ApplicationLifecycleCallback;

public class FinanceAssetLauncher
  implements HostLifecycleProvider, ApplicationLifecycleCallback
{
  private static String HostDebug = "http://main-debug.example";
  private static String HostOnline = "https://main.example";
  private static String VipHostDebug = "http://vip-debug.example";
  private static String VipHostOnline = "https://vip.example";
  private Application app;
  
  /**
   * Null or empty arguments leave the current host in place. Call this before onStart, which
   * copies the online value once; a later call leaves those copies on the older host.
   */
  public static void setMainSite(String onlineHost, String debugHost)
  {
    if (!TextUtils.isEmpty(onlineHost)) {
      HostOnline = onlineHost;
    }
    if (!TextUtils.isEmpty(debugHost)) {
      HostDebug = debugHost;
    }
  }
  
  /**
   * Follows the same rule as setMainSite for the VIP hosts; onStart copies the online one into
   * WeChatShareHandler.vipApiBaseUrl.
   */
  public static void setVipSite(String onlineHost, String debugHost)
  {
    if (!TextUtils.isEmpty(onlineHost)) {
      VipHostOnline = onlineHost;
    }
    if (!TextUtils.isEmpty(debugHost)) {
      VipHostDebug = debugHost;
    }
  }
  
  @Override
  public ApplicationLifecycleCallback getHostLifecycleCallback()
  {
    // The launcher itself receives the host lifecycle events, so the app field is shared by
    // onStart, onPostStart and onUserLogon.
    return this;
  }
  
  public void onClearCache() {}
  
  @Override
  public void onPostStart(Application application)
  {
    this.app = application;
  }
  
  @Override
  public void onReset() {}
  
  @Override
  public void onStart(Application application, HostInfoExtractor startOptions, HostInfoUpdater startEnvironment)
  {
    this.app = application;
    // fails fast when no options are passed
    startOptions.getClass();
    WeChatShareHandler.apiBaseUrl = HostOnline;
    FinanceApiConfig.BASE_URL = HostOnline;
    WeChatShareHandler.vipApiBaseUrl = VipHostOnline;
    Router.init(this.app);
    Context context = this.app;
    SharedPreferences preferences;
    // context is the app just assigned; only without it are the cached preferences or the
    // AppContext context used.
    if (context != null)
    {
      preferences = context.getSharedPreferences("finances_sdk_caches", Context.MODE_PRIVATE);
    }
    else
    {
      preferences = ApiFactory2.cachePreferences;
      if (preferences == null)
      {
        if ((AppContext.getInstance() != null) && (AppContext.getInstance().getContext() != null))
        {
          preferences = AppContext.getInstance().getContext().getSharedPreferences("finances_sdk_caches", Context.MODE_PRIVATE);
          ApiFactory2.cachePreferences = preferences;
        }
        else
        {
          preferences = null;
        }
      }
    }
    // Stores the chosen preferences. The value is null when neither the app nor AppContext
    // supplies a context.
    ApiFactory2.cachePreferences = preferences;
    EmptyRunnable.initialize(this.app);
  }
  
  @Override
  public void onUserLogon()
  {
    // Uses the app saved by onStart or onPostStart; before either has run, app is null and is
    // passed on as is.
    BroadcastHelper.getInstance(this.app).sendBroadcast(new Intent("finance_asset_user_login"));
  }
  
  @Override
  public void onUserLogout() {}
}
