/*
 * Filters image URLs on a new background thread and keeps at most three whose real pixel size is
 * at least 150 on both sides. It then returns the survivors to the listener on the Android main
 * thread. Each URL is probed once: only the image header is read over HTTP, and the verdict goes
 * into a static cache shared by every caller. Later calls answer from that cache without any
 * network work until clearCache empties it.
 */
package com.evnotia.module.post.view;

import android.graphics.BitmapFactory;
import android.util.Log;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImgLegalCheckHelper {
    /**
     * URL to verdict, where true keeps the image and false drops it. It is synchronized because
     * background filter threads from overlapping calls may read and write it at the same time.
     */
    private static final Map<String, Boolean> resultCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * 从图片集中筛选出可用的的图片
     *
     * @param images   图片地址集
     * @param listener 异步回调
     */
    public static void filterLegalPics(List<String> images, OnFinishedListener listener) {
        // A null or empty input answers at once on the caller's thread with an empty list, and no
        // thread is started.
        if (images == null || images.isEmpty()) {
            if (listener != null) {
                listener.onFinished(Collections.emptyList());
            }
            return;
        }
        // filterPics runs on a fresh thread per call, and the result is delivered on the main
        // thread so the listener can touch views.
        Single.create((SingleOnSubscribe<List<String>>) emitter -> filterPics(images, emitter))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> legalPics) {
                        if (listener != null) {
                            listener.onFinished(legalPics);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    /**
     * Walks the URLs in input order and stops at three kept images, so later URLs are never
     * probed. For example, with five URLs where the first, third and fourth pass, the fifth is
     * never fetched.
     */
    private static void filterPics(List<String> images, SingleEmitter<List<String>> emitter) throws Exception {
        final List<String> legalPics = new ArrayList<>(3);
        long startTime = System.currentTimeMillis();
        for (String imageUrl : images) {
            // 最多取 3 张图片
            if (legalPics.size() >= 3) {
                break;
            }
            // A cached false skips the URL with no network request, and a cached true adds it.
            // Either way the loop moves on.
            Boolean cachedResult = resultCache.get(imageUrl);
            if (cachedResult != null) {
                if (cachedResult) {
                    legalPics.add(imageUrl);
                }
                continue;
            }
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                final URL url = new URL(imageUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Only the connect phase is bounded, at 500 ms.
                conn.setConnectTimeout(500);
                is = conn.getInputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Makes decodeStream read just the header to fill outWidth and outHeight, without
                // allocating pixels. If decoding fails, both stay at -1 and the image is dropped.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                // 原始大小小于指定值的图片, 移除
                boolean needRemove = options.outWidth < 150 || options.outHeight < 150;
                if (!needRemove) {
                    legalPics.add(imageUrl);
                }
                // Both outcomes are cached, but a URL whose fetch throws is neither kept nor
                // cached, so it is probed again on the next call.
                resultCache.put(imageUrl, !needRemove);
            } catch (Exception e) {
            } finally {
                // The stream is closed before disconnect, and a failing close is ignored so
                // disconnect still runs.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // Logs the elapsed milliseconds for the whole pass, cache hits included.
        Log.e("ImgLegalCheckHelper", "filterAndShowPics: " + (System.currentTimeMillis() - startTime));
        emitter.onSuccess(legalPics);
    }

    /**
     * Forgets every verdict, so the next filter call probes each URL over the network again.
     */
    public static void clearCache() {
        resultCache.clear();
    }

    /**
     * Receives the kept URLs, up to three and in input order, on the main thread.
     */
    public interface OnFinishedListener {
        void onFinished(List<String> legalPics);
    }
}
