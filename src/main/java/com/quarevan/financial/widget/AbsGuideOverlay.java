package com.quarevan.financial.widget;

/**
 * A guide drawn over a page: shown, then dismissed.
 */
public interface AbsGuideOverlay {
    void show();

    void dismiss();
}
