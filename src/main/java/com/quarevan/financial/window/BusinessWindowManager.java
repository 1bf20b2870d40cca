/*
 * Keeps one shared priority level so that only windows ranked above the last shown one may appear;
 * updateLevel records a shown type and reset returns the level to 0.
 */
package com.quarevan.financial.window;

public class BusinessWindowManager {

    private static BusinessWindowManager instance = new BusinessWindowManager();

    public static BusinessWindowManager getInstance() {
        return instance;
    }

    private int windowLevel;

    public boolean canShow(BusinessWindowType type) {
        if (type == null) {
            return false;
        }
        // The comparison is strict, so after UpdateDialog sets the level to 100, no listed type
        // can show until reset.
        return windowLevel < type.getPriority();
    }

    public void updateLevel(BusinessWindowType type) {
        if (type == null) {
            return;
        }

        windowLevel = type.getPriority();
    }

    public void reset() {
        windowLevel = 0;
    }

}
