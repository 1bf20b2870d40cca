/*
 * Dialog click handler that passes the input field's current text to the holder's confirmWith
 * whichever button fired, then records the click with the autotrack helper.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class InputDialogListener implements DialogInterface.OnClickListener {

	public final WrapperHolder listener;
	public final EditText input;

	public InputDialogListener(WrapperHolder listener, EditText input) {
		this.listener = listener;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String name = input.getText().toString();
		listener.confirmWith(name);

		// Runs after confirmWith, so an exception thrown there skips the tracking.
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}
}
