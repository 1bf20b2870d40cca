/*
 * Creates a ResourceStore whose constructor argument is always 6.
 */
package unnamed;

public final class Mode6Constructor extends ResourceStore {
    public Mode6Constructor() {
        super(6);
    }
}
