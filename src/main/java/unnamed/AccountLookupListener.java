/*
 * Handles a Volley response carrying a LoginResponse and reports it to a ResultCallback. First
 * every returned account is marked registered. No accounts ends in error 1000. One account is
 * checked against the looked-up name as a USERNAME and gives a success JSON or an error. Several
 * accounts give a "multipleUser" JSON listing all their raw JSON. A JSONException is printed and
 * the callback gets neither onDone nor onError.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountLookupListener implements Response.Listener {

  public final String account;
  public final ResultCallback callback;

  public AccountLookupListener(Activity activity, String account, ResultCallback callback) {
    this.account = account;
    this.callback = callback;
  }

  @Override
  public final void onResponse(Object response) {
    LoginResponse loginResponse = (LoginResponse) response;
    // A null list skips the flagging loop.
    Iterator iterator = loginResponse.accounts == null ? null : loginResponse.accounts.iterator();
    while (iterator != null && iterator.hasNext()) ((LrAccountResp) iterator.next()).registered = true;
    String account = this.account;
    ArrayList list = loginResponse.accounts;
    LoginType loginType = LoginType.USERNAME;
    try {
      int size = list == null ? 0 : list.size();
      JSONObject jsonObject = new JSONObject();
      ResultCallback callback = this.callback;
      // A null list counts as size 0, so null and empty lists both end in error 1000 with a
      // message.
      if (size <= 0) {
        if (callback != null) callback.onError(new ApiError(1000, "数据错误"));
      } else if (list.size() == 1) {
        // The single account succeeds only if it is non-null and AccountMatcher.matches accepts
        // it; otherwise the error carries an empty message.
        if (list.get(0) != null
            && AccountMatcher.matches(account, (LrAccountResp) list.get(0), loginType)) {
          jsonObject.put("status", "success");
          JSONArray jsonArray = new JSONArray();
          jsonArray.put(((LrAccountResp) list.get(0)).rawJson);
          jsonObject.put("users", jsonArray);
          if (callback != null) callback.onDone(jsonObject.toString());
        } else if (callback != null) {
          callback.onError(new ApiError(1000, ""));
        }
      } else {
        // Two or more accounts are returned unchecked, for example
        // {"status":"multipleUser","users":[a,b]}.
        jsonObject.put("status", "multipleUser");
        JSONArray jsonArray = new JSONArray();
        if (!list.isEmpty()) {
          Iterator it = list.iterator();
          while (it.hasNext()) jsonArray.put(((LrAccountResp) it.next()).rawJson);
          jsonObject.put("users", jsonArray);
        }
        if (callback != null) callback.onDone(jsonObject.toString());
      }
    } catch (JSONException e) {
      // A put can throw here only before a callback call is reached, so no callback is made.
      e.printStackTrace();
    }
  }
}
