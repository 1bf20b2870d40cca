package unnamed;

import android.util.Log;

import com.alibaba.sdk.android.httpdns.ILogger;

/** Writes the HTTPDNS SDK's log lines to the device log. */
public final class DnsLogger implements ILogger {
    @Override
    public void log(String message) {
        Log.d("HttpDns", message);
    }
}
