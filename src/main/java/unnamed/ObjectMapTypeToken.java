package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The subclass keeps Map<Object, Object> as a runtime type for Gson, which erasure would otherwise drop.
 */
class ObjectMapTypeToken extends TypeToken<Map<Object, Object>> {
    public ObjectMapTypeToken() {
    }
}
