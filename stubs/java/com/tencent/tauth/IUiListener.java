// Stand-in for the QQ Connect SDK (not served by any registry): the members the app calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** Newer SDKs add warnings; older listeners ignore them. */
    default void onWarning(int code) {
    }
}
