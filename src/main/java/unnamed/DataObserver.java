package unnamed;

/**
 * Only onStateRestorationPolicyChanged has a default no-op. Every change callback must be
 * implemented.
 */
public abstract class DataObserver {
    public abstract void onChanged();

    public abstract void onItemRangeChanged(int i, int i2, Object obj);

    public abstract void onItemRangeInserted(int i, int i2);

    public abstract void onItemRangeMoved(int i, int i2, int i3);

    public abstract void onItemRangeRemoved(int i, int i2);

    public void onStateRestorationPolicyChanged() {
    }
}
