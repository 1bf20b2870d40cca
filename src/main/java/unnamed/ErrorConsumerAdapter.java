/*
 * ResultCallback base that keeps a mode fixed at construction; its onError reads mode but takes no
 * further action on the error.
 */
package unnamed;

/**
 * ResultCallback 的抽象适配类，此类提供了 ResultCallback 方法的空实现。
 */
public abstract class ErrorConsumerAdapter implements ResultCallback {

    public final int mode;

    public ErrorConsumerAdapter(int mode) {
        this.mode = mode;
    }

    private final void ignoreError(ApiError error) {
    }

    private void dropError(ApiError error) {
    }

    @Override
    public void onError(ApiError error) {
        int mode = this.mode;
    }
}
