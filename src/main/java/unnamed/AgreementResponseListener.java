/*
 * Turns a network response into a result for one of two consumers picked at construction: an Rx
 * subscriber or a ResultCallback. The int type chooses the branch in onResponse. The subscriber
 * constructor accepts any type, while the callback constructor fixes type 2 and leaves subscriber
 * null. Type 0 maps the decrypted JSON into a ResourceInfo that holds a RecordData of item strings
 * and AgreementLink entries.
 */
package unnamed;

import com.android.volley.Response;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import rx.Subscriber;

/**
 * The subscriber form answers agreement requests by type; the callback form (type 2) saves a
 * fetched agreement to disk, then passes its parsed metadata to the callback. Without a callback,
 * nothing is written.
 */
public final class AgreementResponseListener implements ResponseCallback, Response.Listener {

    /**
     * Chooses the onResponse branch; only the subscriber constructor can set it to something other
     * than 2.
     */
    public final int type;

    public final Subscriber subscriber;

    public final ResultCallback callback;

    /**
     * Here callback is null, so a type of 2 reaches the callback branch and does nothing.
     */
    public AgreementResponseListener(Subscriber subscriber, int type) {
        this.type = type;
        this.subscriber = subscriber;
        this.callback = null;
    }

    /**
     * Type is fixed at 2, the only branch that never touches the subscriber, which stays null
     * here.
     */
    public AgreementResponseListener(ResultCallback callback) {
        this.type = 2;
        this.subscriber = null;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        // Type 0 decrypts and parses agreement JSON, type 2 keeps a fetched agreement. Any other
        // type passes the raw string straight through.
        switch (type) {
            case 0:
                try {
                    // A failed cast or decrypt lands in the catch below and reaches the subscriber
                    // as onError.
                    String result = SdkHelper.decryptAes((String) response);

                    ResourceInfo resource = new ResourceInfo();
                    JSONObject json = new JSONObject(result);
                    // The JSON keys go into fields with other names: sourceBid into name,
                    // targetBid into version, agreementVersion into size.
                    resource.name = json.getString("sourceBid");
                    resource.version = json.getString("targetBid");
                    resource.size = json.getInt("agreementVersion");
                    RecordData data = new RecordData();
                    resource.agreement = data;
                    json = json.getJSONObject("agreementContent");
                    data.text1 = json.getString("sourceName");
                    data.text2 = json.getString("sourceIcon");
                    data.text3 = json.getString("targetName");
                    data.text4 = json.getString("targetIcon");
                    data.cancelText = json.getString("cancelBntText");
                    data.okText = json.getString("okBntText");
                    // getJSONArray throws when the key is missing, so both arrays are required; an
                    // empty array adds no entries.
                    JSONArray jsonArray = json.getJSONArray("agreementItems");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        data.entries.add(jsonArray.getString(index));
                    }
                    jsonArray = json.getJSONArray("agreementLinks");

                    for (int index = 0; index < jsonArray.length(); index++) {
                        json = jsonArray.getJSONObject(index);
                        AgreementLink agreementLink = new AgreementLink();
                        agreementLink.title = json.getString("title");
                        agreementLink.link = json.getString("link");
                        data.tags.add(agreementLink);
                    }
                    // Runs only after every field has parsed; a missing or mistyped key skips both
                    // calls and goes to onError instead.
                    subscriber.onNext(resource);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

                break;

            case 2:
                // The cast comes before the callback check, so a response of another class throws
                // even when there is no callback.
                ResponseBody2 responseBody2 = (ResponseBody2) response;
                if (callback != null) {
                    String s = responseBody2.content;
                    // Locking the storage class serializes writes to the shared file. A failed
                    // write is dropped, and the callback still runs.
                    synchronized (UserAgreementStorage.class) {
                        try {
                            File file = new File(UserAgreementStorage.agreementsInfoPath);
                            // mkdirs creates the parent folder when it is absent; its boolean
                            // result is not checked.
                            file.getParentFile().mkdirs();
                            FinanceUtils.writeBytes(s.getBytes(), file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The result is built from the content held in memory, not read back from the
                    // file.
                    callback.onDone(AccountMatcher.buildResult(responseBody2.content));
                }
                break;

            default:
                // A response that is not a String throws ClassCastException here, outside any try.
                subscriber.onNext((String) response);
                subscriber.onCompleted();
                break;
        }
    }
}
