/*
 * When a dialog closes while the shared flag is still false, delivers null to the callback so its
 * caller still gets an answer.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

public final class DismissListener2 implements DialogInterface.OnDismissListener {
	/**
	 * A single-element array, so a write to element 0 made elsewhere after construction is visible
	 * when the dialog is dismissed.
	 */
	public final boolean[] dismissed;
	public final ValueCallback callback;

	public DismissListener2(boolean[] dismissed, ValueCallback valueCallback) {
		this.dismissed = dismissed;
		this.callback = valueCallback;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (!dismissed[0]) {
			callback.onReceiveValue(null);
		}
	}
}
