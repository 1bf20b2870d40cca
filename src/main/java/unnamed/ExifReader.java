package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.provider.CalendarContract;

import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.activity.GuideActivity;
import com.quarevan.financial.activity.PermissionActivity;
import com.quarevan.financial.activity.VisitorNoNetAct;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * One object for several small roles, picked by kind: a probe that a permission really works
 * (0 calendar, 1 camera), the HTTP cookie jar over the web view's cookies (5), the guide
 * screen's answer to the privacy-policy dialog (10) and a big-endian reader of an image stream
 * (11). The target is the role's subject.
 */
public final class ExifReader implements CookieJar, DialogListener {
    /** Lock guarding the creation of shared HTTP clients. */
    public static final Object lock = new Object();

    public final int kind;
    public final Object target;
    /** The web view whose settings this wraps, when used as settings. */
    public Object webView;
    /** Kind 11: the image stream read. */
    public final Object stream;

    public ExifReader(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.stream = kind == 11 ? target : null;
    }

    /** The calendar probe for the context. */
    public ExifReader(Context context) {
        this(context, 0);
    }

    /**
     * Whether the permission really works: kind 1 opens and releases the camera, any other kind
     * queries the calendars.
     */
    public boolean checkAvailable() {
        if (kind == 1) {
            Camera camera = null;
            try {
                camera = Camera.open();
                return true;
            } catch (RuntimeException e) {
                return false;
            } finally {
                if (camera != null) {
                    camera.release();
                }
            }
        }
        try (Cursor cursor = ((Context) target).getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Kind 11: the next two bytes as an unsigned big-endian number. */
    public int getUInt16() throws IOException {
        java.io.InputStream in = (java.io.InputStream) stream;
        return (in.read() << 8 & 0xFF00) | (in.read() & 0xFF);
    }

    /** Kind 11: skips up to the count of bytes; the number skipped, less only at the stream's end. */
    public long skip(long count) throws IOException {
        java.io.InputStream in = (java.io.InputStream) stream;
        long left = count;
        while (left > 0) {
            long skipped = in.skip(left);
            if (skipped > 0) {
                left -= skipped;
            } else if (in.read() == -1) {
                break;
            } else {
                left--;
            }
        }
        return count - left;
    }

    /** Kind 5: stores the response's cookies in the web view cookie store. */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<String> values = new ArrayList<>();
        for (Cookie cookie : cookies) {
            values.add(cookie.toString());
        }
        try {
            ((CookieHandler) target).put(url.uri(), Collections.singletonMap("Set-Cookie", values));
        } catch (IOException ignored) {
            // the cookies are dropped
        }
    }

    /** Kind 5: the web view's cookies for the request's URL. */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Map<String, List<String>> headers;
        try {
            headers = ((CookieHandler) target).get(url.uri(), new HashMap<String, List<String>>());
        } catch (IOException e) {
            return Collections.emptyList();
        }
        List<Cookie> cookies = new ArrayList<>();
        List<String> values = headers.get("Cookie");
        if (values != null) {
            for (String header : values) {
                for (String pair : header.split(";")) {
                    Cookie cookie = Cookie.parse(url, pair.trim());
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
            }
        }
        return cookies;
    }

    /**
     * Kind 10: the privacy policy was accepted on the guide screen; record it, start the business
     * SDKs and go on to permissions.
     */
    @Override
    public void onConfirm() {
        GuideActivity guide = (GuideActivity) target;
        Dialogs.prepare();
        // as after the login screen's consent
        SdkInitHelperNew.initBusinessSdk(guide.getApplicationContext());
        SdkInitHelperNew.initOnSplashPage();
        SdkInitHelperNew.initOnMainPage();
        EmptyRunnable.putCacheBoolean("is_guide_showed", true);
        Activity activity = guide;
        activity.startActivity(new Intent(activity, PermissionActivity.class).putExtra("from", "GuideScreen"));
        guide.finish();
    }

    /** Kind 10: the privacy policy was refused on the guide screen; continue as a visitor. */
    @Override
    public void onCancel() {
        GuideActivity guide = (GuideActivity) target;
        guide.startActivity(new Intent(guide, VisitorNoNetAct.class));
        guide.finish();
    }
}
