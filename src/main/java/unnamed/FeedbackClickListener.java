package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quarevan.financial.activity.FeedBackActivity;
import com.quarevan.financial.net.bean.feedback.UploadFeedbackResultBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.financelib.http.vo.HttpDNSConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Kind 0 submits the feedback form. Any other kind shows the activity's dialog.
 */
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
                    // Checks run in order and stop at the first failure, each with its own toast:
                    // empty contact, then a contact that does not match the email pattern, then
                    // empty content.
                    int valid;
                    if (TextUtils.isEmpty(contact)) {
                        ToastHelper.getInstance().show(activity.getResources().getString(2131821360));
                        valid = 0;
                    } else {
                        int checkMode = ValidationUtils.mode;
                        if (TextUtils.isEmpty(contact) ? true
                                : !Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$")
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
                        // Both fields are read again and trimmed, so the values sent are the ones
                        // just validated.
                        String content = activity.contentInput.getText().toString().trim();
                        String contactText = activity.contactInput.getText().toString().trim();
                        SparseArray requestTags = FeedbackApi.requestTags;
                        HashMap params = MapUtils.hashMapOf("content", content, "contact", contactText);
                        String url = ApiHosts.baseUrl.concat("/finance/app/feedback.do");
                        PublishSubject subject = PublishSubject.create();
                        RequestBuilder requestBuilder = new RequestBuilder();
                        String body = "";
                        try {
                            StringBuilder builder = new StringBuilder();
                            // Builds a form-encoded body with a trailing '&', in HashMap iteration
                            // order. For example, content "hi there" becomes "content=hi+there&".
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
                        requestBuilder.body = body;
                        // 1 is Volley's POST method.
                        requestBuilder.method = 1;
                        requestBuilder.url = url;
                        Request request = requestBuilder.setParser(new BeanParser(UploadFeedbackResultBean.class))
                                .setErrorListener(new ErrorForwarder(subject, 3))
                                .setResponseListener(new ResponseForwarder(subject, url)).build();
                        // Responses to this submission are not cached.
                        request.setShouldCache(false);
                        RequestQueue heavyTrafficQueue;
                        // The OK heavy-traffic queue is used only for a non-empty URL that
                        // useHttpDns accepts for the native platform. Otherwise the regular
                        // heavy-traffic queue is used.
                        if (request.getUrl() == null) {
                            heavyTrafficQueue = VolleyTools.getHeavyTrafficQueue();
                        } else {
                            HttpDnsManager dnsManager = HttpDnsManager.getInstance();
                            String requestUrl = request.getUrl();
                            heavyTrafficQueue = (TextUtils.isEmpty(requestUrl) ? false
                                    : HttpDnsManager.useHttpDns(requestUrl,
                                            (HttpDNSConfig.Platform) dnsManager.platforms.get("NATIVE_PLATFORM_KEY")))
                                    ? VolleyTools.getOKHeavyTrafficQueue() : VolleyTools.getHeavyTrafficQueue();
                        }
                        heavyTrafficQueue.add(request);
                        // Results are delivered on the main thread. FeedbackConsumer handles
                        // success as kind 1 and errors as kind 0.
                        Observable mapped = subject.map(new ResultMapper(3)).observeOn(AndroidSchedulers.mainThread());
                        FeedbackConsumer successConsumer = new FeedbackConsumer(activity, 1);
                        Observable withSuccess = mapped.doOnNext(new ConsumerAdapter(successConsumer, 0));
                        FeedbackConsumer errorConsumer = new FeedbackConsumer(activity, 0);
                        withSuccess.doOnTerminate(errorConsumer)
                                .subscribe(new ActivityObserver(activity, 5));
                    }
                    // The click is tracked whether or not validation passed.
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
