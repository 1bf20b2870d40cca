/*
 * Settings screen with three SettingItemViews, each given a SystemToolsClickListener with its own
 * index (the second item 0, the first 1, the third 2). clearWebData wipes cookies, Web Storage,
 * the WebView cache and form data, and saved HTTP auth credentials.
 */
package com.quarevan.financial.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

import com.android.lanrovan.webview.webview.SyncUIThreadSystemWebViewImpl;
import com.quarevan.financial.R;
import com.quarevan.financial.module.setting.view.SettingItemView;

import unnamed.BooleanValueCallback;
import unnamed.Router2;
import unnamed.SwitchHolder;
import unnamed.SystemToolsClickListener;

public final class SystemToolsActivity extends BaseActivity {
	public SettingItemView firstSettingItem;
	public SettingItemView secondSettingItem;
	public SettingItemView thirdSettingItem;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_tools_activity);
		firstSettingItem = (SettingItemView) findViewById(R.id.setting_item_first);
		secondSettingItem = (SettingItemView) findViewById(R.id.setting_item_second);
		thirdSettingItem = (SettingItemView) findViewById(R.id.setting_item_third);
		// Each item is wired only if the layout actually contains it.
		View second = this.secondSettingItem;
		if (second != null) {
			second.setOnClickListener(new SystemToolsClickListener(this, 0));
		}

		View first = this.firstSettingItem;
		if (first != null) {
			first.setOnClickListener(new SystemToolsClickListener(this, 1));
		}

		View third = this.thirdSettingItem;
		if (third != null) {
			third.setOnClickListener(new SystemToolsClickListener(this, 2));
		}

	}

	public final void clearWebData() {
		// CookieSyncManager must be created before CookieManager is used on older platforms.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		// Lollipop and later remove cookies asynchronously and report through the callback; older
		// versions use the synchronous removeAllCookie.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.removeAllCookies(new BooleanValueCallback());
		} else {
			cookieManager.removeAllCookie();
		}

		try {
			WebStorage.getInstance().deleteAllData();
			SwitchHolder switchHolder = SwitchHolder.instance;
			// A temporary WebView is created only to clear the shared cache, including disk files
			// since clearCache gets true, and form data; it is destroyed right after.
			SyncUIThreadSystemWebViewImpl webView = new SyncUIThreadSystemWebViewImpl(this);
			webView.clearCache(true);
			webView.clearFormData();
			webView.destroy();
			WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();
		} catch (Exception e) {
			// By this point cookies are already gone; a failure in the later steps is only logged.
			Log.e("SystemToolsActivity", "Failed to clear web data", e);
		}
	}

	public static final int defaultValue = 0;
}
