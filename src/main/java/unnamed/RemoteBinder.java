package unnamed;

import android.content.Intent;
import android.os.IBinder;

/**
 * Supplies the Binder for a bind intent, with a separate release step.
 */
public interface RemoteBinder {
    /**
     * 根据绑定意图返回 Binder
     *
     * @param intent 绑定意图
     * @return Binder
     */
    IBinder onBind(Intent intent);

    void release();
}
