/*
 * Forwards a click to onAllow on the listener held by its dialog field, then reports the click.
 * Both fields must be set first.
 */
package com.quarevan.financial.widget.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PhotoPermissionAllowListener implements View.OnClickListener {
  PhotoPermissionDialog dialog;

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    dialog.listener.onAllow();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
