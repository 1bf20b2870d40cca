/*
 * Tracks activity lifecycle callbacks so that listeners hear when the app comes to the foreground.
 * Each created activity is held as a weak reference in activities and dropped again when it is
 * destroyed. When that list has exactly one entry after a create, each listener's onBackground is
 * called. Starts raise the static foregroundCount and stops lower it. The foreground flag turns
 * true on the first start and false again when the count returns to zero, and only the
 * false-to-true change calls onForeground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared instance, which only receives these callbacks once it is registered with the
     * Application.
     */
    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver(); // 单例变量
    /**
     * Static, unlike the rest of the state, so every instance shares it; it is changed without
     * synchronization.
     */
    public static int foregroundCount = 0; // 页面在前台的页面总数
    public final ArrayList activities = new ArrayList(); // 页面弱引用列表 销毁时回收移除
    /**
     * getAndSet in onActivityStarted means that only the start that flips this from false to true
     * notifies listeners.
     */
    public final AtomicBoolean foreground = new AtomicBoolean(false);
    /**
     * Every entry must be a ForegroundListener, or the casts in the loops throw
     * ClassCastException; null entries are skipped.
     */
    public final ArrayList listeners = new ArrayList();

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 每一个页面持有弱引用
        activities.add(new WeakReference(activity));

        // 之前页面数为0 此时加载出来第一个页面
        if (activities.size() == 1) {
            // 首个页面创建时通知所有监听
            for (Object entry : listeners) {
                // The list can read exactly one entry again later if destroys have removed every
                // earlier entry, so this can fire more than once.
                ForegroundListener listener = (ForegroundListener) entry;
                if (listener != null) {
                    listener.onBackground();
                }
            }
        }

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Stays null when no live entry matches; remove(null) below then removes nothing, because
        // only WeakReference objects are ever added.
        WeakReference weakReference = null;

        for (Object entry : this.activities) {
            // 找到销毁界面对应的弱引用
            WeakReference componentActivity = (WeakReference) entry;
            // Entries whose activity was already collected return null and never match, so they
            // stay in the list and keep counting toward its size.
            if (componentActivity.get() != null && componentActivity.get() == activity) {
                weakReference = componentActivity;
            }
        }

        // 清空弱引用
        if (weakReference != null) {
            weakReference.clear();
        }

        // 移除弱引用对象
        activities.remove(weakReference);

        // 遍历所有监听（当前无回调）
        for (Object entry : this.listeners) {
            ForegroundListener listener = (ForegroundListener) entry;
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // 统计前台页面总数
        foregroundCount++;
        // 如果应用没处在前台 则变到前台
        if (!foreground.getAndSet(true)) {
            // 遍历所有监听 通知进入前台
            for (Object entry : listeners) {
                ForegroundListener listener = (ForegroundListener) entry;
                if (listener != null) {
                    listener.onForeground();
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The count never drops below zero, so a stop with no recorded start leaves it at 0.
        // Example: start A gives 1, start B gives 2, stop A gives 1, and stop B gives 0, which
        // clears foreground.
        int count = foregroundCount;

        // 前台页面总数>0 则减1
        if (count > 0) {
            count -= 1;
            foregroundCount = count;
        }

        // 如果应用在前台 且 前台页面总数等于0 则执行
        if (foreground.get() && foregroundCount == 0) {
            foreground.set(false);
            Iterator it = listeners.iterator();

            // 遍历所有监听（当前无回调）
            while (it.hasNext()) {
                ForegroundListener listener = (ForegroundListener) it.next();
            }
        }
    }
}
