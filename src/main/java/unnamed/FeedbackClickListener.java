/*
 * Click handler for the feedback screen's two buttons, chosen by kind. Kind 0 checks the contact
 * as an email address and requires non-empty content, showing a toast for the first rule broken;
 * when all pass it form-encodes both fields, posts them to the feedback endpoint on one of two
 * request queues, and relays the result through a PublishSubject to toasts and closing the
 * activity. Any other kind shows the activity's dialog. Every click is then reported to the
 * analytics tracker.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quarevan.financial.activity.FeedBackActivity;
import com.quarevan.financial.net.bean.feedback.UploadFeedbackResultBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.financelib.http.vo.HttpDNSConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedBackActivity activity;

    public FeedbackClickListener(FeedBackActivity feedBackActivity, int i) {
        this.kind = i;
        this.activity = feedBackActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        FeedBackActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // Validates the contact and content, then posts the feedback form.
                    String contact = activity.contactInput.getText().toString().trim();
                    // valid ends as 1 only when the contact is a non-empty email address and the
                    // trimmed content is non-empty; the checks stop at the first failure, so at
                    // most one toast is shown.
                    int valid;
                    if (TextUtils.isEmpty(contact)) {
                        ToastHelper.getInstance().show(activity.getResources().getString(2131821360));
                        valid = 0;
                    } else {
                        if (TextUtils.isEmpty(contact) ? true
                                : !Pattern.compile("^([a-zA-Z0-9_.+-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$")
                                .matcher(contact).matches()) {
                            ToastHelper.getInstance().show(activity.getResources().getString(2131821317));
                            valid = 0;
                        } else if (!TextUtils.isEmpty(activity.contentInput.getText().toString().trim())) {
                            valid = 1;
                        } else {
                            ToastHelper.getInstance().show(activity.getResources().getString(2131821359));
                            valid = 0;
                        }
                    }
                    if (valid != 0) {
                        String content = activity.contentInput.getText().toString().trim();
                        String contactText = activity.contactInput.getText().toString().trim();
                        // The fields are read again and trimmed, so the values sent are the ones
                        // just checked.
                        HashMap params = FragmentTransactionHelper.mapOf("content", content, "contact", contactText);
                        String url = FinanceUtils.baseUrl.concat("/finance/app/feedback.do");
                        final PublishSubject subject = PublishSubject.create();
                        String body = "";
                        try {
                            StringBuilder builder = new StringBuilder();
                            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                                String key = URLEncoder.encode((String) entry.getKey(), "utf-8");
                                String value = URLEncoder.encode((String) entry.getValue(), "utf-8");
                                builder.append(key);
                                builder.append("=");
                                builder.append(value);
                                builder.append("&");
                            }
                            body = builder.toString();
                        } catch (UnsupportedEncodingException e) {}
                        // The body bytes come from getBytes with the platform default charset; the
                        // encoded text is ASCII, so the charset does not change it.
                        ByteArrayRequestBuilder requestBuilder = new ByteArrayRequestBuilder();
                        requestBuilder.setBody(body.getBytes());
                        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                        requestBuilder.setMethod(1);
                        requestBuilder.setUrl(url);
                        // The parser turns the reply into an UploadFeedbackResultBean; a request
                        // error goes to subject.onError, and a parsed reply is emitted once and
                        // then completes the subject.
                        Request request = requestBuilder.setParser(new GsonResponseParser(UploadFeedbackResultBean.class))
                                .setErrorListener(new WacErrorListener() {
                                    @Override
                                    public void onErrorResponse(WacError error) {
                                        subject.onError(error);
                                    }
                                })
                                .setResponseListener(response -> {
                                    subject.onNext(response);
                                    subject.onCompleted();
                                }).build();
                        // Caching is off, so each submission reaches the server rather than being
                        // answered from the request cache.
                        request.setShouldCache(false);
                        RequestQueue heavyTrafficQueue;
                        // The OK heavy-traffic queue is used only for a URL that HTTP DNS takes for
                        // the native platform. Otherwise the regular heavy-traffic queue is used.
                        HttpDnsManager dnsManager = HttpDnsManager.getInstance();
                        heavyTrafficQueue = HttpDnsManager.isHttpDnsUrl(request.getUrl(),
                                (HttpDNSConfig.Platform) dnsManager.platforms.get("NATIVE_PLATFORM_KEY"))
                                ? VolleyTools.getOKHeavyTrafficQueue() : VolleyTools.getHeavyTrafficQueue();
                        heavyTrafficQueue.add(request);
                        // Results come on the main thread, with the loading dialog up meanwhile:
                        // the server's text is shown and the screen closes, or the error is shown.
                        subject.observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new FeedBackCallback(activity, 0))
                                .doOnTerminate(new FeedBackCallback(activity, 1))
                                .subscribe(result -> {
                                    // An empty desc falls back to a fixed success text before the
                                    // screen closes; on failure the error's message is shown, as
                                    // the text null when it has none.
                                    String desc = ((UploadFeedbackResultBean) result).getDesc();
                                    ToastHelper.getInstance().show(TextUtils.isEmpty(desc) ? "提交成功" : desc);
                                    activity.finish();
                                }, error -> ToastHelper.getInstance().show(String.valueOf(((Throwable) error).getMessage())));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                activity.dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
