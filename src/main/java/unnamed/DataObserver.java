/*
 * Abstract listener for changes to list data. Subclasses must handle a full change and ranged
 * changes, inserts, moves and removals, while the restoration policy hook does nothing by default.
 */
package unnamed;

public abstract class DataObserver {
    public abstract void onChanged();

    public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    public abstract void onItemRangeInserted(int positionStart, int itemCount);

    public abstract void onItemRangeMoved(int fromPosition, int toPosition, int itemCount);

    public abstract void onItemRangeRemoved(int positionStart, int itemCount);

    public void onStateRestorationPolicyChanged() {
    }
}
