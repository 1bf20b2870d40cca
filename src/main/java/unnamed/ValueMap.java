package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra values handed to a ServiceLocator when it creates a model, by key.
 */
public abstract class ValueMap {
    public final Map<Object, Object> values = new LinkedHashMap<>();
}
