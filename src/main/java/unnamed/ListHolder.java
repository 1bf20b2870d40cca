/*
 * Pairs a TaskHandler with a new, empty, mutable list owned by this holder.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    public final TaskHandler source;
    public final ArrayList items;

    public ListHolder(TaskHandler source) {
        this.source = source;
        this.items = new ArrayList<>();
    }
}
