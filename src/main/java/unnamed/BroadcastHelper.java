package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * In-process broadcasts (a per-application local broadcast manager) plus the MD5 and file-name
 * helpers used for cache keys, download names and request tokens.
 */
public final class BroadcastHelper {
    private static final Object LOCK = new Object();
    private static BroadcastHelper instance;

    private final LocalBroadcastManager manager;

    private BroadcastHelper(Context appContext) {
        this.manager = LocalBroadcastManager.getInstance(appContext);
    }

    /**
     * The shared helper, bound to the application context of the first caller.
     */
    public static BroadcastHelper getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new BroadcastHelper(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Registers a receiver for local broadcasts matching the filter.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /**
     * Removes every registration of the receiver.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /**
     * Queues the intent for the matching receivers, which run on the main thread. Returns whether
     * any receiver matched.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the text.
     */
    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int v = b & 0xff;
                if (v < 0x10) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A stable file-name-safe key for a URL: its MD5 in hex.
     */
    public static String hash(String url) {
        return digest(url);
    }

    /**
     * The cache file name for a URL: the hash codes of its first and second halves, joined.
     */
    public static String toCacheFileName(String url) {
        int half = url.length() / 2;
        return String.valueOf(url.substring(0, half).hashCode())
                + String.valueOf(url.substring(half).hashCode());
    }
}
