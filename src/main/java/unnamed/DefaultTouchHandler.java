/*
 * Reports the inherited changed flag as the running state and ignores all four arguments.
 */
package unnamed;

import android.view.View;

public final class DefaultTouchHandler extends Oscillator {
    @Override
    public final boolean isRunning(float f, long j, MultiTypeHandler multiTypeHandler, View view) {
        return this.changed;
    }
}
