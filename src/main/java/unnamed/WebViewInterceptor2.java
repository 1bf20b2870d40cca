/*
 * Step in a WebView setup chain whose behaviour depends on mode; the no-argument constructor picks
 * mode 3. Each branch of onWebViewCreate configures the host and then calls next on the
 * advanceable, cast to Chain, so the following steps run even after a swallowed error. The static
 * interceptRequest serves a logged-in user's request from an H5Manager resource when one is
 * complete. Otherwise it reloads the request with its cookie attached, and it returns null in
 * every other case.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;
import com.google.gson.Gson;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.util.WebNewHostConfigUtil$HostConfig;
import com.lanrovan.android.trinitymanage.vo.WaxBean;

import java.util.HashMap;
import java.util.Map;

public final class WebViewInterceptor2 implements WebViewListener
{
	public final int mode;
	public WebViewInterceptor2(int mode)
	{
		this.mode = mode;
	}

	/**
	 * Defaults to mode 3, the step that installs a request interceptor for logged-in users.
	 */
	public WebViewInterceptor2() {
		mode = 3;
		new WebResourceLoader();
	}

    public static WebResourceResponse interceptRequest(WebViewInterceptor2 interceptor, WebViewContract host, String url, WebResourceRequest request) {
        if (LoginState.instance.isLoggedIn()) {
            try {
                DevConfig rule = H5Manager.INSTANCE.getResource(url);
                // A local resource is used only when it has a non-empty source and a holder;
                // otherwise the request moves on to the cookie path.
                if (null != rule && !TextUtils.isEmpty((String) rule.source) && ((WaxBean) rule.holder) != null) {
                    return rule.buildWebResourceResponse();
                }
                // getRequestHeaders needs API 21, so a null request or an older device falls
                // through to null.
                if ((request != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                    Map<String, String> requestHeaders = request.getRequestHeaders();
                    SessionHolder.getInstance();
                    //添加Cookie
                    requestHeaders.put("Cookie", CookieManager.getInstance().getCookie(url));
                    // The cookie was looked up for the original URL before toWebUrl rewrites it.
                    url = ApiFactory2.toWebUrl(url);
                    return WebResourceLoader.load(request, url);
                }
            } catch (Throwable e) {
            }
        }
        // Reached when logged out, when neither path applied, or after any Throwable, including
        // errors, was swallowed above.
        return null;
    }

    @Override
    public void onWebViewCreate(WebViewState webViewState, Stoppable stoppable, Advanceable advanceable) {
        WebViewContract host = webViewState.host;
		switch (mode) {
			case 0: {
				try {
					// Initialization failures are ignored so the chain still advances.
					if (!Session.INSTANCE.isReady()) {
						Session.INSTANCE.initialize();
					}
				} catch (Exception e) {
				}
				((Chain) advanceable).next();
				break;
			}
			case 1: {
				// Logged-out users get the version, platform and channel headers but no device id.
				HashMap headers = new HashMap<>();
				headers.put("X-APPVER", AppContext.get().getAppVersion());
				headers.put("X-PLATFORM", String.valueOf(AppContext.get().getPlatform()));
				headers.put("X-MC", AppContext.get().getChannel());
				if (LoginState.instance.isLoggedIn()) {
					headers.put("X-DEVICEID", AppContext.get().getDeviceId());
				}
				WebViewController controller = (WebViewController) ((SystemWebViewImpl) host).controller;
				controller.addCustomHeaders(headers);
				((Chain) advanceable).next();
				break;
			}
			case 2: {
				HashMap headers = new HashMap();
				// Load the stored host config on first use
				WebNewHostConfigUtil$HostConfig hostConfig = ApiFactory2.hostConfig;
				// The config is cached in the static ApiFactory2.hostConfig, so the stored
				// preference is read only while that field is null.
				if (hostConfig == null) {
					String json = PrefsUtils.getSharedPrefs(null).getString("KEY_LATEST_NEW_HOST_CONFIG", null);
					if (TextUtils.isEmpty(json)) {
						// With nothing stored, an empty config is cached and its host is still
						// sent.
						hostConfig = new WebNewHostConfigUtil$HostConfig();
						ApiFactory2.hostConfig = hostConfig;
					} else {
						ApiFactory2.hostConfig = new Gson().fromJson(json, WebNewHostConfigUtil$HostConfig.class);
						// onHostConfigLoaded runs before the field is read back, so the header
						// uses whatever value that call leaves in place.
						ApiFactory2.onHostConfigLoaded();
						hostConfig = ApiFactory2.hostConfig;
					}
				}
				headers.put("x-newHost", hostConfig.getHost());
				((WebViewController) ((SystemWebViewImpl) host).controller).addCustomHeaders(headers);
				((Chain) advanceable).next();
				break;
			}
			case 3: {
				// Both branches advance the chain; only a logged-in user gets a ServiceHub2
				// interceptor bound to this step.
				if (!LoginState.instance.isLoggedIn()) {
					((Chain) advanceable).next();
				} else {
					host.setRequestInterceptor(new ServiceHub2(this));
					((Chain) advanceable).next();
				}
				break;
			}
			case 4: {
				// Lanrovan pages hosted outside MainActivity get nav style 2
				Uri originUrl = Uri.parse(host.getOriginalUrl());
				if (new com.lanrovan.wacwebview.WvUrlParser().isLanrovanHost(originUrl)) {
					if (!(((WacWebViewFragment) host.getHost()).getHostActivity() instanceof MainActivity)) {
						WebViewController2 nav = ((WacWebViewFragment) host.getHost()).getNavBar();
						ConfigPair pair = nav.getHelper();
						NavOption op = new NavOption();
						op.themeStyle = 2;
						pair.config.applyOption(pair.source, op);
					}
				}
				((Chain) advanceable).next();
				break;
			}
			case 5: {
				try {
					int mode = AppUtils4.getClientNavMode(Uri.parse(host.getOriginalUrl()));
					// Nav mode 2 shows the navigation bar and any other mode hides it; parse or
					// cast failures are ignored and the chain still advances.
					if (mode == 2) {
						WebViewController2 nav = ((WacWebViewFragment) host.getHost()).getNavBar();
						ConfigPair pair = nav.getHelper();
						NavOption op = new NavOption();
						op.show = Boolean.TRUE;
						pair.config.applyOption(pair.source, op);
					} else {
						WebViewController2 nav = ((WacWebViewFragment) host.getHost()).getNavBar();
						ConfigPair pair = nav.getHelper();
						NavOption op = new NavOption();
						op.show = Boolean.FALSE;
						pair.config.applyOption(pair.source, op);
					}
				} catch (Exception e) {
				}
				((Chain) advanceable).next();
				break;
			}
			default: {
				// Hardware layering applies only to one device brand, matched ignoring case; all
				// devices advance the chain.
				if ("Xiaomi".equalsIgnoreCase(Build.BRAND)) {
					((SystemWebViewImpl) host).setLayerType(View.LAYER_TYPE_HARDWARE, null);
				}
				((Chain) advanceable).next();
				break;
			}
		}
    }
}
