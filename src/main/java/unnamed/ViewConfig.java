/*
 * Holds the three constructor values, a view, its settings and a count, in final fields that never
 * change after construction.
 */
package unnamed;

public final class ViewConfig {
    public final androidx.appcompat.widget.l view;
    public final ViewSettings settings;
    public final int count;

    public ViewConfig(androidx.appcompat.widget.l view, ViewSettings settings, int count) {
        this.view = view;
        this.settings = settings;
        this.count = count;
    }
}
