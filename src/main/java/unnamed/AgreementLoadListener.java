/*
 * Turns a loaded AgreementInfo into a JSON string with agreementTitle and agreementURL keys and
 * passes it to the callback, when one was given.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AgreementLoadListener implements Response.Listener {

	public final ResultCallback callback;

	public AgreementLoadListener(final ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object o) {
		AgreementInfo info = (AgreementInfo) o;

		JSONObject json = new JSONObject();
		// A put failure is swallowed and the callback still runs with whatever keys were set.
		try {
			json.put("agreementTitle", info.title);
			json.put("agreementURL", info.url);
		} catch (JSONException e) {
			// ignored
		}
		if (null != callback) {
			callback.onDone(json.toString());
		}
	}
}
