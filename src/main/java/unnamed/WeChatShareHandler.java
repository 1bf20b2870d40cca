/*
 * Serves several unrelated roles through shared instances, with type choosing the branch in
 * handle. Type 7 turns the JS parameters into a query on a mini-program share URL and opens it,
 * reporting failures to the callback. Any other type starts an authorization request for
 * AuthType.TYPE_WEIXIN and subscribes a TaggedSubscriber to it. onSuccess parses router group
 * content, stores a non-null result on MediaManager under its lock and saves the raw bytes to a
 * cache file.
 */
package unnamed;

import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public final class WeChatShareHandler implements RequestConfig2, JsCallHandler, ItemMatcher {

    /**
     * Mutable statics; buildUrl reads apiBaseUrl at each call, so reassigning it changes every
     * later URL.
     */
    public static String apiBaseUrl = "http://8.cloud.example";
    public static String vipApiBaseUrl = "http://vip.cloud.example";

    public static final WeChatShareHandler MINI_PROGRAM;
    public static final WeChatShareHandler WEIXIN;

    static {
        MINI_PROGRAM = new WeChatShareHandler(1);
        WEIXIN = new WeChatShareHandler(2);
    }

    public WeChatShareHandler(int type) {
        this.type = type;
    }

    // Selects which behaviour this shared instance runs
    public final int type;

    /**
     * Joins the current `apiBaseUrl` with `source`.
     */
    public static String buildUrl(String source) {
        return StringUtils.concatPair(apiBaseUrl, source);
    }

    // Fades the target view in
    @Override
    public boolean matches(Object current, ViewTarget target) {
        View view = target.view;
        if (view != null) {
            // Clearing first stops any running animation, so the fade starts from fully
            // transparent.
            view.clearAnimation();
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(300L);
            view.startAnimation(animation);
        }

        // Returns false whatever the inputs.
        return false;
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void onError(ProcessingError error) {
    }

    // Probes write access by creating or deleting a marker file on external storage
    public boolean canWriteExternalStorage() throws IOException {

        File store = Environment.getExternalStorageDirectory();
        if (store.exists() && store.canWrite()) {
            File files = new File(store, "Android");
            // A plain file named Android would block the folder, so it is deleted first; if that
            // deletion fails, the probe reports no write access.
            if (files.exists() && files.isFile() && !files.delete()) {
                return false;
            }

            if (!files.exists() && !files.mkdirs()) {
                return false;
            }

            File file = new File(files, "ANDROID.PERMISSION.TEST");
            // Creating the marker when it is absent or deleting it when present both show write
            // access, so successive calls alternate; createNewFile can throw IOException to the
            // caller.
            return file.exists() ? file.delete() : file.createNewFile();
        } else {
            return false;
        }
    }

    @Override
    public void handle(WebViewState state, JSONObject params, DelayedTask callback) {
        switch (type) {

            case 7:
                ((WacWebViewFragment) state.host.getHost()).getHostActivity();
                try {
                    String query = QueryStringCodec.buildQuery(params);
                    String path = FinanceUtils.appendQuery("nt://sdk-share/jump-wechat-miniprogram", query);
                    WebUrlUtil.openUrl(state, path, new ShareCallback(2, callback));
                } catch (Exception e) {
                    // Any failure while building or opening the URL reaches the callback, with the
                    // message prefixed by a Chinese label meaning parameter error.
                    callback.onError("参数错误:" + e.getMessage());
                }
                return;

            default:
                SdkHelper.startRequest(((WacWebViewFragment) state.host.getHost()).getHostActivity(),
                        com.quarevan.financial.data.WcbAuthInfo.getAuthInfo(AuthType.TYPE_WEIXIN)).subscribe(new TaggedSubscriber(callback, 0));
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        final String content = (String) result;
        final MediaManager manager = MediaManager.instance;
        // When parseRouterGroups returns null, neither the manager nor the cache file changes.
        final AuthRegistry registry = MediaManager.parseRouterGroups(content);
        if (registry != null) {
            // holderB is swapped while holding the MediaManager instance's lock.
            synchronized (manager) {
                manager.holderB = registry;
            }

            final byte[] bytes = content.getBytes();
            Router2.saveBytes(Router2.cacheFile(), bytes);
        }
    }

    /**
     * owner is ignored; only type is kept.
     */
    public WeChatShareHandler(Object owner, int type) {
        this.type = type;
    }
}
