package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.functions.Action1;
import rx_activity_result.Result;

/**
 * Gets the contact the user picked for a page's contact request and sends its name and phone
 * numbers to the request's upload URL. A cancelled pick sends nothing; the picker may be opened
 * again.
 */
public final class ContactPickCallback implements Action1<Result<Activity>> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final SwitchHolder holder;
    public final WebViewState state;

    public ContactPickCallback(SwitchHolder holder, WebViewState state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void call(Result<Activity> result) {
        Editor editor = (Editor) holder.payload;
        editor.launched = false;
        Uri contact = result.data() == null ? null : result.data().getData();
        InvestmentContent content = (InvestmentContent) editor.content;
        if (result.resultCode() != Activity.RESULT_OK || contact == null || content == null
                || TextUtils.isEmpty(content.uploadContactUrl)) {
            return;
        }
        ContentResolver resolver = result.targetUI().getContentResolver();
        JSONObject body = new JSONObject();
        try {
            JSONArray phones = new JSONArray();
            String id = null;
            try (Cursor c = resolver.query(contact, new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    id = c.getString(0);
                    body.put("name", c.getString(1));
                }
            }
            if (id != null) {
                try (Cursor c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null)) {
                    while (c != null && c.moveToNext()) {
                        phones.put(c.getString(0));
                    }
                }
            }
            body.put("phones", phones);
        } catch (Exception e) {
            return;
        }
        Request request = new Request.Builder().url(content.uploadContactUrl)
                .header("X-Access-Token", ParseUtils.INSTANCE.getAppKey() == null ? "" : ParseUtils.INSTANCE.getAppKey())
                .post(RequestBody.create(JSON, body.toString())).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                response.close();
            }
        });
    }
}
