package com.quarevan.financial.window;

/**
 * Higher priority wins. Windows with equal priority block each other once one has been recorded.
 */
public enum BusinessWindowType {
    UpdateDialog(100),
    AdDialog(99),
    GestureDialog(99)
    //add your own business Type (by priority), and call BusinessWindowManager.updateLevel method after windows show.
    ;

    private int priority;
    BusinessWindowType(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
