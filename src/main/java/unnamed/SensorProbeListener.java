package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** Registered only to probe whether a sensor may be used; it ignores every reading. */
public final class SensorProbeListener implements SensorEventListener {
    public static final SensorProbeListener INSTANCE = new SensorProbeListener();

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
