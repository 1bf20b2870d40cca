package unnamed;

import com.android.volley.Response;

/** The server's answer to a logout; the session is already cleared on the device, so nothing is left to do. */
public final class LogoutListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
    }
}
