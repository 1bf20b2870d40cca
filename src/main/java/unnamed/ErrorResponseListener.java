/*
 * Forwards a Volley error to the BitmapLoadCallback's onFailure; with a null callback the error is
 * dropped.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener implements Response.ErrorListener {
  public final BitmapLoadCallback callback;

  public ErrorResponseListener(BitmapLoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    BitmapLoadCallback callback = this.callback;
    if (callback != null) callback.onFailure(error);
  }
}
