package unnamed;

/** Told when the soft keyboard shows or hides over a layout that adjusts to it. */
public interface AdjustStatusListener {
    void onAdjustStatusChanged(boolean keyboardVisible);
}
