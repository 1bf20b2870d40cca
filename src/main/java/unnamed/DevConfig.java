/*
 * One class plays several unrelated roles: a JSON body converter, an image/video decoder, an Rx
 * single-mapping observer, a download response listener, a JS bridge handler for ID-card
 * detection, a cached view holder and a web resource loader. Which role an instance plays depends
 * on its kind and on what a constructor stored in the untyped source and holder slots. Each method
 * casts those slots to the types its role needs, so calling a method that does not match the
 * stored contents throws ClassCastException. The static delayedTask is shared by every instance:
 * handle stores it and reportIdCardError reads it.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.bumptech.glide.load.ResourceDecoder;
import com.finance.asset.presentation.detail.AssetDetailFragment;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.quarevan.financial.util.PermissionUtils$Permission;
import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.tbruyelle.rxpermissions.RxPermissionsFragment;
import com.lanrovan.android.trinitymanage.vo.WaxBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class DevConfig implements JsCallHandler, Response.Listener, Converter, ResourceDecoder, SingleObserver, ItemMatcherFactory, RequestSubmitter {
    /**
     * Only toString and the int-only constructor branch on kind. Every other method relies solely
     * on what source and holder contain.
     */
    public final int kind;
    /**
     * The meaning depends on the role: a TypeAdapter in convert, a Handler in handle, a root View
     * in findViewCached, a target path in onResponse, a mapper Function in onSuccess.
     */
    public Object holder;
    /**
     * The companion slot: a Gson in convert, a SparseArray cache in findViewCached, the downstream
     * SingleObserver in the observer role, a file or asset path in buildWebResourceResponse.
     */
    public Object source;
    /**
     * The page callback from the latest handle call. No shown method clears it, so later reports
     * go to the most recent page that started detection.
     */
    public static DelayedTask delayedTask;

    /**
     * Kind 11 gets a ThreadLocal and an empty list (the list that drainQueue reads). Every other
     * kind gets a main-looper Handler, which handle needs in order to post the permission request
     * onto the UI thread.
     */
    public DevConfig(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                this.source = new ThreadLocal<>();
                this.holder = new ArrayList<>();
                return;
            default:
                this.holder = new Handler(Looper.getMainLooper());
                return;
        }
    }

    public DevConfig(int kind, Object source, Object holder) {
        this.kind = kind;
        this.source = source;
        this.holder = holder;
    }

    /**
     * The page is answered only if a callback was stored, but the event is tracked every time.
     * Example: code 3 with message "x" sends JSON whose code is "3" and tracks lc_error_code "3"
     * under finance_wcb_idcard_result. Only code 7 is tracked under the setup event instead.
     */
    public static void reportIdCardError(int code, String message, String success, String detail) {
        if (DevConfig.delayedTask != null) {
            ApiResponse2 apiResponse = new ApiResponse2(code + "", message, new ResultDetail(success, detail));
            DevConfig.delayedTask.callback(new Gson().toJson(apiResponse));
        }
        HashMap eventParams = new HashMap();
        eventParams.put("lc_error_code", code + "");
        eventParams.put("lc_error_msg", message);
        if (code != 7) {
            AppUtils2.trackEvent("finance_wcb_idcard_result", eventParams);
        } else {
            AppUtils2.trackEvent("finance_wcb_idcard_setup", eventParams);
        }
    }

    /**
     * Nothing is launched once the activity is finishing. The caller's onActivityResult must match
     * request code 1212 to receive the result.
     */
    public static void startCardDetect(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, MegCardDetectActivity.class);
        intent.putExtra("is_vertical", true);
        intent.putExtra("card_side", 1);
        activity.startActivityForResult(intent, 1212);
    }

    /**
     * Source must be the request factory and holder the argument array. If the factory throws
     * IOException or returns null, the method returns quietly and the listener is never invoked.
     */
    @Override
    public void submitRequest(ResponseListener responseListener) {
        HiveRequestBuilder hiveRequestBuilder;
        try {
            hiveRequestBuilder = ((ApiRequestFactory) this.source).createRequest((Object[]) this.holder);
        } catch (IOException e) {
            e.printStackTrace();
            hiveRequestBuilder = null;
        }
        if (hiveRequestBuilder == null) {
            return;
        }
        // The listener (retryPolicy) must be attached before build().
        hiveRequestBuilder.retryPolicy = new ComponentHolder(responseListener, 23);
        Request hiveRequest = hiveRequestBuilder.build();
        // Caching is switched on for every request queued here.
        hiveRequest.setShouldCache(true);
        FinanceUtils.addRequest(hiveRequest);
    }

    /**
     * Reads exactly one JSON value from the body's character stream through the stored
     * TypeAdapter. The finally block closes the body even when parsing throws.
     */
    @Override
    public Object convert(Object body) throws IOException {
        ResponseBody responseBody = (ResponseBody) body;
        JsonReader jsonReader = ((Gson) this.source).newJsonReader(responseBody.charStream());
        try {
            return ((TypeAdapter) this.holder).read(jsonReader);
        } finally {
            responseBody.close();
        }
    }

    /**
     * Source is a path or asset URL. A null or empty path yields null rather than a response. A
     * missing file throws FileNotFoundException to the caller. The MIME type comes from the
     * extension and may be null for unknown extensions.
     */
    public WebResourceResponse buildWebResourceResponse() throws IOException {
        InputStream inputStream;
        if (this.source == null || ((String) this.source).length() == 0) {
            inputStream = null;
        } else if (((String) this.source).startsWith("file:///android_asset/")) {
            String path = (String) this.source;
            String assetPath = path.substring(22);
            inputStream = AppUtils3.getApplication().getAssets().open(assetPath);
        } else {
            inputStream = new BufferedInputStream(new FileInputStream(new File((String) this.source)));
        }
        if (inputStream != null) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl((String) this.source));
            return new WebResourceResponse(mimeType, "UTF-8", inputStream);
        }
        return null;
    }

    /**
     * Synchronized on this instance. With an empty holder list it returns without any effect.
     */
    public synchronized void drainQueue(String str) {
        Iterator it = ((ArrayList) this.holder).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() == null) {
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * Returns the empty matcher when a sticker is present or there is no text media. Otherwise the
     * share handler is built once from the app in source and cached in holder, so later calls
     * reuse the same object. Holder must be null or that handler type.
     */
    @Override
    public ItemMatcher resolveMediaSource(boolean hasSticker, boolean hasTextMedia) {
        if (hasSticker || !hasTextMedia) {
            return EmptyItemMatcher.INSTANCE;
        }
        if (((WeChatShareHandler) this.holder) == null) {
            this.holder = new WeChatShareHandler((AppUtils3) this.source, 10);
        }
        return (WeChatShareHandler) this.holder;
    }

    /**
     * A constant identifier for the decoder role. Glide uses decoder ids when forming cache keys,
     * so changing the string changes those keys.
     */
    @Override
    public String getId() {
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
    }

    /**
     * Requires the Context constructor's pairing of a SparseArray and a root view. A lookup that
     * returns null is stored as null, which reads as a miss, so ids absent from the layout are
     * searched again on every call.
     */
    public View findViewCached(int viewId) {
        SparseArray sparseArray = (SparseArray) this.source;
        View view = (View) sparseArray.get(viewId);
        if (view == null) {
            view = ((View) this.holder).findViewById(viewId);
            sparseArray.put(viewId, view);
        }
        return view;
    }

    /**
     * The call is ignored when there is no host, no host activity, or the activity is gone.
     * Otherwise the callback is saved statically and the global image quality is set to 8. Camera
     * permission is then checked through a headless permissions fragment. If it is granted, or the
     * system predates runtime permissions, detection starts at once. Otherwise a request is posted
     * to the Handler in holder.
     */
    @Override
    public void handle(WebViewState webViewState, JSONObject data, DelayedTask delayedTask) {
        WebViewContract host = webViewState.host;
        if (host.getHost() != null && ((WacWebViewFragment) host.getHost()).getHostActivity() != null
                && !((WacWebViewFragment) host.getHost()).isActivityGone()) {
            Activity hostActivity = ((WacWebViewFragment) host.getHost()).getHostActivity();
            DevConfig.delayedTask = delayedTask;
            CardDetectParams params = new Gson().fromJson(data.toString(), CardDetectParams.class);
            ImageFontUtils.defaultQuality = 8;
            String[] permissions = {"android.permission.CAMERA"};
            RxPermissionsFragment rxPermissionsFragment = (RxPermissionsFragment) hostActivity.getFragmentManager().findFragmentByTag("RxPermissions");
            if (rxPermissionsFragment == null) {
                rxPermissionsFragment = new RxPermissionsFragment();
                FragmentManager fragmentManager = hostActivity.getFragmentManager();
                fragmentManager.beginTransaction().add(rxPermissionsFragment, "RxPermissions").commitAllowingStateLoss();
                // Running pending transactions attaches the fragment synchronously, so getActivity
                // below is not null for a fragment added just now.
                fragmentManager.executePendingTransactions();
            }
            String permissionName = permissions[0];
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Below API 23 (M), permissions
            // are granted at install time, so no check is made.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || rxPermissionsFragment.getActivity().checkSelfPermission(permissionName) == 0) {
                checkDownloadAndStart(hostActivity);
                return;
            }
            // The Handler cast that follows requires this instance to come from the int
            // constructor with a kind other than 11.
            PermissionUtils$Permission permission = new PermissionUtils$Permission();
            permission.initCameraName();
            permission.initReqTitle();
            permission.initReqDesc();
            ((Handler) this.holder).post(new PermissionRequestRunnable(this, hostActivity, permission, 0));
        }
    }

    /**
     * Throws ClassCastException if the cached view is not a TextView.
     */
    public void setTextById(int viewId, String text) {
        ((TextView) findViewCached(viewId)).setText(text);
    }

    /**
     * Overwrites source with a new helper, so whatever a constructor stored there is lost. Any
     * Throwable from the expiry query is treated as expiry 0. A positive expiry starts detection
     * directly. Otherwise a background thread runs CardDetectRunnable, with no timeout or
     * cancellation here.
     */
    public void checkDownloadAndStart(Activity activity) {
        this.source = new MegCardHelper(activity);
        long expireTime = 0;
        try {
            expireTime = MegCardHelper.getExpireTime();
        } catch (Throwable e) {
        }
        if (expireTime > 0) {
            startCardDetect(activity);
        } else {
            new Thread(new CardDetectRunnable(0, this, activity)).start();
        }
    }

    /**
     * Tries the stream decoder in source first. An IOException from it is swallowed and counts as
     * no result. The file-descriptor decoder in holder is then tried. Null is returned when both
     * produce nothing. Exceptions from the descriptor decoder reach the caller.
     */
    @Override
    public Resource decode(Object input, int width, int height) throws IOException {
        ImageVideoWrapper imageVideo = (ImageVideoWrapper) input;
        InputStream stream = imageVideo.getStream();
        Resource resource;
        if (stream != null) {
            try {
                resource = ((ResourceDecoder) this.source).decode(stream, width, height);
            } catch (IOException e) {
                Log.isLoggable("ImageVideoDecoder", 2);
                resource = null;
            }
        } else {
            resource = null;
        }
        // Fall back to the file descriptor when the stream gave nothing
        if (resource == null) {
            ParcelFileDescriptor fileDescriptor = imageVideo.getFileDescriptor();
            if (fileDescriptor != null) {
                resource = ((ResourceDecoder) this.holder).decode(fileDescriptor, width, height);
            }
        }
        return resource;
    }

    /**
     * Errors pass straight to the downstream observer without mapping.
     */
    @Override
    public void onError(Throwable e) {
        ((SingleObserver) this.source).onError(e);
    }

    /**
     * Source is the download task and holder the local file path. A 404 throws TaskError before
     * any other check. The content length is compared with free space on the data partition.
     * Non-2xx statuses cancel the task. An existing file is resumed only when a non-empty ETag
     * equals the stored repoKey. Otherwise the ETag, or "" if there is none, becomes the new
     * repoKey and the task info is saved as JSON at the info path for its URL.
     */
    @Override
    public void onResponse(Object response) {
        DownloadTask downloadTask = (DownloadTask) this.source;
        String path = (String) this.holder;
        NetworkResponse networkResponse = (NetworkResponse) response;
        StringBuilder sb = new StringBuilder();
        int statusCode = networkResponse.statusCode;
        if (statusCode == 404) {
            sb.append(downloadTask.task.url);
            sb.append(" not exist");
            throw new TaskError(sb.toString());
        }
        try {
            // A missing or non-numeric header makes parseLong throw NumberFormatException, which
            // skips the space check entirely.
            long contentLength = Long.parseLong(networkResponse.headers.get("content-length"));
            long availableBytes = -1;
            try {
                File dataDirectory = Environment.getDataDirectory();
                StatFs statFs = new StatFs(dataDirectory.getPath());
                // The block size is widened to long before multiplying so that large partitions do
                // not overflow int. If StatFs fails, the value stays -1 and the check below is
                // skipped.
                availableBytes = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
            } catch (Throwable e) {
            }
            // Example: a content length of 50,000,000 with 20,000,000 bytes free throws TaskError.
            // With 60,000,000 free, the download proceeds.
            if (availableBytes > 0 && availableBytes < contentLength) {
                throw new TaskError("空间不足，无法创建下载任务");
            }
        } catch (NumberFormatException e) {
        }
        if (statusCode < 200 || statusCode > 299) {
            sb.append("invalid http code:");
            sb.append(networkResponse.statusCode);
            downloadTask.cancel();
            Logger2.error(sb.toString());
            return;
        }
        String etag = networkResponse.headers.get("ETag");
        if (new File(path).exists()) {
            boolean etagEmpty = TextUtils.isEmpty(etag);
            boolean etagMatches = TextUtils.equals(etag, downloadTask.task.repoKey);
            if (!etagEmpty && etagMatches) {
                if (TextUtils.isEmpty(etag)) {
                    etag = "";
                }
                downloadTask.task.repoKey = etag;
                ServerConfig fileInfo = downloadTask.task;
                FinanceUtils.writeBytes(new Gson().toJson(fileInfo).getBytes(), new File(DownloadPathConfig.infoFilePath(fileInfo.url)));
                return;
            }
            // Picks the log message for an empty ETag versus a changed one. Either way the partial
            // download is not resumed.
            String message = etagEmpty ? "etag为空,不能使用断点续传模式" : "etag发生变化";
            downloadTask.cancel();
            Logger2.error(message);
            return;
        }
        if (TextUtils.isEmpty(etag)) {
            etag = "";
        }
        downloadTask.task.repoKey = etag;
        ServerConfig fileInfo = downloadTask.task;
        FinanceUtils.writeBytes(new Gson().toJson(fileInfo).getBytes(), new File(DownloadPathConfig.infoFilePath(fileInfo.url)));
    }

    /**
     * Subscription is forwarded unchanged to the downstream observer.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        ((SingleObserver) this.source).onSubscribe(disposable);
    }

    /**
     * Holder is the mapper. A null result is rejected as an error. Fatal throwables are rethrown
     * by throwIfFatal, and others go to onError. The downstream onSuccess sits outside the try, so
     * exceptions it throws are not turned into onError.
     */
    @Override
    public void onSuccess(Object value) {
        Object mapped;
        try {
            mapped = ((io.reactivex.functions.Function) this.holder).apply(value);
            ObjectHelper.requireNonNull(mapped, "The mapper function returned a null value.");
        } catch (Throwable e) {
            ToastUtils2.throwIfFatal(e);
            onError(e);
            return;
        }
        ((SingleObserver) this.source).onSuccess(mapped);
    }

    /**
     * Kind 0 prints as a result with holder as the error. For example, a null holder and response
     * R print "Result{isError=false, response=R}". Kind 12 prints the offline path and bean. Other
     * kinds use the default Object form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                Throwable error = (Throwable) holder;
                return error != null ? "Result{isError=true, error=\"" + error + "\"}" : "Result{isError=false, response=" + ((ApiResponse) source) + "}";
            case 12:
                return "OfflineResponse{path='" + ((String) source) + "', wax=" + ((WaxBean) holder) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Sets only kind. Both slots stay null and the flag is ignored.
     */
    public DevConfig(int kind, boolean flag) {
        this.kind = kind;
    }

    public DevConfig(AssetDetailFragment fragment) {
        this.kind = 3;
        this.source = fragment;
        this.holder = new AssetDetailState(0);
    }

    /**
     * Holder starts null and is filled lazily by resolveMediaSource from this app.
     */
    public DevConfig(AppUtils3 app) {
        this.kind = 15;
        this.source = app;
    }

    /**
     * Inflates without attaching to the parent. The view is tagged with this instance so the
     * holder can be recovered from the view, and the SparseArray starts empty for findViewCached.
     */
    public DevConfig(Context context, ViewGroup parent, int layoutId) {
        this.kind = 4;
        this.source = new SparseArray<>();
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.holder = view;
        view.setTag(this);
    }

    public DevConfig(CharSequence text, TextTokenizer tokenizer) {
        this.kind = 6;
        this.source = text;
        this.holder = tokenizer;
    }

    /**
     * Kind 8 is shared by both animation constructors. Exactly one slot is set: source for an
     * Animation, holder for an Animator.
     */
    public DevConfig(Animation animation) {
        this.kind = 8;
        this.source = animation;
        this.holder = null;
    }

    public DevConfig(Animator animator) {
        this.kind = 8;
        this.source = null;
        this.holder = animator;
    }
}
