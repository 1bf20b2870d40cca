package com.jalvotra.caimibbssdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.UrlIntercepter;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.app.activity.BBSAtActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSChangeNameActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSEditPictureActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.jalvotra.caimibbssdk.network.BBSNetError;
import com.jalvotra.caimibbssdk.network.JsonRequest;
import com.jalvotra.caimibbssdk.network.MultipartEntity;
import com.jalvotra.caimibbssdk.network.PostParameter;
import com.jalvotra.caimibbssdk.utils.BBSAppHelper;
import com.jalvotra.caimibbssdk.utils.BBSFile;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.utils.PicturePreferences;
import com.jalvotra.caimibbssdk.utils.UrlUtils;
import com.jalvotra.caimibbssdk.widget.CustomProgressDialog;
import com.jalvotra.multimediamanager.ImageUtil;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.vo.TDStockData;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.wacwebview.WvUrlParser;
import com.lanrovan.wacwebview.WvWebViewFragment;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBSBaseWebViewFragment extends WvWebViewFragment {

    /**
     * Kept between picks so that mergeSelectedImages can reuse images that already carry an id and
     * URL, and only new paths are uploaded again.
     */
    private ArrayList<ImageData> selectedImages = new ArrayList<ImageData>();
    /**
     * Set in onCreateView; holds the picture list that the editor screen works on and that the 105
     * result reads back.
     */
    private PicturePreferences picturePreferences;
    /**
     * Created on first use and set to null on dismiss, so the next showProgress builds a fresh
     * dialog for the activity it is given.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Created by the first uploadImages call and reused after that; onDestroy stops it and sets it
     * to null.
     */
    private RequestQueue uploadQueue;

    /**
     * One picked picture: localPath is the file on disk, and imageId and imageUrl stay empty until
     * the server answers its upload.
     */
    class ImageData {

        public String imageId;
        public String imageUrl;
        public String localPath;

        ImageData() {
            this.imageId = null;
            this.imageUrl = null;
            this.localPath = null;
        }

    }

    /**
     * uploadImages calls onUploadSucceeded once, when every image has an id and URL;
     * onUploadFailed can be called once for each failing request.
     */
    private interface UpLoadImagesListener {

        public void onUploadSucceeded(ArrayList<ImageData> uploadedImages);

        public void onUploadFailed();
    }

    /**
     * Answered at most once, when the at-picker returns result code 332 for requestCode108, then
     * cleared.
     */
    private WebViewJavascriptBridge.WVJBResponseCallback atCallback;
    /**
     * The JSON given by forumDiscuss, echoed back as "data" when the post screen returns OK.
     */
    JSONObject pendingData;
    WebViewJavascriptBridge.WVJBResponseCallback forumCallback;
    WebViewJavascriptBridge.WVJBResponseCallback imagesCallback;
    /**
     * Name of the photo file. ImageSourceClickListener sets it before a camera capture so the 103
     * result can find the file; a gallery result replaces it with a new name.
     */
    String tempFileName;
    File tempFile;

    /**
     * Stores the start URL under "from_url", the same key startNewWebView puts on the browse
     * intent.
     */
    public static BBSBaseWebViewFragment newInstance(String url) {
        BBSBaseWebViewFragment fragment = new BBSBaseWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("from_url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The super call creates the WebView, so getWebView is only usable after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 增加 sdk_forum 的 userAgent 标识
        String userAgent = getWebView().getSettings().getUserAgentString();
        // The marker is appended, so the system agent string is kept and only gains a trailing "
        // sdk_forum/1.0".
        getWebView().getSettings()
                .setUserAgentString(userAgent + " sdk_forum/" + "1.0");
        picturePreferences = PicturePreferences.getInstance(
                getActivity().getApplicationContext());
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        notifyJsCallback(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatcher threads; setting it to null makes uploadImages
        // build a new queue if it is called again.
        if (uploadQueue != null) {
            uploadQueue.stop();
            uploadQueue = null;
        }
    }
    
    @Override
    protected BaseJsCallHandler createJsCallHandler(WebView webView) {
        return new BaseJsCallHandler(webView) {

            // 供页面 JS 调用
            public void forumDiscuss(JSONObject jsonObject, WebViewJavascriptBridge.WVJBResponseCallback wvjbResponseCallback) {
                // Callback and data are stored before the launch. useFragment is true, so the
                // result reaches this fragment's onActivityResult, which answers the callback on
                // request 101 or 102.
                forumCallback = wvjbResponseCallback;
                pendingData = jsonObject;
                handleForumDiscuss(buildForumUri(jsonObject), true);
            }

        };
    }

    @Override
    protected boolean handleUrl(WebView webView, String url) {
        UrlIntercepter intercepter = BBSApplication.getUrlInterceptor();
        if (intercepter != null && intercepter.shouldOverrideUrl(webView, url)) return true;
        Uri uri = Uri.parse(url);
        boolean shouldInterupt;
        // On the nickname screen, any navigation to a path not ending in editNickname.action
        // closes the activity instead of loading.
        if (getActivity() instanceof BBSChangeNameActivity) {
            if (uri.getPath() == null || !uri.getPath().endsWith("editNickname.action")) {
                finishActivity();
                return true;
            }
        }

        // Links opened this way pass useFragment false, so the post screen's result goes to the
        // activity, not to this fragment's callbacks.
        if (uri.getScheme().equals("lanrovan")
            && uri.getHost().equals("forumdiscuss")) {

            return handleForumDiscuss(uri, false);

        }

        if (uri.getPath() != null && uri.getPath().endsWith("threadReply")) {
            String repquote = uri.getQueryParameter("repquote");
            String tid = uri.getQueryParameter("tid");
            if (!TextUtils.isEmpty(tid)
                && !TextUtils.isEmpty(repquote)) {
                // When the user is not logged in, a toast and a login jump replace the reply, and
                // returning true keeps the page from loading the link.
                if (!SDKManager.getInstance().getUserInfo().isLoggedIn()) {
                    BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_DoLogin));
                    JumpLink.jump(getActivity(), "lanrovan://login", null);
                    return true;
                }
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("lanrovan")
                    .authority("forumdiscuss")
                    .appendQueryParameter("type", "0")
                    .appendQueryParameter("replyID", repquote)
                    .appendQueryParameter("id", tid);
                return handleForumDiscuss(builder.build(), false);
            }
        }

        // Skipped on the first load, when the WebView has no URL yet, for opaque links such as
        // tel: and for popup=1 links. Otherwise the browse activity is told about the new URL.
        // Processing continues either way.
        if (!TextUtils.isEmpty(getWebView().getUrl()) && uri.isHierarchical()
                && !(!TextUtils.isEmpty(uri.getQueryParameter("popup")) && (uri
                .getQueryParameter("popup").equals("1")))) {
            if (getActivity() instanceof BBSBrowseActivity) {
                ((BBSBrowseActivity) getActivity()).parseUrl(url);
            }
        }

        if ((uri.getPath() != null && uri.getPath().endsWith("m/profile")) ||
                (uri.getScheme().equals("lanrovan") && uri.getHost().equals("stockdetail"))) {
            String name = uri.getQueryParameter("name");
            String code = uri.getQueryParameter("code");
            String marketCode;
            // "market" wins over "mc": ?mc=SH gives SH, and ?market=SZ&mc=SH gives SZ.
            if (uri.getQueryParameter("market") == null) {
                marketCode = uri.getQueryParameter("mc");
            } else {
                marketCode = uri.getQueryParameter("market");
            }
            String internalMarketCode = uri.getQueryParameter("imc");
            if (!TextUtils.isEmpty(name)
                    && !TextUtils.isEmpty(code)
                    && !TextUtils.isEmpty(marketCode)
                    && !TextUtils.isEmpty(internalMarketCode)
                    && !BBSAppHelper.isSdkType71()) {
                TDStockData data = new TDStockData();
                data.name = name;
                data.code = code;
                data.marketCode = marketCode;
                data.internalMarketCode = internalMarketCode;
                JumpLink.jump(getActivity(), "lanrovan://stockdetail", data);
                return true;
            }
        }

        shouldInterupt = super.handleUrl(webView, url);

        return shouldInterupt;
    }

    private Uri buildForumUri(JSONObject data) {
        int type = data.optInt("type", 3);
        int id = data.optInt("id", -1);
        int replyID = data.optInt("replyID", -1);
        int plateID = data.optInt("plateID", -1);
        String at = data.optString("at", "");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("lanrovan").authority("forumdiscuss")
               .appendQueryParameter("type", String.valueOf(type))
               .appendQueryParameter("at", at);
        if (id != -1) {
            builder.appendQueryParameter("id", String.valueOf(id));
        }
        if (replyID != -1) {
            builder.appendQueryParameter("replyID", String.valueOf(replyID));
        }
        if (plateID != -1) {
            builder.appendQueryParameter("plateID", String.valueOf(plateID));
        }
        return builder.build();
    }

    /**
     * Maps type to a post screen. Types 0, 1 and 2 need an id and open page_type 3, 4 or 5 with
     * request 102; only type 0 also passes a quoted reply. Type 3 opens page_type 6 (optionally in
     * a plate) with request 101. Any other type opens page_type 6 only if "at" is set. Otherwise
     * it returns false so normal URL handling continues.
     */
    private boolean handleForumDiscuss(Uri uri, boolean useFragment) {

        boolean shouldInterupt;
        int type;
        String id, replyID, plateID;
        String at;

        if (TextUtils.isEmpty(uri.getQueryParameter("type"))) {
            type = 3;
        } else {
            // A type that is not a whole number makes Integer.valueOf throw NumberFormatException.
            type = Integer.valueOf(uri.getQueryParameter("type"));
        }
        id = uri.getQueryParameter("id");
        replyID = uri.getQueryParameter("replyID");
        plateID = uri.getQueryParameter("plateID");
        if (TextUtils.isEmpty((uri.getQueryParameter("at")))) {
            at = "";
        } else {
            // The first character of the value is dropped before decoding, so "@alice" becomes
            // "alice" and a single-character value leaves "at" empty.
            at = URLDecoder.decode(uri.getQueryParameter("at").substring(1));
        }

        Intent intent = new Intent(getActivity(), BBSPostActivity.class);
        if (!TextUtils.isEmpty(at)) {
            intent.putExtra("auto_at", at);
        }

        if (type == 0 && !TextUtils.isEmpty(id)) {
            intent.putExtra("page_type", 3)
                  .putExtra("thread_weibo_id", id);
            if (!TextUtils.isEmpty(replyID)) {
                intent.putExtra("thread_repquote_id", replyID);
            }
            // Replies use request 102 and new posts use 101; onActivityResult treats both the
            // same.
            startActivitySafely(intent, 102, useFragment);
            shouldInterupt = true;
        } else if (type == 1 && !TextUtils.isEmpty(id)) {
            intent.putExtra("page_type", 4)
                  .putExtra("thread_weibo_id", id);
            startActivitySafely(intent, 102, useFragment);
            shouldInterupt = true;
        } else if (type == 2 && !TextUtils.isEmpty(id)) {
            intent.putExtra("page_type", 5)
                  .putExtra("thread_weibo_id", id);
            startActivitySafely(intent, 102, useFragment);
            shouldInterupt = true;
        } else if (type == 3) {
            intent.putExtra("page_type", 6);
            if (!TextUtils.isEmpty(plateID)) {
                intent.putExtra("plates_id", plateID);
            }
            startActivitySafely(intent, 101, useFragment);
            shouldInterupt = true;
        } else {
            if (!TextUtils.isEmpty(at)) {
                intent.putExtra("page_type", 6);
                startActivitySafely(intent, 101, useFragment);
                shouldInterupt = true;
            } else {
                shouldInterupt = false;
            }
        }

        return shouldInterupt;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first. getActivity must be non-null here because its
        // application context is used for files and toasts.
        super.onActivityResult(requestCode, resultCode, data);
        final Context context = getActivity().getApplicationContext();
        if (resultCode == Activity.RESULT_OK) {
            // The JS caller gets code 0 with its own pendingData echoed back. Clearing both fields
            // ensures a later result cannot answer the same call twice. Posts started from a URL
            // leave forumCallback null, so nothing is sent.
            if ((requestCode == 102 || requestCode == 101)
                && forumCallback != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", 0);
                    jsonObject.put("error", "");
                    jsonObject.put("data", pendingData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                forumCallback.onResponse(jsonObject.toString());
                pendingData = null;
                forumCallback = null;
            }
            // Gallery result: the picked Uri is copied into a new file, the picture list is reset
            // to just that file, and the editor opens. If the copy fails, the list is already
            // reset but no editor opens.
            if (requestCode == BBSUIHelper.requestCode104) {
                tempFileName = BBSUIHelper.createImageFileName();
                tempFile = BBSUIHelper.getPhotoFile(context, tempFileName);
                picturePreferences.clearAll();
                picturePreferences.savePicture("0", tempFileName, "-1");
                picturePreferences.setCount(1);
                if (BBSUIHelper.copyUriToFile(context, data.getData(), tempFileName)) {
                    Intent intent = BBSUIHelper.createIntent(context,
                            BBSEditPictureActivity.class);
                    intent.putExtra("extra-new-add", true);
                    startActivityForResult(intent,
                            BBSUIHelper.requestCode105);
                }
            }
            // Camera result: reads the file named by the tempFileName set before capture. If the
            // camera left no file, a toast is shown and nothing more happens.
            if (requestCode == BBSUIHelper.requestCode103) {
                picturePreferences.clearAll();
                picturePreferences.savePicture("0", tempFileName, "1");
                picturePreferences.setCount(1);
                File file = BBSUIHelper.getPhotoFile(context, tempFileName);

                if (!file.exists() || !file.isFile()) {
                    BBSUIHelper.showToast(
                            context, getString(R.string.bbs_callCameraFaild));
                    return;
                }

                ImageUtil.processImage(file.getAbsolutePath());

                Intent intent = BBSUIHelper.createIntent(
                        context, BBSEditPictureActivity.class);
                intent.putExtra("extra-new-add", true);
                startActivityForResult(intent,
                        BBSUIHelper.requestCode105);
            }
            // Editor result: the edited path list is merged with earlier selections so uploaded
            // images keep their id and URL, then the missing ones are uploaded while the progress
            // dialog shows.
            if (requestCode == BBSUIHelper.requestCode105) {
                ArrayList<String> paths = picturePreferences.getPicturePaths();
                selectedImages = mergeSelectedImages(selectedImages, paths);

                showProgress(getActivity());
                uploadImages(selectedImages, new UpLoadImagesListener() {

                    @Override
                    public void onUploadSucceeded(ArrayList<ImageData> uploadedImages) {
                        // Builds
                        // {"code":0,"error":"","data":{"images":[{"imageid":..,"imageurl":..}]}}
                        // in upload-list order.
                        JSONObject jsonObject = new JSONObject();
                        JSONArray images = new JSONArray();
                        for (ImageData image:uploadedImages) {
                            try {
                                JSONObject imageObject = new JSONObject();
                                imageObject.put("imageid", image.imageId);
                                imageObject.put("imageurl", image.imageUrl);
                                images.put(imageObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            jsonObject.put("code", 0);
                            jsonObject.put("error", "");
                            JSONObject dataObject = new JSONObject();
                            dataObject.put("images", images);
                            jsonObject.put("data", dataObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        imagesCallback.onResponse(jsonObject.toString());
                        dismissProgress();
                    }

                    @Override
                    public void onUploadFailed() {
                        // The page's callback gets no reply on failure. When several requests
                        // fail, this runs for each of them.
                        BBSUIHelper.showToast(getActivity(),
                                "发生错误,请稍后再试");
                        dismissProgress();
                    }
                });
            }
        } else {
            // The at-picker reports with the custom result code 332, not RESULT_OK, so it is
            // checked in this branch. The name is sent as
            // {"code":0,"error":"","data":{"username":name}}.
            if (requestCode == BBSUIHelper.requestCode108
                 && resultCode == 332) {
                String atName = data.getStringExtra(BBSAtActivity.atNameKey);
                if (!TextUtils.isEmpty(atName) && atCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONObject dataObject = new JSONObject();
                        dataObject.put("username", atName);
                        jsonObject.put("code", 0);
                        jsonObject.put("error", "");
                        jsonObject.put("data", dataObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    atCallback.onResponse(jsonObject.toString());
                    atCallback = null;
                }
            }
        }

    }

    /**
     * Uploads every image lacking an id or URL, each in its own request on the fragment's queue.
     * Success is reported when the response that fills the last missing slot arrives, or at once
     * when nothing needs sending. Each failing request reports failure on its own.
     */
    private void uploadImages(ArrayList<ImageData> selectedImages,
                                final UpLoadImagesListener listener) {

        // The response listeners write ids and URLs into the objects in this list, so the list
        // passed to onUploadSucceeded holds the results.
        final ArrayList<ImageData> selectedImagesFinal = selectedImages;

        if (uploadQueue == null) {
            uploadQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        RequestQueue queue = uploadQueue;
        boolean requestSent = false;

        for (int i = 0; i < selectedImages.size(); i++) {
            ImageData image = selectedImages.get(i);
            // Only entries missing an id or URL are sent. index is captured so each response fills
            // its own slot even if responses arrive out of order.
            if (TextUtils.isEmpty(image.imageId) || TextUtils.isEmpty(image.imageUrl)) {
                final String path = image.localPath;
                final int index = i;

                File file = new File(path);
                // Each request carries the current user's token.
                PostParameter[] postParameter = new PostParameter[]{
                        new PostParameter("token", SDKManager.getInstance().getUserInfo().getToken())
                };
                // The whole file is read into memory and wrapped with the token and its path as a
                // multipart body.
                MultipartEntity params = new MultipartEntity(new ByteArrayInputStream(
                        FileUtil.readBytes(file)), postParameter, path);

                JsonRequest jsonRequest = new JsonRequest(
                        1,
                        "api/image/upload",
                        params,
                        new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {
                                JSONObject jsonObject = (JSONObject) response;
                                String imageId = jsonObject.optString("imageid");
                                String rawUrl = jsonObject.optString("imageurl");
                                selectedImagesFinal.get(index).imageId = imageId;
                                // The URL goes through UrlUtils.resolveUrl with "http:" before it
                                // is stored.
                                selectedImagesFinal.get(index).imageUrl = UrlUtils.resolveUrl(rawUrl, "http:");

                                // Every response rescans the whole list, and success fires only on
                                // the response that fills the last empty slot. With three images,
                                // one already uploaded: the first response leaves one slot empty,
                                // and the second triggers success. If the server returns an empty
                                // imageid, that slot never fills and success never fires.
                                boolean uploaded = true;
                                for (ImageData image : selectedImagesFinal) {
                                    uploaded = uploaded
                                            && (!TextUtils.isEmpty(image.imageUrl)
                                            && !TextUtils.isEmpty(image.imageId));
                                }
                                if (uploaded) {
                                    listener.onUploadSucceeded(selectedImagesFinal);
                                }
                            }
                        },
                        new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError error) {
                                listener.onUploadFailed();
                            }
                        }
                        );
                queue.add(jsonRequest);
                requestSent = true;
            }
        }
        // When every entry already has an id and URL, success is reported at once with no network
        // call.
        if (!requestSent) {
            listener.onUploadSucceeded(selectedImagesFinal);
        }
    }

    /**
     * The result follows the order of the new path list. Old entries whose paths are gone are
     * dropped, and new paths get empty ImageData. For example, old [a*, b*] (uploaded) and paths
     * [b, c] give [b*, c]. An old list holding the same path twice adds both entries.
     */
    private ArrayList<ImageData> mergeSelectedImages(
                ArrayList<ImageData> oldImages, ArrayList<String> images) {
        ArrayList<ImageData> mergedImages = new ArrayList<ImageData>();
        for (String path:images) {
            boolean found = false;
            for (ImageData image:oldImages) {
                if (image.localPath.equals(path)) {
                    found = true;
                    mergedImages.add(image);
                }
            }
            if (!found) {
                ImageData imageData = new ImageData();
                imageData.localPath = path;
                mergedImages.add(imageData);
            }
        }
        return mergedImages;
    }

    private void startActivitySafely(Intent intent, int requestCode,
            boolean useFragment) {

        // getComponent is non-null because every caller builds the intent with an explicit class.
        // Only the post screen requires login; without it, a toast and a login jump are shown and
        // loginExpired is set instead of launching.
        if (intent.getComponent().getClassName()
                .equals(BBSPostActivity.class.getName())) {
            if (!BBSApplication.isLoggedIn()) {
                BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_DoLogin));
                JumpLink.jump(getActivity(), "lanrovan://login", null);
                BBSNetError.loginExpired = true;
            } else {
                // useFragment decides whose onActivityResult gets the result: this fragment's, or
                // the hosting activity's.
                if (useFragment) {
                    startActivityForResult(intent, requestCode);
                } else {
                    getActivity().startActivityForResult(intent, requestCode);
                }
            }
        } else {
            if (useFragment) {
                startActivityForResult(intent, requestCode);
            } else {
                getActivity().startActivityForResult(intent, requestCode);
            }

        }

    }

    /**
     * Called once by ImageLoadListener, after results for every array entry have arrived.
     */
    interface GetImageDataListener {

        void onLoadSucceeded(ArrayList<ImageData> images);

        void onLoadFailed();

    }

    /**
     * Links on a BBS host skip the base jump-link handling; returning false leaves them for the
     * WebView.
     */
    @Override
    protected boolean tryJumpLink(Activity activity, Uri uri) {
        if (!BBSAppHelper.isBbsHost(uri)) {
            return super.tryJumpLink(activity, uri);
        } else {
            return false;
        }
    }

    /**
     * Each new page opens in its own browse activity, with the URL first passed through
     * removePopupParam.
     */
    @Override
    protected void startNewWebView(String url) {
        Intent intent = new Intent(getActivity(), BBSBrowseActivity.class);
        WvUrlParser parser = new WvUrlParser();
        intent.putExtra("from_url", parser.removePopupParam(url));
        startActivity(intent);
    }

    /**
     * Without a network, only a toast is shown and false is returned. Otherwise one dialog is
     * reused and shown if hidden, and true is returned.
     */
    protected boolean showProgress(Activity ctx) {
        if (!BBSUIHelper.isNetworkAvailable(getContext())) {
            BBSUIHelper.showToast(getContext().getApplicationContext(), getString(R.string.bbs_NetUnavailable));
            return false;
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(ctx);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return true;
    }

    protected void dismissProgress() {
        if (progressDialog != null
                && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * All listeners for one JSON array share loadedImages. Each result, success or error, adds one
     * entry. When the count reaches array.length(), the listener reports success only if every
     * entry has an id, URL and saved file. Entries are in arrival order, not array order.
     */
    static class ImageLoadListener implements ImageLoader.ImageListener {

        JSONArray array;
        int index;
        ArrayList loadedImages;
        BBSBaseWebViewFragment.GetImageDataListener listener;
        BBSBaseWebViewFragment fragment;

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            // ImageLoader first calls back at once with a null bitmap when the image is not
            // cached; that call is skipped so only the real result is counted.
            if (isImmediate && response.getBitmap() == null) {
                return;
            }
            ImageData imageData = fragment.new ImageData();
            imageData.imageId = array.optJSONObject(index).optString("id");
            imageData.imageUrl = array.optJSONObject(index).optString("url");
            imageData.localPath = BBSFile.saveBitmapAsPng(response.getBitmap(),
                    imageData.imageId);
            this.loadedImages.add(imageData);
            checkAllLoaded();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // An empty entry still counts toward the total, so the batch completes and is reported
            // as failed.
            loadedImages.add(fragment.new ImageData());
            checkAllLoaded();
        }

        private void checkAllLoaded() {
            if (this.loadedImages.size() == array.length()) {
                for (ImageData data:(ArrayList<ImageData>)loadedImages) {
                    if (TextUtils.isEmpty(data.imageId)
                            || TextUtils.isEmpty(data.imageUrl)
                            || TextUtils.isEmpty(data.localPath)) {
                        this.listener.onLoadFailed();
                        return;
                    }
                }
                this.listener.onLoadSucceeded(loadedImages);
            }
        }

    }

    /**
     * Item 0 starts the camera (request 103); any other item opens the gallery (request 104).
     */
    static class ImageSourceClickListener implements DialogInterface.OnClickListener {

        Context context;
        BBSBaseWebViewFragment fragment;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {// 系统拍照
                // Without a mounted SD card the method returns early, so the dialog stays open and
                // no capture starts.
                if (!BBSUIHelper.isSdCardMounted(context)) {
                    return;
                }

                // The file name and file are stored on the fragment before capture because the 103
                // result reads tempFileName to find the photo.
                fragment.tempFileName = BBSUIHelper.createImageFileName();
                fragment.tempFile = BBSUIHelper.getPhotoFile(
                        context, fragment.tempFileName);
                BBSUIHelper.captureImage(fragment, fragment.tempFile,
                        BBSUIHelper.requestCode103);
            } else {// 选取本地图片
                BBSUIHelper.pickImageFromGallery(fragment,
                        BBSUIHelper.requestCode104);

            }
            dialog.dismiss();
        }

    }

}
