/*
 * Wraps one Volley request queue for the forum SDK. Each public method packs its arguments into a
 * params map and wraps them in an ObjectRequest with an API path and the class the reply is parsed
 * into, then queues it, so results arrive later through the caller's listener or error listener.
 * The image-posting methods first upload every file to api/image/upload in parallel and keep the
 * returned ids in an array indexed by file position. Only when every slot is filled do they send
 * one request carrying the ids joined by commas. updateMyAssetImage and downloadFile instead build
 * absolute-URL requests with their own headers or builder.
 */
package com.jalvotra.caimibbssdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.data.BBSForumData;
import com.jalvotra.caimibbssdk.data.BBSPlates;
import com.jalvotra.caimibbssdk.data.BBSRequestParams;
import com.jalvotra.caimibbssdk.data.BBSSubjectDataList;
import com.jalvotra.caimibbssdk.data.JsonObj;
import com.jalvotra.caimibbssdk.data.LastDataList;
import com.jalvotra.caimibbssdk.data.SearchDataList;
import com.jalvotra.caimibbssdk.data.ThreadDetail;
import com.jalvotra.caimibbssdk.data.WeiboList;
import com.jalvotra.caimibbssdk.data.result.UpdateMyAssetImageResult;
import com.jalvotra.caimibbssdk.utils.BBSPreconditions;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BBSRemoteClient {
    /**
     * Package-visible so LogErrorListener can tag its log lines with this class name.
     */
    static final String TAG = BBSRemoteClient.class.getSimpleName();

    /**
     * Built once in the constructor and shared by every request this client sends, including the
     * image uploads that are queued directly instead of through addRequest.
     */
    private RequestQueue requestQueue;

    /**
     * Private, so instances come only from getInstance; the queue is given the application context
     * rather than the context the caller passed.
     */
    private BBSRemoteClient(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Created lazily by getInstance on the first call; every later call returns it unchanged and
     * ignores the context it is passed.
     */
    private static BBSRemoteClient instance;

    /**
     * Reads the current user from SDKManager on every call and adds X-UID, X-UUID and
     * X-ACCESS-TOKEN only when the value is set: a uid of 0, or an empty or null uuid or token,
     * leaves that header out. For example, uid 42 with a uuid set and an empty token yields
     * X-UID=42 and X-UUID but no token header.
     */
    private Map<String, String> buildAuthHeaders() {
        Map<String, String> headers = new HashMap<>();
        long uid = SDKManager.getInstance().getUserInfo().getUid();
        if (uid == 0) {
            headers.remove("X-UID");
        } else {
            headers.put("X-UID", String.valueOf(uid));
        }

        String uuid = SDKManager.getInstance().getUserInfo().getUuid();
        if (TextUtils.isEmpty(uuid)) {
            headers.remove("X-UUID");
        } else {
            headers.put("X-UUID", uuid);
        }

        String token = SDKManager.getInstance().getUserInfo().getToken();
        if (TextUtils.isEmpty(token)) {
            headers.remove("X-ACCESS-TOKEN");
        } else {
            headers.put("X-ACCESS-TOKEN", token);
        }
        return headers;
    }

    /**
     * The first call needs a non-null context, since the constructor calls getApplicationContext
     * on it.
     */
    public static BBSRemoteClient getInstance(Context context) {
        if (null == instance) {
            instance = new BBSRemoteClient(context);
        }
        return instance;
    }

    /**
     * Sends an empty params map; the navigation plates come back parsed into BBSPlates.
     */
    public void fetchPlates(Listener<BBSPlates> listener, WacErrorListener errorListener) {
        BBSRequestParams params = new BBSRequestParams();
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, "api/nav/get", params, BBSPlates.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * Both endpoints receive the id under the key tid and parse into ThreadDetail; only the path
     * depends on isThread.
     */
    public void fetchThreadOrWeibo(String tid, boolean isThread, Listener<ThreadDetail> listener, WacErrorListener errorListener) {
        String path = isThread ? "api/thread/get" : "api/weibo/get";
        BBSRequestParams params = new BBSRequestParams();
        params.put("tid", tid);
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, path, params, ThreadDetail.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * A null or empty content is sent as an empty string, and the boolean goes out as "1" or "0".
     */
    public void forwardWeibo(String tid, String content, boolean addnewreply, Listener<JsonObj> listener, WacErrorListener errorListener) {
        BBSRequestParams params = new BBSRequestParams();
        params.put("content", TextUtils.isEmpty(content) ? "" : content);
        params.put("tid", tid);
        params.put("addnewreply", addnewreply ? "1" : "0");
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.POST, "api/weibo/forward", params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * Serialises each forum, in list order, as a JSON object holding its fid as id and its
     * displayOrder: forums with fid 3 and 7 and orders 0 and 1 become an array of {id 3,
     * displayorder 0} and {id 7, displayorder 1}.
     */
    public void saveNav(List<BBSForumData> navList, Listener<JsonObj> listener, WacErrorListener errorListener) {
        BBSRequestParams params = new BBSRequestParams();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < navList.size(); i++) {
                BBSForumData bbsForumData = navList.get(i);
                JSONObject navItem = new JSONObject();
                navItem.put("id", bbsForumData.fid);
                navItem.put("displayorder", bbsForumData.displayOrder);
                array.put(navItem);
            }
            params.putParam("nav", array);
        } catch (Exception e) {
            // Any exception while building the array is only printed; the POST below is still sent
            // with whatever params were set before the failure.
            e.printStackTrace();
        }
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.POST, "api/nav/put", params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    public void fetchForum(Listener<BBSSubjectDataList> listener, WacErrorListener errorListener) {
        BBSRequestParams params = new BBSRequestParams();
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, "api/forum/getForum", params, BBSSubjectDataList.class, listener, errorListener);
        addRequest(objectRequest);
    }

    public void fetchUserInfo(Listener<JsonObj> listener, WacErrorListener errorListener) {
        BBSRequestParams params = new BBSRequestParams();
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, "api/member/getUserinfo", params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    public void fetchNotifyCount(Listener<JsonObj> listener, WacErrorListener errorListener) {
        BBSRequestParams params = new BBSRequestParams();
        // Uses the api2 path prefix, unlike the other endpoints in this class.
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, "api2/notify/get_all_notify_num", params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * The caller builds the whole params map, and it is handed to ObjectRequest unchanged; the
     * same holds for the three list and search methods below.
     */
    public void fetchWeiboListByUid(Map<String, String> params, Listener<WeiboList> listener, WacErrorListener errorListener) {
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, "api/weibo/getListByUid", params, WeiboList.class, listener, errorListener);
        addRequest(objectRequest);
    }

    public void fetchWeiboList(Map<String, String> params, Listener<WeiboList> listener, WacErrorListener errorListener) {
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, "api/weibo/list", params, WeiboList.class, listener, errorListener);
        addRequest(objectRequest);
    }

    public void searchAttention(Map<String, String> params, Listener<SearchDataList> listener, WacErrorListener errorListener) {
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, "api/weibo/attentionSearch", params, SearchDataList.class, listener, errorListener);
        addRequest(objectRequest);
    }

    public void fetchAttentionList(Map<String, String> params, Listener<LastDataList> listener, WacErrorListener errorListener) {
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.GET, "api/weibo/getAttentionList", params, LastDataList.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * Same conventions as forwardWeibo: empty content becomes "" and adddynamic is sent as "1" or
     * "0".
     */
    public void replyWeibo(String tid, String content, boolean adddynamic, Listener<JsonObj> listener, WacErrorListener errorListener) {
        content = TextUtils.isEmpty(content) ? "" : content;
        BBSRequestParams params = new BBSRequestParams();
        params.put("content", content);
        params.put("tid", tid);
        params.put("adddynamic", adddynamic ? "1" : "0");
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.POST, "api/weibo/reply", params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * The id is sent as tid for a thread and as wid for a weibo, matching the chosen endpoint.
     */
    public void likeThreadOrWeibo(String id, boolean likeThread, Listener<JsonObj> listener, WacErrorListener errorListener) {
        String path = likeThread ? "api/thread/like" : "api/weibo/like";
        BBSRequestParams params = new BBSRequestParams();
        if (likeThread) {
            params.put("tid", id);
        } else {
            params.put("wid", id);
        }
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.POST, path, params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * Last step of replyThreadWithImages. images is either "" or the comma-joined upload ids, a
     * null repquote is sent as "", and the current user's token from SDKManager is sent as a token
     * param.
     */
    private void replyThread(String tid, String content, String repquote, String images, Listener<JsonObj> listener, WacErrorListener errorListener) {
        content = TextUtils.isEmpty(content) ? "" : content;
        BBSRequestParams params = new BBSRequestParams();
        params.put("tid", tid);
        params.put("content", content);
        params.put("repquote", repquote == null ? "" : repquote);
        params.put("token", SDKManager.getInstance().getUserInfo().getToken());
        params.put("images", images);
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.POST, "api/thread/reply", params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * With an empty list the reply goes out at once with no images. Otherwise one upload per file
     * is queued immediately, so uploads run in parallel and may answer in any order. A null list
     * throws before anything is queued. Each file is read into a byte array and sent as multipart
     * with the user's token. A failed upload goes straight to errorListener and leaves its slot
     * null, so replyThread is never called for that attempt.
     */
    public void replyThreadWithImages(final String tid, final String content, final String repquote, final ArrayList<String> fileList, final Listener<JsonObj> listener, final WacErrorListener errorListener) {
        if (fileList.size() == 0) {
            replyThread(tid, content, repquote, "", listener, errorListener);
        } else {
            final String[] imageIds = new String[fileList.size()];
            for (int i = 0; i < fileList.size(); i++) {
                // Captured so each callback writes into its own file's slot, which keeps the final
                // id order equal to fileList order whatever order the uploads finish in.
                final int index = i;
                String fileName = fileList.get(index);
                File file = new File(fileName);
                PostParameter[] postParams = new PostParameter[1];
                postParams[0] = new PostParameter("token", SDKManager.getInstance().getUserInfo().getToken());
                MultipartEntity multipartEntity = new MultipartEntity(new ByteArrayInputStream(FileUtil.readBytes(file)), postParams, fileName);
                JsonRequest request = new JsonRequest(Request.Method.POST, "api/image/upload", multipartEntity, new Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A response without "imageid" leaves the slot empty and is reported as
                            // an error. That blocks the final reply, because all slots must be
                            // non-empty.
                            imageIds[index] = response.getString("imageid");
                        } catch (Exception e) {
                            imageIds[index] = "";
                            errorListener.onErrorResponse(new BBSParseError(e.getMessage()));
                        }
                        // isEmpty ends true at the first slot that is still null or empty, so only
                        // the callback that fills the last missing slot goes on and the reply is
                        // sent once. Example: with three files answered second, third, first, the
                        // first two callbacks stop at slot 0 and the third proceeds.
                        boolean isEmpty = false;
                        for (int i = 0; i < imageIds.length; i++) {
                            if (TextUtils.isEmpty(imageIds[i])) {
                                isEmpty = true;
                                break;
                            }
                            if (i == imageIds.length - 1) {
                                isEmpty = false;
                            }
                        }
                        if (!isEmpty) {
                            // Joins the ids in slot order with commas and no trailing comma: ids
                            // 11, 12 and 13 give "11,12,13".
                            StringBuilder imageSb = new StringBuilder("");
                            for (int i = 0; i < imageIds.length; i++) {
                                imageSb.append(imageIds[i]);
                                if (i != imageIds.length - 1) {
                                    imageSb.append(",");
                                }
                            }
                            String images = imageSb.toString();
                            replyThread(tid, content, repquote, images, listener, errorListener);
                        }
                    }
                }, errorListener);
                requestQueue.add(request);
            }
        }
    }

    /**
     * Same parallel upload-then-join flow as replyThreadWithImages, but it ends in createThread,
     * which posts a new thread with subject reubjectContent, forum fid and typeid; an empty list
     * creates the thread at once with images set to "".
     */
    public void replyThreadWithImagesAndQuote(final String reubjectContent, final String fid, final String typeid, final String reContent, final ArrayList<String> fileList,
                                              final Listener<JsonObj> listener, final WacErrorListener errorListener) {
        if (fileList.size() == 0) {
            createThread(reubjectContent, fid, typeid, reContent, "", listener, errorListener);
        } else {
            final String[] imageIds = new String[fileList.size()];
            for (int i = 0; i < fileList.size(); i++) {
                final int index = i;
                String fileName = fileList.get(index);
                File file = new File(fileName);
                PostParameter[] postParams = new PostParameter[1];
                postParams[0] = new PostParameter("token", SDKManager.getInstance().getUserInfo().getToken());
                MultipartEntity multipartEntity = new MultipartEntity(new ByteArrayInputStream(FileUtil.readBytes(file)), postParams, fileName);
                JsonRequest request = new JsonRequest(Request.Method.POST, "api/image/upload", multipartEntity, new Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "imageid" leaves this slot empty and is reported as an
                            // error, so createThread is never reached.
                            imageIds[index] = response.getString("imageid");
                        } catch (Exception e) {
                            imageIds[index] = "";
                            errorListener.onErrorResponse(new BBSParseError(e.getMessage()));
                        }
                        boolean isEmpty = false;
                        for (int i = 0; i < imageIds.length; i++) {
                            if (TextUtils.isEmpty(imageIds[i])) {
                                isEmpty = true;
                                break;
                            }
                            if (i == imageIds.length - 1) {
                                isEmpty = false;
                            }
                        }
                        if (!isEmpty) {
                            StringBuilder imageSb = new StringBuilder("");
                            for (int i = 0; i < imageIds.length; i++) {
                                imageSb.append(imageIds[i]);
                                if (i != imageIds.length - 1) {
                                    imageSb.append(",");
                                }
                            }
                            String images = imageSb.toString();
                            createThread(reubjectContent, fid, typeid, reContent, images, listener, errorListener);
                        }
                    }
                }, errorListener);

                requestQueue.add(request);
            }
        }
    }

    /**
     * Unlike replyThread, it sends no token param; a null typeid is sent as "", while subject is
     * sent exactly as given.
     */
    private void createThread(String reubjectContent, String fid, String typeid, String content, String images, Listener<JsonObj> listener, WacErrorListener errorListener) {
        BBSRequestParams params = new BBSRequestParams();
        content = TextUtils.isEmpty(content) ? "" : content;
        params.put("fid", fid);
        params.put("typeid", typeid == null ? "" : typeid);
        params.put("subject", reubjectContent);
        params.put("content", content);
        params.put("images", images);
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.POST, "api/thread/create", params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * Same upload-then-join flow again, finishing in createWeibo; an empty list posts the weibo
     * immediately with images set to "".
     */
    public void createWeiboWithImages(final String content, final ArrayList<String> fileList, final Listener<JsonObj> listener, final WacErrorListener errorListener) {
        if (fileList.size() == 0) {
            createWeibo(content, "", listener, errorListener);
        } else {
            final String[] imageIds = new String[fileList.size()];
            for (int i = 0; i < fileList.size(); i++) {
                final int index = i;
                String fileName = fileList.get(index);
                File file = new File(fileName);
                PostParameter[] postParams = new PostParameter[1];
                postParams[0] = new PostParameter("token", SDKManager.getInstance().getUserInfo().getToken());
                MultipartEntity multipartEntity = new MultipartEntity(new ByteArrayInputStream(FileUtil.readBytes(file)), postParams, fileName);
                JsonRequest request = new JsonRequest(Request.Method.POST, "api/image/upload", multipartEntity, new Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "imageid" leaves an empty slot and is reported as an error,
                            // which stops createWeibo from being called.
                            imageIds[index] = response.getString("imageid");
                        } catch (Exception e) {
                            imageIds[index] = "";
                            errorListener.onErrorResponse(new BBSParseError(e.getMessage()));
                        }
                        boolean isEmpty = false;
                        for (int i = 0; i < imageIds.length; i++) {
                            if (TextUtils.isEmpty(imageIds[i])) {
                                isEmpty = true;
                                break;
                            }
                            if (i == imageIds.length - 1) {
                                isEmpty = false;
                            }
                        }
                        if (!isEmpty) {
                            StringBuilder imageSb = new StringBuilder("");
                            for (int i = 0; i < imageIds.length; i++) {
                                imageSb.append(imageIds[i]);
                                if (i != imageIds.length - 1) {
                                    imageSb.append(",");
                                }
                            }
                            String images = imageSb.toString();
                            createWeibo(content, images, listener, errorListener);
                        }
                    }
                }, errorListener);
                requestQueue.add(request);
            }
        }
    }

    /**
     * Public, so callers that already hold image ids can post directly; images is the comma-joined
     * id list, or "" for none.
     */
    public void createWeibo(String content, String images, Listener<JsonObj> listener, WacErrorListener errorListener) {
        BBSRequestParams params = new BBSRequestParams();
        content = TextUtils.isEmpty(content) ? "" : content;
        params.put("content", content);
        params.put("images", images);
        ObjectRequest objectRequest = new ObjectRequest(Request.Method.POST, "api/weibo/create", params, JsonObj.class, listener, errorListener);
        addRequest(objectRequest);
    }

    /**
     * Volley.newRequestQueue starts the queue when it is created, so anything added here is
     * dispatched without a separate start call.
     */
    public void addRequest(Request request) {
        requestQueue.add(request);
    }

    /**
     * Unlike the ObjectRequest calls, this targets an absolute URL on the host from
     * BBSApplication.getZichanHost, sends no params, and adds auth headers built from the user at
     * the time of the call.
     */
    public void updateMyAssetImage(Listener<UpdateMyAssetImageResult> listener, WacErrorListener errorListener) {
        JsonObjectRequest<JsonBaseData, UpdateMyAssetImageResult> result =
                new JsonObjectRequest<JsonBaseData, UpdateMyAssetImageResult>(BBSApplication.getZichanHost() + "/service/updateMyAssetImage",
                        null, UpdateMyAssetImageResult.class, listener, errorListener);
        result.addHeaders(buildAuthHeaders());
        // A 20000 ms timeout, 0 retries and backoff multiplier 1: the request is tried once and
        // fails if no reply arrives within about 20 seconds.
        result.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        addRequest(result);
    }

    /**
     * Takes a plain Volley ErrorListener rather than a WacErrorListener; progress goes to
     * progressListener and the downloaded bytes to listener.
     */
    public void downloadFile(String url, ProgressListener<byte[]> progressListener,
                             Listener<byte[]> listener, ErrorListener errorListener) {
        // A null or empty url is rejected here, before any request is built or queued.
        BBSPreconditions.checkArgument(!TextUtils.isEmpty(url), "url is null or zero");
        Request<byte[]> request = new DownloadFileRequestBuilder().setUrl(url)
                .setProgressListener(progressListener).setListener(listener)
                .setErrorListener(errorListener).build();
        addRequest(request);
    }
}
