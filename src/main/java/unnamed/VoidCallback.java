/*
 * A callback taking no arguments and returning nothing, through call.
 */
package unnamed;

/**
 * 回调接口
 */
public interface VoidCallback {
    void call();
}
