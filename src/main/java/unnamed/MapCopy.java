/*
 * Builds a ValueMap whose values start with every entry from the source's values.
 */
package unnamed;

public final class MapCopy extends ValueMap {
    public MapCopy(ValueMap source) {
        super();
        this.values.putAll(source.values);
    }
}
