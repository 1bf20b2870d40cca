/*
 * Click listener that dismisses its dialog, whatever action value it holds, and then passes the
 * clicked view to SensorsDataAutoTrackHelper for click tracking.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DismissClickListener implements View.OnClickListener {
	public final android.content.DialogInterface dialog;
	public final int action;

	public DismissClickListener(android.content.DialogInterface dialog, int i) {
		this.action = i;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (action == 0) {
			dialog.dismiss();
		} else {
			dialog.dismiss();
		}
	    SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
