/*
 * Supplies a map of values; DEFAULT wraps a new ValuesBuilder's values.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {
    BuiltValues DEFAULT = new BuiltValues(new ValuesBuilder().values);

    Map getValues();
}
