package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A login captcha image that fails to load leaves the old image; a tap on it loads again. */
public final class CaptchaImageOptions implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
