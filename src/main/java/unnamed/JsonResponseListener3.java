/*
 * Turns a Volley ApiResponse3 into a ResultCallback outcome: success becomes the JSON text
 * {"status":"success"}, and failure becomes ApiError code 1000 carrying the response's errorMsg.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseListener3 implements Response.Listener {
   public final ResultCallback callback;

   public JsonResponseListener3(ResultCallback callback) {
      this.callback = callback;
   }

   public final void onResponse(Object object) {
      ApiResponse3 response = (ApiResponse3)object;
      if (response.isSuccess()) {
         JSONObject data = new JSONObject();

         try {
            data.put("status", "success");
         } catch (JSONException e) {
            // The callback still runs afterwards with whatever was added to the object.
            e.printStackTrace();
         }

         this.callback.onDone(data.toString());
      } else {
         this.callback.onError(new ApiError(1000, response.errorMsg));
      }

   }
}
