/*
 * Picks at most three URLs from a list whose images are at least 150 by 150 pixels. Each unknown
 * URL is probed over HTTP and its verdict is stored in PostStore.cache. The result goes to the
 * downstream observer once, unless the downstream was already disposed. The probes run
 * synchronously, so this must not run on the main thread.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ValidImageUrlFilter {
    public final List urls;

    public ValidImageUrlFilter(List urls) {
        this.urls = urls;
    }

    public void loadValidImages(SourceDisposable downstream) {
        ArrayList<String> source = new ArrayList<>(3);
        System.currentTimeMillis();

        for (String url : (List<String>) this.urls) {
            // Stops at three matches, so later URLs are not probed.
            if (source.size() >= 3) {
                break;
            }

            // A cached verdict skips the network; only true verdicts add the URL.
            Boolean isValid = (Boolean) PostStore.cache.get(url);
            if (isValid != null) {
                if (isValid) {
                    source.add(url);
                }
                continue;
            }

            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) (new URL(url)).openConnection();
                connection.setConnectTimeout(500);
                InputStream inputStream = connection.getInputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                boolean tooSmall = true;
                // Bounds-only decoding reads the image size without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                if (options.outWidth >= 150 && options.outHeight >= 150) {
                    tooSmall = false;
                }

                if (!tooSmall) {
                    source.add(url);
                }

                // Exceptions thrown earlier skip this put, so those URLs stay uncached and are
                // probed again on the next call.
                PostStore.cache.put(url, !tooSmall);
            } catch (Exception e) {

            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        System.currentTimeMillis();
        // 未被 dispose 时才把结果交给下游
        Object current = downstream.get();
        dt disposed = dt.DISPOSED;
        if (current != disposed) {
            // getAndSet lets delivery happen at most once even if dispose races with the check
            // above. The replaced value is disposed after onSuccess, even when onSuccess throws.
            ct preUseValue = (ct) downstream.getAndSet(disposed);
            if (preUseValue != disposed) {
                hh1 observer = downstream.source;

                try {
                    observer.onSuccess(source);
                } finally {
                    if (preUseValue != null) {
                        preUseValue.dispose();
                    }
                }
            }
        }
    }
}
