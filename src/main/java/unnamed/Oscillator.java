/*
 * Base for a periodic value. An easing curve yields amplitude, frequency and offset for a
 * position. computeValue advances a phase by elapsed time times frequency, records it per view and
 * property in the handler's target map, and returns a sine wave around the offset. Subclasses
 * supply isRunning.
 */
package unnamed;

import android.view.View;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;

public abstract class Oscillator {

	public ValueCurve easing;
	public long lastTime;
	public String property;
	public float phase;
	public boolean changed = false;
	public final float[] values = new float[3];

	public Oscillator() {
		float[][] table = new float[10][3];
		// NaN marks an unset phase; the first computeValue seeds it from the handler, or from 0 if
		// that is NaN too.
		this.phase = Float.NaN;
	}

	public abstract boolean isRunning(float f, long time, MultiTypeHandler multiTypeHandler, View view);

	public void onType(int i) {
	}

	public final float computeValue(float f, long time, MultiTypeHandler multiTypeHandler, View view) {
		this.easing.getValues(f, this.values);
		float frequency = this.values[1];
		// Zero frequency gives a flat wave: the offset is returned and changed is cleared.
		if (frequency == 0.0f) {
			this.changed = false;
			f = this.values[2];
		} else {
			if (Float.isNaN(this.phase) && Float.isNaN(
					this.phase = multiTypeHandler.getTransitionValue(view, this.property))) {
				this.phase = 0.0f;
			}
			double previous = (double)this.phase;
			double elapsed = (double)(time - this.lastTime);
			double rate = (double)frequency;
			// Time is in nanoseconds and the phase wraps by 1: from phase 0.7 at frequency 2 with
			// 250,000,000 ns elapsed, 0.5 + 0.7 = 1.2 becomes 0.2.
			float newPhase = (float)((elapsed * 1.0E-9d * rate + previous) % 1.0d);
			this.phase = newPhase;
			String key = this.property;
			if (!((HashMap) multiTypeHandler.target).containsKey(
					view)) {
				HashMap hashMap = new HashMap<String, float[]>();
				hashMap.put(key, new float[]{newPhase});
				((HashMap)multiTypeHandler.target).put(view, hashMap);
			} else {
				HashMap viewValues = (HashMap) ((HashMap) multiTypeHandler.target).get(view);
				if (!viewValues.containsKey(key)) {
					viewValues.put(key, new float[] { newPhase });
					((HashMap)multiTypeHandler.target).put(view, viewValues);
				} else {
					float[] stored = (float[]) viewValues.get(key);
					// An empty stored array is grown to one slot so index 0 can be written.
					if (stored.length <= 0) {
						stored = Arrays.copyOf(stored, 1);
					}
					stored[0] = newPhase;
					viewValues.put(key, stored);
				}
			}
			this.lastTime = time;
			float amplitude = this.values[0];
			// A phase of 1 is a full turn: phase 0.25 with amplitude 3 and offset 1 gives sin(π/2)
			// * 3 + 1 = 4.
			float angle = (this.phase * 6.2831855f);
			f = (float) Math.sin(angle) * amplitude + this.values[2];
			if (amplitude != 0.0f || frequency != 0.0f) {
				this.changed = true;
			}
		}
		return f;
	}

	@Override
	public final String toString() {
		DecimalFormat decimalFormat = new DecimalFormat("##.##");
		return this.property;
	}
}
