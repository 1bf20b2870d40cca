package unnamed;

/**
 * Told the new visible height of a pull-to-refresh header while it is pulled.
 */
public interface OnSizeChangeListener {
    void onSizeChanged(int size);
}
