/*
 * Keeps process-wide Volley request queues: an OkHttp-backed normal queue used as the default, two
 * heavy-traffic queues for long uploads and downloads, and separately created queues tracked
 * through weak references. Each heavy-traffic queue is a MonitoringRequestQueue that records its
 * pending requests. When it has been idle for longer than HEAVY_TRAFFIC_KEEP_LIVE_TIME, a runnable
 * posted to a main-looper Handler stops it and nulls its field, so the next getter call builds and
 * starts a new one. Creating, stopping and replacing the static queue fields happens under
 * mQueueEditLock. Normal queues are DestructRequestQueue instances, which reject DownloadRequest
 * and MultiPartRequest.
 */
package com.lanrovan.lib.wacvolley;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.lanrovan.lib.wacvolley.toolbox.DownloadRequest;
import com.lanrovan.lib.wacvolley.toolbox.HeavyTrafficHurlStack;
import com.lanrovan.lib.wacvolley.toolbox.HeavyTrafficNetwork;
import com.lanrovan.lib.wacvolley.toolbox.MultiPartRequest;
import com.lanrovan.lib.wacvolley.toolbox.OKHttpHeavyTrafficHurlStack;
import com.lanrovan.lib.wacvolley.toolbox.OKHttpStack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppContext;

/**
 * 网络请求联网
 */
public class VolleyTools {

    /**
     * 线程同步
     */
    private static final byte[] mQueueEditLock = new byte[0];

    /**
     * 默认队列
     */
    private static RequestQueue mDefaultQueue;

    /**
     * 重流量队列
     */
    private static volatile MonitoringRequestQueue mHeavyTrafficQueue;

    /**
     * 重流量队列，使用了okhttp
     */
    private static volatile MonitoringRequestQueue okHeavyTrafficQueue;

    /**
     * 当前使用的队列
     */
    private static RequestQueue okQueue;

    /**
     * 缓存目录
     */
    private static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * Holds queues made by newRequestQueue so that reset can cancel and stop the ones still
     * reachable without keeping them alive; it is guarded by its own monitor, not mQueueEditLock.
     */
    private static final List<WeakReference<RequestQueue>> mQueueWRList = new ArrayList<WeakReference<RequestQueue>>();

    /**
     * 重流量队列的可存活时间
     */
    private static final int HEAVY_TRAFFIC_KEEP_LIVE_TIME = 1000 * 20;

    /**
     * 停止重流量队列
     */
    private static Runnable stopHeavyTrafficQueueRunnable = new Runnable() {
        @Override
        public void run() {
            // Dropping any pending copy first means at most one check stays scheduled, because the
            // finish listener and the getter can each post this runnable.
            getHandler().removeCallbacks(this);
            synchronized (mQueueEditLock) {
                // The queue is stopped only when it holds no request and more than 20 s have
                // passed since lastFinishTime; nulling the field lets getHeavyTrafficQueue build a
                // new one later.
                if (mHeavyTrafficQueue != null && mHeavyTrafficQueue.isCanStop()) {
                    mHeavyTrafficQueue.stop();
                    mHeavyTrafficQueue = null;
                } else if (mHeavyTrafficQueue != null && mHeavyTrafficQueue.unExistRequest()) {
                    // The queue is idle but not for long enough yet, so check again later; if
                    // requests are still pending nothing is reposted, and the finish listener
                    // schedules the check again once the set empties.
                    getHandler().postDelayed(this, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                }
            }
        }
    };

    /**
     * 停止重流量队列，使用了okhttp
     */
    private static Runnable stopOKHeavyTrafficQueueRunnable = new Runnable() {
        @Override
        public void run() {
            // Same scheduling rule as the plain heavy-traffic runnable, applied to
            // okHeavyTrafficQueue.
            getHandler().removeCallbacks(this);
            synchronized (mQueueEditLock) {
                if (okHeavyTrafficQueue != null && okHeavyTrafficQueue.isCanStop()) {
                    okHeavyTrafficQueue.stop();
                    okHeavyTrafficQueue = null;
                } else if (okHeavyTrafficQueue != null && okHeavyTrafficQueue.unExistRequest()) {
                    getHandler().postDelayed(this, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                }
            }
        }
    };

    /**
     * 主线程handler
     */
    private static Handler mHandler;

    /**
     * Returns when what is true and otherwise throws AssertionError carrying msg; the getters use
     * it to require a context.
     */
    private static void assertion(boolean what, String msg) {
        if (what) {
            return;
        }
        throw new AssertionError(msg);
    }

    /**
     * Every queue getter asserts that this is non-null before it builds anything.
     */
    public static Context getContext() {
        return AppContext.getInstance().getContext();
    }

    /**
     * Returns the OkHttp queue from getOkQueue, not mDefaultQueue, which only reset assigns.
     */
    public static RequestQueue getDefaultRequestQueue() {
        return getOkQueue();
    }

    /**
     * The Handler is bound to the main looper, so the delayed stop runnables run on the main
     * thread.
     */
    private synchronized static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getContext().getMainLooper());
        }
        return mHandler;
    }

    /**
     * 重流量、需要很长时间连接的请求队列，例如：
     * 1、文件上传，需要较长时间
     * 2、文件下载，需要较长时间
     *
     * @return 重流量型队列
     */
    public static RequestQueue getHeavyTrafficQueue() {
        Context context = getContext();
        assertion(context != null, "VolleyTools must init!");
        // Double-checked creation: the field is volatile, and the second null test inside the lock
        // keeps two threads from each building a queue.
        if (mHeavyTrafficQueue == null) {
            synchronized (mQueueEditLock) {
                if (mHeavyTrafficQueue == null) {
                    mHeavyTrafficQueue = newHeavyTrafficRequestQueue(context, null);
                    // Registered after the queue's own tracking listener from its constructor;
                    // once a finished request leaves the set empty, the idle stop check is
                    // scheduled.
                    mHeavyTrafficQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener() {
                        @Override
                        public void onRequestFinished(Request request) {
                            // A quick exit without the lock for a callback that arrives after the
                            // queue has already been stopped.
                            if (mHeavyTrafficQueue == null) {
                                return;
                            }
                            synchronized (mQueueEditLock) {
                                if (mHeavyTrafficQueue != null && mHeavyTrafficQueue.unExistRequest()) {
                                    getHandler().postDelayed(stopHeavyTrafficQueueRunnable, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                                }
                            }
                        }
                    });
                    // Schedules a first check even when no request is ever added, so an unused
                    // queue is also stopped once it has been idle long enough.
                    getHandler().postDelayed(stopHeavyTrafficQueueRunnable, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                }
            }
        }
        // The stop runnable may have nulled the field between the creation block and this lock, so
        // the call repeats itself to build a new queue.
        synchronized (mQueueEditLock) {
            if (mHeavyTrafficQueue == null) {
                return getHeavyTrafficQueue();
            }
            // Restarting the idle clock on each fetch means the queue cannot pass isCanStop for 20
            // s after it is handed out.
            mHeavyTrafficQueue.lastFinishTime = System.currentTimeMillis();
            return mHeavyTrafficQueue;
        }
    }

    /**
     * 重流量、需要很长时间连接的请求队列，例如：
     * 1、文件上传，需要较长时间
     * 2、文件下载，需要较长时间
     *
     * @return 重流量型队列
     */
    public static RequestQueue getOKHeavyTrafficQueue() {
        Context context = getContext();
        assertion(context != null, "VolleyTools must init!");
        if (okHeavyTrafficQueue == null) {
            synchronized (mQueueEditLock) {
                if (okHeavyTrafficQueue == null) {
                    // Same lifecycle as getHeavyTrafficQueue, but it uses
                    // OKHttpHeavyTrafficHurlStack and has its own stop runnable.
                    okHeavyTrafficQueue = newHeavyTrafficRequestQueue(context, new OKHttpHeavyTrafficHurlStack());
                    okHeavyTrafficQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener() {
                        @Override
                        public void onRequestFinished(Request request) {
                            if (okHeavyTrafficQueue == null) {
                                return;
                            }
                            synchronized (mQueueEditLock) {
                                if (okHeavyTrafficQueue != null && okHeavyTrafficQueue.unExistRequest()) {
                                    getHandler()
                                            .postDelayed(stopOKHeavyTrafficQueueRunnable, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                                }
                            }
                        }
                    });
                    getHandler().postDelayed(stopOKHeavyTrafficQueueRunnable, HEAVY_TRAFFIC_KEEP_LIVE_TIME);
                }
            }
        }
        synchronized (mQueueEditLock) {
            if (okHeavyTrafficQueue == null) {
                return getOKHeavyTrafficQueue();
            }
            okHeavyTrafficQueue.lastFinishTime = System.currentTimeMillis();
            return okHeavyTrafficQueue;
        }
    }

    public static RequestQueue getOkQueue() {
        Context context = getContext();
        assertion(context != null, "VolleyTools must init!");

        // Created once under the lock and never stopped here; -1 selects the DiskBasedCache
        // default size.
        synchronized (mQueueEditLock) {
            if (okQueue == null) {
                okQueue = newNormalRequestQueue(context, new OKHttpStack(), -1);
            }
        }

        return okQueue;
    }

    /**
     * 重流量、需要很长时间连接的请求队列，例如：
     * 1、文件上传，需要较长时间
     * 2、文件下载，需要较长时间
     */
    private static MonitoringRequestQueue newHeavyTrafficRequestQueue(Context context, HttpStack stack) {
        // Both builders use the same "volley" folder under the app cache directory.
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        try {
            String packageName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        // A null stack falls back to HeavyTrafficHurlStack; getOKHeavyTrafficQueue passes the
        // OkHttp variant instead.
        if (stack == null) {
            stack = new HeavyTrafficHurlStack();
        }

        // 针对重流量型连接方式做一次网络代理
        Network network = new HeavyTrafficNetwork(stack);

        MonitoringRequestQueue queue = new MonitoringRequestQueue(new DiskBasedCache(cacheDir), network);
        // start launches the dispatchers; the override in MonitoringRequestQueue also stamps
        // lastFinishTime so the idle clock begins here.
        queue.start();

        return queue;
    }

    /**
     * 轻量级、不需要长时间连接的请求队列，例如：
     * 1、图片接口
     * 2、登录接口
     */
    private static RequestQueue newNormalRequestQueue(Context context, HttpStack stack, int diskCacheMaxSize) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        try {
            String packageName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        if (stack == null) {
            stack = new HurlStack();
        }

        Network network = new BasicNetwork(stack);

        RequestQueue queue = null;
        // Any value of -1 or less keeps the DiskBasedCache default limit; other values are passed
        // through as the cache limit.
        if (diskCacheMaxSize <= -1) {
            queue = new DestructRequestQueue(new DiskBasedCache(cacheDir), network);
        } else {
            queue = new DestructRequestQueue(new DiskBasedCache(cacheDir, diskCacheMaxSize), network);
        }

        queue.start();
        return queue;
    }

    /**
     * Creates a default instance of the worker pool and calls
     * {@link RequestQueue#start()} on it.
     *
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue() {
        Context context = getContext();
        assertion(context != null, "VolleyTools must init!");
        // Each call builds a new HurlStack-backed queue that the caller owns, although reset still
        // stops it while it stays reachable.
        RequestQueue queue = newNormalRequestQueue(context, null, -1);

        synchronized (mQueueWRList) {
            mQueueWRList.add(new WeakReference<RequestQueue>(queue));
        }
        return queue;
    }

    /**
     * 重置，清理网络环境
     */
    public static void reset() {
        // The default queue is cancelled, stopped and replaced with a newly started one, while the
        // plain heavy-traffic queue is stopped and nulled; a stop runnable that is still pending
        // then finds null and does nothing.
        synchronized (mQueueEditLock) {
            if (mDefaultQueue != null) {
                mDefaultQueue.cancelAll(new CancelRequestFilter());
                mDefaultQueue.stop();
            }
            mDefaultQueue = newNormalRequestQueue(VolleyTools.getContext(), null, -1);
            if (mHeavyTrafficQueue != null) {
                mHeavyTrafficQueue.cancelAll(new CancelRequestFilter());
                mHeavyTrafficQueue.stop();
                mHeavyTrafficQueue = null;
            }
        }
        synchronized (mQueueWRList) {
            // Cleared references are skipped, and clearing the list afterwards means each tracked
            // queue is stopped at most once by reset.
            for (int i = 0; i < mQueueWRList.size(); i++) {
                WeakReference<RequestQueue> item = mQueueWRList.get(i);
                if (item != null) {
                    RequestQueue q = item.get();
                    if (q != null) {
                        q.cancelAll(new CancelRequestFilter());
                        q.stop();
                    }
                }
            }
            mQueueWRList.clear();
        }
    }

    /**
     * 监控的请求队列，主要用于重流量型请求队列、或者不提前销毁资源的队列
     *
     */
    public static class MonitoringRequestQueue extends RequestQueue {

        /**
         * Holds the pending requests as hex hashCode strings; add inserts an entry and the finish
         * listener removes it, and unExistRequest reads the set.
         */
        private HashSet<String> mRequestSet = new HashSet<String>();

        /**
         * Records the last start, finish or getter fetch, which serves as the idle clock for
         * isCanStop.
         */
        private long lastFinishTime = 0L;

        public MonitoringRequestQueue(Cache cache, Network network) {
            super(cache, network);
            addRequestFinishedListener(new RequestFinishedListener() {
                @Override
                public void onRequestFinished(Request request) {
                    // The request is stamped before it is removed, so by the time the set is empty
                    // the idle time already counts from this finish.
                    lastFinishTime = System.currentTimeMillis();
                    String hexHashCode = Integer.toHexString(request.hashCode());
                    synchronized (mRequestSet) {
                        mRequestSet.remove(hexHashCode);
                    }
                }
            });
        }

        @Override
        public <T> Request<T> add(Request<T> request) {
            String hexHashCode = Integer.toHexString(request.hashCode());
            synchronized (mRequestSet) {
                mRequestSet.add(hexHashCode);
            }
            return super.add(request);
        }

        /**
         * 队列空闲超过指定时间之后则停止
         *
         * @return true 能停止，false 不能停止
         */
        public boolean isCanStop() {
            // A queue that still holds requests can never stop, however long ago the last request
            // finished.
            if (!unExistRequest()) {
                return false;
            }

            // Example: lastFinishTime is 10,000 ms and now is 35,000 ms, so 25,000 > 20,000 and
            // the queue can stop; at 25,000 ms the difference is 15,000 and it cannot.
            if (Math.abs(System.currentTimeMillis() - lastFinishTime) > HEAVY_TRAFFIC_KEEP_LIVE_TIME) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void start() {
            super.start();
            // Set after super.start so the idle period is measured from the queue's launch.
            this.lastFinishTime = System.currentTimeMillis();
        }

        /**
         * 是否不存在请求接口
         *
         */
        public boolean unExistRequest() {
            synchronized (mRequestSet) {
                return mRequestSet.size() <= 0;
            }
        }

    }

    /**
     * 回收析构的 RequestQueue
     */
    public static class DestructRequestQueue extends RequestQueue {

        public DestructRequestQueue(Cache cache, Network network) {
            super(cache, network);
        }

        /**
         * 普通 Request 队列中，downloadRequest、multiPartRequest 使用 add 方法，则表明队列不正确
         *
         */
        @Override
        public <T> Request<T> add(Request<T> request) {
            // Uploads and downloads are refused here with a RuntimeException, which sends them to
            // a heavy-traffic queue instead.
            if ((request instanceof DownloadRequest) || (request instanceof MultiPartRequest)) {
                throw new RuntimeException("Heavy traffic task can't be add, you must use a HeavyTrafficQueue");
            }
            return super.add(request);
        }

    }

    public static class CancelRequestFilter implements RequestQueue.RequestFilter {

        /**
         * The constructor is private, so only VolleyTools can create this filter; apply returns
         * true, which makes cancelAll cancel every request in the queue.
         */
        private CancelRequestFilter() {
        }

        @Override
        public boolean apply(Request<?> request) {
            return true;
        }

    }

}
