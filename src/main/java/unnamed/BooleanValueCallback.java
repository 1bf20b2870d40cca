/*
 * Receives a WebView callback value and casts it to Boolean, so a result of any other type throws
 * ClassCastException.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.quarevan.financial.activity.SystemToolsActivity;

public final class BooleanValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object result) {
        Boolean bool = (Boolean) result;
        int value = SystemToolsActivity.defaultValue;
    }
}
