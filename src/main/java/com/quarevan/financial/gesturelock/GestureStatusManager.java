/*
 * Process-wide flag holder: one instance is created eagerly, and its enabled flag starts true and
 * changes only through setEnabled.
 */
package com.quarevan.financial.gesturelock;

public class GestureStatusManager {

    private static GestureStatusManager instance = new GestureStatusManager();
    /**
     * FinanceCallbackImp.openGestureLock sets this to true before it starts the gesture screen.
     */
    private boolean enabled = true;

    private GestureStatusManager() {
    }

    public static GestureStatusManager getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
