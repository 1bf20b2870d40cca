/*
 * WebView value callback that accepts a Boolean result and ignores it.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class BooleanCallback implements ValueCallback<Boolean> {
    @Override
    public void onReceiveValue(Boolean value) {
    }
}
