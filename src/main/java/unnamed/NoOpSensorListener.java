/*
 * A sensor listener whose two callbacks do nothing, so registering it has no effect on any reading
 * or accuracy change.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class NoOpSensorListener implements SensorEventListener {

    @Override
    public final void onSensorChanged(SensorEvent event) {
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
