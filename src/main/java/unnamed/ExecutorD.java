package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * A small object whose role is chosen by kind. Kind 7: the callback a hive request starts with,
 * which drops both the result and the error.
 */
public final class ExecutorD implements ResponseCallback2 {
    public final int kind;
    public final Object target;

    public ExecutorD(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public ExecutorD(Object target) {
        this.kind = -1;
        this.target = target;
    }

    @Override
    public void onError2(WacError wacError) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
