/*
 * Forwards each boolean WebView result to handleResult, whose body is empty here.
 */
package com.jalvotra.financessdk;

import android.webkit.ValueCallback;

final class JalvotraHelperCallback implements ValueCallback<Boolean> {
    @Override
    public void onReceiveValue(Boolean isSuccess) {
        handleResult(isSuccess);
    }

    public void handleResult(Boolean isSuccess) {

    }
}
