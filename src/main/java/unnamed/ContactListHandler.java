package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The page's "compatGetContactList": once contacts may be read, answers with every contact as
 * {"name", "phones"} (the form a picked contact is sent in, see ContactPickCallback); a refusal
 * answers code 8010, the bridges' "permission refused".
 */
public final class ContactListHandler implements JsCallHandler {
    @Override
    public void handle(WebViewState state, JSONObject args, DelayedTask callback) {
        Activity activity = ((WacWebViewFragment) state.host.getHost()).getHostActivity();
        new RxPermissions(activity).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (!granted) {
                callback.respond(8010, "no contacts permission");
                return;
            }
            Map<String, JSONObject> contacts = new LinkedHashMap<>();
            ContentResolver resolver = activity.getContentResolver();
            try (Cursor c = resolver.query(Phone.CONTENT_URI, new String[]{Phone.CONTACT_ID,
                    Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME)) {
                while (c != null && c.moveToNext()) {
                    JSONObject contact = contacts.get(c.getString(0));
                    if (contact == null) {
                        contact = new JSONObject().put("name", c.getString(1)).put("phones", new JSONArray());
                        contacts.put(c.getString(0), contact);
                    }
                    contact.getJSONArray("phones").put(c.getString(2));
                }
            } catch (Exception e) {
                callback.respond(-1, String.valueOf(e.getMessage()));
                return;
            }
            callback.callback(new JSONArray(contacts.values()).toString());
        });
    }
}
