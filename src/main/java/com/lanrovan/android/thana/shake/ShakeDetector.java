package com.lanrovan.android.thana.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 监听shake事件
 */

public class ShakeDetector implements SensorEventListener {

    // Tuning constants.

    public static int defaultThreshold = 30; // Default for unspecified threshold.

    /**
     * The purge never drops the queue below this many samples, so a shake is always judged on at
     * least four readings.
     */
    private static final int SAMPLE_SIZE = 4; // Number of samples for evaluation of possible shake.
    /**
     * 250 ms in nanoseconds, the minimum span from the oldest to the newest sample.
     */
    private static final long MIN_SAMPLE_DURATION_NS = 250 * 1000 * 1000L; // Minimum duration of possible shake.
    /**
     * 500 ms in nanoseconds; older samples are purged only while at least SAMPLE_SIZE remain.
     */
    private static final long SAMPLE_LINGER_NS = 500 * 1000 * 1000L; // If samples are this old they are discarded.

    // Android services.

    private SensorManager sensorManager;
    private Sensor sensor;

    // Listener and dependent state.

    private Listener listener;
    /**
     * Compared against the squared magnitude, so 30 means a squared magnitude above 900.
     */
    private int threshold = defaultThreshold;

    // State for detecting shakes.

    private final SampleQueue samples = new SampleQueue();

    /**
     * Register with Application event callbacks to respond to shaking.
     *
     * @param context  an Android context
     * @param listener until {@link #unregister()} is called
     * @return true if the device supports this functionality.
     */
    public boolean register(final Context context, final Listener listener) {
        // The listener is replaced even when already running, so the latest registration receives
        // shakes.
        this.listener = listener;
        if (sensor != null) {
            return true; // Already running.
        }

        SensorManager manager = getSensorManager(context);
        sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager = manager;
            // SENSOR_DELAY_FASTEST gives the densest samples within the 250 ms window.
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }

        // False when the device has no accelerometer; sensor stays null, so a later call tries
        // again.
        return sensor != null;
    }

    private SensorManager getSensorManager(Context context) {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Unregister with Application event callbacks.
     */
    public void unregister() {
        listener = null;
        if (sensor != null) {
            // Stale samples would otherwise join readings from the next registration and could
            // trigger a false shake.
            samples.clear(); // Clear state of old samples on unregister.
            sensorManager.unregisterListener(this, sensor);
            sensorManager = null;
            sensor = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // Nothing to do here.
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Shake detection.
        boolean accelerating = exceedsThreshold(event);
        long timestamp = event.timestamp;
        samples.add(timestamp, accelerating);

        // Check if our sample contains evidence of a shake event.
        if (samples.isShaking()) {
            // Clearing makes one shake fire once; the next detection needs a full new window of
            // samples.
            samples.clear();
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    private boolean exceedsThreshold(SensorEvent event) {
        float[] values = event.values;
        float ax = values[0], ay = values[1], az = values[2];
        // Squared magnitude avoids a square root; for example (20, 20, 10) gives 400 + 400 + 100 =
        // 900, which does not exceed 30 * 30.
        double a2 = ax * ax + ay * ay + az * az;
        return a2 > threshold * threshold;
    }

    /**
     * Listens for shaking events.
     */
    public interface Listener {
        void onShake();
    }

    /**
     * A time-sorted queue of acceleration samples for detecting shakes. Expired
     * samples are automatically purged based on the effective window size for detection.
     */
    static class SampleQueue {

        /**
         * Samples move between this queue and the pool through the same next field, so a sample is
         * in at most one of them.
         */
        private final SamplePool pool = new SamplePool();

        private Sample oldest;
        private Sample newest;
        private int sampleCount;
        /**
         * Number of queued samples with accelerating set; kept in step with sampleCount by add and
         * purge.
         */
        private int moveCount;

        /**
         * Adds a sample.
         *
         * @param timestamp    in nanoseconds of sample
         * @param accelerating true if the values contained in the sample are above threshold
         */
        void add(long timestamp, boolean accelerating) {
            // Purge samples that proceed window.
            purge(timestamp - SAMPLE_LINGER_NS);

            // Add the sample to the queue.
            Sample added = pool.obtain();
            added.timestamp = timestamp;
            added.accelerating = accelerating;
            added.next = null;
            if (newest != null) {
                newest.next = added;
            }
            newest = added;
            if (oldest == null) {
                oldest = added;
            }

            // Update state.
            sampleCount++;
            if (accelerating) {
                moveCount++;
            }
        }

        /**
         * Removes all samples from this queue.
         */
        void clear() {
            while (oldest != null) {
                Sample removed = oldest;
                oldest = removed.next;
                pool.recycle(removed);
            }
            newest = null;
            sampleCount = 0;
            moveCount = 0;
        }

        /**
         * Purge samples with a timestamp before the specified time.
         *
         * @param time The oldest time that can be maintained in the sample queue.
         */
        void purge(long time) {
            // Subtracting before comparing keeps the test correct even if nanosecond timestamps
            // wrap around.
            while (sampleCount >= SAMPLE_SIZE && oldest != null && time - oldest.timestamp > 0) {
                Sample removed = oldest;
                if (removed.accelerating) {
                    moveCount--;
                }
                sampleCount--;

                oldest = removed.next;
                // Keeps newest consistent when the queue becomes empty.
                if (oldest == null) {
                    newest = null;
                }
                pool.recycle(removed);
            }
        }

        /**
         * Returns true if the samples span the minimum duration and at least 3/4 of those
         * samples are above threshold.
         *
         * @return true if shaking has been detected.
         */
        boolean isShaking() {
            // (n >> 1) + (n >> 2) is about three quarters of n rounded down: 4 samples need 3
            // moving, 7 need 4, 10 need 7.
            return newest != null
                    && oldest != null
                    && newest.timestamp - oldest.timestamp >= MIN_SAMPLE_DURATION_NS
                    && moveCount >= (sampleCount >> 1) + (sampleCount >> 2);
        }
    }

    /**
     * A single sample.
     */
    static class Sample {
        /**
         * Time sample was taken in nanoseconds.
         */
        long timestamp;

        /**
         * Acceleration exceeds the threshold.
         */
        boolean accelerating;

        /**
         * Next sample in the queue or pool.
         */
        Sample next;
    }

    /**
     * Pools samples. Avoids garbage collection.
     */
    static class SamplePool {
        /**
         * A singly linked free list; obtain and recycle are last in, first out, with no upper
         * bound on size.
         */
        private Sample head;

        /**
         * Returns a recycled sample, or if none are available a newly created one.
         */
        Sample obtain() {
            Sample sample = head;
            if (sample == null) {
                sample = new Sample();
            } else {
                head = sample.next;
            }
            return sample;
        }

        /**
         * Returns a recycled sample to the pool.
         */
        void recycle(Sample sample) {
            sample.next = head;
            head = sample;
        }
    }
}
