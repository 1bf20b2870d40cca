/*
 * Click handler whose kinds 0 to 3 each pass the clicked view to the auto-track helper's
 * trackViewOnClick; any other kind falls into the default branch and records no click at all.
 */
package unnamed;

import android.view.View;

import com.quarevan.financial.activity.SystemToolsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TrackingClickListener implements View.OnClickListener {
    public final int kind;

    public TrackingClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 2:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 3:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                // 只读取 SystemToolsActivity 的静态字段
                int value = SystemToolsActivity.defaultValue;
        }
    }
}
