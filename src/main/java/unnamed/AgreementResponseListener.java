package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import rx.Subscriber;

public final class AgreementResponseListener implements ResponseCallback, Response.Listener {

    public final int type;

    public final Subscriber subscriber;

    public AgreementResponseListener(Subscriber subscriber, int type) {
        this.type = type;
        this.subscriber = subscriber;
    }

    @Override
    public final void onResponse(Object response) {
        // Type 0 decrypts and parses agreement JSON. Any other type passes the raw string straight
        // through.
        switch (type) {
            case 0:
                try {
                    // A decryption failure, a missing key or a wrong type lands in the catch, so
                    // the subscriber receives `onError` instead of a value.
                    String result = SdkHelper.decryptAes((String) response);

                    ResourceInfo resource = new ResourceInfo();
                    JSONObject json = new JSONObject(result);
                    resource.name = json.getString("sourceBid");
                    resource.version = json.getString("targetBid");
                    // `agreementVersion` must convert to an int, otherwise `getInt` throws.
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
                    // If the subscriber's `onNext` throws, the catch below still sends `onError`
                    // after the value was delivered.
                    subscriber.onNext(resource);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

                break;

            default:
                // A non-string response fails this cast, and the failure is not caught here.
                subscriber.onNext((String) response);
                subscriber.onCompleted();
                break;
        }
    }
}
