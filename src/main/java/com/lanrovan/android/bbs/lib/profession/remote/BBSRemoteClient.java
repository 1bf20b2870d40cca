package com.lanrovan.android.bbs.lib.profession.remote;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSSDKModeHomeTabStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSNewAnswer;
import com.lanrovan.android.bbs.lib.profession.remote.vo.PostAnswerCommentData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSUserHomePageData;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests to the forum server at BBSHostConfig's host, with the signed-in user's token.
 * Answers are {"code":0,"data":…}; another
 * code fails with the answer's "error" text. Requests run on the io scheduler and deliver on the
 * main thread.
 */
public class BBSRemoteClient {

    /** The signed-in member's "me" page; the raw answer is kept for the page cache. */
    public static Observable<BBSRemoteResult> getUserHomePage() {
        return Observable.fromCallable(new Callable<BBSRemoteResult>() {
            @Override
            public BBSRemoteResult call() throws Exception {
                JsonElement data = dataOf(send("GET", "/api/bbs/user/home-page", null));
                String raw = data.toString();
                return new BBSRemoteResult<BBSUserHomePageData>(new Gson().fromJson(data, BBSUserHomePageData.class), raw);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The home tab's topics; the raw answer is kept for the tab's cache. */
    public static Observable<BBSRemoteResult> fetchTopic() {
        return requestRaw("/api/bbs/home/topics", BBSTopic.class);
    }

    /** The home tab's tags. */
    public static Observable<BBSRemoteResult> fetchTags() {
        return requestRaw("/api/bbs/home/tags", BBSHomeTabTagData.class);
    }

    /** Up to count Q&A tips for the home feed. */
    public static Observable<BBSRemoteResult> fetchFeedsTips(int count) {
        return requestRaw("/api/bbs/home/tips?count=" + count, BBSHomeTabFeedsTipsData.class);
    }

    /** A page of the home feed: the newest with lastId -1, else the posts below lastId. */
    public static Observable<BBSRemoteResult> fetchFeeds(long lastId) {
        return requestRaw("/api/bbs/home/feeds?lastId=" + lastId, BBSHomeTabFeedsData.class);
    }

    /** The Q&A tab's banners; the raw answer is kept for the tab's cache. */
    public static Observable<BBSRemoteResult> fetchBanner() {
        return requestRaw("/api/bbs/tips/banners", BBSBannerData.class);
    }

    /** The question types; jz asks for the bookkeeping app's types. */
    public static Observable<BBSRemoteResult> fetchQuestionTypes(boolean jz) {
        return requestRaw("/api/bbs/tips/types?jz=" + jz, BBSQuestionType.class);
    }

    /** A page of the feed of question type typeId: the newest with no lastQuestionId, else those below it. */
    public static Observable<BBSRemoteResult> fetchFeeds(String lastQuestionId, int typeId) {
        return requestRaw("/api/bbs/tips/feeds?type=" + typeId
                + (lastQuestionId == null ? "" : "&lastQuestionId=" + lastQuestionId), BBSTipsTabFeedsData.class);
    }

    /** The "jz" home tab's groups (the question types); the raw answer is kept for the tab's cache. */
    public static Observable<BBSRemoteResult> getJzTypes(boolean jz) {
        return requestRaw("/api/bbs/tips/types?jz=" + jz, BBSJzTypeVO.class);
    }

    /** A page of the "jz" home feed of group type: the newest with beforeId -1, else the posts below it. */
    public static Observable<BBSRemoteResult> getHomeTabFeeds(long beforeId, int type) {
        return requestRaw("/api/bbs/home/feeds?lastId=" + beforeId + "&type=" + type, BBSHomeTabFeedsData.class);
    }

    /** The members offered to follow. */
    public static Observable<BBSTipsTabDarenData> fetchDarenList() {
        return request("GET", "/api/bbs/tips/daren", null, BBSTipsTabDarenData.class);
    }

    /** The forum tab's badge: what is new since the tips and classes buttons were last tapped. */
    public static Observable<BBSSDKModeHomeTabStatus> fetchHomeTabStatus(long lastTipsClickTime, long lastClassClickTime) {
        return Observable.fromCallable(new Callable<BBSSDKModeHomeTabStatus>() {
            @Override
            public BBSSDKModeHomeTabStatus call() throws Exception {
                JsonObject status = new JsonObject();
                status.add("data", dataOf(send("GET", "/api/bbs/home/tab-status?tipsTime=" + lastTipsClickTime
                        + "&classTime=" + lastClassClickTime, null)));
                return new Gson().fromJson(status, BBSSDKModeHomeTabStatus.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> Observable<BBSRemoteResult> requestRaw(final String path, final Class<T> type) {
        return Observable.fromCallable(new Callable<BBSRemoteResult>() {
            @Override
            public BBSRemoteResult call() throws Exception {
                JsonElement data = dataOf(send("GET", path, null));
                return new BBSRemoteResult<T>(new Gson().fromJson(data, type), data.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The ad strip of the forum tabs; an answer without data means no ad. */
    public static Observable<BBSPiaoDaiData> fetchPiaoDai() {
        return Observable.fromCallable(new Callable<BBSPiaoDaiData>() {
            @Override
            public BBSPiaoDaiData call() throws Exception {
                BBSPiaoDaiData piaoDai = new BBSPiaoDaiData();
                piaoDai.data = new Gson().fromJson(dataOf(send("GET", "/api/bbs/piaodai", null)), BBSPiaoDaiData.DataBean.class);
                return piaoDai;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The same ad strip, as the "jz" home tab names it. */
    public static Observable<BBSPiaoDaiData> getPiaoDai() {
        return fetchPiaoDai();
    }

    /** Whether the signed-in member has signed in to the forum today. */
    public static Observable<Boolean> fetchSignStatus() {
        return request("GET", "/api/bbs/sign/status", null, Boolean.class);
    }

    /** The member's reward limits. */
    public static Observable<RewardUserInfoEntity> fetchRewardUserInfo() {
        return request("GET", "/api/bbs/reward/user-info", null, RewardUserInfoEntity.class);
    }

    /** Rewards an answer; emits the member's limits after the reward. */
    public static Observable<RewardUserInfoEntity> rewardAnswer(String threadId, String replyUserId, String answerId, int amount) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("tid", threadId);
        form.put("toUid", replyUserId);
        form.put("pid", answerId);
        form.put("amount", String.valueOf(amount));
        return request("POST", "/api/bbs/reward/answer", form, RewardUserInfoEntity.class);
    }

    /** Rewards a post; emits the member's limits after the reward. */
    public static Observable<RewardUserInfoEntity> rewardThread(String threadId, String replyUserId, int amount) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("tid", threadId);
        form.put("toUid", replyUserId);
        form.put("amount", String.valueOf(amount));
        return request("POST", "/api/bbs/reward/thread", form, RewardUserInfoEntity.class);
    }

    /** An answer of the question questionId; from, when set, names the page it was opened from. */
    public static Observable<BBSAnswerDetail> fetchAnswerDetail(String questionId, String answerId, String from) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        query.put("tid", questionId);
        query.put("pid", answerId);
        query.put("from", from);
        return requestAnswer("/api/bbs/answer/detail" + query(query));
    }

    /** The answer before (previous) or after the one at cursor among the question's answers. */
    public static Observable<BBSAnswerDetail> fetchAdjacentAnswer(String questionId, String from, String cursor,
                                                                  boolean previous) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        query.put("tid", questionId);
        query.put("from", from);
        query.put("cursor", cursor);
        query.put("previous", String.valueOf(previous));
        return requestAnswer("/api/bbs/answer/adjacent" + query(query));
    }

    /** The answer page's answer is the whole reply: {"code":0,"data":{...}}. */
    private static Observable<BBSAnswerDetail> requestAnswer(final String path) {
        return Observable.fromCallable(new Callable<BBSAnswerDetail>() {
            @Override
            public BBSAnswerDetail call() throws Exception {
                BBSAnswerDetail detail = new BBSAnswerDetail();
                detail.data = new Gson().fromJson(dataOf(send("GET", path, null)), BBSAnswerDetail.DataBean.class);
                return detail;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Boolean> likeAnswer(String questionId, String answerId) {
        return request("POST", "/api/bbs/answer/like", answerForm(questionId, answerId), Boolean.class);
    }

    public static Observable<Boolean> unlikeAnswer(String questionId, String answerId) {
        return request("POST", "/api/bbs/answer/unlike", answerForm(questionId, answerId), Boolean.class);
    }

    /** Adds the answer to the member's favourites, or takes it out. */
    public static Observable<Boolean> favoriteAnswer(String questionId, String answerId, boolean favorite) {
        Map<String, String> form = answerForm(questionId, answerId);
        form.put("favorite", String.valueOf(favorite));
        return request("POST", "/api/bbs/answer/favorite", form, Boolean.class);
    }

    /** The rewards of a post (business 1) or an answer (business 2). */
    public static Observable<BBSRewardList> fetchRewardList(int business, String threadId, String answerId) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        query.put("business", String.valueOf(business));
        query.put("tid", threadId);
        query.put("pid", answerId);
        return request("GET", "/api/bbs/reward/list" + query(query), null, BBSRewardList.class);
    }

    /** A page of an answer's comments after the cursor (the last comment's times); null cursors ask for the first. */
    public static Observable<AnswerCommentList> fetchAnswerComments(String questionId, String answerId,
                                                                    String beginTime, String rejectTime) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        query.put("tid", questionId);
        query.put("pid", answerId);
        query.put("beginTime", beginTime);
        query.put("rejectTime", rejectTime);
        final String path = "/api/bbs/answer/comments" + query(query);
        return Observable.fromCallable(new Callable<AnswerCommentList>() {
            @Override
            public AnswerCommentList call() throws Exception {
                JsonObject page = new JsonObject();
                page.add("data", dataOf(send("GET", path, null)));
                return new Gson().fromJson(page, AnswerCommentList.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Posts an answer to the question questionId; emits the new answer's id. */
    public static Observable<BBSNewAnswer> postAnswer(String questionId, String content) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("tid", questionId);
        form.put("content", content);
        return Observable.fromCallable(new Callable<BBSNewAnswer>() {
            @Override
            public BBSNewAnswer call() throws Exception {
                BBSNewAnswer answer = new BBSNewAnswer();
                answer.data = new Gson().fromJson(dataOf(send("POST", "/api/bbs/answer/post", form)), BBSNewAnswer.DataBean.class);
                return answer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Posts a comment on the answer replyId of the thread tid (questionId, when known, names its question). */
    public static Observable<PostAnswerCommentData> postAnswerComment(String tid, String replyId, String content,
                                                                      String questionId) {
        Map<String, String> form = answerForm(tid, replyId);
        form.put("content", content);
        form.put("questionId", questionId);
        return request("POST", "/api/bbs/answer/comment/post", form, PostAnswerCommentData.class);
    }

    /** Uploads an image; the listener hears the uploaded image's address, on the main thread. */
    public static void uploadImage(final File file, final Response.Listener<String> listener,
                                   final WacErrorListener errorListener) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String path = "/api/bbs/image/upload?name=" + URLEncoder.encode(file.getName(), "UTF-8");
                return dataOf(send("POST", path, null, Files.readAllBytes(file.toPath())))
                        .getAsJsonObject().get("url").getAsString();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                url -> listener.onResponse(url),
                e -> errorListener.onErrorResponse(new WacError(new VolleyError(e.getMessage(), e))));
    }

    private static Map<String, String> answerForm(String questionId, String answerId) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("tid", questionId);
        form.put("pid", answerId);
        return form;
    }

    /** "?k=v&..." of the values that are set. */
    private static String query(Map<String, String> values) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : values.entrySet()) {
                if (e.getValue() != null) {
                    query.append(query.length() == 0 ? '?' : '&').append(e.getKey()).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    static <T> Observable<T> request(final String method, final String path, final Map<String, String> form,
                                     final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return new Gson().fromJson(dataOf(send(method, path, form)), type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The "data" of a successful answer; a failed one throws with its "error" text. */
    private static JsonElement dataOf(String body) throws IOException {
        JsonObject answer = new Gson().fromJson(body, JsonObject.class);
        if (answer == null) {
            throw new IOException("empty answer");
        }
        if (answer.has("code") && answer.get("code").getAsInt() != 0) {
            JsonElement error = answer.get("error");
            throw new IOException(error != null && !error.isJsonNull() ? error.getAsString() : "request failed");
        }
        return answer.get("data");
    }

    private static String send(String method, String path, Map<String, String> form) throws IOException {
        return send(method, path, form, null);
    }

    private static String send(String method, String path, Map<String, String> form, byte[] raw) throws IOException {
        String token = SDKManager.getInstance().getUserInfo().getToken();
        String url = BBSHostConfig.getHost() + path;
        if (token != null) {
            url += (path.contains("?") ? "&" : "?") + "token=" + URLEncoder.encode(token, "UTF-8");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (form != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> e : form.entrySet()) {
                    if (e.getValue() == null) {
                        continue;
                    }
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body.toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            if (raw != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(raw);
                } finally {
                    out.close();
                }
            }
            int status = conn.getResponseCode();
            in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            conn.disconnect();
        }
    }
}
